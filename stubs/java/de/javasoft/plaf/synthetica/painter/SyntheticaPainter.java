/*
 * Stand-in for de.javasoft.plaf.synthetica.painter.SyntheticaPainter, the base of the
 * Synthetica painters, with the keys the painters build to look up theme values
 * ("Synthetica.<name>[.<state>]") and a painter for a theme image with animation settings.
 * Written from the project's callers on Swing and the JDK.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthContext;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

public class SyntheticaPainter {

    private static final SyntheticaPainter instance = new SyntheticaPainter();

    public static SyntheticaPainter getInstance() {
        return instance;
    }

    /** Paints the grip of a split pane divider: three dots across its middle. */
    public void paintSplitPaneDividerForeground(SynthContext context, Graphics g, int x, int y, int w, int h,
            int orientation) {
        Color c = UIManager.getColor("controlShadow");
        g.setColor(c != null ? c : Color.gray);
        int cx = x + w / 2;
        int cy = y + h / 2;
        for (int i = -1; i <= 1; i++) {
            if (orientation == SwingConstants.HORIZONTAL) {
                g.fillRect(cx - 1, cy + i * 5 - 1, 2, 2);
            } else {
                g.fillRect(cx + i * 5 - 1, cy - 1, 2, 2);
            }
        }
    }

    /** The key of a theme value for a component part in a state. */
    public static class StyleKey {

        protected final String name;
        protected final SyntheticaState state;

        public StyleKey(String name, SyntheticaState state) {
            this.name = name;
            this.state = state;
        }

        /** "Synthetica.<name>" followed by the state: ".pressed", ".hover", ".disabled" ... */
        public String get() {
            return "Synthetica." + name + suffix(state);
        }

        /** "Synthetica.<name>.<property>". */
        public String get(String property) {
            return "Synthetica." + name + "." + property;
        }

        static String suffix(SyntheticaState s) {
            if (s == null) {
                return "";
            }
            if (s.isSet(SyntheticaState.State.DISABLED)) {
                return ".disabled";
            }
            if (s.isSet(SyntheticaState.State.PRESSED)) {
                return ".pressed";
            }
            if (s.isSet(SyntheticaState.State.SELECTED)) {
                return ".selected";
            }
            if (s.isSet(SyntheticaState.State.HOVER)) {
                return ".hover";
            }
            if (s.isSet(SyntheticaState.State.FOCUSED)) {
                return ".focused";
            }
            return "";
        }

        /**
         * The value of "<key>.<property>"; when it is not set and inherit is true, the same
         * property of the shorter keys (the key without its last parts, at most levels of them).
         */
        public static Object findProperty(JComponent c, String key, String property, boolean inherit, int levels) {
            String k = key;
            for (int i = 0; i <= levels && k != null; i++) {
                Object v = SyntheticaLookAndFeel.get(k + "." + property, c);
                if (v != null || !inherit) {
                    return v;
                }
                int dot = k.lastIndexOf('.');
                k = dot > 0 ? k.substring(0, dot) : null;
            }
            return null;
        }
    }

    /** Paints a theme image with animation settings; the angle turns it a quarter for VERTICAL. */
    public static class DashboardSettings extends ImagePainter {

        private int angle;

        public DashboardSettings(JComponent c, int cycles, int delay, int type, int state, Graphics g, int x, int y,
                int w, int h, String imagePath, Insets insets, Insets scaleInsets, int hAlign, int vAlign) {
            super(c, null, cycles, delay, type, state, g, x, y, w, h, imagePath, insets, scaleInsets, hAlign, vAlign,
                    false, false);
        }

        public void setAngle(int angle) {
            this.angle = angle;
        }

        @Override
        public void draw() {
            if (angle != SwingConstants.VERTICAL) {
                super.draw();
                return;
            }
            java.awt.Image img = loadImage(imagePath);
            if (img == null || width <= 0 || height <= 0) {
                return;
            }
            java.awt.Graphics2D g2 = (java.awt.Graphics2D) g.create();
            try {
                g2.translate(x + width, y);
                g2.rotate(Math.PI / 2);
                drawImage(g2, img, height, width, borderInsets);
            } finally {
                g2.dispose();
            }
        }
    }
}
