package com.jidesoft.marker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.JPanel;

/*
 * Stand-in for com.jidesoft.marker.MarkerArea of the commercial component suite, which Maven Central
 * does not serve. A narrow strip beside a text view: an eye box on top, and below it each marker at
 * the height of its place in the text, in the colour registered for its type.
 */
public class MarkerArea extends JPanel implements MarkerListener {
    public static final Color DEFAULT_FINE_COLOR = new Color(0, 200, 0);

    private final MarkerSupport support;
    private final Map<Integer, Color> colors = new HashMap<>();
    private final MarkerEye markerEye;
    private final JComponent stripe;
    private MarkerEyePainter eyePainter = new DefaultMarkerEyePainter();
    private DefaultMarkerStripePainter stripePainter = new DefaultMarkerStripePainter();
    private boolean inspecting;
    private int mode = -1;

    public MarkerArea(MarkerSupport support) {
        super(new BorderLayout());
        this.support = support;
        colors.put(0, Color.red);
        colors.put(1, Color.orange);
        markerEye = new MarkerEye(this);
        add(markerEye, BorderLayout.NORTH);
        stripe = createStripe();
        add(stripe, BorderLayout.CENTER);
        if (support != null && support.getMarkerModel() != null) {
            support.getMarkerModel().addMarkerListener(this);
        }
    }

    protected JComponent createStripe() {
        return new JComponent() {
            @Override
            protected void paintComponent(Graphics g) {
                paintStripe(this, g);
            }
        };
    }

    /** Paints the markers of the model in the component, each at the height of its offset. */
    public void paintStripe(JComponent c, Graphics g) {
        MarkerModel m = support == null ? null : support.getMarkerModel();
        int len = support == null ? 0 : Math.max(1, support.getMarkerContentLength());
        if (m == null || stripePainter == null) {
            return;
        }
        for (Marker k : m.getMarkers()) {
            int y = (int) ((long) k.getStartOffset() * c.getHeight() / len);
            stripePainter.paint(this, g, k, new Rectangle(2, y, c.getWidth() - 4, 3));
        }
    }

    public MarkerSupport getMarkerSupport() {
        return support;
    }

    public void markerChanged(MarkerModel model) {
        repaint();
    }

    public void registerMarkerColor(int type, Color color) {
        colors.put(type, color);
    }

    public Color getMarkerColor(int type) {
        return colors.get(type);
    }

    public MarkerEye getMarkerEye() {
        return markerEye;
    }

    public MarkerEyePainter getEyePainter() {
        return eyePainter;
    }

    public void setEyePainter(MarkerEyePainter eyePainter) {
        this.eyePainter = eyePainter;
        repaint();
    }

    public DefaultMarkerStripePainter getStripePainter() {
        return stripePainter;
    }

    public void setStripePainter(DefaultMarkerStripePainter stripePainter) {
        this.stripePainter = stripePainter;
        repaint();
    }

    public boolean isInspecting() {
        return inspecting;
    }

    public void setInspecting(boolean inspecting) {
        this.inspecting = inspecting;
        repaint();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        repaint();
    }

    public void dispose() {
        if (support != null && support.getMarkerModel() != null) {
            support.getMarkerModel().removeMarkerListener(this);
        }
    }
}
