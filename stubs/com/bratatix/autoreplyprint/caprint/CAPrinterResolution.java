/*
 * Stand-in for the printer SDK, which drives a device that can't be had here: only the members
 * that this app uses. The app only checks that a connected printer gives a resolution.
 */
package com.bratatix.autoreplyprint.caprint;

public class CAPrinterResolution {
}
