/*
 * Stand-in for the printer SDK, which drives a device that can't be had here: only the members
 * that this app uses, answered by the SimulatedPrinter in this process.
 */
package com.bratatix.autoreplyprint.caprint;

import android.graphics.Bitmap;

import com.bratatix.autoreplyprint.AutoReplyPrint;
import com.bratatix.autoreplyprint.SimulatedPrinter;
import com.sun.jna.ptr.LongByReference;

public class CAPrintCommon {
    /** The connected printer's status, or null when none can be read. */
    public static CAPrinterStatus getPrinterStatus(CAPrinterConnector connector) {
        LongByReference error = new LongByReference();
        LongByReference info = new LongByReference();
        LongByReference serial = new LongByReference();
        if (!AutoReplyPrint.INSTANCE.CP_Printer_GetPrinterStatusInfo(connector.getCurrentPrinterHandle(), error, info, serial)) {
            return null;
        }
        return new CAPrinterStatus(error.getValue(), info.getValue());
    }

    /** Null while no printer is connected. */
    public static CAPrinterResolution getPrinterResolution(CAPrinterConnector connector) {
        return connector.isCurrentConnectedPrinter() ? new CAPrinterResolution() : null;
    }

    /**
     * Sends the bitmap as one page. False when no printer is connected or the printer is not ready.
     */
    public static boolean printBitmap(CAPrinterConnector connector, Bitmap bitmap, int binaryzationMethod, int compressionMethod, int paperType, int printAlignment, int printSpeed, int printDensity, boolean kickDrawer, int postPrintFeed, int postPrintCut, int postPrintOptions) {
        return SimulatedPrinter.print(connector.getCurrentPrinterHandle(), new SimulatedPrinter.Page(bitmap, compressionMethod, paperType, printAlignment, printSpeed, printDensity, postPrintFeed, postPrintCut));
    }
}
