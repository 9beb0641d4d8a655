/*
 * Binds one Organisation into a list row, showing its name, location and a Picasso-loaded image,
 * and on a tap opens a detail screen with that entry as JSON under "org". Both list activities
 * create these holders from their FirebaseUI adapters. Every bind also appends the entry to a
 * static vector shared by all holders. createVector replaces that vector, and each list activity
 * calls it before building a new adapter.
 */
package com.bravoro.hara;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravoro.hara.OrganisationObjects.Organisation;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.Vector;

public class FirebaseOrganisationsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    View mView;
    Context mContext;
    /**
     * Shared by every holder and null until createVector runs, so createVector must be called
     * before the first bindData. Rebinding a recycled row appends again, so the same entry can
     * appear more than once.
     */
    static Vector<Organisation> organisations;
    private Organisation organisation;

    public FirebaseOrganisationsViewHolder(View itemView) {
        super(itemView);
        mView = itemView;
        mContext = itemView.getContext();
        // The holder itself takes clicks on the whole row, and onClick reads the entry stored by
        // the latest bind.
        itemView.setOnClickListener(this);
    }
    public static void createVector(){
        organisations = new Vector<>();
    }
    public void bindData(Organisation org) {

        ImageView organizationImage = mView.findViewById(R.id.organization_picture);
        TextView name = mView.findViewById(R.id.organization_name);
        TextView location = mView.findViewById(R.id.organization_country);

        name.setText(org.getName());
        location.setText(org.getLocation());
        Picasso.with(organizationImage.getContext()).load(org.getImage()).into(organizationImage);

        // Runs on each bind, including rebinds while scrolling, so the vector grows by one every
        // time.
        organisations.add(org);
        organisation = org;
    }
    @Override
    public void onClick(View view){
        // The row opens the entry that it was last bound to.
        // A non-null phone is what sends an entry to HospitalActivity rather than
        // OrganizationActivity.
        boolean isHospital = organisation.getPhone() != null;

        Intent intent;
        if(!isHospital)
            intent = new Intent( mContext,OrganizationActivity.class);
        else
            intent = new Intent( mContext,HospitalActivity.class);

        // The receiving activity gets the entry as a JSON string under the "org" key.
        intent.putExtra("org",new Gson().toJson(organisation));

        mContext.startActivity(intent);
    }
}
