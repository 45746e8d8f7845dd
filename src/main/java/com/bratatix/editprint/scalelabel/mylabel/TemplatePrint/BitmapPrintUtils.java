/*
 * Prints a label page design to the selected printer as one bitmap per sheet, showing progress in
 * a modal dialog. FormPrint checks its inputs and reads the print options on the calling thread,
 * then starts a worker thread. The worker connects or reconnects the printer, checks its status
 * and resolution, then renders and sends each sheet in turn. Each sheet is retried while the
 * printer reports no error, and the job stops at the first sheet that cannot be printed. Every
 * dialog, text and toast update from the worker goes through helpers that post the change to the
 * activity's UI thread.
 */
package com.bratatix.editprint.scalelabel.mylabel.TemplatePrint;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bratatix.autoreplyprint.AutoReplyPrint;
import com.bratatix.autoreplyprint.NZPrivate;
import com.bratatix.autoreplyprint.caprint.CAPrintCommon;
import com.bratatix.autoreplyprint.caprint.CAPrinterDevice;
import com.bratatix.autoreplyprint.caprint.CAPrinterResolution;
import com.bratatix.autoreplyprint.caprint.CAPrinterStatus;
import com.bratatix.editprint.common.dslabel.DSPageView;
import com.bratatix.editprint.common.epllabel.EPLPageData;
import com.bratatix.editprint.common.epllabel.EPLUtils;
import com.bratatix.editprint.scalelabel.mylabel.PrinterManagement.ConnectPrinterActivity;
import com.bratatix.editprint.scalelabel.mylabel.PrinterManagement.PrinterConnectorInstance;
import com.bratatix.editprint.scalelabel.mylabel.R;
import com.bratatix.editprint.scalelabel.mylabel.Settings.AppSettings;
import com.bratatix.editprint.scalelabel.mylabel.Utils.DensityUtils;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.LongByReference;

import java.util.Locale;
import java.util.Map;

/**
 * Static helpers only; each call to FormPrint builds its own dialog, cancel flag and worker
 * thread, so nothing is shared between jobs except the printer connector singleton.
 */
public class BitmapPrintUtils {
    private static final String TAG = "BitmapPrintUtils";

    /**
     * Callback for a finished print; callOnPrintSuccessListenerOnUiThread delivers it on the UI
     * thread.
     */
    public interface OnPrintResultListener {
        void onPrintSuccess();
    }

    /**
     * Convenience overload that builds a DSPageView in the activity's context, fills it from the
     * JSON page description and hands it to the main overload, so the same checks and print flow
     * apply.
     */
    public static void FormPrint(Activity activity, String strPageJsonData, Map<String, String> variables, int setCount, int printCount){
        DSPageView pageView = new DSPageView(activity);
        EPLUtils.deserializePageViewFromJsonString(pageView, strPageJsonData);
        FormPrint(activity, pageView, variables, setCount, printCount);
    }

    /**
     * Returns as soon as the worker thread is started, and reports the outcome only through the
     * dialog title and toasts. setCount and printCount are passed unchanged to EPLUtils, which
     * derives the number of sheets and renders each one.
     */
    public static void FormPrint(Activity activity, DSPageView pageView, Map<String, String> variables, int setCount, int printCount){
        // With no printer chosen yet, the user is offered the printer connection screen and
        // nothing is printed; the job is not resumed after a printer is picked.
        final CAPrinterDevice printerDevice = AppSettings.getConnectActivitySelectedPrinter(activity);
        if(printerDevice == null){
            new AlertDialog.Builder(activity).setTitle(R.string.print_utils_NoPrinterIsCurrentlySelectedWhetherToSelectPrinter)
                    .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.startActivity(new Intent(activity, ConnectPrinterActivity.class));
                        }
                    })
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .show();
            return;
        }

        // Any missing prerequisite ends the call with a toast, before the dialog is shown or the
        // worker thread is started.
        if (PrinterConnectorInstance.printerConnector == null || activity == null || pageView == null || variables == null || pageView.m_pageData == null) {
            toastMessage(activity, R.string.print_utils_InvalidParameters);
            return;
        }


        // The page data must be an EPLPageData; any other type throws ClassCastException here, on
        // the calling thread.
        EPLPageData pageData = (EPLPageData) pageView.m_pageData;

        // The page stores its speed in inches per second, and the printer call gets that value
        // times 25, so a page set to 4 sends 100.
        int printSpeed = pageData.m_printSpeed_inchPerSecond * 25;
        int printDensity = pageData.m_printDensity;

        // All print options are read once, before the worker starts, so they stay fixed for the
        // whole job even if the settings change while it runs. The middle-page values apply to
        // every sheet but the last, and the last-page values to the final sheet.
        final int printAlignment = AppSettings.getPrintOptionPrintAlignment(activity);
        final int imageCompressionMethod = AppSettings.getPrintOptionImageCompressionLevel(activity);
        final int paperType = AppSettings.getPrintOptionPaperType(activity);
        final int middlePagePrintFinishedFeed = AppSettings.getPrintOptionMiddlePagePrintFinishedFeed(activity);
        final int middlePagePrintFinishedCut = AppSettings.getPrintOptionMiddlePagePrintFinishedCut(activity);
        final boolean middlePageWaitPrintFinished = AppSettings.getPrintOptionMiddlePageWaitPrintFinished(activity);
        final int lastPagePrintFinishedFeed = AppSettings.getPrintOptionLastPagePrintFinishedFeed(activity);
        final int lastPagePrintFinishedCut = AppSettings.getPrintOptionLastPagePrintFinishedCut(activity);
        final boolean lastPageWaitPrintFinished = AppSettings.getPrintOptionLastPageWaitPrintFinished(activity);

        final ProgressBar progressBar = new ProgressBar(activity);
        final TextView tvInfo = new TextView(activity);

        final Button button = new Button(activity);
        button.setText(R.string.dialog_cancel);
        // The cancel flag is shared between the cancel button on the UI thread and the status
        // polling loop on the worker thread, which reads it on every pass.
        final ProcessControl processControl = new ProcessControl();
        // Cancelling does not dismiss the dialog itself; it stops the status wait, and the worker
        // then ends the job and dismisses the dialog.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processControl.exitLoop = true;
                // Besides setting the flag, the cancel button passes 1 to CP_Pos_SetExitQueryCmd
                // on the current printer handle.
                NZPrivate.INSTANCE.CP_Pos_SetExitQueryCmd(PrinterConnectorInstance.printerConnector.getCurrentPrinterHandle(), 1);
            }
        });
        // The native exit-query setting is cleared to 0 at the start of every job, and only the
        // cancel button sets it to 1.
        NZPrivate.INSTANCE.CP_Pos_SetExitQueryCmd(PrinterConnectorInstance.printerConnector.getCurrentPrinterHandle(), 0);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(DensityUtils.dp2px(activity, 10), 0, DensityUtils.dp2px(activity, 10), 0);
        layout.addView(progressBar);
        layout.addView(tvInfo);
        layout.addView(button);
        // The dialog is not cancelable, so back and outside taps leave it open; it closes only
        // when the worker calls dismissDialog.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.print_utils_PleaseWait).setView(layout).setCancelable(false).create();
        dialog.show();

        // Runs on its own thread because connecting, status polling, writing and waiting for the
        // print result all block.
        final Runnable printThread  = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An open connection to a different port than the selected device is
                            // dropped, so the connect step below targets the selected printer.
                            if (PrinterConnectorInstance.printerConnector.isCurrentConnectedPrinter()) {
                                if (!CAPrinterDevice.isPortEqual(PrinterConnectorInstance.printerConnector.getCurrentPrinterDevice(), printerDevice)) {
                                    PrinterConnectorInstance.printerConnector.disconnectPrinter();
                                }
                            }

                            // A connection that the library reports as no longer valid is dropped
                            // too, so it is rebuilt below instead of being used for printing.
                            boolean isConnectionValid = AutoReplyPrint.INSTANCE.CP_Port_IsConnectionValid(PrinterConnectorInstance.printerConnector.getCurrentPrinterHandle());
                            if (!isConnectionValid) {
                                PrinterConnectorInstance.printerConnector.disconnectPrinter();
                            }

                            if (!PrinterConnectorInstance.printerConnector.isCurrentConnectedPrinter()) {
                                setDialogTitle(activity, dialog, R.string.print_utils_Connecting);
                                // Connects synchronously on this worker thread, and then checks
                                // the result with isCurrentConnectedPrinter rather than trusting
                                // the call.
                                PrinterConnectorInstance.printerConnector.connectPrinterSync(printerDevice);
                                if (!PrinterConnectorInstance.printerConnector.isCurrentConnectedPrinter()) {
                                    dismissDialog(activity, dialog);
                                    toastMessage(activity, R.string.print_utils_ConnectFailed);
                                    return;
                                }
                            }
                            CAPrinterStatus printStatus = CAPrintCommon.getPrinterStatus(PrinterConnectorInstance.printerConnector);
                            CAPrinterResolution printerResolution = CAPrintCommon.getPrinterResolution(PrinterConnectorInstance.printerConnector);

                            // Both the status and the resolution must be readable, or the job ends
                            // before any sheet is rendered.
                            if (printStatus == null || printerResolution == null) {
                                dismissDialog(activity, dialog);
                                toastMessage(activity, R.string.print_utils_UnableRetrivePrinterInfo);
                                return;
                            }

                            Pointer printerHandle = PrinterConnectorInstance.printerConnector.getCurrentPrinterHandle();

                            // With paperCount 0 the loop is skipped, successCount 0 equals
                            // paperCount, and the dialog shows the success title.
                            int paperCount = EPLUtils.getPaperCount(pageView, setCount, printCount);
                            int successCount = 0;
                            for (int index = 0; index < paperCount; index++) {
                                // The dialog title shows one-based progress, such as "[2/5]" while
                                // the second of five sheets is sent.
                                String printProgress = String.format(Locale.CHINA, "[%d/%d]", index + 1, paperCount);
                                setDialogTitle(activity, dialog, printProgress);

                                // Reset for each sheet, so a sheet whose status wait fails before
                                // any write counts as failed.
                                boolean isPrintSuccess = false;

                                // Each sheet is rendered once and the same bitmap is reused on
                                // every retry of that sheet.
                                Bitmap bitmap = EPLUtils.getPaperBitmap(pageView, variables, setCount, printCount, index);

                                int paperPrintFinishedFeed = middlePagePrintFinishedFeed;
                                int paperPrintFinishedCut = middlePagePrintFinishedCut;
                                boolean paperWaitPrintFinished = middlePageWaitPrintFinished;
                                // With paperCount 3, indexes 0 and 1 use the middle-page options
                                // and index 2 uses the last-page options; a single-sheet job uses
                                // only the last-page options.
                                if (index == (paperCount - 1)) {
                                    paperPrintFinishedFeed = lastPagePrintFinishedFeed;
                                    paperPrintFinishedCut = lastPagePrintFinishedCut;
                                    paperWaitPrintFinished = lastPageWaitPrintFinished;
                                }

                                // Retry the page until it prints or the printer status check gives up
                                while (WaitPrinterStatusOK()) {
                                    setTextViewText(activity, tvInfo, R.string.print_utils_Writting);
                                    // A write is attempted only after WaitPrinterStatusOK has seen
                                    // an error status of 0.
                                    isPrintSuccess = CAPrintCommon.printBitmap(PrinterConnectorInstance.printerConnector, bitmap, 2, imageCompressionMethod, paperType, printAlignment, printSpeed, printDensity, false, paperPrintFinishedFeed, paperPrintFinishedCut, 0);
                                    if (isPrintSuccess) {
                                        setTextViewText(activity, tvInfo, R.string.print_utils_WriteSuccess);

                                        // When waiting is on, the write result is replaced by the
                                        // print result query, which is allowed 3 * 60 * 1000 =
                                        // 180000 ms. A failed query leaves isPrintSuccess false,
                                        // so the loop waits for a clear status and writes the same
                                        // sheet again.
                                        if (paperWaitPrintFinished) {
                                            setTextViewText(activity, tvInfo, R.string.print_utils_QueryPrintResult);
                                            isPrintSuccess = AutoReplyPrint.INSTANCE.CP_Pos_QueryPrintResult(printerHandle, 3 * 60 * 1000);
                                            if (!isPrintSuccess) {
                                                setTextViewText(activity, tvInfo, R.string.print_utils_PrintFailed);
                                            } else {
                                                setTextViewText(activity, tvInfo, R.string.print_utils_PrintSuccess);
                                            }
                                        }
                                    } else {
                                        setTextViewText(activity, tvInfo, R.string.print_utils_WriteFailed);
                                    }
                                    // A sheet that failed stays in the loop, so it is retried for
                                    // as long as the printer status keeps coming back clear.
                                    if (isPrintSuccess) {
                                        break;
                                    }
                                }

                                // Reaching this line with isPrintSuccess false means the status
                                // wait gave up. That happens on a closed port, an invalid
                                // connection, an unreadable status or a cancel, and the remaining
                                // sheets are skipped.
                                if (isPrintSuccess) {
                                    successCount++;
                                } else {
                                    break;
                                }
                            }

                            // Only a loop that ran through every sheet makes successCount equal
                            // paperCount; any break leaves it lower.
                            final boolean isAllPrintSuccess = successCount==paperCount;
                            setDialogTitle(activity, dialog, isAllPrintSuccess?R.string.print_utils_PrintSuccess:R.string.print_utils_PrintFailed);
                            // The final title stays on screen for 300 ms before the dialog is
                            // dismissed.
                            Thread.sleep(300);
                            dismissDialog(activity, dialog);
                        } catch (final Throwable e) {
                            dismissDialog(activity, dialog);
                            toastMessage(activity, e.toString());
                        }
                    }

                    // Polls the printer until its error status reads 0 and then returns true. It
                    // returns false on a closed port, an invalid connection, a failed status query
                    // or a cancel, each with its own message in tvInfo. Between polls with a
                    // nonzero error it sleeps 1 ms.
                    private boolean WaitPrinterStatusOK() {
                        long error = 0;

                        Pointer printerHandle = PrinterConnectorInstance.printerConnector.getCurrentPrinterHandle();
                        LongByReference refError = new LongByReference();
                        LongByReference refInfo = new LongByReference();
                        LongByReference refSerial = new LongByReference();
                        // Starts at 0 on every call, so the first status report with a nonzero
                        // serial is treated as new.
                        long lastSerial = 0;
                        while (!processControl.exitLoop) {
                            if (!AutoReplyPrint.INSTANCE.CP_Port_IsOpened(printerHandle)) {
                                setTextViewText(activity, tvInfo, R.string.print_utils_PortColosed);
                                return false;
                            }
                            if (!AutoReplyPrint.INSTANCE.CP_Port_IsConnectionValid(printerHandle)) {
                                setTextViewText(activity, tvInfo, R.string.print_utils_ConnectionMaybeInvalidBecauseStatusNotReported);
                                return false;
                            }
                            if (AutoReplyPrint.INSTANCE.CP_Printer_GetPrinterStatusInfo(printerHandle, refError, refInfo, refSerial)) {
                                // The error text is refreshed only when the status serial changes,
                                // so a repeated report of the same state does not post a new UI
                                // update on every poll.
                                if (refSerial.getValue() != lastSerial) {
                                    long curError = refError.getValue();
                                    long curInfo = refInfo.getValue();
                                    lastSerial = refSerial.getValue();
                                    if (curError != 0) {
                                        setTextViewText(activity, tvInfo, GetPrinterErrorStatusString(curError));
                                    }
                                }
                                // The decision below uses the latest error value even when the
                                // serial did not change, so the wait ends as soon as a report with
                                // no error arrives.
                                error = refError.getValue();
                            } else {
                                setTextViewText(activity, tvInfo, R.string.print_utils_UnableGetPrinterStatusInfo);
                                return false;
                            }

                            if (error == 0) {
                                return true;
                            } else {
                                try {
                                    Thread.sleep(1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reached only when the cancel button set exitLoop; the text tells the
                        // user the job was cancelled.
                        setTextViewText(activity, tvInfo, R.string.print_utils_UserCanceled);
                        return false;
                    }

                    // Builds the localized error prefix followed by the full value in hex, so 0x12
                    // gives ": 0x12". A bracketed name is then appended for each error flag set in
                    // the status, in a fixed order from cutter to motor.
                    String GetPrinterErrorStatusString(long errorStatus) {
                        String errorString = activity.getString(R.string.print_utils_PrinterErrorStatus)+ String.format(Locale.CHINA, ": 0x%X", errorStatus);
                        if(errorStatus != 0){
                            // Only the error word is given; the second argument of the status
                            // object is 0.
                            AutoReplyPrint.CP_PrinterStatus status = new AutoReplyPrint.CP_PrinterStatus(errorStatus, 0);
                            if (status.ERROR_CUTTER()) {
                                errorString += "[" + activity.getString(R.string.print_utils_ERROR_CUTTER) + "]";
                            }
                            if (status.ERROR_FLASH()) {
                                errorString += "[" + activity.getString(R.string.print_utils_ERROR_FLASH) + "]";
                            }
                            if (status.ERROR_NOPAPER()) {
                                errorString += "[" + activity.getString(R.string.print_utils_ERROR_NOPAPER) + "]";
                            }
                            if (status.ERROR_VOLTAGE()) {
                                errorString += "[" + activity.getString(R.string.print_utils_ERROR_VOLTAGE) + "]";
                            }
                            if (status.ERROR_MARKER()) {
                                errorString += "[" + activity.getString(R.string.print_utils_ERROR_MARKER) + "]";
                            }
                            if (status.ERROR_ENGINE()) {
                                errorString += "[" + activity.getString(R.string.print_utils_ERROR_ENGINE) + "]";
                            }
                            if (status.ERROR_OVERHEAT()) {
                                errorString += "[" + activity.getString(R.string.print_utils_ERROR_OVERHEAT) + "]";
                            }
                            if (status.ERROR_COVERUP()) {
                                errorString += "[" + activity.getString(R.string.print_utils_ERROR_COVERUP) + "]";
                            }
                            if (status.ERROR_MOTOR()) {
                                errorString += "[" + activity.getString(R.string.print_utils_ERROR_MOTOR) + "]";
                            }
                        }
                        return errorString;
                    }
                };
         new Thread(printThread ).start();
    }

    /**
     * Toasts a string resource from any thread by posting to the UI thread. A null activity is
     * only logged, and any throwable from the toast is caught and printed.
     */
    private static void toastMessage(final Activity activity, final int stringId) {
        if(activity == null){
            Log.w(TAG, "toastMessage: null activity");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(activity, stringId, Toast.LENGTH_SHORT).show();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as the resource variant, for literal text such as an exception message.
     */
    private static void toastMessage(final Activity activity, final String text) {
        if(activity == null){
            Log.w(TAG, "toastMessage: null activity");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the dialog title from a string resource on the UI thread. A null activity or dialog is
     * logged and skipped, and failures inside the UI runnable are printed rather than thrown.
     */
    private static void setDialogTitle(final Activity activity, final Dialog dialog, final int stringId) {
        if(activity == null){
            Log.w(TAG, "setDialogTitle: null activity");
            return;
        }
        if(dialog == null){
            Log.w(TAG, "setDialogTitle: null dialog");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.setTitle(stringId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Literal-text variant, used for progress titles like "[1/3]".
     */
    private static void setDialogTitle(final Activity activity, final Dialog dialog, final String text) {
        if(activity == null){
            Log.w(TAG, "setDialogTitle: null activity");
            return;
        }
        if(dialog == null){
            Log.w(TAG, "setDialogTitle: null dialog");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.setTitle(text);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the view's text from a literal string on the UI thread, for text built at run time such
     * as printer error descriptions.
     */
    private static void setTextViewText(final Activity activity, final TextView textView, final String info) {
        if(activity == null){
            Log.w(TAG, "setTextViewText: null activity");
            return;
        }
        if(textView == null){
            Log.w(TAG, "setTextViewText: null textView");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    textView.setText(info);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * String-resource variant of the text update, used for the fixed status messages during
     * writing and waiting.
     */
    private static void setTextViewText(final Activity activity, final TextView textView, final int infoId) {
        if(activity == null){
            Log.w(TAG, "setTextViewText: null activity");
            return;
        }
        if(textView == null){
            Log.w(TAG, "setTextViewText: null textView");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    textView.setText(infoId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Dismisses the dialog on the UI thread; a throwable from dismiss, as when the activity is
     * already gone, is caught and printed.
     */
    private static void dismissDialog(final Activity activity, final Dialog dialog) {
        if(activity == null){
            Log.w(TAG, "dismissDialog: null activity");
            return;
        }
        if(dialog == null){
            Log.w(TAG, "dismissDialog: null dialog");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    dialog.dismiss();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the listener's onPrintSuccess on the UI thread; a null activity or listener is logged
     * and nothing is posted.
     */
    private static void callOnPrintSuccessListenerOnUiThread(Activity activity, final OnPrintResultListener listener) {
        if(activity == null){
            Log.w(TAG, "callOnPrintSuccessListenerOnUiThread: null activity");
            return;
        }
        if(listener == null){
            Log.w(TAG, "callOnPrintSuccessListenerOnUiThread: null listener");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (listener != null) {
                        listener.onPrintSuccess();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Formats only the low 16 bits as four hex digits, so 0x1A gives "Error: 0x001A " and 0x12345
     * gives "Error: 0x2345 ". The bracketed names follow the same flag order as
     * GetPrinterErrorStatusString but are read through the activity's resources.
     */
    private static String getPrinterErrorStatusString(Activity activity, CAPrinterStatus status) {
        String errorString = String.format(Locale.CHINA, "Error: 0x%04X ", (status.errorStatus()&0xFFFF));
        if (status.ERROR_CUTTER()) {
            errorString += "[" + activity.getResources().getString(R.string.print_utils_ERROR_CUTTER) + "]";
        }
        if (status.ERROR_FLASH()) {
            errorString += "[" + activity.getResources().getString(R.string.print_utils_ERROR_FLASH) + "]";
        }
        if (status.ERROR_NOPAPER()) {
            errorString += "[" + activity.getResources().getString(R.string.print_utils_ERROR_NOPAPER) + "]";
        }
        if (status.ERROR_VOLTAGE()) {
            errorString += "[" + activity.getResources().getString(R.string.print_utils_ERROR_VOLTAGE) + "]";
        }
        if (status.ERROR_MARKER()) {
            errorString += "[" + activity.getResources().getString(R.string.print_utils_ERROR_MARKER) + "]";
        }
        if (status.ERROR_ENGINE()) {
            errorString += "[" + activity.getResources().getString(R.string.print_utils_ERROR_ENGINE) + "]";
        }
        if (status.ERROR_OVERHEAT()) {
            errorString += "[" + activity.getResources().getString(R.string.print_utils_ERROR_OVERHEAT) + "]";
        }
        if (status.ERROR_COVERUP()) {
            errorString += "[" + activity.getResources().getString(R.string.print_utils_ERROR_COVERUP) + "]";
        }
        if (status.ERROR_MOTOR()) {
            errorString += "[" + activity.getResources().getString(R.string.print_utils_ERROR_MOTOR) + "]";
        }
        return errorString;
    }
}
