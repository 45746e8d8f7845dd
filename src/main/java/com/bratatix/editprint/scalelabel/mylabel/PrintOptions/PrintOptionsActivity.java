/*
 * Lets the user view and change the print options that AppSettings stores. onCreate binds the
 * seven number fields and two checkboxes, then fills each one from its AppSettings getter, so a
 * first visit shows the getters' defaults. When the save button is clicked, onClick parses all
 * seven numbers first. It writes all nine values only when every parse succeeds, then confirms
 * with a toast.
 */
package com.bratatix.editprint.scalelabel.mylabel.PrintOptions;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bratatix.editprint.scalelabel.mylabel.R;
import com.bratatix.editprint.scalelabel.mylabel.Settings.AppSettings;

/**
 * Edits the print options that printing reads from AppSettings.
 */
public class PrintOptionsActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_options);
        editTextPrintAlignment = findViewById(R.id.editTextPrintAlignment);
        editTextImageCompressionLevel = findViewById(R.id.editTextImageCompressionLevel);
        editTextPaperType = findViewById(R.id.editTextPaperType);
        editTextMiddlePagePrintFinishedFeed = findViewById(R.id.editTextMiddlePagePrintFinishedFeed);
        editTextMiddlePagePrintFinishedCut = findViewById(R.id.editTextMiddlePagePrintFinishedCut);
        checkBoxMiddlePageWaitPrintFinished = findViewById(R.id.checkBoxMiddlePageWaitPrintFinished);
        editTextLastPagePrintFinishedFeed = findViewById(R.id.editTextLastPagePrintFinishedFeed);
        editTextLastPagePrintFinishedCut = findViewById(R.id.editTextLastPagePrintFinishedCut);
        checkBoxLastPageWaitPrintFinished = findViewById(R.id.checkBoxLastPageWaitPrintFinished);
        buttonSave = findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(this);

        // String concatenation turns each stored int into its decimal text. The checkboxes below
        // take their booleans directly.
        editTextPrintAlignment.setText("" + AppSettings.getPrintOptionPrintAlignment(this));
        editTextImageCompressionLevel.setText("" + AppSettings.getPrintOptionImageCompressionLevel(this));
        editTextPaperType.setText("" + AppSettings.getPrintOptionPaperType(this));
        editTextMiddlePagePrintFinishedFeed.setText("" + AppSettings.getPrintOptionMiddlePagePrintFinishedFeed(this));
        editTextMiddlePagePrintFinishedCut.setText("" + AppSettings.getPrintOptionMiddlePagePrintFinishedCut(this));
        checkBoxMiddlePageWaitPrintFinished.setChecked(AppSettings.getPrintOptionMiddlePageWaitPrintFinished(this));
        editTextLastPagePrintFinishedFeed.setText("" + AppSettings.getPrintOptionLastPagePrintFinishedFeed(this));
        editTextLastPagePrintFinishedCut.setText("" + AppSettings.getPrintOptionLastPagePrintFinishedCut(this));
        checkBoxLastPageWaitPrintFinished.setChecked(AppSettings.getPrintOptionLastPageWaitPrintFinished(this));
    }

    /**
     * Saves all the options, or none when a field is not a whole number.
     */
    @Override
    public void onClick(View v) {
        // These are declared outside the try so they stay usable after it. Java's
        // definite-assignment rule allows their use below because the catch always returns.
        int printAlignment, imageCompressionLevel, paperType, middlePageFeed, middlePageCut, lastPageFeed, lastPageCut;
        try {
            // Integer.parseInt rejects empty text, spaces, decimals such as "1.5" and values
            // beyond the int range by throwing NumberFormatException. It accepts a leading sign,
            // so "-3" parses. The first bad field skips the parsing of the rest.
            printAlignment = Integer.parseInt(editTextPrintAlignment.getText().toString());
            imageCompressionLevel = Integer.parseInt(editTextImageCompressionLevel.getText().toString());
            paperType = Integer.parseInt(editTextPaperType.getText().toString());
            middlePageFeed = Integer.parseInt(editTextMiddlePagePrintFinishedFeed.getText().toString());
            middlePageCut = Integer.parseInt(editTextMiddlePagePrintFinishedCut.getText().toString());
            lastPageFeed = Integer.parseInt(editTextLastPagePrintFinishedFeed.getText().toString());
            lastPageCut = Integer.parseInt(editTextLastPagePrintFinishedCut.getText().toString());
        } catch (NumberFormatException e) {
            // No setter has run yet, so a bad field leaves every stored option as it was. The
            // fields keep the user's text so it can be corrected.
            Toast.makeText(this, R.string.printoptions_not_a_number, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each setter does its own apply, so the nine values go in as nine separate edits.
        // SharedPreferences updates memory at once and writes to disk in the background.
        AppSettings.setPrintOptionPrintAlignment(this, printAlignment);
        AppSettings.setPrintOptionImageCompressionLevel(this, imageCompressionLevel);
        AppSettings.setPrintOptionPaperType(this, paperType);
        AppSettings.setPrintOptionMiddlePagePrintFinishedFeed(this, middlePageFeed);
        AppSettings.setPrintOptionMiddlePagePrintFinishedCut(this, middlePageCut);
        // The checkboxes cannot hold bad input, so they are read only here, after the numbers have
        // passed.
        AppSettings.setPrintOptionMiddlePageWaitPrintFinished(this, checkBoxMiddlePageWaitPrintFinished.isChecked());
        AppSettings.setPrintOptionLastPagePrintFinishedFeed(this, lastPageFeed);
        AppSettings.setPrintOptionLastPagePrintFinishedCut(this, lastPageCut);
        AppSettings.setPrintOptionLastPageWaitPrintFinished(this, checkBoxLastPageWaitPrintFinished.isChecked());
        Toast.makeText(this, R.string.printoptions_saved, Toast.LENGTH_SHORT).show();
    }

    private EditText editTextPrintAlignment;
    private EditText editTextImageCompressionLevel;
    private EditText editTextPaperType;
    private EditText editTextMiddlePagePrintFinishedFeed;
    private EditText editTextMiddlePagePrintFinishedCut;
    private CheckBox checkBoxMiddlePageWaitPrintFinished;
    private EditText editTextLastPagePrintFinishedFeed;
    private EditText editTextLastPagePrintFinishedCut;
    private CheckBox checkBoxLastPageWaitPrintFinished;
    private Button buttonSave;
}
