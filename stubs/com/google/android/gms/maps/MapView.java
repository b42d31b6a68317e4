// Stand-in for the Google Maps renderer (play-services-maps), which needs the Google Play services
// app to draw: a plain view holding one stand-in GoogleMap. It draws a plain background, each
// visible marker as one dot and the open info window above its marker (no tiles); taps and drags go
// to the map. The lifecycle calls have nothing to do here.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

/**
 * A plain FrameLayout that owns one in-memory GoogleMap, draws a flat background, a dot per
 * visible marker and the open info window, and turns touches into taps or drags on that map,
 * unlike the real MapView, which renders map tiles.
 */
public class MapView extends FrameLayout {

    private static final int BACKGROUND = Color.rgb(0xE8, 0xE4, 0xD8);
    private static final int MARKER = Color.rgb(0xD3, 0x2F, 0x2F);

    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Hands the map to the callback on the main thread, after the current message. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * Empty here, unlike the real MapView, which needs each lifecycle call forwarded from its
     * host.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        Projection projection = map.getProjection();
        paint.setColor(MARKER);
        for (Marker marker : map.markers()) {
            if (marker.isVisible()) {
                Point at = projection.toScreenLocation(marker.getPosition());
                canvas.drawCircle(at.x, at.y, map.markerRadius(), paint);
            }
        }
        View window = map.infoWindow();
        if (window != null) {
            Rect bounds = map.infoWindowBounds();
            paint.setColor(Color.WHITE);
            canvas.drawRect(bounds, paint);
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            window.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger taps and drags reach the map; pinch zoom and flings, which the real map
        // supports, do nothing here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.gestureStarted();
                }
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.gestureEnded();
                } else {
                    map.tap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
