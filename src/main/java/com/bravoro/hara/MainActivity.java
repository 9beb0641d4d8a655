/*
 * The main screen shows upcoming events from the "events" database node as markers on a Google
 * map. Tapping a marker fills a detail panel and remembers that event, and the panel's "learn
 * more" button passes it as JSON to DetailsActivity. Database updates can arrive before the map is
 * ready, so onDataChange waits for the map and then redraws every marker from the snapshot. A
 * navigation drawer opens the other screens. The static hasPermissions check is also used by
 * DetailsActivity to choose between calling and dialling.
 */
package com.bravoro.hara;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravoro.hara.EventsObjects.Event;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;

public class MainActivity  extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    private LinearLayout linearLayout;
    private TextView details,title;
    private ImageView backView;
    private Button learn_more;
    /**
     * Set by onMarkerClick and read by the "learn more" button.
     */
    private Event eventToLearn;
    private static DatabaseReference mReference;
    private ValueEventListener mListener;
    private CircleImageView photoOrg;

    /**
     * Request code passed with the permission request.
     */
    int PERMISSION_ALL = 1;
    /**
     * CALL_PHONE lets DetailsActivity call directly, and the two location permissions cover the
     * map.
     */
    String[] PERMISSIONS = {"android.permission.CALL_PHONE","android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Null until onMapReady runs, and onDataChange checks this before drawing markers.
     */
    GoogleMap mGoogleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        //main layout
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);

        //drawer menu
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer icon match whether the drawer is open.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        linearLayout = findViewById(R.id.layout);
        details = findViewById(R.id.short_description);
        title = findViewById(R.id.title);

        backView = findViewById(R.id.back_button);
        learn_more = findViewById(R.id.btn_more);
        photoOrg = findViewById(R.id.photo);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button only hides the detail panel and leaves the map where it is.
                linearLayout.setVisibility(View.GONE);
            }
        });
        learn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,DetailsActivity.class);
                if(eventToLearn!=null)
                    intent.putExtra("event",new Gson().toJson(eventToLearn));
                startActivity(intent);
            }
        });
        //sets up google api
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // getMapAsync calls onMapReady once the map can be used.
        mapFragment.getMapAsync(this);

        //asks for permission
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        //sets up database reference
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        mReference = firebaseDatabase.getReference("events");
        //places markers for all events that are later than the current date
        mListener = mReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Data that comes before the map is drawn once the map is ready.
                if (mGoogleMap == null) {
                    // The same snapshot is replayed once the map is ready. If mGoogleMap is still
                    // null at that point, this path registers again and keeps waiting.
                    mapFragment.getMapAsync(new OnMapReadyCallback() {
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            onDataChange(dataSnapshot);
                        }
                    });
                    return;
                }
                // Clearing first removes every old marker, so each snapshot redraws the full set
                // with no duplicates.
                mGoogleMap.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Event event = postSnapshot.getValue(Event.class);
                    Date currentTime = Calendar.getInstance().getTime();
                    // Only events whose official time is later than now get a marker, and past
                    // events are skipped.
                    if(currentTime.before(new Date(event.getOfficial()))){
                        // LatLng takes latitude first, so getLong() supplies the latitude and
                        // getLang() the longitude.
                        LatLng location = new LatLng(event.getLong(), event.getLang());
                        MarkerOptions marker = new MarkerOptions().position(location).title(event.getTitle());
                        //sets up markers
                        if(event.getType().equals("blood"))
                            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.blood));
                        else if(event.getType().equals("volunteer"))
                            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.volunteer));
                        else
                            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.org));

                        // The tag keeps the Event on its marker so onMarkerClick can read it back.
                        mGoogleMap.addMarker(marker).setTag(event);
                    }
                }
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }
    /**
     * Returns false at the first permission that is not granted. It returns true when all are
     * granted, and also when context or permissions is null or the list is empty. For example,
     * CALL_PHONE granted but fine location denied returns false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    //sets map properties
    @Override
    public void onMapReady(GoogleMap googleMap) {

        mGoogleMap = googleMap;

        // If the style resource is not found, the exception is swallowed and the map keeps its
        // default look.
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this, R.raw.maps_style));
        } catch (Resources.NotFoundException e) {
        }
        //centres the camera on the bounds
        LatLngBounds GREECE = new LatLngBounds(
                new LatLng(39.62069, 19.91975), new LatLng(39.62069, 29.586159));
        // Both corners lie on latitude 39.62069, with longitudes 19.91975 and 29.586159, so the
        // centre is about (39.62069, 24.75295). The camera opens there at zoom 6, and the minimum
        // zoom of 6 stops the user from zooming out further.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(GREECE.getCenter(),6));
        mGoogleMap.setMinZoomPreference(6);
        mGoogleMap.setOnMarkerClickListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        //when click on marker sets up details and view
        Event event = (Event) marker.getTag();
        // Remembered so the "learn more" button opens this same event.
        eventToLearn = event;
        LatLng location = marker.getPosition();
        // Zoom 16 brings the camera close in on the tapped marker.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location,16));
        linearLayout.setVisibility(View.VISIBLE);
        title.setText(marker.getTitle());
        // The panel text is the short description, the date and the time, separated by blank
        // lines.
        details.setText(event.getShort()+"\n\n"+event.getDate()+" \n\n"+event.getTime());
        // Same type rule as DetailsActivity: blood is red, volunteer is green with a bundled
        // image, and every other type is blue.
        if(event.getType().equals("blood")){
            learn_more.setBackground(ContextCompat.getDrawable(this,R.drawable.buttonshape_blood));
            photoOrg.setBorderColor(Color.parseColor("#D40A0A"));
            Picasso.with(photoOrg.getContext()).load(event.getImage()).into(photoOrg);
        }
        else if(event.getType().equals("volunteer")){
            learn_more.setBackground(ContextCompat.getDrawable(this,R.drawable.buttonshape_volunteer));
            photoOrg.setBorderColor(Color.parseColor("#4CAF50"));
            photoOrg.setImageResource(R.drawable.volunteer);
        }
        else{
            learn_more.setBackground(ContextCompat.getDrawable(this,R.drawable.buttonshape_org));
            photoOrg.setBorderColor(Color.parseColor("#0288D1"));
            Picasso.with(photoOrg.getContext()).load(event.getImage()).into(photoOrg);
        }
        // Returning false lets the map's default marker handling run as well, which shows the
        // marker's info window with its title.
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the events listener from updating the map after this activity is gone.
        mReference.removeEventListener(mListener);
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        // Back closes an open drawer first, and only leaves the screen when the drawer is already
        // closed.
        if(drawer.isDrawerOpen(Gravity.START)){
            drawer.closeDrawer(Gravity.START);
        }
        else{
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        //drawer navigation clicks
        if (id == R.id.nav_events) {
            // Starts a fresh MainActivity and finishes this one, so the map reloads without
            // stacking a second copy.
            Intent eventIntent = new Intent(MainActivity.this,MainActivity.class);
            startActivity(eventIntent);
            finish();
        }
        else if (id == R.id.nav_orgs) {
            Intent orgIntent = new Intent(MainActivity.this,OrganizationsActivity.class);
            startActivity(orgIntent);
        }
        else if (id == R.id.nav_hospitals) {
            Intent hospitalsIntent = new Intent(MainActivity.this,HospitalsActivity.class);
            startActivity(hospitalsIntent);
        }
        else if (id == R.id.nav_user) {
            Intent userIntent = new Intent(MainActivity.this,User_Activity.class);
            userIntent.putExtra("FROM",1);
            startActivity(userIntent);
        }
        else if (id == R.id.nav_donate) {
            String url = "https://www.appmakers.example";
            // The donate and learn items each open a web page in a browser through ACTION_VIEW.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
        }
        else if (id == R.id.nav_learn) {
            String url = "https://www.appmakers.example";
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            startActivity(browserIntent);
        }
        else if (id == R.id.nav_volunteer) {
            Intent volunteerIntent = new Intent(MainActivity.this,Volunteer_Intro_Activity.class);
            startActivity(volunteerIntent);
        }
        // The drawer closes after any item, and true marks the selection as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

}
