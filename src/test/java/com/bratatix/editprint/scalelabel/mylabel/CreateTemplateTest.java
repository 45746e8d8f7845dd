/*
 * Drives the create-template flow in Robolectric, from MainActivity through EditTemplateActivity.
 * setUp starts MainActivity and runs the main looper so its first fragment is attached.
 * clickCreate presses the create button and returns the intent it started, or null when the input
 * is refused; openEditor builds the editor from that intent. The tests check the default fields
 * and the computed label size. They also check input refused with a dialog or a snackbar, that
 * saving moves the suggested name on, and that the page-size dialog changes the page only on a
 * valid OK.
 */
package com.bratatix.editprint.scalelabel.mylabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratatix.editprint.common.dslabel.DSPageView;
import com.bratatix.editprint.common.epllabel.EPLPageLayout;
import com.bratatix.editprint.scalelabel.mylabel.Settings.AppSettings;
import com.bratatix.editprint.scalelabel.mylabel.TemplateEdit.EditTemplateActivity;
import com.bratatix.editprint.scalelabel.mylabel.TemplateManagement.TemplateItem;
import com.bratatix.editprint.scalelabel.mylabel.TemplateSelect.LocalTemplatesFragment;
import com.bratatix.editprint.scalelabel.mylabel.UIExtend.ComboBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Creating a template, editing and saving it, and the page-size dialog, from the start.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTemplateTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup runs create, start and resume, but the fragment transaction is committed
        // asynchronously. The looper is therefore idled before any test looks for the fragment's
        // views.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Casts to TextView so it can read both editable fields and plain labels such as the snackbar
     * text.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent clickCreate() {
        activity.findViewById(R.id.buttonCreateTemplate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off Robolectric's queue and returns null when
        // the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private EditTemplateActivity openEditor() {
        return Robolectric.buildActivity(EditTemplateActivity.class, clickCreate()).setup().get();
    }

    private static DSPageView pageView(EditTemplateActivity editor) {
        // EditTemplateActivity puts the page view in as the first child of this container.
        return (DSPageView) ((FrameLayout) editor.findViewById(R.id.frameLayoutPage)).getChildAt(0);
    }

    @Test
    public void createOpensEditorWithPathAndLayoutAndKeepsThemAsDefaults() {
        View root = activity.getWindow().getDecorView();
        ComboBox comboBox = activity.findViewById(R.id.comboBoxTemplateCategory);
        assertEquals("通用", comboBox.getText());
        assertEquals("模板1", text(root, R.id.editTextTemplateName));
        // The drop-down button lists the categories; the one picked goes into the text.
        comboBox.getChildAt(1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("食品", comboBox.getText());

        // More settings shows the paddings and spacings.
        activity.findViewById(R.id.checkBoxMoreSettings).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutMoreSettings).getVisibility());

        // The derived fields must follow each edit without any button press.
        type(root, R.id.editTextPaperWidth, "100");
        type(root, R.id.editTextPaperLeftPadding, "2");
        type(root, R.id.editTextPaperRightPadding, "2");
        type(root, R.id.editTextLabelColumnSpacing, "4");
        type(root, R.id.editTextLabelRowCount, "2");
        type(root, R.id.editTextLabelColumnCount, "3");
        // (100 - 2 - 2 - 2 x 4) / 3 and 40 / 2; 2 x 3 labels.
        assertEquals("29.333333333333332", text(root, R.id.editTextTemplateWidth));
        assertEquals("20.0", text(root, R.id.editTextTemplateHeight));
        assertEquals("6", text(root, R.id.editTextLabelTotalCount));

        // This second click, after the edits, starts the editor. Its path carries the picked
        // category and the device name from LocalTemplatesFragment.
        Intent intent = clickCreate();
        assertEquals(EditTemplateActivity.class.getName(), intent.getComponent().getClassName());
        TemplateItem item = (TemplateItem) intent.getSerializableExtra("Extra_TemplateItem");
        assertEquals("食品", item.path.subSubCategory);
        assertEquals(LocalTemplatesFragment.templateDevice, item.path.subCategory);
        assertEquals("模板1", item.path.name);

        EditTemplateActivity editor = Robolectric.buildActivity(EditTemplateActivity.class, intent).setup().get();
        assertEquals("模板1", editor.getTitle().toString());
        DSPageView pageView = pageView(editor);
        assertEquals(100, pageView.m_pageLayout.m_paperWidth, 0);
        assertEquals(3, pageView.m_pageLayout.m_labelColumnCount);
        // The page view's height is the template height of 20 mm computed above.
        assertEquals(20, pageView.m_mmh, 1e-9);

        // The next create screen starts from the category and layout just used.
        assertEquals("食品", AppSettings.getCreateTemplateCategory(activity));
        // The create click stored both values in AppSettings; they are read here through the same
        // getters the screen uses.
        EPLPageLayout next = AppSettings.getCreateTemplatePageLayout(activity);
        assertEquals(100, next.m_paperWidth, 0);
        assertEquals(2, next.m_labelRowCount);
    }

    @Test
    public void nameWithForbiddenCharacterShowsDialogAndOpensNothing() {
        // A slash is one of the characters that the dialog message lists as forbidden.
        type(activity.getWindow().getDecorView(), R.id.editTextTemplateName, "a/b");
        assertNull(clickCreate());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("\\ / : * ? \" < > |"));
    }

    @Test
    public void invalidLayoutsShowSnackbarAndOpenNothing() {
        View root = activity.getWindow().getDecorView();
        // Each case sets only the width and the row count, overwriting the previous case, and
        // expects its own snackbar message. The three cases are an empty width, zero rows, and a
        // width beyond the range [1,1000].
        String[][] cases = {
                {"", "1", "输入数据不合法，请检查输入的数据。"},
                {"50", "0", "标签数量不合法，请检查设置的标签数量。"},
                {"1001", "1", "标签尺寸不合法，请检查设置的标签尺寸，范围[1,1000]。"},
        };
        for (String[] c : cases) {
            type(root, R.id.editTextPaperWidth, c[0]);
            type(root, R.id.editTextLabelRowCount, c[1]);
            assertNull(clickCreate());
            // snackbar_text is the material library's id for the message view inside a snackbar.
            assertEquals(c[2], text(root, com.google.android.material.R.id.snackbar_text));
        }
    }

    @Test
    public void savedTemplateTakesItsNameSoTheNextSuggestionMovesOn() {
        EditTemplateActivity editor = openEditor();
        editor.findViewById(R.id.buttonSave).performClick();
        assertEquals("模板已保存", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the create screen makes it suggest a name again, now skipping the
        // saved name.
        controller.pause().resume();
        assertEquals("模板2", text(activity.getWindow().getDecorView(), R.id.editTextTemplateName));
    }

    @Test
    public void pageSizeDialogChangesThePageOnlyOnValidOk() {
        EditTemplateActivity editor = openEditor();
        DSPageView pageView = pageView(editor);

        editor.findViewById(R.id.buttonPageSize).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View root = dialog.getWindow().getDecorView();
        type(root, R.id.editTextPaperWidth, "100");
        type(root, R.id.editTextLabelColumnCount, "2");
        // A width of 100 split over two columns shows 50.0. A count of 2 with two columns means
        // the layout starts with one row.
        assertEquals("50.0", text(root, R.id.editTextTemplateWidth));
        assertEquals("2", text(root, R.id.editTextLabelTotalCount));
        // Zero rows: the dialog stays open and the page keeps its size.
        type(root, R.id.editTextLabelRowCount, "0");
        root.findViewById(R.id.buttonOk).performClick();
        assertTrue(dialog.isShowing());
        // 60 is the page width the editor opened with, and it is kept.
        assertEquals(60, pageView.m_mmw, 0);

        type(root, R.id.editTextLabelRowCount, "1");
        root.findViewById(R.id.buttonOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(100, pageView.m_pageLayout.m_paperWidth, 0);
        // The page view takes the template width, not the paper width.
        assertEquals(50, pageView.m_mmw, 0);

        editor.findViewById(R.id.buttonPageSize).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Reopening shows 100.0, so the dialog reads the page's current layout.
        assertEquals("100.0", text(dialog.getWindow().getDecorView(), R.id.editTextPaperWidth));
        type(dialog.getWindow().getDecorView(), R.id.editTextPaperWidth, "80");
        // Cancel drops the typed 80, so the page keeps a paper width of 100.
        dialog.getWindow().getDecorView().findViewById(R.id.buttonCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(100, pageView.m_pageLayout.m_paperWidth, 0);
    }
}
