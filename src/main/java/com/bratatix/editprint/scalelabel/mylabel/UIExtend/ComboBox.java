/*
 * A horizontal row holding an EditText and a drop-down button. The button opens an AlertDialog
 * that lists the strings last given to setData, and picking one sets the text. The text also stays
 * freely editable.
 */
package com.bratatix.editprint.scalelabel.mylabel.UIExtend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Editable text with a drop-down button. The button lists the items given to setData, and the
 * item picked goes into the text.
 */
public class ComboBox extends LinearLayout implements View.OnClickListener {
    private EditText editText;
    private Button buttonDropDown;
    private List<String> m_items = new ArrayList<>();

    /**
     * The two-argument constructor lets the view be inflated from a layout file.
     */
    public ComboBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        buttonDropDown = new Button(context);
        buttonDropDown.setText("▼");
        buttonDropDown.setOnClickListener(this);
        // Zero width with weight 1 gives the text field all the width that the button leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttonDropDown, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<String> items) {
        // The list is kept as given, not copied, so later changes to it show in the next
        // drop-down.
        m_items = items;
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // The items are read when the button is clicked. With an empty list the dialog shows no
        // items.
        new AlertDialog.Builder(getContext()).setItems(m_items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setText(m_items.get(which));
            }
        }).show();
    }
}
