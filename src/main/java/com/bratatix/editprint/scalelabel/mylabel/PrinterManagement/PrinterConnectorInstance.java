package com.bratatix.editprint.scalelabel.mylabel.PrinterManagement;

import com.bratatix.autoreplyprint.caprint.CAPrinterConnector;

/**
 * The app's one printer connection, shared by the connect screen, the settings screen and printing.
 */
public class PrinterConnectorInstance {
    public static CAPrinterConnector printerConnector = new CAPrinterConnector();
}
