// Stand-in for android-maps-utils (the served one is compiled against the real Maps classes, which
// are stood in too): renders each cluster as one marker when shouldRenderAsCluster says so, else one
// marker per item, calling the hooks subclasses override (onBeforeClusterRendered,
// onBeforeClusterItemRendered) before each marker is added. An item still drawn on its own keeps
// its marker across renders. Rendering is synchronous (the library renders on a worker and animates).
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {

    private static final int MIN_CLUSTER_SIZE = 4;

    private final ClusterManager<T> clusterManager;
    private final Map<T, Marker> itemMarkers = new IdentityHashMap<>();
    private final Map<Marker, T> markerItems = new HashMap<>();
    private final Map<Marker, Cluster<T>> markerClusters = new HashMap<>();
    private ClusterManager.OnClusterClickListener<T> clusterClickListener;
    private ClusterManager.OnClusterItemClickListener<T> clusterItemClickListener;
    private ClusterManager.OnClusterItemInfoWindowClickListener<T> clusterItemInfoWindowClickListener;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.clusterManager = clusterManager;
        clusterManager.getMarkerCollection().setOnMarkerClickListener(marker ->
                clusterItemClickListener != null && clusterItemClickListener.onClusterItemClick(markerItems.get(marker)));
        clusterManager.getMarkerCollection().setOnInfoWindowClickListener(marker -> {
            if (clusterItemInfoWindowClickListener != null) {
                clusterItemInfoWindowClickListener.onClusterItemInfoWindowClick(markerItems.get(marker));
            }
        });
        clusterManager.getClusterMarkerCollection().setOnMarkerClickListener(marker ->
                clusterClickListener != null && clusterClickListener.onClusterClick(markerClusters.get(marker)));
    }

    /** Clusters of more than four items are drawn as a cluster. */
    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() > MIN_CLUSTER_SIZE;
    }

    /** Called before an item's marker is added; the options already hold its position, title and snippet. */
    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    /** Called before a cluster's marker is added (the library sets an icon with the count here; the stand-in draws a dot). */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        clusterManager.getClusterMarkerCollection().clear();
        markerClusters.clear();
        Map<T, Marker> previous = new IdentityHashMap<>(itemMarkers);
        itemMarkers.clear();
        markerItems.clear();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions markerOptions = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, markerOptions);
                markerClusters.put(clusterManager.getClusterMarkerCollection().addMarker(markerOptions), cluster);
                continue;
            }
            for (T item : cluster.getItems()) {
                Marker marker = previous.remove(item);
                if (marker == null || !clusterManager.getMarkerCollection().getMarkers().contains(marker)) {
                    MarkerOptions markerOptions = new MarkerOptions().position(item.getPosition());
                    if (item.getTitle() != null && item.getSnippet() != null) {
                        markerOptions.title(item.getTitle());
                        markerOptions.snippet(item.getSnippet());
                    } else if (item.getSnippet() != null) {
                        markerOptions.title(item.getSnippet());
                    } else if (item.getTitle() != null) {
                        markerOptions.title(item.getTitle());
                    }
                    onBeforeClusterItemRendered(item, markerOptions);
                    marker = clusterManager.getMarkerCollection().addMarker(markerOptions);
                }
                itemMarkers.put(item, marker);
                markerItems.put(marker, item);
            }
        }
        for (Marker stale : previous.values()) {
            clusterManager.getMarkerCollection().remove(stale);
        }
    }

    @Override
    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    @Override
    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    @Override
    public void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener) {
        clusterItemInfoWindowClickListener = listener;
    }
}
