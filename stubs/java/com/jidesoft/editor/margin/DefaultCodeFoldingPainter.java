package com.jidesoft.editor.margin;

import com.jidesoft.editor.Span;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/*
 * Stand-in for com.jidesoft.editor.margin.DefaultCodeFoldingPainter of the commercial component
 * suite, which Maven Central does not serve. Paints the boxes and lines of the folding margin.
 * rolloverState 2 means the mouse is over the span.
 */
public class DefaultCodeFoldingPainter {
    public DefaultCodeFoldingPainter() {
    }

    public int getPreferredWidth() {
        return 14;
    }

    private static void box(Graphics g, Rectangle r, boolean plus, int rollover) {
        int s = Math.min(9, Math.min(r.width, r.height) - 2);
        int x = r.x + (r.width - s) / 2, y = r.y + (r.height - s) / 2;
        g.setColor(Color.white);
        g.fillRect(x, y, s, s);
        g.setColor(rollover == 2 ? Color.black : Color.gray);
        g.drawRect(x, y, s, s);
        g.drawLine(x + 2, y + s / 2, x + s - 2, y + s / 2);
        if (plus) {
            g.drawLine(x + s / 2, y + 2, x + s / 2, y + s - 2);
        }
    }

    public int paintFoldingStart(Component c, Graphics g, Span span, Rectangle r, int rolloverState) {
        box(g, r, false, rolloverState);
        return r.height;
    }

    public int paintFoldingEnd(Component c, Graphics g, Span span, Rectangle r, int rolloverState) {
        g.setColor(rolloverState == 2 ? Color.black : Color.gray);
        int x = r.x + r.width / 2;
        g.drawLine(x, r.y, x, r.y + r.height / 2);
        g.drawLine(x, r.y + r.height / 2, x + 4, r.y + r.height / 2);
        return r.height;
    }

    public void paintCollapsedFolding(Component c, Graphics g, Span span, Rectangle r, int rolloverState) {
        box(g, r, true, rolloverState);
    }

    public void paintExpandedFolding(Component c, Graphics g, Span span, Rectangle r, int rolloverState) {
        box(g, r, false, rolloverState);
    }

    public void paintFoldingLine(Component c, Graphics g, Span span, Rectangle r, int rolloverState) {
        g.setColor(rolloverState == 2 ? Color.black : Color.gray);
        int x = r.x + r.width / 2;
        g.drawLine(x, r.y, x, r.y + r.height);
    }
}
