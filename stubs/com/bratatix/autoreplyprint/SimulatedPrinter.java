/*
 * Stand-in for the label printer, a device that can't be had here: one simulated printer in this
 * process, behind the stand-ins of the printer SDK. Nothing here talks to a real port.
 */
package com.bratatix.autoreplyprint;

import android.graphics.Bitmap;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.LongByReference;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connects to any non-empty address, reports an error word (0 until setErrorStatus changes it),
 * and keeps each page that it accepts in `pages`.
 */
public class SimulatedPrinter {
    /** A page that the printer accepted, with the options it was sent with. */
    public static class Page {
        public final Bitmap bitmap;
        public final int compressionMethod, paperType, printAlignment, printSpeed, printDensity, postPrintFeed, postPrintCut;

        public Page(Bitmap bitmap, int compressionMethod, int paperType, int printAlignment, int printSpeed, int printDensity, int postPrintFeed, int postPrintCut) {
            this.bitmap = bitmap;
            this.compressionMethod = compressionMethod;
            this.paperType = paperType;
            this.printAlignment = printAlignment;
            this.printSpeed = printSpeed;
            this.printDensity = printDensity;
            this.postPrintFeed = postPrintFeed;
            this.postPrintCut = postPrintCut;
        }
    }

    public static final List<Page> pages = new CopyOnWriteArrayList<>();
    private static Pointer openHandle = null;
    private static long nextHandle = 1;
    private static volatile long errorStatus = 0;
    private static volatile long statusSerial = 0;
    private static volatile boolean exitQuery = false;

    /**
     * Sets the error word (bits as in AutoReplyPrint.CP_PrinterStatus; 0 is ready) and reports it
     * as a new status.
     */
    public static synchronized void setErrorStatus(long status) {
        errorStatus = status;
        statusSerial++;
    }

    public static synchronized Pointer open(String address) {
        if (address == null || address.isEmpty()) {
            return null;
        }
        openHandle = new Pointer(nextHandle++);
        exitQuery = false;
        return openHandle;
    }

    public static synchronized void close(Pointer handle) {
        if (isOpened(handle)) {
            openHandle = null;
        }
    }

    public static synchronized boolean isOpened(Pointer handle) {
        return handle != null && handle.equals(openHandle);
    }

    public static synchronized boolean getStatus(Pointer handle, LongByReference error, LongByReference info, LongByReference serial) {
        if (!isOpened(handle)) {
            return false;
        }
        error.setValue(errorStatus);
        info.setValue(0);
        serial.setValue(statusSerial);
        return true;
    }

    public static synchronized boolean print(Pointer handle, Page page) {
        if (!isOpened(handle) || errorStatus != 0) {
            return false;
        }
        pages.add(page);
        return true;
    }

    /**
     * A page is printed once the printer is ready. Waits for that until the timeout, the exit flag
     * or the port's close.
     */
    public static boolean queryPrintResult(Pointer handle, int timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (isOpened(handle) && !exitQuery && System.currentTimeMillis() < end) {
            if (errorStatus == 0) {
                return true;
            }
            Thread.sleep(1);
        }
        return false;
    }

    public static synchronized void setExitQuery(Pointer handle, boolean exit) {
        if (isOpened(handle)) {
            exitQuery = exit;
        }
    }
}
