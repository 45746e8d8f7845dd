/*
 * Stand-in for the printer SDK, which drives a device that can't be had here: only the members
 * that this app uses.
 */
package com.bratatix.autoreplyprint.caprint;

import com.bratatix.autoreplyprint.AutoReplyPrint;

public class CAPrinterStatus extends AutoReplyPrint.CP_PrinterStatus {
    public CAPrinterStatus(long error, long info) {
        super(error, info);
    }

    public long errorStatus() {
        return error;
    }
}
