/*
 * Checks the organisation and hospital lists against the sample data: rows come in name order, a
 * row tap opens the screen for that entry, a started list follows later writes to its node, and a
 * destroyed one stops following.
 */
package com.bravoro.hara;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravoro.hara.OrganisationObjects.Organisation;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrganisationsTest {

    @Before
    public void load() throws IOException {
        MainActivityTest.loadSample();
    }

    private static List<String> rows(Activity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerview_organizations);
        List<String> shown = new ArrayList<>();
        // Reads only the rows attached as child views, which here covers all two or three entries.
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.organization_name)).getText() + ", "
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.organization_country)).getText());
        }
        return shown;
    }

    /** Taps the row and starts the screen that it opens. */
    private static Activity open(Activity list, int row, Class<? extends Activity> screen) {
        RecyclerView rows = list.findViewById(R.id.recyclerview_organizations);
        // The row click starts the screen; Robolectric only records the intent, so the screen is
        // built from it here.
        rows.getChildAt(row).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void organisationsAreSortedOpenAndFollowChanges() {
        Activity list = Robolectric.buildActivity(OrganizationsActivity.class).setup().get();
        MainActivityTest.idle();
        assertEquals(List.of("Hellenic Red Cross, Athens", "Sea Friends, Thessaloniki"), rows(list));
        // A hospital list started in between must not change what this list opens: row 1 still
        // starts OrganizationActivity.
        Robolectric.buildActivity(HospitalsActivity.class).setup();
        MainActivityTest.idle();

        Activity screen = open(list, 1, OrganizationActivity.class);
        assertEquals("Sea Friends", screen.getTitle().toString());
        assertEquals("Thessaloniki", MainActivityTest.text(screen, R.id.organization_country));
        // The missing phone must read as an empty string, not "null".
        assertEquals("", MainActivityTest.text(screen, R.id.phone));

        // Kept to show that a change brings a new adapter: after the write the old one still
        // counts two rows.
        RecyclerView.Adapter old = ((RecyclerView) list.findViewById(R.id.recyclerview_organizations)).getAdapter();
        Organisation added = new Organisation();
        added.setName("Blood Givers");
        added.setLocation("Patras");
        FirebaseDatabase.getInstance().getReference("organisations").child("o3").setValue(added);
        MainActivityTest.idle();
        // Blood Givers sorts to the top, so a new child is placed by name, not appended.
        assertEquals(List.of("Blood Givers, Patras", "Hellenic Red Cross, Athens", "Sea Friends, Thessaloniki"), rows(list));
        assertEquals(2, old.getItemCount());
    }

    @Test
    public void hospitalsAreSortedAndOpenWithTheirPhone() {
        ActivityController<HospitalsActivity> controller = Robolectric.buildActivity(HospitalsActivity.class).setup();
        Activity list = controller.get();
        MainActivityTest.idle();
        assertEquals(List.of("Evangelismos, Athens", "Ippokrateio, Thessaloniki"), rows(list));

        Activity screen = open(list, 0, HospitalActivity.class);
        assertEquals("Evangelismos", screen.getTitle().toString());
        assertEquals("2132041000", MainActivityTest.text(screen, R.id.phone));

        // After destroy the list must stop listening: the write of h3 leaves its adapter at two
        // rows.
        controller.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("hospitals/h3").setValue(new Organisation());
        MainActivityTest.idle();
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerview_organizations)).getAdapter().getItemCount());
    }
}
