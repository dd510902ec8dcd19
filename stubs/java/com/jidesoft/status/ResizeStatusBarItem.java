package com.jidesoft.status;


import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/*
 * Stand-in for com.jidesoft.status.ResizeStatusBarItem of the commercial component suite, which Maven
 * Central does not serve. The grip at the right end of a status bar; dragging it resizes the window.
 */
public class ResizeStatusBarItem extends StatusBarItem {
    public ResizeStatusBarItem() {
        super("Resize");
        setBorder(BorderFactory.createEmptyBorder());
        JComponent grip = new JComponent() {
            @Override
            protected void paintComponent(Graphics g) {
                g.setColor(Color.gray);
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j <= i; j++) {
                        g.fillRect(getWidth() - 4 - 4 * j, getHeight() - 4 - 4 * (i - j), 2, 2);
                    }
                }
            }
        };
        grip.setPreferredSize(new Dimension(14, 14));
        grip.setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
        MouseAdapter drag = new MouseAdapter() {
            private Point start;
            private Dimension size;

            @Override
            public void mousePressed(MouseEvent e) {
                Window w = SwingUtilities.getWindowAncestor(ResizeStatusBarItem.this);
                start = e.getLocationOnScreen();
                size = w == null ? null : w.getSize();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                Window w = SwingUtilities.getWindowAncestor(ResizeStatusBarItem.this);
                if (w != null && size != null) {
                    Point p = e.getLocationOnScreen();
                    w.setSize(Math.max(100, size.width + p.x - start.x), Math.max(60, size.height + p.y - start.y));
                    w.validate();
                }
            }
        };
        grip.addMouseListener(drag);
        grip.addMouseMotionListener(drag);
        add(grip);
    }
}
