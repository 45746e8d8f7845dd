/*
 * Drives printing through the SimulatedPrinter and checks the string data field list adapter, all
 * under Robolectric. setUp creates a 50 x 30 mm template from the main screen, keeps the intent
 * that this starts, and opens the editor with it. Each test then sets a printer and print options
 * through AppSettings, starts a print, and waits for work on other threads with
 * TestSupport.waitUntil. The printer connector and SimulatedPrinter hold static state, so it is
 * reset before each test.
 */
package com.bratatix.editprint.scalelabel.mylabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratatix.autoreplyprint.SimulatedPrinter;
import com.bratatix.autoreplyprint.caprint.CAPrinterDevice;
import com.bratatix.editprint.common.epllabel.EPLStringDataField;
import com.bratatix.editprint.scalelabel.mylabel.PrinterManagement.ConnectPrinterActivity;
import com.bratatix.editprint.scalelabel.mylabel.PrinterManagement.PrinterConnectorInstance;
import com.bratatix.editprint.scalelabel.mylabel.Settings.AppSettings;
import com.bratatix.editprint.scalelabel.mylabel.TemplateEdit.EPLStringDataFieldListAdapterV1;
import com.bratatix.editprint.scalelabel.mylabel.TemplateEdit.EditTemplateActivity;
import com.bratatix.editprint.scalelabel.mylabel.TemplateManagement.TemplateItem;
import com.bratatix.editprint.scalelabel.mylabel.TemplatePrint.BitmapPrintUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Printing a template through the simulated printer, and the string data field list.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    /**
     * The intent started by the create button; it carries the new TemplateItem as a serializable
     * extra, which the first print test reads.
     */
    private Intent createIntent;
    private EditTemplateActivity editor;

    /** A 50 x 30 mm paper with one label, created from the start and opened in the editor. */
    @Before
    public void setUp() {
        // The connection, the error word and the page list are static and outlive a test, so they
        // are put back to disconnected, error 0 and empty.
        TestSupport.resetPrinter();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.editTextPaperWidth)).setText("50");
        ((EditText) activity.findViewById(R.id.editTextPaperHeight)).setText("30");
        activity.findViewById(R.id.buttonCreateTemplate).performClick();
        // The click only records the start in the shadow; the editor activity is built here from
        // that recorded intent.
        createIntent = shadowOf(activity).getNextStartedActivity();
        editor = Robolectric.buildActivity(EditTemplateActivity.class, createIntent).setup().get();
    }

    private void selectPrinter() {
        // Only stores the choice in app settings; printing connects to it by itself, as the port
        // check in the first test shows.
        AppSettings.setConnectActivitySelectedPrinter(editor, new CAPrinterDevice("P1", "00:11:22:33:44:55"));
    }

    /**
     * Takes the dialog shown last and runs main-looper work until it closes, then returns it so
     * its title can be read.
     */
    private static AlertDialog waitForEnd() throws InterruptedException {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.waitUntil(() -> !dialog.isShowing());
        return dialog;
    }

    @Test
    public void printsEveryPaperWithMiddleAndLastPageOptions() throws Exception {
        selectPrinter();
        // Middle pages and the last page get different feed and cut values, so the per-page checks
        // below can tell which set each page used.
        AppSettings.setPrintOptionMiddlePagePrintFinishedFeed(editor, 10);
        AppSettings.setPrintOptionMiddlePagePrintFinishedCut(editor, 1);
        AppSettings.setPrintOptionLastPagePrintFinishedFeed(editor, 20);
        AppSettings.setPrintOptionLastPagePrintFinishedCut(editor, 2);
        AppSettings.setPrintOptionLastPageWaitPrintFinished(editor, true);
        TemplateItem item = (TemplateItem) createIntent.getSerializableExtra("Extra_TemplateItem");

        // Three sets of one label: three papers, connecting to the selected printer first.
        BitmapPrintUtils.FormPrint(editor, item.form.pageViewJson, new HashMap<String, String>(), 3, 1);
        // The job ends on other threads, so the title, the connected port and the pages are read
        // only after the dialog closes.
        assertEquals("打印成功", shadowOf(waitForEnd()).getTitle().toString());
        assertEquals("00:11:22:33:44:55", PrinterConnectorInstance.printerConnector.getCurrentPrinterDevice().port_address);
        List<SimulatedPrinter.Page> pages = SimulatedPrinter.pages;
        assertEquals(3, pages.size());
        // 50 mm x 203 / 25.4 = 399.6 and 30 mm gives 239.8, which round to the 400 x 240 pixels
        // checked for each paper.
        for (int i = 0; i < 3; i++) {
            // 50 x 30 mm at 203 dpi.
            assertEquals(400, pages.get(i).bitmap.getWidth());
            assertEquals(240, pages.get(i).bitmap.getHeight());
            // Pages 0 and 1 are middle pages with feed 10 and cut 1; only page 2, the last, takes
            // 20 and 2.
            assertEquals(i < 2 ? 10 : 20, pages.get(i).postPrintFeed);
            assertEquals(i < 2 ? 1 : 2, pages.get(i).postPrintCut);
        }
    }

    @Test
    public void withoutPrinterOffersTheConnectScreen() {
        // selectPrinter is not called here, so the print button asks for a printer instead of
        // printing.
        editor.findViewById(R.id.buttonPrint).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前未选择打印机，是否选择打印机？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectPrinterActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void printerErrorIsShownAndCancelEndsTheJobAsFailed() throws Exception {
        selectPrinter();
        // Bit 0x4 is the one CP_PrinterStatus reads as ERROR_NOPAPER; while any error bit is set,
        // SimulatedPrinter refuses pages and its print-result query keeps waiting.
        SimulatedPrinter.setErrorStatus(0x4);
        editor.findViewById(R.id.buttonPrint).performClick();
        // In the progress dialog's layout, child 1 is read as the status text and child 2 is
        // clicked to cancel.
        LinearLayout layout = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        TextView info = (TextView) layout.getChildAt(1);
        // The status text changes through work on other threads, so it is waited for rather than
        // read at once.
        TestSupport.waitUntil(() -> info.getText().toString().equals("打印机错误状态: 0x4[缺纸]"));
        layout.getChildAt(2).performClick();
        assertEquals("打印失败", shadowOf(waitForEnd()).getTitle().toString());
        assertEquals("用户已取消", info.getText().toString());
        // The error word stayed non-zero, so no page was ever accepted.
        assertEquals(0, SimulatedPrinter.pages.size());
    }

    @Test
    public void stringDataFieldListShowsRowsAndTellsTheSelection() {
        // m_fieldType 1 gives a variable row and the default type a constant row, as the type
        // labels checked below show.
        EPLStringDataField variable = new EPLStringDataField();
        variable.m_fieldType = 1;
        variable.m_fieldContent = "price";
        EPLStringDataField constant = new EPLStringDataField();
        constant.m_fieldContent = "Apple";
        EPLStringDataFieldListAdapterV1 adapter = new EPLStringDataFieldListAdapterV1(editor, new ArrayList<>(Arrays.asList(variable, constant)));
        ListView listView = new ListView(editor);
        listView.setAdapter(adapter);
        List<Integer> told = new ArrayList<>();
        adapter.setSelectionChangedListener(() -> told.add(adapter.getSelectedPosition()));

        // No view is passed for reuse, so each call builds a fresh row that shows the current
        // selection.
        View row = adapter.getView(1, null, listView);
        assertEquals("常量: ", ((TextView) row.findViewById(R.id.textViewFieldType)).getText().toString());
        assertEquals("Apple", ((TextView) row.findViewById(R.id.textViewFieldContent)).getText().toString());
        assertEquals("变量: ", ((TextView) adapter.getView(0, null, listView).findViewById(R.id.textViewFieldType)).getText().toString());

        row.performClick();
        // One click made the listener run twice, reading -1 and then 1.
        assertEquals(Arrays.asList(-1, 1), told);
        // Only the selected row gets the green background; the other row has none.
        assertEquals(Color.GREEN, ((ColorDrawable) adapter.getView(1, null, listView).getBackground()).getColor());
        assertTrue(adapter.getView(0, null, listView).getBackground() == null);
    }
}
