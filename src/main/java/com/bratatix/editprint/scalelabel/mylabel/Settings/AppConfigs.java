package com.bratatix.editprint.scalelabel.mylabel.Settings;

public class AppConfigs {
    /**
     * Dots per inch of the pages that the app makes: 8 dots per mm, as on most label printers.
     */
    public static int m_dpi = 203;
}
