package mobi.telvonia.demo.controllers.places.cluster;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/**
 * Renderer for ClusterPlace items that overrides two base hooks: shouldRenderAsCluster for clusters
 * and onBeforeClusterItemRendered for single items.
 */
public class MarkerClusterRenderer extends DefaultClusterRenderer<ClusterPlace> {

    public MarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<ClusterPlace> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<ClusterPlace> cluster) {
        return cluster.getSize() > 1;
    }

    @Override
    protected void onBeforeClusterItemRendered(ClusterPlace item, MarkerOptions markerOptions) {
        // The base hook runs first, so the title given to markerOptions.title() is written after the
        // base setup.
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.title(item.getTitle());
    }
}
