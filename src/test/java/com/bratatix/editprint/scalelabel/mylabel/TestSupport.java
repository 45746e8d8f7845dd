package com.bratatix.editprint.scalelabel.mylabel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bratatix.autoreplyprint.SimulatedPrinter;
import com.bratatix.editprint.scalelabel.mylabel.PrinterManagement.PrinterConnectorInstance;

import java.util.function.BooleanSupplier;

/**
 * What the printing and connecting tests share: the simulated printer back to ready and empty, and
 * a wait for work that the app does on its own threads.
 */
class TestSupport {
    static void resetPrinter() {
        PrinterConnectorInstance.printerConnector.disconnectPrinter();
        SimulatedPrinter.setErrorStatus(0);
        SimulatedPrinter.pages.clear();
    }

    /** Runs what other threads post to the UI thread until the condition holds; fails after 10 s. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
