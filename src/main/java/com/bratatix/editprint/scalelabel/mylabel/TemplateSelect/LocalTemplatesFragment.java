package com.bratatix.editprint.scalelabel.mylabel.TemplateSelect;

import androidx.fragment.app.Fragment;

/**
 * Only the device part of the local template paths is used; the list screen is not part of this app.
 */
public class LocalTemplatesFragment extends Fragment {
    public static String templateDevice = "LabelPrinter";
}
