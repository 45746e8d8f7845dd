/*
 * Builds and runs a modal dialog for editing a label page layout: paper size and padding, the
 * label grid's rows, columns and spacing, and the resulting template size. The constructor
 * inflates the view and fills each field from the given EPLPageLayout, and only then attaches text
 * watchers. While the user types, the watchers parse every field into a scratch layout and write
 * back the template size after fixupTemplateSize, and the label total as rows times columns. On OK
 * the same parsing runs and the values are range-checked. The layout then goes to the caller as a
 * JSON string before the dialog closes.
 */
package com.bratatix.editprint.scalelabel.mylabel.TemplateEdit;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.bratatix.editprint.common.epllabel.EPLPageLayout;
import com.bratatix.editprint.scalelabel.mylabel.R;

public class ConfigPageSizeDialogHelper {
    private Activity activity = null;
    /**
     * The inflated dialog content; it holds every widget below and becomes the dialog's view in
     * showDialog.
     */
    private View root = null;
    private EditText editTextPaperWidth = null;
    private EditText editTextPaperHeight = null;
    private EditText editTextPaperLeftPadding = null;
    private EditText editTextPaperRightPadding = null;
    private EditText editTextPaperTopPadding = null;
    private EditText editTextPaperBottomPadding = null;

    private EditText editTextLabelRowCount = null;
    private EditText editTextLabelColumnCount = null;
    /**
     * Shows rows times columns. It is written by the count watcher and is never read back into the
     * layout.
     */
    private EditText editTextLabelTotalCount = null;
    private Spinner spinnerLabelRepeatCount = null;
    private EditText editTextLabelRowSpacing = null;
    private EditText editTextLabelColumnSpacing = null;

    /**
     * These two fields are rewritten by the size watcher whenever a watched field changes, and
     * their current text is what OK parses and saves.
     */
    private EditText editTextTemplateWidth = null;
    private EditText editTextTemplateHeight = null;

    private Button buttonOk = null;
    private Button buttonCancel = null;

    public ConfigPageSizeDialogHelper(Activity activity, EPLPageLayout pageLayout){
        LayoutInflater inflater = activity.getLayoutInflater();
        root = inflater.inflate(R.layout.layout_config_page_size, null);
        editTextPaperWidth = root.findViewById(R.id.editTextPaperWidth);
        editTextPaperHeight = root.findViewById(R.id.editTextPaperHeight);
        editTextPaperLeftPadding = root.findViewById(R.id.editTextPaperLeftPadding);
        editTextPaperRightPadding = root.findViewById(R.id.editTextPaperRightPadding);
        editTextPaperTopPadding = root.findViewById(R.id.editTextPaperTopPadding);
        editTextPaperBottomPadding = root.findViewById(R.id.editTextPaperBottomPadding);

        editTextLabelRowCount = root.findViewById(R.id.editTextLabelRowCount);
        editTextLabelColumnCount = root.findViewById(R.id.editTextLabelColumnCount);
        editTextLabelTotalCount = root.findViewById(R.id.editTextLabelTotalCount);
        spinnerLabelRepeatCount = root.findViewById(R.id.spinnerLabelRepeatCount);
        editTextLabelRowSpacing = root.findViewById(R.id.editTextLabelRowSpacing);
        editTextLabelColumnSpacing = root.findViewById(R.id.editTextLabelColumnSpacing);

        editTextTemplateWidth = root.findViewById(R.id.editTextTemplateWidth);
        editTextTemplateHeight = root.findViewById(R.id.editTextTemplateHeight);

        buttonOk = root.findViewById(R.id.buttonOk);
        buttonCancel = root.findViewById(R.id.buttonCancel);

        // Filling must come before the watchers are attached; otherwise each setText would fire
        // them, and the loaded template size would be overwritten by the fixup result.
        loadUiFromPageLayout(pageLayout);
        // The watcher fields are initialised before this constructor body runs, so they are
        // already non-null here.
        addTemplateSizeChangedListener();
    }

    private void loadUiFromPageLayout(EPLPageLayout pageLayout) {
        editTextPaperWidth.setText(""+pageLayout.m_paperWidth);
        editTextPaperHeight.setText(""+pageLayout.m_paperHeight);
        editTextPaperLeftPadding.setText(""+pageLayout.m_paperLeftPadding);
        editTextPaperRightPadding.setText(""+pageLayout.m_paperRightPadding);
        editTextPaperTopPadding.setText(""+pageLayout.m_paperTopPadding);
        editTextPaperBottomPadding.setText(""+pageLayout.m_paperBottomPadding);

        editTextLabelRowCount.setText(""+pageLayout.m_labelRowCount);
        editTextLabelColumnCount.setText(""+pageLayout.m_labelColumnCount);
        // The total is not stored in the layout but computed for display; 3 rows by 4 columns
        // shows 12.
        editTextLabelTotalCount.setText(""+(pageLayout.m_labelRowCount*pageLayout.m_labelColumnCount));
        editTextLabelRowSpacing.setText(""+pageLayout.m_labelRowSpacing);
        editTextLabelColumnSpacing.setText(""+pageLayout.m_labelColumnSpacing);

        editTextTemplateWidth.setText(""+pageLayout.m_templateWidth);
        editTextTemplateHeight.setText(""+pageLayout.m_templateHeight);
    }

    /**
     * Parses every field, in order, into the given layout and returns true only if all of them
     * parse. Empty or non-numeric text throws, the exception is swallowed, and the method returns
     * false. Fields before the failing one have already been written, while later ones keep the
     * values the layout already had. Row and column counts use Integer.parseInt, so text such as
     * 2.5 fails there.
     */
    private boolean saveUiToPageLayout(EPLPageLayout pageLayout) {
        try{
            pageLayout.m_paperWidth = Double.parseDouble(editTextPaperWidth.getText().toString());
            pageLayout.m_paperHeight = Double.parseDouble(editTextPaperHeight.getText().toString());
            pageLayout.m_paperLeftPadding = Double.parseDouble(editTextPaperLeftPadding.getText().toString());
            pageLayout.m_paperRightPadding = Double.parseDouble(editTextPaperRightPadding.getText().toString());
            pageLayout.m_paperTopPadding = Double.parseDouble(editTextPaperTopPadding.getText().toString());
            pageLayout.m_paperBottomPadding = Double.parseDouble(editTextPaperBottomPadding.getText().toString());
            pageLayout.m_labelRowCount = Integer.parseInt(editTextLabelRowCount.getText().toString());
            pageLayout.m_labelColumnCount = Integer.parseInt(editTextLabelColumnCount.getText().toString());
            pageLayout.m_labelRowSpacing = Double.parseDouble(editTextLabelRowSpacing.getText().toString());
            pageLayout.m_labelColumnSpacing = Double.parseDouble(editTextLabelColumnSpacing.getText().toString());
            pageLayout.m_templateWidth = Double.parseDouble(editTextTemplateWidth.getText().toString());
            pageLayout.m_templateHeight = Double.parseDouble(editTextTemplateHeight.getText().toString());

            // The fill order is set here whatever layout was loaded: the horizontal-to-vertical
            // flag is off, and top-to-bottom and left-to-right are on.
            pageLayout.m_layoutSequence_horizontalToVertical = false;//always false
            pageLayout.m_layoutSequence_topToBottom = true;//always true
            pageLayout.m_layoutSequence_leftToRight = true;//always true
            return true;
        }catch (Throwable e) {
        }
        return false;
    }

    /**
     * The row and column count fields get both watchers. The template size and total fields are
     * not watched, so the watchers can write to them without re-entering.
     */
    private void addTemplateSizeChangedListener(){
        editTextPaperWidth.addTextChangedListener(templateSizeChangedListener);
        editTextPaperHeight.addTextChangedListener(templateSizeChangedListener);
        editTextPaperLeftPadding.addTextChangedListener(templateSizeChangedListener);
        editTextPaperRightPadding.addTextChangedListener(templateSizeChangedListener);
        editTextPaperTopPadding.addTextChangedListener(templateSizeChangedListener);
        editTextPaperBottomPadding.addTextChangedListener(templateSizeChangedListener);
        editTextLabelRowCount.addTextChangedListener(templateSizeChangedListener);
        editTextLabelColumnCount.addTextChangedListener(templateSizeChangedListener);
        editTextLabelRowSpacing.addTextChangedListener(templateSizeChangedListener);
        editTextLabelColumnSpacing.addTextChangedListener(templateSizeChangedListener);
        editTextLabelRowCount.addTextChangedListener(labelCountChangedListener);
        editTextLabelColumnCount.addTextChangedListener(labelCountChangedListener);
    }

    /**
     * Detaches exactly the field and watcher pairs that addTemplateSizeChangedListener attaches.
     */
    private void removeTemplateSizeChangedListener(){
        editTextPaperWidth.removeTextChangedListener(templateSizeChangedListener);
        editTextPaperHeight.removeTextChangedListener(templateSizeChangedListener);
        editTextPaperLeftPadding.removeTextChangedListener(templateSizeChangedListener);
        editTextPaperRightPadding.removeTextChangedListener(templateSizeChangedListener);
        editTextPaperTopPadding.removeTextChangedListener(templateSizeChangedListener);
        editTextPaperBottomPadding.removeTextChangedListener(templateSizeChangedListener);
        editTextLabelRowCount.removeTextChangedListener(templateSizeChangedListener);
        editTextLabelColumnCount.removeTextChangedListener(templateSizeChangedListener);
        editTextLabelRowSpacing.removeTextChangedListener(templateSizeChangedListener);
        editTextLabelColumnSpacing.removeTextChangedListener(templateSizeChangedListener);
        editTextLabelRowCount.removeTextChangedListener(labelCountChangedListener);
        editTextLabelColumnCount.removeTextChangedListener(labelCountChangedListener);
    }

    private TextWatcher templateSizeChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit of a watched field. The result of saveUiToPageLayout is not
            // checked, so while a field is empty or mid-edit, only the values parsed before the
            // failure are set.
            EPLPageLayout pageLayout = new EPLPageLayout();
            saveUiToPageLayout(pageLayout);
            // The template fields then show whatever m_templateWidth and m_templateHeight hold
            // after fixupTemplateSize on this scratch layout; the layout passed to the constructor
            // is not touched.
            pageLayout.fixupTemplateSize();
            editTextTemplateWidth.setText(""+pageLayout.m_templateWidth);
            editTextTemplateHeight.setText(""+pageLayout.m_templateHeight);
        }
    };

    private TextWatcher labelCountChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Parses all fields as well, so an unparsable field listed before the counts leaves
            // them at whatever a new layout holds, and the total shows their product.
            EPLPageLayout pageLayout = new EPLPageLayout();
            saveUiToPageLayout(pageLayout);
            editTextLabelTotalCount.setText(""+(pageLayout.m_labelRowCount*pageLayout.m_labelColumnCount));
        }
    };

    /**
     * Receives the edited layout from saveToJsonString, and is called only after parsing and the
     * range checks pass.
     */
    public interface OnClickedListener {
        void onButtonOkClicked(String pageLayoutInJson);
    }

    public void showDialog(OnClickedListener onClickedListener){
        // Because it is not cancelable, back and outside touches do nothing, and the dialog closes
        // only through the two buttons.
        AlertDialog dialog = new AlertDialog.Builder(root.getContext())
                .setView(root)
                .setCancelable(false)
                .create();

        //okButton点击后dismiss dialog
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EPLPageLayout pageLayout = new EPLPageLayout();
                // Unparsable input leaves the dialog open with no message and no callback.
                if(!saveUiToPageLayout(pageLayout)){
                    return;
                }

                // Counts must be positive, and paper and template sizes must lie in 1 to 1000
                // inclusive; paddings and spacings are not range-checked. A paper width of 0.5 or
                // 1200 keeps the dialog open.
                if(pageLayout.m_labelRowCount <= 0 || pageLayout.m_labelColumnCount <= 0 || pageLayout.m_paperWidth < 1 || pageLayout.m_paperWidth > 1000 || pageLayout.m_paperHeight < 1 || pageLayout.m_paperHeight > 1000 || pageLayout.m_templateWidth < 1 || pageLayout.m_templateWidth > 1000 || pageLayout.m_templateHeight < 1 || pageLayout.m_templateHeight > 1000){
                    return;
                }

                // With a null listener, OK still closes the dialog once validation passes.
                if(onClickedListener != null) {
                    onClickedListener.onButtonOkClicked(pageLayout.saveToJsonString());
                }
                dialog.dismiss();
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling the listener, so nothing is reported back.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
