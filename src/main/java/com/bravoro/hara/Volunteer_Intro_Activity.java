/*
 * Shows a fixed layout full screen under its title and goes back when the up arrow is tapped.
 */
package com.bravoro.hara;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A short text on volunteering, opened from the drawer.
 */
public class Volunteer_Intro_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView; a later request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volunteer_intro);
        setTitle(R.string.volunteer);
        // getSupportActionBar is used unchecked, so the theme must provide an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    /**
     * The up arrow acts as back.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
