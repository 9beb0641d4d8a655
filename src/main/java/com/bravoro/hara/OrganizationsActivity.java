/*
 * Lists the "organisations" node of the Firebase Realtime Database, sorted by each child's "name",
 * with a FirebaseUI recycler adapter that uses FirebaseOrganisationsViewHolder rows. A value
 * listener on that node rebuilds the adapter on every data change. onStart and onStop turn the
 * adapter's listening on and off, and onDestroy detaches the value listener. It shares the
 * holder's static vector with HospitalsActivity, so building either list resets it.
 */
package com.bravoro.hara;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bravoro.hara.OrganisationObjects.Organisation;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class OrganizationsActivity extends AppCompatActivity{

    /**
     * Static fields, shared by every instance of this activity and replaced on each rebuild.
     */
    private static FirebaseRecyclerAdapter mFirebaseAdapter;
    private static RecyclerView mRecyclerView;
    private static DatabaseReference mReference;
    private ValueEventListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        //this is the organization activity layout
        setContentView(R.layout.organizations_layout);
        setTitle(R.string.organisations);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //gets reference from the real-time firebase
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        // Kept so that onDestroy can remove the value listener from this same reference.
        mReference = firebaseDatabase.getReference("organisations");

        mRecyclerView = findViewById(R.id.recyclerview_organizations);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //recycler view
        mRecyclerView.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip resizing itself when rows change, because its size
        // does not depend on the adapter.
        mRecyclerView.setHasFixedSize(true);
        //listens for firebase change and applies it
        mListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                setUpFirebaseAdapter();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        mReference.addValueEventListener(mListener);
        // Built now as well so mFirebaseAdapter is non-null when onStart runs, before the
        // listener's first callback.
        setUpFirebaseAdapter();
    }
    //full magic with the adapter to get all the organisations
    public void setUpFirebaseAdapter() {
        //shows the list of organizations in real-time
        FirebaseOrganisationsViewHolder.createVector();
        DatabaseReference query = FirebaseDatabase.getInstance().getReference().child("organisations");
        // Children come back sorted by their name value, and each one is mapped to an
        // Organisation.
        Query querysort = query.orderByChild("name");
        FirebaseRecyclerOptions<Organisation> options = new FirebaseRecyclerOptions.Builder<Organisation>()
                .setQuery(querysort, Organisation.class).build();
        // The old adapter stops listening before the replacement takes over, so only one adapter
        // keeps following the query.
        if (mFirebaseAdapter != null)
            mFirebaseAdapter.stopListening();
        //item layout
        mFirebaseAdapter = new FirebaseRecyclerAdapter<Organisation, FirebaseOrganisationsViewHolder>(options) {
            @Override
            public FirebaseOrganisationsViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
                return new FirebaseOrganisationsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_organizations_item,parent, false));
            }
            @Override
            protected void onBindViewHolder(FirebaseOrganisationsViewHolder viewHolder, int position, Organisation model) {
                viewHolder.bindData(model);
            }
        };
        // Listening starts before the adapter is attached to the list.
        mFirebaseAdapter.startListening();
        mRecyclerView.setAdapter(mFirebaseAdapter);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // After onCreate the adapter is already listening, so this call matters mainly when the
        // activity returns from being stopped.
        mFirebaseAdapter.startListening();
    }
    @Override
    protected void onStop() {
        super.onStop();
        mFirebaseAdapter.stopListening();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops later data changes from calling setUpFirebaseAdapter on a destroyed
        // activity.
        mReference.removeEventListener(mListener);
    }
    /**
     * The up arrow behaves like back and returns to the previous screen.
     */
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
