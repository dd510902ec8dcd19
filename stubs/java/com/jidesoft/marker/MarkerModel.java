package com.jidesoft.marker;

import java.util.ArrayList;
import java.util.List;
import javax.swing.event.EventListenerList;

/*
 * Stand-in for com.jidesoft.marker.MarkerModel of the commercial component suite, which Maven Central
 * does not serve. The markers of a document; listeners hear of changes unless it is adjusting.
 */
public class MarkerModel {
    private final List<Marker> markers = new ArrayList<>();
    private final EventListenerList listeners = new EventListenerList();
    private boolean adjusting;

    public MarkerModel() {
    }

    public synchronized List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The markers that overlap the range start..end. */
    public synchronized List getMarkersAt(int start, int end) {
        List<Marker> l = new ArrayList<>();
        for (Marker m : markers) {
            if (m.getStartOffset() <= end && m.getEndOffset() >= start) {
                l.add(m);
            }
        }
        return l;
    }

    public Marker addMarker(int start, int end, int type, String message) {
        Marker m = new Marker(start, end, type, message);
        synchronized (this) {
            markers.add(m);
        }
        fire();
        return m;
    }

    public void removeMarker(Marker marker) {
        synchronized (this) {
            markers.remove(marker);
        }
        fire();
    }

    public void clearMarkers() {
        synchronized (this) {
            markers.clear();
        }
        fire();
    }

    public boolean isAdjusting() {
        return adjusting;
    }

    public void setAdjusting(boolean adjusting) {
        this.adjusting = adjusting;
        if (!adjusting) {
            fire();
        }
    }

    public void addMarkerListener(MarkerListener l) {
        listeners.add(MarkerListener.class, l);
    }

    public void removeMarkerListener(MarkerListener l) {
        listeners.remove(MarkerListener.class, l);
    }

    protected void fire() {
        if (adjusting) {
            return;
        }
        for (MarkerListener l : listeners.getListeners(MarkerListener.class)) {
            l.markerChanged(this);
        }
    }
}
