/*
 * Stand-in for de.javasoft.plaf.synthetica.painter.ArrowButtonPainter, the painter of the arrow
 * on scroll bar, spinner and combo box buttons: a filled triangle pointing in the button's
 * direction. Written from the project's callers on Swing.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;

import de.javasoft.plaf.synthetica.SyntheticaState;

public class ArrowButtonPainter extends SyntheticaPainter {

    /** The key of an arrow image: "Synthetica.<name>.<direction>[.<state>]". */
    public static class ArrowKey extends StyleKey {

        protected final int direction;
        protected final int width;
        protected final int height;

        public ArrowKey(String name, SyntheticaState state, int direction, int width, int height) {
            super(name, state);
            this.direction = direction;
            this.width = width;
            this.height = height;
        }

        @Override
        public String get() {
            return "Synthetica." + name + "." + directionName(direction) + suffix(state);
        }

        static String directionName(int direction) {
            switch (direction) {
            case SwingConstants.NORTH:
                return "up";
            case SwingConstants.SOUTH:
                return "down";
            case SwingConstants.WEST:
                return "left";
            default:
                return "right";
            }
        }
    }

    public void paintArrowButtonForeground(SynthContext context, Graphics g, int x, int y, int width, int height,
            int direction) {
        boolean enabled = (context.getComponentState() & SynthConstants.DISABLED) == 0;
        Color c = UIManager.getColor(enabled ? "controlText" : "textInactiveText");
        g.setColor(c != null ? c : enabled ? Color.darkGray : Color.gray);
        int s = Math.max(2, Math.min(width, height) / 3);
        int cx = x + width / 2;
        int cy = y + height / 2;
        Polygon p = new Polygon();
        switch (direction) {
        case SwingConstants.NORTH:
            p.addPoint(cx - s, cy + s / 2);
            p.addPoint(cx + s, cy + s / 2);
            p.addPoint(cx, cy - s / 2);
            break;
        case SwingConstants.SOUTH:
            p.addPoint(cx - s, cy - s / 2);
            p.addPoint(cx + s, cy - s / 2);
            p.addPoint(cx, cy + s / 2);
            break;
        case SwingConstants.WEST:
            p.addPoint(cx + s / 2, cy - s);
            p.addPoint(cx + s / 2, cy + s);
            p.addPoint(cx - s / 2, cy);
            break;
        default:
            p.addPoint(cx - s / 2, cy - s);
            p.addPoint(cx - s / 2, cy + s);
            p.addPoint(cx + s / 2, cy);
            break;
        }
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.fillPolygon(p);
        } finally {
            g2.dispose();
        }
    }
}
