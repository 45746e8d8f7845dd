/*
 * Takes a printer address typed by the user and records it in AppSettings as the selected printer.
 * It then connects to that printer through the shared PrinterConnectorInstance connector. The
 * connect runs on a new thread, and its result comes back to the UI thread as a toast.
 */
package com.bratatix.editprint.scalelabel.mylabel.PrinterManagement;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bratatix.autoreplyprint.caprint.CAPrinterDevice;
import com.bratatix.editprint.scalelabel.mylabel.R;
import com.bratatix.editprint.scalelabel.mylabel.Settings.AppSettings;

/**
 * Chooses the printer by its address, stores it as the printer that printing uses, and connects it.
 */
public class ConnectPrinterActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_printer);
        editTextPrinterAddress = findViewById(R.id.editTextPrinterAddress);
        buttonConnect = findViewById(R.id.buttonConnect);
        buttonConnect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // trim drops surrounding spaces, so an address made only of spaces counts as empty and is
        // refused.
        String address = editTextPrinterAddress.getText().toString().trim();
        if (address.isEmpty()) {
            Toast.makeText(this, R.string.connectprinter_address_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        final CAPrinterDevice printerDevice = new CAPrinterDevice(getString(R.string.connectprinter_printer_name), address);
        // The printer is stored before the connect starts, so the choice is kept even when the
        // connect then fails.
        AppSettings.setConnectActivitySelectedPrinter(this, printerDevice);
        // The connect blocks, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean connected = PrinterConnectorInstance.printerConnector.connectPrinterSync(printerDevice);
                // Toasts must be shown from the UI thread, so the result is posted back there.
                // Inside the Runnable, this would mean the Runnable, hence
                // ConnectPrinterActivity.this.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ConnectPrinterActivity.this, connected ? R.string.connectprinter_connected : R.string.print_utils_ConnectFailed, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private EditText editTextPrinterAddress;
    private Button buttonConnect;
}
