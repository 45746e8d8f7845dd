package com.bratatix.editprint.scalelabel.mylabel;

import android.app.Application;

import com.bratatix.editprint.scalelabel.mylabel.TemplateManagement.TemplateManager;

/**
 * Tells the template store where the app's files folder is before any screen asks it.
 */
public class MyLabelApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        TemplateManager.init(this);
    }
}
