// Stand-in for android-maps-utils (the served one is compiled against the real Maps classes, which
// are stood in too): a group of items drawn as one marker.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
