/*
 * Stand-in for the printer SDK's native library, which drives a device that can't be had here:
 * only the calls that this app makes, answered by the SimulatedPrinter in this process.
 */
package com.bratatix.autoreplyprint;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.LongByReference;

public class AutoReplyPrint {
    public static final AutoReplyPrint INSTANCE = new AutoReplyPrint();

    public boolean CP_Port_IsOpened(Pointer handle) {
        return SimulatedPrinter.isOpened(handle);
    }

    /** The simulated link never drops, so an open port is a valid connection. */
    public boolean CP_Port_IsConnectionValid(Pointer handle) {
        return SimulatedPrinter.isOpened(handle);
    }

    public boolean CP_Printer_GetPrinterStatusInfo(Pointer handle, LongByReference error, LongByReference info, LongByReference serial) {
        return SimulatedPrinter.getStatus(handle, error, info, serial);
    }

    public boolean CP_Pos_QueryPrintResult(Pointer handle, int timeout) {
        try {
            return SimulatedPrinter.queryPrintResult(handle, timeout);
        } catch (InterruptedException e) {
            return false;
        }
    }

    /** The bits of the printer's error word. */
    public static class CP_PrinterStatus {
        protected final long error;
        protected final long info;

        public CP_PrinterStatus(long error, long info) {
            this.error = error;
            this.info = info;
        }

        public boolean ERROR_CUTTER() {
            return (error & 0x001) != 0;
        }

        public boolean ERROR_FLASH() {
            return (error & 0x002) != 0;
        }

        public boolean ERROR_NOPAPER() {
            return (error & 0x004) != 0;
        }

        public boolean ERROR_VOLTAGE() {
            return (error & 0x008) != 0;
        }

        public boolean ERROR_MARKER() {
            return (error & 0x010) != 0;
        }

        public boolean ERROR_ENGINE() {
            return (error & 0x020) != 0;
        }

        public boolean ERROR_OVERHEAT() {
            return (error & 0x040) != 0;
        }

        public boolean ERROR_COVERUP() {
            return (error & 0x080) != 0;
        }

        public boolean ERROR_MOTOR() {
            return (error & 0x100) != 0;
        }
    }
}
