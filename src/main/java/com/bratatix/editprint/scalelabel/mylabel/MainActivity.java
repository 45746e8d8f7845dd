/*
 * Hosts the app's two main screens in one container, frameLayoutContent, and switches between them
 * with two buttons. onCreate wires both buttons to onClick. onClick picks the screen by comparing
 * the clicked view with the stored button fields, and showFragment replaces whatever fragment the
 * container holds.
 */
package com.bratatix.editprint.scalelabel.mylabel;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bratatix.editprint.scalelabel.mylabel.Navigation.CreateTemplateFragment;
import com.bratatix.editprint.scalelabel.mylabel.Navigation.SettingsFragment;

/**
 * The launcher: shows the create-template screen or the settings screen in one container.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        buttonShowCreateTemplate = findViewById(R.id.buttonShowCreateTemplate);
        buttonShowSettings = findViewById(R.id.buttonShowSettings);
        buttonShowCreateTemplate.setOnClickListener(this);
        buttonShowSettings.setOnClickListener(this);
        // After a restart the fragment manager restores the fragment that was shown.
        if (savedInstanceState == null) {
            showFragment(new CreateTemplateFragment());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == buttonShowCreateTemplate) {
            // Each click makes a new fragment, so pressing the button of the screen already shown
            // still rebuilds that screen.
            showFragment(new CreateTemplateFragment());
        } else if (v == buttonShowSettings) {
            showFragment(new SettingsFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace is used without addToBackStack, so Back does not return to the previous screen.
        // commit applies the change later on the main thread, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutContent, fragment).commit();
    }

    private Button buttonShowCreateTemplate;
    private Button buttonShowSettings;
}
