// Stand-in for Google Maps (see README): it keeps markers, camera and listener and draws nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    /** The drawable that the marker shows. */
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
