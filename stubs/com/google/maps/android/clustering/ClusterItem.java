// Stand-in for android-maps-utils (the served one is compiled against the real Maps classes, which
// are stood in too): an item the ClusterManager groups.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
