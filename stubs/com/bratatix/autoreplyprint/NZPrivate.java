/*
 * Stand-in for the printer SDK's private native calls, which drive a device that can't be had
 * here: only the call that this app makes, answered by the SimulatedPrinter in this process.
 */
package com.bratatix.autoreplyprint;

import com.sun.jna.Pointer;

public class NZPrivate {
    public static final NZPrivate INSTANCE = new NZPrivate();

    /** 1 makes a pending print-result query on this port give up; 0 clears that. */
    public void CP_Pos_SetExitQueryCmd(Pointer handle, int exit) {
        SimulatedPrinter.setExitQuery(handle, exit != 0);
    }
}
