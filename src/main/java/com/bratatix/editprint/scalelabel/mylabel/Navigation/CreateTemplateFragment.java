/*
 * Collects paper, padding, label-grid and template-size values for a new label template and keeps
 * the total label count and template size updated as the user types. When the user taps create, it
 * validates the input and opens the template editor with a fresh, empty page. Form values are
 * restored from app settings and saved back to them, so the last used category and layout reappear
 * on the next visit. Text watchers are attached only while the fragment is resumed, after the form
 * has been filled, and are detached in onPause.
 */
package com.bratatix.editprint.scalelabel.mylabel.Navigation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.bratatix.editprint.common.dslabel.DSPageView;
import com.bratatix.editprint.common.epllabel.EPLPageData;
import com.bratatix.editprint.common.epllabel.EPLPageLayout;
import com.bratatix.editprint.common.epllabel.EPLUtils;
import com.bratatix.editprint.scalelabel.mylabel.R;
import com.bratatix.editprint.scalelabel.mylabel.Settings.AppConfigs;
import com.bratatix.editprint.scalelabel.mylabel.Settings.AppSettings;
import com.bratatix.editprint.scalelabel.mylabel.TemplateCreate.TemplateCreateUtils;
import com.bratatix.editprint.scalelabel.mylabel.TemplateEdit.EditTemplateActivity;
import com.bratatix.editprint.scalelabel.mylabel.TemplateManagement.TemplateForm;
import com.bratatix.editprint.scalelabel.mylabel.TemplateManagement.TemplateItem;
import com.bratatix.editprint.scalelabel.mylabel.TemplateManagement.TemplatePath;
import com.bratatix.editprint.scalelabel.mylabel.TemplateSelect.LocalTemplatesFragment;
import com.bratatix.editprint.scalelabel.mylabel.UIExtend.ComboBox;
import com.bratatix.editprint.scalelabel.mylabel.Utils.SnackBarUtils;

/**
 * Listens to its own more-settings checkbox and create button, and both route through onClick.
 */
public class CreateTemplateFragment extends Fragment implements View.OnClickListener {

    // Fragment manage
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views once per view creation; the fields below stay null until this runs, and
        // the later lifecycle methods rely on that.
        View view = inflater.inflate(R.layout.fragment_create_template, container, false);

        comboBoxTemplateCategory = view.findViewById(R.id.comboBoxTemplateCategory);
        editTextTemplateName = view.findViewById(R.id.editTextTemplateName);
        editTextPaperWidth = view.findViewById(R.id.editTextPaperWidth);
        editTextPaperHeight = view.findViewById(R.id.editTextPaperHeight);
        editTextPaperLeftPadding = view.findViewById(R.id.editTextPaperLeftPadding);
        editTextPaperRightPadding = view.findViewById(R.id.editTextPaperRightPadding);
        editTextPaperTopPadding = view.findViewById(R.id.editTextPaperTopPadding);
        editTextPaperBottomPadding = view.findViewById(R.id.editTextPaperBottomPadding);
        editTextLabelRowCount = view.findViewById(R.id.editTextLabelRowCount);
        editTextLabelColumnCount = view.findViewById(R.id.editTextLabelColumnCount);
        editTextLabelTotalCount = view.findViewById(R.id.editTextLabelTotalCount);
        spinnerLabelRepeatCount = view.findViewById(R.id.spinnerLabelRepeatCount);
        editTextLabelRowSpacing = view.findViewById(R.id.editTextLabelRowSpacing);
        editTextLabelColumnSpacing = view.findViewById(R.id.editTextLabelColumnSpacing);
        editTextTemplateWidth = view.findViewById(R.id.editTextTemplateWidth);
        editTextTemplateHeight = view.findViewById(R.id.editTextTemplateHeight);

        checkBoxMoreSettings = view.findViewById(R.id.checkBoxMoreSettings);
        linearLayoutMoreSettings = view.findViewById(R.id.linearLayoutMoreSettings);
        buttonCreateTemplate = view.findViewById(R.id.buttonCreateTemplate);
        // Both listeners share this fragment's onClick, which tells them apart by comparing view
        // identity.
        checkBoxMoreSettings.setOnClickListener(this);
        buttonCreateTemplate.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The category comes from settings so the last one used is preselected; the default name
        // is generated for that category and device with id 0 and the same root and user strings
        // that onClick later puts into the TemplatePath.
        String category = AppSettings.getCreateTemplateCategory(getContext());
        comboBoxTemplateCategory.setData(TemplateCreateUtils.GetTemplateCategoryList(getContext()));
        comboBoxTemplateCategory.setText(category);
        editTextTemplateName.setText(TemplateCreateUtils.GenerateValidTemplateName(0, "LocalTemplates", "AllUser", LocalTemplatesFragment.templateDevice, category, TemplateCreateUtils.GetTemplateNamePrefix(getContext())));

        // The form is filled before the watchers are attached, so these programmatic setText calls
        // do not trigger recalculation; the watchers from the previous resume were removed in
        // onPause, so they are not added twice.
        EPLPageLayout pageLayout = AppSettings.getCreateTemplatePageLayout(getContext());
        loadUiFromPageLayout(pageLayout);
        addTemplateSizeChangedListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here lets onResume re-add the watchers without stacking duplicates on each
        // field.
        removeTemplateSizeChangedListener();
    }

    @Override
    public void onClick(View v) {
        if (v == checkBoxMoreSettings) {
            if (checkBoxMoreSettings.isChecked()) {
                linearLayoutMoreSettings.setVisibility(View.VISIBLE);
            } else {
                linearLayoutMoreSettings.setVisibility(View.GONE);
            }
        } else if (v == buttonCreateTemplate) {
            // Category and name are trimmed and validated as one concatenated string; if
            // validation fails the method returns without saving anything.
            String category = comboBoxTemplateCategory.getText().trim();
            String name = editTextTemplateName.getText().toString().trim();
            if (!TemplateCreateUtils.ValidateTemplateName(getActivity(), category + name)) {
                return;
            }
            // The category is saved as soon as the name passes, before the layout checks, so it is
            // remembered even if a later check rejects the input.
            AppSettings.setCreateTemplateCategory(getContext(), category);

            EPLPageLayout pageLayout = new EPLPageLayout();
            // Any empty or unparsable numeric field stops the whole create attempt with a message.
            if (!saveUiToPageLayout(pageLayout)) {
                SnackBarUtils.showMessage(getActivity(), "输入数据不合法，请检查输入的数据。");
                return;
            }
            // Rows and columns must each be at least 1; a count of 0 or any negative count is
            // rejected.
            if (pageLayout.m_labelRowCount <= 0 || pageLayout.m_labelColumnCount <= 0) {
                SnackBarUtils.showMessage(getActivity(), "标签数量不合法，请检查设置的标签数量。");
                return;
            }
            // Paper and template width and height must each lie in [1,1000] inclusive, so 1000
            // passes but 0.5 or 1000.5 fail. Padding and spacing values are not range-checked.
            if (pageLayout.m_paperWidth < 1 || pageLayout.m_paperWidth > 1000 || pageLayout.m_paperHeight < 1 || pageLayout.m_paperHeight > 1000 || pageLayout.m_templateWidth < 1 || pageLayout.m_templateWidth > 1000 || pageLayout.m_templateHeight < 1 || pageLayout.m_templateHeight > 1000) {
                SnackBarUtils.showMessage(getActivity(), "标签尺寸不合法，请检查设置的标签尺寸，范围[1,1000]。");
                return;
            }
            // Only a layout that passed every check above is stored as the next default.
            AppSettings.setCreateTemplatePageLayout(getContext(), pageLayout);

            // The editor gets a page with empty page data, the validated layout, the configured
            // dpi, and the template width and height as its mm size.
            DSPageView pageView = new DSPageView(getContext());
            pageView.m_pageData = new EPLPageData();
            pageView.m_pageLayout = pageLayout;
            pageView.m_dpi = AppConfigs.m_dpi;
            pageView.m_mmw = pageLayout.m_templateWidth;
            pageView.m_mmh = pageLayout.m_templateHeight;

            // The page travels as JSON inside a TemplateForm, and the TemplateItem pairs it with
            // id 0 and the category and name entered here.
            String pageViewJson = EPLUtils.serializePageViewToJsonString(pageView);
            TemplateForm tform = new TemplateForm(pageViewJson);
            TemplatePath tpath = new TemplatePath("LocalTemplates", "AllUser", LocalTemplatesFragment.templateDevice, category, name);
            TemplateItem item = new TemplateItem(0, tpath, tform);

            // The template itself is not written to storage here; it only travels in the intent to
            // the editor.
            Intent intent = new Intent(getContext(), EditTemplateActivity.class);
            intent.putExtra("Extra_TemplateItem", item);
            startActivity(intent);
        }
    }

    /**
     * Each value is written by string concatenation, so doubles appear in Java's default form such
     * as 40.0 and integers as plain digits. The total is derived rather than stored: 3 rows and 4
     * columns show 12.
     */
    private void loadUiFromPageLayout(EPLPageLayout pageLayout) {
        editTextPaperWidth.setText("" + pageLayout.m_paperWidth);
        editTextPaperHeight.setText("" + pageLayout.m_paperHeight);
        editTextPaperLeftPadding.setText("" + pageLayout.m_paperLeftPadding);
        editTextPaperRightPadding.setText("" + pageLayout.m_paperRightPadding);
        editTextPaperTopPadding.setText("" + pageLayout.m_paperTopPadding);
        editTextPaperBottomPadding.setText("" + pageLayout.m_paperBottomPadding);
        editTextLabelRowCount.setText("" + pageLayout.m_labelRowCount);
        editTextLabelColumnCount.setText("" + pageLayout.m_labelColumnCount);
        editTextLabelTotalCount.setText("" + (pageLayout.m_labelRowCount * pageLayout.m_labelColumnCount));
        editTextLabelRowSpacing.setText("" + pageLayout.m_labelRowSpacing);
        editTextLabelColumnSpacing.setText("" + pageLayout.m_labelColumnSpacing);
        editTextTemplateWidth.setText("" + pageLayout.m_templateWidth);
        editTextTemplateHeight.setText("" + pageLayout.m_templateHeight);
    }

    /**
     * Parses each field in turn into the given layout and returns false at the first failure, such
     * as empty text or letters. Fields before the failing one keep their parsed values and later
     * ones are left as they were. The total count field is not read because it is derived.
     */
    private boolean saveUiToPageLayout(EPLPageLayout pageLayout) {
        try {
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
            // The layout order flags are fixed here rather than taken from the form.
            pageLayout.m_layoutSequence_horizontalToVertical = false;
            pageLayout.m_layoutSequence_topToBottom = true;
            pageLayout.m_layoutSequence_leftToRight = true;
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Recomputes template width and height whenever a paper, padding, count or spacing field
     * changes. The parse result is ignored, so a partly invalid form still yields a layout from
     * whatever did parse. It writes only the two template size fields, which carry no watcher, so
     * the update cannot retrigger itself.
     */
    private TextWatcher templateSizeChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            EPLPageLayout pageLayout = new EPLPageLayout();
            saveUiToPageLayout(pageLayout);
            // The derived size comes from EPLPageLayout's own fixup; this fragment only displays
            // the result.
            pageLayout.fixupTemplateSize();
            // Formatted the same way as in loadUiFromPageLayout, so a size of 40 shows as 40.0.
            editTextTemplateWidth.setText("" + pageLayout.m_templateWidth);
            editTextTemplateHeight.setText("" + pageLayout.m_templateHeight);
        }
    };

    /**
     * Keeps the total equal to rows times columns, so 2 and 5 give 10. If an earlier field fails
     * to parse, the counts are never reached and keep whatever a new EPLPageLayout holds.
     */
    private TextWatcher labelCountChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            EPLPageLayout pageLayout = new EPLPageLayout();
            saveUiToPageLayout(pageLayout);
            editTextLabelTotalCount.setText("" + (pageLayout.m_labelRowCount * pageLayout.m_labelColumnCount));
        }
    };

    /**
     * The row and column count fields carry both watchers. Every add here needs a matching remove
     * below, because the same watcher instances are reused across resumes.
     */
    private void addTemplateSizeChangedListener() {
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
     * This must mirror the add list exactly; a field missed here would gain another copy of its
     * watcher on every resume.
     */
    private void removeTemplateSizeChangedListener() {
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

    /**
     * These view references are bound in onCreateView and point into the current view hierarchy.
     */
    private ComboBox comboBoxTemplateCategory;
    private EditText editTextTemplateName;
    private EditText editTextPaperWidth;
    private EditText editTextPaperHeight;
    private EditText editTextPaperLeftPadding;
    private EditText editTextPaperRightPadding;
    private EditText editTextPaperTopPadding;
    private EditText editTextPaperBottomPadding;
    private EditText editTextLabelRowCount;
    private EditText editTextLabelColumnCount;
    private EditText editTextLabelTotalCount;
    private Spinner spinnerLabelRepeatCount;
    private EditText editTextLabelRowSpacing;
    private EditText editTextLabelColumnSpacing;
    private EditText editTextTemplateWidth;
    private EditText editTextTemplateHeight;
    private CheckBox checkBoxMoreSettings;
    private LinearLayout linearLayoutMoreSettings;
    private Button buttonCreateTemplate;
}
