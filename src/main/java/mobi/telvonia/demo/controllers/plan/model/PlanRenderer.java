/*
 * Draws plan markers on a Google map through the clustering library. Two or more grouped markers
 * form a cluster, and a single marker is labelled with its title.
 */
package mobi.telvonia.demo.controllers.plan.model;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class PlanRenderer extends DefaultClusterRenderer<PlanMarker> {

    public PlanRenderer(Context context, GoogleMap map, ClusterManager<PlanMarker> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<PlanMarker> cluster) {
        // A cluster of 2 is drawn as a cluster, while a cluster of 1 shows as its own marker.
        return cluster.getSize() > 1;
    }

    @Override
    protected void onBeforeClusterItemRendered(PlanMarker item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.title(item.getTitle());
    }
}
