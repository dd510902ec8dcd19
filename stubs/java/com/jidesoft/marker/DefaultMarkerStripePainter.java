package com.jidesoft.marker;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/*
 * Stand-in for com.jidesoft.marker.DefaultMarkerStripePainter of the commercial component suite,
 * which Maven Central does not serve. Paints one marker of the stripe as a bar in its type's colour.
 */
public class DefaultMarkerStripePainter {
    public DefaultMarkerStripePainter() {
    }

    public void paint(MarkerArea area, Graphics g, Marker marker, Rectangle r) {
        Color c = area.getMarkerColor(marker.getType());
        if (c == null) {
            return;
        }
        g.setColor(c);
        g.fillRect(r.x, r.y, r.width, r.height);
        g.setColor(c.darker());
        g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }
}
