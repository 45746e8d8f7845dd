package com.bratatix.editprint.scalelabel.mylabel.TemplateManagement;

import java.io.Serializable;

/**
 * Where a template lives: source name, three levels of category, and the template's name.
 */
public class TemplatePath implements Serializable {
    public String sourceName;
    public String category;
    public String subCategory;
    public String subSubCategory;
    public String name;

    public TemplatePath(String sourceName, String category, String subCategory, String subSubCategory, String name) {
        this.sourceName = sourceName;
        this.category = category;
        this.subCategory = subCategory;
        this.subSubCategory = subSubCategory;
        this.name = name;
    }
}
