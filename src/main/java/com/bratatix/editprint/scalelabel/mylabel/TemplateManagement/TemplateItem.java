package com.bratatix.editprint.scalelabel.mylabel.TemplateManagement;

import java.io.Serializable;

/**
 * A template with its path and content. It travels in the "Extra_TemplateItem" intent extra.
 */
public class TemplateItem implements Serializable {
    public int id;
    public TemplatePath path;
    public TemplateForm form;

    public TemplateItem(int id, TemplatePath path, TemplateForm form) {
        this.id = id;
        this.path = path;
        this.form = form;
    }
}
