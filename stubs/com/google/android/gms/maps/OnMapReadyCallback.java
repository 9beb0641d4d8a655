// Stand-in for Google Maps (see README): it keeps markers, camera and listener and draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
