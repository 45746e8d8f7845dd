/*
 * Stand-in for the printer SDK, which drives a device that can't be had here: only the members
 * that this app uses.
 */
package com.bratatix.autoreplyprint.caprint;

/**
 * A printer, known by its port address.
 */
public class CAPrinterDevice {
    public String printer_name;
    public String port_address;

    public CAPrinterDevice(String printer_name, String port_address) {
        this.printer_name = printer_name;
        this.port_address = port_address;
    }

    public static boolean isPortEqual(CAPrinterDevice device1, CAPrinterDevice device2) {
        return device1 != null && device2 != null && device1.port_address.equals(device2.port_address);
    }
}
