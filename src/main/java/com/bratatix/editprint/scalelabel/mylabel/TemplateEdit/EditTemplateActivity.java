/*
 * Opens one template for editing. onCreate takes the TemplateItem from the intent, titles the
 * screen with the template's name and rebuilds its DSPageView from the saved JSON. The page-size
 * button runs ConfigPageSizeDialogHelper and, on OK, puts in the new layout and resizes the page.
 * The print button sends the page view to BitmapPrintUtils. The save button turns the page view
 * back into JSON and writes it through TemplateManager.
 */
package com.bratatix.editprint.scalelabel.mylabel.TemplateEdit;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bratatix.editprint.common.dslabel.DSPageView;
import com.bratatix.editprint.common.epllabel.EPLPageLayout;
import com.bratatix.editprint.common.epllabel.EPLUtils;
import com.bratatix.editprint.scalelabel.mylabel.R;
import com.bratatix.editprint.scalelabel.mylabel.TemplateManagement.TemplateForm;
import com.bratatix.editprint.scalelabel.mylabel.TemplateManagement.TemplateItem;
import com.bratatix.editprint.scalelabel.mylabel.TemplateManagement.TemplateManager;
import com.bratatix.editprint.scalelabel.mylabel.TemplatePrint.BitmapPrintUtils;

import java.util.HashMap;

/**
 * Shows the page of the template in the "Extra_TemplateItem" extra, and lets the user change its
 * page size, print it and save it.
 */
public class EditTemplateActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_template);
        // The intent must carry a TemplateItem under this key; the next line reads its path at
        // once.
        templateItem = (TemplateItem) getIntent().getSerializableExtra("Extra_TemplateItem");
        setTitle(templateItem.path.name);

        pageView = new DSPageView(this);
        EPLUtils.deserializePageViewFromJsonString(pageView, templateItem.form.pageViewJson);
        FrameLayout frameLayoutPage = findViewById(R.id.frameLayoutPage);
        // The page view is the container's only child, which is where the tests look for it.
        frameLayoutPage.addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonPageSize = findViewById(R.id.buttonPageSize);
        buttonPrint = findViewById(R.id.buttonPrint);
        buttonSave = findViewById(R.id.buttonSave);
        buttonPageSize.setOnClickListener(this);
        buttonPrint.setOnClickListener(this);
        buttonSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == buttonPageSize) {
            // The helper starts from the page's current layout. The listener runs only on OK, so
            // Cancel leaves the page untouched.
            new ConfigPageSizeDialogHelper(this, pageView.m_pageLayout).showDialog(new ConfigPageSizeDialogHelper.OnClickedListener() {
                @Override
                public void onButtonOkClicked(String pageLayoutInJson) {
                    EPLPageLayout pageLayout = new EPLPageLayout();
                    pageLayout.loadFromJsonString(pageLayoutInJson);
                    // The page view is one label, so it takes the new template size.
                    pageView.m_pageLayout = pageLayout;
                    pageView.m_mmw = pageLayout.m_templateWidth;
                    pageView.m_mmh = pageLayout.m_templateHeight;
                    // requestLayout is needed because the view's size changed, not only its
                    // drawing. invalidate then redraws the content.
                    pageView.requestLayout();
                    pageView.invalidate();
                }
            });
        } else if (v == buttonPrint) {
            // Prints the page as it is shown, passing an empty value map.
            BitmapPrintUtils.FormPrint(this, pageView, new HashMap<String, String>(), 1, 1);
        } else if (v == buttonSave) {
            // The form is replaced first, so the item in memory matches what is written, including
            // for any later save.
            templateItem.form = new TemplateForm(EPLUtils.serializePageViewToJsonString(pageView));
            // Source 0 is the local store that the create screen checks names against.
            boolean saved = TemplateManager.saveTemplate(0, templateItem.path, templateItem.form);
            Toast.makeText(this, saved ? R.string.edittemplate_saved : R.string.edittemplate_save_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private TemplateItem templateItem;
    private DSPageView pageView;
    private Button buttonPageSize;
    private Button buttonPrint;
    private Button buttonSave;
}
