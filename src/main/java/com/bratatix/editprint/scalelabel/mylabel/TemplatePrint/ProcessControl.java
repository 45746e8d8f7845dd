package com.bratatix.editprint.scalelabel.mylabel.TemplatePrint;

/**
 * Set by the print dialog's cancel button on the UI thread and read by the print thread.
 */
public class ProcessControl {
    public volatile boolean exitLoop = false;
}
