/*
 * Shows one event in full, taken from the "event" extra as JSON and parsed by Gson into an Event,
 * so it expects the caller to put that extra on the intent. The event's type picks a colour theme
 * and header image, and the text views are then filled from the same object. The email and phone
 * icons start outside apps with the volunteer's address or number. The up arrow acts like the back
 * button.
 */
package com.bravoro.hara;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoro.hara.EventsObjects.Event;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailsActivity extends AppCompatActivity {

    private ImageView imageView;
    private Event event;
    private TextView titleTxt,shortTxt,volunteerTxt,detailsTxt;
    private CircleImageView emailIcon,phoneIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView. The fullscreen flag hides the
        // status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Gson rebuilds the Event from the JSON string that MainActivity writes with toJson, so
        // every later getter reads from this one object.
        event = new Gson().fromJson(getIntent().getStringExtra("event"),Event.class);
        setTitle(event.getTitle());
        emailIcon = findViewById(R.id.email_icon);
        phoneIcon = findViewById(R.id.phone_icon);
        imageView = findViewById(R.id.photo);

        // Type "blood" gives a red theme, "volunteer" a green one, and any other type the blue
        // organisation theme. Only the blood and other themes load the event's remote image.
        if(event.getType().equals("blood")){
            emailIcon.setBorderColor(Color.parseColor("#D40A0A"));
            phoneIcon.setBorderColor(Color.parseColor("#D40A0A"));
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.RED));
            // Picasso fetches the image URL in the background and sets it on the view when the
            // download is done.
            Picasso.with(imageView.getContext()).load(event.getImage()).into(imageView);
            emailIcon.setImageResource(R.drawable.email_blood);
            phoneIcon.setImageResource(R.drawable.phone_blood);
        }
        else if(event.getType().equals("volunteer")){
            emailIcon.setBorderColor(Color.parseColor("#4CAF50"));
            phoneIcon.setBorderColor(Color.parseColor("#4CAF50"));
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.GREEN));
            // Volunteer events use a bundled drawable, so event.getImage() is never read for them.
            imageView.setImageResource(R.drawable.volunteer_details);
            emailIcon.setImageResource(R.drawable.email_volunteer);
            phoneIcon.setImageResource(R.drawable.phone_volunteer);
        }
        else{
            emailIcon.setBorderColor(Color.parseColor("#0288D1"));
            phoneIcon.setBorderColor(Color.parseColor("#0288D1"));
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLUE));
            Picasso.with(imageView.getContext()).load(event.getImage()).into(imageView);
            emailIcon.setImageResource(R.drawable.email_org);
            phoneIcon.setImageResource(R.drawable.phone_org);
        }
        emailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uri.fromParts("mailto", address, null) builds a mailto URI, and ACTION_SENDTO
                // with that scheme limits the choice to email apps. The chooser lets the user pick
                // one each time.
                Intent emailIn = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",event.getVolunteerEmail(), null));
                // Subject and body are prefilled with fixed strings.
                emailIn.putExtra(Intent.EXTRA_SUBJECT,"Subject");
                emailIn.putExtra(Intent.EXTRA_TEXT,"Body");
                startActivity(Intent.createChooser(emailIn, "Send email..."));
            }
        });
        phoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_CALL dials at once and needs the CALL_PHONE permission that MainActivity
                // requests; without it, ACTION_DIAL opens the dialer with the number.
                Intent phoneIn = new Intent(MainActivity.hasPermissions(DetailsActivity.this, "android.permission.CALL_PHONE")
                        ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" +
                        event.getVolunteerTil()));
                startActivity(phoneIn);
            }
        });
        titleTxt = findViewById(R.id.title);
        titleTxt.setText(event.getTitle());
        shortTxt = findViewById(R.id.short_description);
        // The short description goes on the first line, and the date and time go on a second line,
        // joined by one space.
        shortTxt.setText(event.getShort()+"\n"+event.getDate()+" "+event.getTime());
        volunteerTxt = findViewById(R.id.volunteer_details);
        // A volunteer name of exactly "-" means no named volunteer, so the organisation is
        // credited instead.
        if(event.getVolunteerName().equals("-")){
            volunteerTxt.setText("Hosted by "+event.getOrganization());
        }
        else{
            volunteerTxt.setText(getString(R.string.volunteer)+": "+event.getVolunteerName());
        }
        detailsTxt = findViewById(R.id.details_description);
        detailsTxt.setText(event.getDetails());
    }
    /**
     * The up arrow reuses the back behaviour to return to the previous screen, and true marks the
     * navigation as handled.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
