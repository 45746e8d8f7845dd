/*
 * Helpers for the template-creation screen: picking a template name that no stored template uses
 * yet, checking a name the user typed, and reading the default name prefix and the category list
 * from app resources. Name generation asks TemplateManager whether the full path exists. That path
 * is built from the source, the three category levels and the candidate name. Validation shows
 * each problem in a dialog on the given activity before returning false.
 */
package com.bratatix.editprint.scalelabel.mylabel.TemplateCreate;

import android.app.Activity;
import android.content.Context;

import com.bratatix.editprint.scalelabel.mylabel.R;
import com.bratatix.editprint.scalelabel.mylabel.TemplateManagement.TemplateManager;
import com.bratatix.editprint.scalelabel.mylabel.TemplateManagement.TemplatePath;
import com.bratatix.editprint.scalelabel.mylabel.Utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateCreateUtils {
    /**
     * Tries prefix+1, prefix+2 and so on, and returns the first candidate whose path is free under
     * the given source. With prefix "Label" and with Label1 and Label2 taken, it returns Label3.
     * Each try makes one existence check, so the cost grows with the number of taken names.
     */
    public static String GenerateValidTemplateName(int source, String sourceName, String category, String subCategory, String subSubCategory, String namePrefix){
        int validSuffix = 0;
        while (true){
            validSuffix++;
            // If the counter reaches Integer.MAX_VALUE without finding a free name, the loop
            // breaks and the bare prefix is returned without any existence check.
            if(validSuffix < Integer.MAX_VALUE){
                String templateName = namePrefix + validSuffix;
                TemplatePath path = new TemplatePath(sourceName, category, subCategory, subSubCategory, templateName);
                if(!TemplateManager.isTemplatePathExist(source, path)){
                    return templateName;
                }else{
                    continue;
                }
            }else{
                break;
            }
        }
        return namePrefix;
    }

    public static boolean ValidateTemplateName(Activity activity, String templateName) {
        // Null, empty and over-100-character names are rejected first, so the character scan below
        // never sees null; the message appends the allowed range 1-100.
        if(templateName == null || templateName.length() < 1 || templateName.length() > 100){
            DialogUtils.ShowDialogMessage(activity, "", activity.getResources().getString(R.string.createtemplatefragment_template_name_length_exceeded_limit)  + " 1-100");
            return false;
        }
        // characters that are not allowed in template names
        String specialChars = "\\/:*?\"<>|";
        // Each of the nine forbidden characters is checked in turn, and the first one found stops
        // the scan with a single dialog, even if more are present.
        for(int i = 0; i < specialChars.length(); i++){
            if(templateName.contains(specialChars.charAt(i)+"")){
                DialogUtils.ShowDialogMessage(activity, "", activity.getResources().getString(R.string.createtemplatefragment_template_name_can_not_contain_any_of_the_following_characters)+ "\r\n\\ / : * ? \" < > |");
                return false;
            }
        }

        return true;
    }

    public static String GetTemplateNamePrefix(Context context) {
        return context.getResources().getString(R.string.templatename_default_prefix);
    }

    /**
     * Copies the resource string array into a new mutable list, keeping resource order.
     */
    public static List<String> GetTemplateCategoryList(Context context) {
        List<String> categories = new ArrayList<>();
        String[] categoryArray = context.getResources().getStringArray(R.array.template_category);
        for (String category : categoryArray) {
            categories.add(category);
        }
        return categories;
    }
}
