package mobi.telvonia.demo.controllers.places.cluster;

import android.content.Context;

/**
 * Renderer for ClusterPlace items that overrides two base hooks: b() for clusters and a() for
 * single items.
 */
public class MarkerClusterRenderer extends e.d.d.a.f.e.b<ClusterPlace> {

    public MarkerClusterRenderer(Context context, com.google.android.gms.maps.c_2 map, e.d.d.a.f.c_2<ClusterPlace> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected boolean b(e.d.d.a.f.a<ClusterPlace> cluster) {
        return cluster.b() > 1;
    }

    @Override
    protected void a(ClusterPlace item, com.google.android.gms.maps.model.f_2 markerOptions) {
        // The base a() runs first, so the title given to markerOptions.c() is written after the
        // base setup.
        super.a(item, markerOptions);
        markerOptions.c(item.getTitle());
    }
}
