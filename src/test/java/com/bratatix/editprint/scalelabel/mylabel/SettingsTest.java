/*
 * Tests, under Robolectric, the settings fragment of the main screen and the connect-printer and
 * print-options screens that it starts. setUp resets the shared printer, builds MainActivity
 * through a controller and switches to settings; tearDown ends the activity through that same
 * controller. open clicks a row, checks that the started intent names the expected screen, then
 * builds that activity. Results are read back through AppSettings, the latest toast and the
 * printer text on the settings screen, which follows connection events.
 */
package com.bratatix.editprint.scalelabel.mylabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bratatix.autoreplyprint.caprint.CAPrinterDevice;
import com.bratatix.editprint.scalelabel.mylabel.PrintOptions.PrintOptionsActivity;
import com.bratatix.editprint.scalelabel.mylabel.PrinterManagement.ConnectPrinterActivity;
import com.bratatix.editprint.scalelabel.mylabel.PrinterManagement.PrinterConnectorInstance;
import com.bratatix.editprint.scalelabel.mylabel.Settings.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen and the two screens that it opens: connect a printer and print
 * options.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept so that tearDown can run the activity's pause, stop and destroy callbacks; the printer
     * connector is static and lives on after the test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetPrinter();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.buttonShowSettings).performClick();
        // Main-looper work is run so the switch to the settings fragment is applied before its
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private String printerText() {
        return ((TextView) activity.findViewById(R.id.textViewPrinter)).getText().toString();
    }

    /** Clicks a settings row and starts the screen that it asks for. */
    private <T extends Activity> T open(int rowId, Class<T> screen) {
        activity.findViewById(rowId).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails at once if the row started a screen other than the one asked for.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void showsVersionAndConnectedPrinterFromTheEvent() throws Exception {
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.textViewVersion)).getText().toString());
        assertEquals("未连接", printerText());
        // The connector tells its listeners on the thread that connects, here a separate one, so
        // the printer text is waited for with waitUntil, which idles the main looper between
        // checks.
        Thread thread = new Thread(() -> PrinterConnectorInstance.printerConnector.connectPrinterSync(new CAPrinterDevice("P1", "00:11:22:33:44:55")));
        thread.start();
        thread.join();
        TestSupport.waitUntil(() -> printerText().equals("P1 (00:11:22:33:44:55)"));
        PrinterConnectorInstance.printerConnector.disconnectPrinter();
        assertEquals("未连接", printerText());
    }

    @Test
    public void connectScreenRefusesEmptyAddressAndStoresTheConnectedPrinter() throws Exception {
        ConnectPrinterActivity connect = open(R.id.linearLayoutPrinter, ConnectPrinterActivity.class);
        // With the address field still empty, the click is refused with a toast and no printer is
        // stored.
        connect.findViewById(R.id.buttonConnect).performClick();
        assertEquals("请输入打印机地址。", ShadowToast.getTextOfLatestToast());
        assertNull(AppSettings.getConnectActivitySelectedPrinter(connect));

        ((EditText) connect.findViewById(R.id.editTextPrinterAddress)).setText("00:11:22:33:44:55");
        // The success toast comes from work the click starts, so it is waited for before the
        // stored printer is read.
        connect.findViewById(R.id.buttonConnect).performClick();
        TestSupport.waitUntil(() -> "打印机已连接".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("00:11:22:33:44:55", AppSettings.getConnectActivitySelectedPrinter(connect).port_address);
        // isPortEqual compares only port addresses and is false when either device is null, so the
        // live connection and the stored choice must point at the same port.
        assertTrue(CAPrinterDevice.isPortEqual(PrinterConnectorInstance.printerConnector.getCurrentPrinterDevice(), AppSettings.getConnectActivitySelectedPrinter(connect)));
        assertTrue(printerText().endsWith("(00:11:22:33:44:55)"));
    }

    @Test
    public void printOptionsSaveWhatPrintingReadsAndNothingOnANonNumber() {
        PrintOptionsActivity options = open(R.id.linearLayoutPrintOptions, PrintOptionsActivity.class);
        // Field i gets the text i + 1, so alignment 1 through last-page cut 7 can be matched to
        // the getters below.
        int[] ids = {R.id.editTextPrintAlignment, R.id.editTextImageCompressionLevel, R.id.editTextPaperType, R.id.editTextMiddlePagePrintFinishedFeed,
                R.id.editTextMiddlePagePrintFinishedCut, R.id.editTextLastPagePrintFinishedFeed, R.id.editTextLastPagePrintFinishedCut};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) options.findViewById(ids[i])).setText("" + (i + 1));
        }
        ((CheckBox) options.findViewById(R.id.checkBoxLastPageWaitPrintFinished)).setChecked(true);
        options.findViewById(R.id.buttonSave).performClick();
        assertEquals(1, AppSettings.getPrintOptionPrintAlignment(options));
        assertEquals(2, AppSettings.getPrintOptionImageCompressionLevel(options));
        assertEquals(3, AppSettings.getPrintOptionPaperType(options));
        assertEquals(4, AppSettings.getPrintOptionMiddlePagePrintFinishedFeed(options));
        assertEquals(5, AppSettings.getPrintOptionMiddlePagePrintFinishedCut(options));
        // The middle-page wait box was never checked, so it reads false while the last-page box
        // reads true.
        assertFalse(AppSettings.getPrintOptionMiddlePageWaitPrintFinished(options));
        assertEquals(6, AppSettings.getPrintOptionLastPagePrintFinishedFeed(options));
        assertEquals(7, AppSettings.getPrintOptionLastPagePrintFinishedCut(options));
        assertTrue(AppSettings.getPrintOptionLastPageWaitPrintFinished(options));

        ((EditText) options.findViewById(R.id.editTextPrintAlignment)).setText("9");
        ((EditText) options.findViewById(R.id.editTextLastPagePrintFinishedCut)).setText("");
        // Alignment now holds 9, but last-page cut is empty and not an integer, so the save is
        // refused with a toast and alignment keeps its stored 1.
        options.findViewById(R.id.buttonSave).performClick();
        assertEquals("请输入整数。", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppSettings.getPrintOptionPrintAlignment(options));
    }
}
