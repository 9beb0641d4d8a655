/*
 * Lists the "hospitals" node of the Firebase Realtime Database, sorted by each child's "name",
 * using a FirebaseUI recycler adapter whose rows are FirebaseOrganisationsViewHolder items. A
 * value listener on the same node calls setUpFirebaseAdapter whenever the data changes, and each
 * call replaces the adapter. onStart and onStop start and stop the current adapter's listening,
 * and onDestroy removes the value listener.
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

public class HospitalsActivity extends AppCompatActivity{

    /**
     * These fields are static, so they are shared by every instance of this activity.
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
        //gets the organization layout
        setContentView(R.layout.organizations_layout);
        setTitle("Hospitals");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //gets references to realtime firebase
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        mReference = firebaseDatabase.getReference("hospitals");

        mRecyclerView = findViewById(R.id.recyclerview_organizations);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that its own size does not depend on the adapter's
        // contents, so item changes do not resize it.
        mRecyclerView.setHasFixedSize(true);

        // onDataChange fires once with the current data and again after every change under
        // "hospitals", so the adapter is rebuilt each time. Errors reach onCancelled and are
        // ignored.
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
        // The direct call makes sure mFirebaseAdapter exists before onStart calls startListening
        // on it, since the value listener answers only later.
        setUpFirebaseAdapter();
    }
    //sets up adapter to make magic happen
    public void setUpFirebaseAdapter() {
        //shows list of organizations in real-time
        FirebaseOrganisationsViewHolder.createVector();
        // The shared vector is cleared first so that it holds only rows bound by this adapter.
        DatabaseReference query = FirebaseDatabase.getInstance().getReference().child("hospitals");
        // orderByChild("name") returns the children sorted by their name value, and FirebaseUI
        // maps each child to an Organisation.
        Query querysort = query.orderByChild("name");
        FirebaseRecyclerOptions<Organisation> options = new FirebaseRecyclerOptions.Builder<Organisation>()
                .setQuery(querysort, Organisation.class).build();
        // The old adapter stops listening before it is replaced, so it no longer receives query
        // updates.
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
        // The new adapter starts receiving query results and is then attached to the list.
        mFirebaseAdapter.startListening();
        mRecyclerView.setAdapter(mFirebaseAdapter);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // On the first start the adapter is already listening from onCreate.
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
        // Removing the listener stops data changes from rebuilding the adapter after the activity
        // is destroyed.
        mReference.removeEventListener(mListener);
    }
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
