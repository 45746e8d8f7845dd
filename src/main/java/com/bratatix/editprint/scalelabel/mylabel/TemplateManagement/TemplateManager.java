package com.bratatix.editprint.scalelabel.mylabel.TemplateManagement;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The local template store: one file per template under the app's files folder, at
 * templates/source/sourceName/category/subCategory/subSubCategory/name.json.
 */
public class TemplateManager {
    private static File rootFolder = null;

    /**
     * Called once when the app starts.
     */
    public static void init(Context context) {
        rootFolder = new File(context.getFilesDir(), "templates");
    }

    private static File getTemplateFile(int source, TemplatePath path) {
        File folder = new File(new File(new File(new File(new File(rootFolder, "" + source), path.sourceName), path.category), path.subCategory), path.subSubCategory);
        return new File(folder, path.name + ".json");
    }

    public static boolean isTemplatePathExist(int source, TemplatePath path) {
        return getTemplateFile(source, path).isFile();
    }

    /**
     * Writes the template's form to its path, replacing what was saved there. Returns false when
     * it cannot be written.
     */
    public static boolean saveTemplate(int source, TemplatePath path, TemplateForm form) {
        File file = getTemplateFile(source, path);
        file.getParentFile().mkdirs();
        try (OutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(form.pageViewJson.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }
}
