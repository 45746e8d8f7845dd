/*
 * Shows the connected printer and the app version, and opens the printer connection or print
 * option screens when their rows are tapped. The printer line is refreshed on each resume and
 * whenever the shared printer connector reports a connection change. The listener is registered
 * when the view is created and unregistered in onDestroyView, so its lifetime matches the view it
 * updates.
 */
package com.bratatix.editprint.scalelabel.mylabel.Navigation;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratatix.autoreplyprint.caprint.CAPrinterConnector;
import com.bratatix.editprint.scalelabel.mylabel.PrintOptions.PrintOptionsActivity;
import com.bratatix.editprint.scalelabel.mylabel.PrinterManagement.ConnectPrinterActivity;
import com.bratatix.editprint.scalelabel.mylabel.PrinterManagement.PrinterConnectorInstance;
import com.bratatix.editprint.scalelabel.mylabel.R;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    // Fragment manage

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        linearLayoutPrinter = view.findViewById(R.id.linearLayoutPrinter);
        textViewPrinter = view.findViewById(R.id.textViewPrinter);
        linearLayoutPrintOptions = view.findViewById(R.id.linearLayoutPrintOptions);
        linearLayoutVersion = view.findViewById(R.id.linearLayoutVersion);
        textViewVersion = view.findViewById(R.id.textViewVersion);
        linearLayoutPrinter.setOnClickListener(this);
        linearLayoutPrintOptions.setOnClickListener(this);
        linearLayoutVersion.setOnClickListener(this);
        // A failed version lookup is only logged, leaving the text view as the layout set it.
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            textViewVersion.setText(packageInfo.versionName);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Registered once per created view; onDestroyView removes it, so recreating the view does
        // not leave an old listener updating stale widgets.
        addCallback();
        return view;
    }

    @Override
    public void onDestroyView() {
        removeCallback();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
    }

    @Override
    public void onClick(View v) {
        // The version row also has this listener, but it falls into default and does nothing.
        switch (v.getId()) {
            case R.id.linearLayoutPrinter:
                startActivity(new Intent(getContext(), ConnectPrinterActivity.class));
                break;
            case R.id.linearLayoutPrintOptions:
                startActivity(new Intent(getContext(), PrintOptionsActivity.class));
                break;
            default:
                break;
        }
    }

    private void refreshPrinterInfo() {
        // When connected, shows the printer as name (address); otherwise shows the not-connected
        // string resource.
        if (PrinterConnectorInstance.printerConnector.isCurrentConnectedPrinter()) {
            textViewPrinter.setText(PrinterConnectorInstance.printerConnector.getCurrentPrinterDevice().printer_name + " (" + PrinterConnectorInstance.printerConnector.getCurrentPrinterDevice().port_address + ")");
        } else {
            textViewPrinter.setText(R.string.settingsfragment_printer_not_connected);
        }
    }

    private void refreshUi() {
        refreshPrinterInfo();
    }

    // Callbacks
    private void addCallback() {
        PrinterConnectorInstance.printerConnector.registerConnectionStatusChangedEvent(onConnectionStatusChanged);
    }

    private void removeCallback() {
        PrinterConnectorInstance.printerConnector.unregisterConnectionStatusChangedEvent(onConnectionStatusChanged);
    }

    /**
     * Held in a field so the same instance is passed to both register and unregister. The event
     * may arrive off the UI thread, so the refresh is posted to the UI thread.
     */
    private CAPrinterConnector.ConnectionStatusChangedInterface onConnectionStatusChanged = new CAPrinterConnector.ConnectionStatusChangedInterface() {
        @Override
        public void onConnectionStatusChanged() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshPrinterInfo();
                }
            });
        }
    };

    private LinearLayout linearLayoutPrinter;
    private TextView textViewPrinter;
    private LinearLayout linearLayoutPrintOptions;
    private LinearLayout linearLayoutVersion;
    private TextView textViewVersion;
}
