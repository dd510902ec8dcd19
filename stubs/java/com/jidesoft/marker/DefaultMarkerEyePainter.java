package com.jidesoft.marker;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/*
 * Stand-in for com.jidesoft.marker.DefaultMarkerEyePainter of the commercial component suite, which
 * Maven Central does not serve. A box in the colour of the worst marker, or the fine colour.
 */
public class DefaultMarkerEyePainter implements MarkerEyePainter {
    public DefaultMarkerEyePainter() {
    }

    public void paint(MarkerArea area, Graphics g, Rectangle r) {
        Color c = MarkerArea.DEFAULT_FINE_COLOR;
        int worst = Integer.MAX_VALUE;
        MarkerModel m = area.getMarkerSupport() == null ? null : area.getMarkerSupport().getMarkerModel();
        if (m != null) {
            for (Marker k : m.getMarkers()) {
                if (k.getType() < worst && area.getMarkerColor(k.getType()) != null) {
                    worst = k.getType();
                    c = area.getMarkerColor(worst);
                }
            }
        }
        g.setColor(c);
        g.fillRect(r.x + 2, r.y + 2, r.width - 4, r.height - 4);
    }

    public String getToolTipText(MarkerArea area) {
        MarkerModel m = area.getMarkerSupport() == null ? null : area.getMarkerSupport().getMarkerModel();
        int n = m == null ? 0 : m.getMarkers().size();
        return n == 0 ? null : n + " marker(s)";
    }
}
