package com.jidesoft.chart.render;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.style.ChartStyle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

/*
 * Stand-in for com.jidesoft.chart.render.Pie3DRenderer of the commercial component suite, which
 * Maven Central does not serve. Draws a pie of the y values of a model, with a shaded rim.
 */
public class Pie3DRenderer extends AbstractRenderer {
    private static final Color[] PALETTE = {
        new Color(0x4e79a7), new Color(0xf28e2b), new Color(0xe15759), new Color(0x76b7b2),
        new Color(0x59a14f), new Color(0xedc948), new Color(0xb07aa1), new Color(0xff9da7)
    };

    public Pie3DRenderer() {
    }

    /** Draws the pie of the model in the bounds. */
    public void renderPie(Graphics2D g, Chart chart, ChartModel model, Rectangle bounds) {
        double total = 0;
        for (Chartable c : model) {
            total += Math.abs(c.getY().position());
        }
        if (total <= 0) {
            return;
        }
        int depth = Math.max(4, bounds.height / 12);
        int h = bounds.height - depth;
        for (int pass = 0; pass < 2; pass++) {
            double start = 90;
            int i = 0;
            for (Chartable c : model) {
                double extent = -360.0 * Math.abs(c.getY().position()) / total;
                ChartStyle style = getStyle(chart, model, c, false, false, false);
                Color color = style.getBarColor() != null && style.getBarColor() != Color.blue ? style.getBarColor() : PALETTE[i % PALETTE.length];
                if (pass == 0) {
                    g.setColor(color.darker());
                    for (int d = depth; d > 0; d--) {
                        g.fill(new Arc2D.Double(bounds.x, bounds.y + d, bounds.width, h, start, extent, Arc2D.PIE));
                    }
                } else {
                    g.setColor(color);
                    g.fill(new Arc2D.Double(bounds.x, bounds.y, bounds.width, h, start, extent, Arc2D.PIE));
                    g.setColor(getOutlineColor());
                    g.draw(new Arc2D.Double(bounds.x, bounds.y, bounds.width, h, start, extent, Arc2D.PIE));
                }
                start += extent;
                i++;
            }
        }
    }
}
