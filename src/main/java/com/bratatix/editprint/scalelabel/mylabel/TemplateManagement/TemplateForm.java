package com.bratatix.editprint.scalelabel.mylabel.TemplateManagement;

import java.io.Serializable;

/**
 * A template's content: its page view as JSON (EPLUtils.serializePageViewToJsonString).
 */
public class TemplateForm implements Serializable {
    public String pageViewJson;

    public TemplateForm(String pageViewJson) {
        this.pageViewJson = pageViewJson;
    }
}
