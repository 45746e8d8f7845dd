/*
 * Reads and writes the app's settings in one private SharedPreferences file named AppSettings,
 * with a getter and a setter for each value. The create-template screen keeps its last category
 * and page layout here, the connect screen keeps the chosen printer, and the print-options screen
 * keeps nine print values. Setters use apply, so a getter called right after a setter sees the new
 * value while the disk write finishes in the background.
 */
package com.bratatix.editprint.scalelabel.mylabel.Settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.bratatix.autoreplyprint.caprint.CAPrinterDevice;
import com.bratatix.editprint.common.epllabel.EPLPageLayout;
import com.bratatix.editprint.scalelabel.mylabel.TemplateCreate.TemplateCreateUtils;

/**
 * The user's settings, kept in SharedPreferences. Each getter gives a plain default until its
 * setter has run.
 */
public class AppSettings {
    private static SharedPreferences getPreferences(Context context) {
        // Every accessor goes through here, so all keys share one file. MODE_PRIVATE lets only
        // this app read it.
        return context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
    }

    // Create template

    public static String getCreateTemplateCategory(Context context) {
        // The fallback is the first entry of the category list. That list is built on every call,
        // even when a category is already stored.
        return getPreferences(context).getString("CreateTemplateCategory", TemplateCreateUtils.GetTemplateCategoryList(context).get(0));
    }

    public static void setCreateTemplateCategory(Context context, String category) {
        // The category is stored as plain text; the getter does not check that it is still in the
        // category list.
        getPreferences(context).edit().putString("CreateTemplateCategory", category).apply();
    }

    public static EPLPageLayout getCreateTemplatePageLayout(Context context) {
        // A new EPLPageLayout carries its own defaults. Stored JSON, when present, is loaded into
        // it, so a first call returns those defaults.
        EPLPageLayout pageLayout = new EPLPageLayout();
        String json = getPreferences(context).getString("CreateTemplatePageLayout", null);
        if (json != null) {
            pageLayout.loadFromJsonString(json);
        }
        return pageLayout;
    }

    public static void setCreateTemplatePageLayout(Context context, EPLPageLayout pageLayout) {
        // The layout is kept as JSON text, the same form that getCreateTemplatePageLayout reads
        // back.
        getPreferences(context).edit().putString("CreateTemplatePageLayout", pageLayout.saveToJsonString()).apply();
    }

    // Printer

    /**
     * The printer chosen on the connect screen, or null while none is chosen.
     */
    public static CAPrinterDevice getConnectActivitySelectedPrinter(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // Only the address decides whether a printer is selected; the name has its own fallback.
        String address = preferences.getString("SelectedPrinterAddress", null);
        if (address == null) {
            return null;
        }
        return new CAPrinterDevice(preferences.getString("SelectedPrinterName", ""), address);
    }

    public static void setConnectActivitySelectedPrinter(Context context, CAPrinterDevice printerDevice) {
        // Name and address go in one edit, so they are applied together and a later getter sees
        // both.
        getPreferences(context).edit().putString("SelectedPrinterName", printerDevice.printer_name).putString("SelectedPrinterAddress", printerDevice.port_address).apply();
    }

    // Print options

    public static int getPrintOptionPrintAlignment(Context context) {
        // Every int print option defaults to 0, and each boolean option defaults to false, until
        // the print-options screen saves it.
        return getPreferences(context).getInt("PrintAlignment", 0);
    }

    public static void setPrintOptionPrintAlignment(Context context, int value) {
        // Each key is written as a literal in both its getter and its setter. Renaming a key means
        // changing both lines, or stored values stop being found.
        getPreferences(context).edit().putInt("PrintAlignment", value).apply();
    }

    public static int getPrintOptionImageCompressionLevel(Context context) {
        return getPreferences(context).getInt("ImageCompressionLevel", 0);
    }

    public static void setPrintOptionImageCompressionLevel(Context context, int value) {
        getPreferences(context).edit().putInt("ImageCompressionLevel", value).apply();
    }

    public static int getPrintOptionPaperType(Context context) {
        return getPreferences(context).getInt("PaperType", 0);
    }

    public static void setPrintOptionPaperType(Context context, int value) {
        getPreferences(context).edit().putInt("PaperType", value).apply();
    }

    public static int getPrintOptionMiddlePagePrintFinishedFeed(Context context) {
        return getPreferences(context).getInt("MiddlePagePrintFinishedFeed", 0);
    }

    public static void setPrintOptionMiddlePagePrintFinishedFeed(Context context, int value) {
        getPreferences(context).edit().putInt("MiddlePagePrintFinishedFeed", value).apply();
    }

    public static int getPrintOptionMiddlePagePrintFinishedCut(Context context) {
        return getPreferences(context).getInt("MiddlePagePrintFinishedCut", 0);
    }

    public static void setPrintOptionMiddlePagePrintFinishedCut(Context context, int value) {
        getPreferences(context).edit().putInt("MiddlePagePrintFinishedCut", value).apply();
    }

    public static boolean getPrintOptionMiddlePageWaitPrintFinished(Context context) {
        return getPreferences(context).getBoolean("MiddlePageWaitPrintFinished", false);
    }

    public static void setPrintOptionMiddlePageWaitPrintFinished(Context context, boolean value) {
        getPreferences(context).edit().putBoolean("MiddlePageWaitPrintFinished", value).apply();
    }

    public static int getPrintOptionLastPagePrintFinishedFeed(Context context) {
        return getPreferences(context).getInt("LastPagePrintFinishedFeed", 0);
    }

    public static void setPrintOptionLastPagePrintFinishedFeed(Context context, int value) {
        getPreferences(context).edit().putInt("LastPagePrintFinishedFeed", value).apply();
    }

    public static int getPrintOptionLastPagePrintFinishedCut(Context context) {
        return getPreferences(context).getInt("LastPagePrintFinishedCut", 0);
    }

    public static void setPrintOptionLastPagePrintFinishedCut(Context context, int value) {
        getPreferences(context).edit().putInt("LastPagePrintFinishedCut", value).apply();
    }

    public static boolean getPrintOptionLastPageWaitPrintFinished(Context context) {
        return getPreferences(context).getBoolean("LastPageWaitPrintFinished", false);
    }

    public static void setPrintOptionLastPageWaitPrintFinished(Context context, boolean value) {
        getPreferences(context).edit().putBoolean("LastPageWaitPrintFinished", value).apply();
    }
}
