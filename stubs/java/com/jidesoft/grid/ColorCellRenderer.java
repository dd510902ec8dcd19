/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;

/** Renders a color as a swatch followed by its RGB values. */
public class ColorCellRenderer extends ContextSensitiveCellRenderer {
    private boolean _colorValueVisible = true;

    public ColorCellRenderer() {
    }

    public boolean isColorValueVisible() {
        return _colorValueVisible;
    }

    public void setColorValueVisible(boolean colorValueVisible) {
        _colorValueVisible = colorValueVisible;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof Color) {
            Color c = (Color) value;
            setIcon(new ColorIcon(c));
            setText(_colorValueVisible ? c.getRed() + ", " + c.getGreen() + ", " + c.getBlue() : "");
        }
        else {
            setIcon(null);
        }
        return this;
    }

    /** A rectangle filled with a color and outlined. */
    public static class ColorIcon implements Icon {
        private Color _color;
        private int _width;
        private int _height;

        public ColorIcon(Color color) {
            this(color, 20, 10);
        }

        public ColorIcon(Color color, int width, int height) {
            _color = color;
            _width = width;
            _height = height;
        }

        public Color getColor() {
            return _color;
        }

        public void setColor(Color color) {
            _color = color;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            if (_color != null) {
                g.setColor(_color);
                g.fillRect(x, y, _width, _height);
            }
            g.setColor(Color.GRAY);
            g.drawRect(x, y, _width - 1, _height - 1);
        }

        public int getIconWidth() {
            return _width;
        }

        public int getIconHeight() {
            return _height;
        }
    }
}