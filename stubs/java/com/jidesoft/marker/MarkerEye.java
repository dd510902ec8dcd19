package com.jidesoft.marker;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;

/*
 * Stand-in for com.jidesoft.marker.MarkerEye of the commercial component suite, which Maven Central
 * does not serve. The box at the top of a marker area, drawn by the area's eye painter.
 */
public class MarkerEye extends JComponent {
    private final MarkerArea area;

    public MarkerEye(MarkerArea area) {
        this.area = area;
        setPreferredSize(new Dimension(14, 14));
        setToolTipText("");
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (area.getEyePainter() != null) {
            area.getEyePainter().paint(area, g, new Rectangle(0, 0, getWidth(), getHeight()));
        }
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        return area.getEyePainter() == null ? null : area.getEyePainter().getToolTipText(area);
    }
}
