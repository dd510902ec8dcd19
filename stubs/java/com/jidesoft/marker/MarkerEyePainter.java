package com.jidesoft.marker;

import java.awt.Graphics;
import java.awt.Rectangle;

/*
 * Stand-in for com.jidesoft.marker.MarkerEyePainter of the commercial component suite, which Maven
 * Central does not serve. Paints the summary box at the top of a marker area.
 */
public interface MarkerEyePainter {
    void paint(MarkerArea area, Graphics g, Rectangle r);

    String getToolTipText(MarkerArea area);
}
