/*
 * Drives MainActivity under Robolectric on the sample data: each test loads the data, starts the
 * activity and captures its map, then checks the markers and camera, the marker panel and the
 * details screen, the drawer items and back handling. Every write or click that posts work is
 * followed by idle before anything is asserted.
 */
package com.bravoro.hara;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bravoro.hara.EventsObjects.Event;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private GoogleMap map;

    /** Fills the database with the sample: three events (one past), two organisations, two hospitals. */
    static void loadSample() throws IOException {
        // Writing the root replaces everything under it, so a test sees the file's data and not
        // what an earlier test wrote.
        FirebaseDatabase.getInstance().getReference()
                .setValue(new ObjectMapper().readValue(new File("stubs/sample-data.json"), Map.class));
    }

    static void idle() {
        // Runs posted tasks and those due within one second of main-looper time, enough for the
        // database and map callbacks here.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Before
    public void start() throws IOException {
        loadSample();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> map = googleMap);
        // Runs the posted map callback, so map is set before any test uses it.
        idle();
    }

    /** Lets the drawer finish sliding: it moves only while the screen is drawn. */
    private void settle() {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Three rounds of one second each are allowed for the slide to end; the canvas is only
        // drawn on, never read.
        for (int i = 0; i < 3; i++) {
            idle();
            screen.draw(canvas);
        }
    }

    private List<String> markers() {
        List<String> markers = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            // Pairs each title with its icon's drawable id, so one list check covers which events
            // show, their order and their icon.
            markers.add(marker.getTitle() + " " + marker.getOptions().getIcon().resourceId);
        }
        return markers;
    }

    @Test
    public void showsUpcomingEventsAndRedrawsOnChange() {
        // The sample holds three events, so only two markers means the past one is left out; the
        // list order is the order of adding.
        assertEquals(List.of("Blood drive in Athens " + R.drawable.blood, "Beach clean-up " + R.drawable.volunteer), markers());
        assertEquals(39.62069, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(24.7529545, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(6, map.getCameraPosition().zoom, 0);
        // assertArrayEquals also checks order: the last permission request must be exactly
        // PERMISSIONS.
        assertArrayEquals(activity.PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        Event event = new Event();
        event.setTitle("Open day 2100");
        event.setType("org");
        // A large official value keeps the event among those shown; type "org" gives the org
        // drawable.
        event.setOfficial(4102444800000L);
        // Replacing the whole events node drops the sample events, so the map must clear old
        // markers, not only add new ones.
        FirebaseDatabase.getInstance().getReference("events").setValue(Collections.singletonMap("e9", event));
        idle();
        assertEquals(List.of("Open day 2100 " + R.drawable.org), markers());

        // After destroy, clearing the events must leave the one marker in place, so the activity
        // no longer listens.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("events").setValue(null);
        idle();
        assertEquals(1, map.getMarkers().size());
    }

    /** Taps the marker, checks its panel, and opens DetailsActivity from the panel's button. */
    private DetailsActivity openDetails(int index, String panelText) {
        Marker marker = map.getMarkers().get(index);
        map.tap(marker);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout).getVisibility());
        // Title and panel text are compared as one string; the panel separates description, date
        // and time with blank lines.
        assertEquals(marker.getTitle() + panelText, text(activity, R.id.title) + text(activity, R.id.short_description));
        assertEquals(16, map.getCameraPosition().zoom, 0);
        assertEquals(marker.getPosition(), map.getCameraPosition().target);

        activity.findViewById(R.id.btn_more).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees the next started
        // one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(marker.getTitle(), new Gson().fromJson(intent.getStringExtra("event"), Event.class).getTitle());
        activity.findViewById(R.id.back_button).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout).getVisibility());
        // Robolectric does not start the screen by itself, so it is built from the captured
        // intent.
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    @Test
    public void markerPanelOpensDetailsWithContacts() {
        DetailsActivity details = openDetails(0, "Give blood at the city hall\n\n10/3/2100 \n\n10:00");
        assertEquals("Blood drive in Athens", text(details, R.id.title));
        assertEquals("Give blood at the city hall\n10/3/2100 10:00", text(details, R.id.short_description));
        assertEquals("Hosted by Hellenic Red Cross", text(details, R.id.volunteer_details));

        details.findViewById(R.id.email_icon).performClick();
        // The mail intent comes wrapped in EXTRA_INTENT of the started one, as a chooser carries
        // it.
        Intent email = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("blood@red-cross.example", email.getData().getSchemeSpecificPart());
        details.findViewById(R.id.phone_icon).performClick();
        // Without CALL_PHONE the icon only opens the dialer; once it is granted the same click
        // starts ACTION_CALL with the number.
        assertEquals(Intent.ACTION_DIAL, shadowOf(details).getNextStartedActivity().getAction());
        shadowOf(details.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        details.findViewById(R.id.phone_icon).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:2100000001", call.getAction() + " " + call.getData());

        details = openDetails(1, "Clean the beach with us\n\n5/6/2100 \n\n09:00");
        assertEquals("Volunteer: Maria Papadopoulou", text(details, R.id.volunteer_details));
    }

    @Test
    public void drawerItemsStartTheirScreens() {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        int[] items = {R.id.nav_orgs, R.id.nav_hospitals, R.id.nav_user, R.id.nav_volunteer, R.id.nav_donate, R.id.nav_learn, R.id.nav_events};
        List<String> started = new ArrayList<>();
        for (int item : items) {
            // Opened without animation before each item, so every pass checks that choosing an
            // item closes the drawer.
            drawer.openDrawer(Gravity.START, false);
            navigation.getMenu().performIdentifierAction(item, 0);
            settle();
            assertFalse(drawer.isDrawerOpen(Gravity.START));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Web links have no component and are recorded as action and URL; screens as short
            // class name plus the FROM extra, 0 when absent.
            started.add(intent.getComponent() == null ? intent.getAction() + " " + intent.getData()
                    : intent.getComponent().getShortClassName() + intent.getIntExtra("FROM", 0));
        }
        String web = Intent.ACTION_VIEW + " https://www.appmakers.example";
        assertEquals(List.of(".OrganizationsActivity0", ".HospitalsActivity0", ".User_Activity1",
                ".Volunteer_Intro_Activity0", web, web, ".MainActivity0"), started);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's last child is clicked as the drawer button, so this depends on the
        // toolbar's child order.
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();
        settle();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        activity.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        // The first back only closed the drawer; this second one finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
