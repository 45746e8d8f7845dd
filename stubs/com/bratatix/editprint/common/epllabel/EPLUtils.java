/*
 * Stand-in for the maker's label library, which no registry serves: a small working replacement
 * with only the members that this app calls.
 */
package com.bratatix.editprint.common.epllabel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.bratatix.editprint.common.dslabel.DSPageView;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Map;

public class EPLUtils {
    public static String serializePageViewToJsonString(DSPageView pageView) {
        try {
            JSONObject json = new JSONObject();
            json.put("dpi", pageView.m_dpi);
            json.put("mmw", pageView.m_mmw);
            json.put("mmh", pageView.m_mmh);
            json.put("pageData", fieldsToJson(pageView.m_pageData));
            json.put("pageLayout", fieldsToJson(pageView.m_pageLayout));
            return json.toString();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Fills the page view from what serializePageViewToJsonString wrote. Returns false, and leaves
     * the page view as it was, when the text is not such JSON.
     */
    public static boolean deserializePageViewFromJsonString(DSPageView pageView, String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            EPLPageData pageData = new EPLPageData();
            EPLPageLayout pageLayout = new EPLPageLayout();
            if (!fieldsFromJson(pageData, json.getJSONObject("pageData").toString()) || !fieldsFromJson(pageLayout, json.getJSONObject("pageLayout").toString())) {
                return false;
            }
            pageView.m_dpi = json.getInt("dpi");
            pageView.m_mmw = json.getDouble("mmw");
            pageView.m_mmh = json.getDouble("mmh");
            pageView.m_pageData = pageData;
            pageView.m_pageLayout = pageLayout;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The papers that setCount x printCount labels fill, rows x columns labels to a paper.
     */
    public static int getPaperCount(DSPageView pageView, int setCount, int printCount) {
        int labelsPerPaper = pageView.m_pageLayout.m_labelRowCount * pageView.m_pageLayout.m_labelColumnCount;
        return (setCount * printCount + labelsPerPaper - 1) / labelsPerPaper;
    }

    /**
     * Paper `index` at the page's dpi: white, with each of its labels drawn by the page view at its
     * place in the grid. The last paper holds only the labels that are left. This page view has no
     * fields, so the variables change nothing.
     */
    public static Bitmap getPaperBitmap(DSPageView pageView, Map<String, String> variables, int setCount, int printCount, int index) {
        EPLPageLayout layout = pageView.m_pageLayout;
        Bitmap bitmap = Bitmap.createBitmap(pageView.mmToPixels(layout.m_paperWidth), pageView.mmToPixels(layout.m_paperHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int rows = layout.m_labelRowCount;
        int columns = layout.m_labelColumnCount;
        int labelCount = Math.min(rows * columns, setCount * printCount - index * rows * columns);
        for (int i = 0; i < labelCount; i++) {
            int row = layout.m_layoutSequence_horizontalToVertical ? i / columns : i % rows;
            int column = layout.m_layoutSequence_horizontalToVertical ? i % columns : i / rows;
            if (!layout.m_layoutSequence_topToBottom) {
                row = rows - 1 - row;
            }
            if (!layout.m_layoutSequence_leftToRight) {
                column = columns - 1 - column;
            }
            canvas.save();
            canvas.translate(pageView.mmToPixels(layout.m_paperLeftPadding + column * (layout.m_templateWidth + layout.m_labelColumnSpacing)),
                    pageView.mmToPixels(layout.m_paperTopPadding + row * (layout.m_templateHeight + layout.m_labelRowSpacing)));
            pageView.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /**
     * The object's public fields by name.
     */
    static JSONObject fieldsToJson(Object object) {
        try {
            JSONObject json = new JSONObject();
            for (Field field : object.getClass().getFields()) {
                json.put(field.getName(), field.get(object));
            }
            return json;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Sets the object's public fields that the JSON names. Returns false on text that is not JSON or
     * holds a value of the wrong type.
     */
    static boolean fieldsFromJson(Object object, String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            for (Field field : object.getClass().getFields()) {
                if (json.has(field.getName())) {
                    field.set(object, json.get(field.getName()));
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
