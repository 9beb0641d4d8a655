package com.bravoro.hara;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoro.hara.OrganisationObjects.Organisation;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

/**
 * Shows one organisation passed in as JSON in the "org" extra: its name as the title, its
 * location, its picture and, for a hospital, its phone.
 */
public class OrganizationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organization);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Organisation organisation = new Gson().fromJson(getIntent().getStringExtra("org"), Organisation.class);
        setTitle(organisation.getName());
        TextView location = findViewById(R.id.organization_country);
        location.setText(organisation.getLocation());
        // Organisations have no phone, so the line stays empty for them.
        TextView phone = findViewById(R.id.phone);
        phone.setText(organisation.getPhone());
        ImageView photo = findViewById(R.id.photo);
        Picasso.with(photo.getContext()).load(organisation.getImage()).into(photo);
    }
    /**
     * The up arrow acts as back.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
