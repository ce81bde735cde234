// Stand-in for the Google Maps SDK (stubs/): a map that keeps the polygons added to it, records
// camera moves, tells when its view is up and passes a tap inside a clickable polygon to the
// listener. It draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    View view;
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<CameraUpdate> cameraMoves = new ArrayList<>();
    private OnPolygonClickListener polygonClickListener;

    GoogleMap() {
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    public void clear() {
        polygons.clear();
    }

    public void moveCamera(CameraUpdate update) {
        cameraMoves.add(update);
    }

    /** The stand-in draws nothing, so a zoom limit has nothing to bound. */
    public void setMinZoomPreference(float zoom) {
    }

    public void setMaxZoomPreference(float zoom) {
    }

    /** Called once the map's view is attached and laid out (at once if it already is). */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        view.post(callback::onMapLoaded);
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    /** What is on the map now, in the order it was added. */
    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(polygons);
    }

    public List<CameraUpdate> getCameraMoves() {
        return Collections.unmodifiableList(cameraMoves);
    }

    /**
     * A tap at this point: the topmost clickable polygon that holds it goes to the click listener.
     * Returns whether one did.
     */
    public boolean tap(LatLng point) {
        for (int i = polygons.size() - 1; i >= 0; i--) {
            Polygon polygon = polygons.get(i);
            if (polygon.isClickable() && polygon.contains(point)) {
                if (polygonClickListener != null) {
                    polygonClickListener.onPolygonClick(polygon);
                }
                return true;
            }
        }
        return false;
    }
}
