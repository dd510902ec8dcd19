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

    private boolean _colorIconVisible = true;
    private boolean _crossBackGroundStyle;

    public boolean isColorIconVisible() {
        return _colorIconVisible;
    }

    public void setColorIconVisible(boolean visible) {
        _colorIconVisible = visible;
    }

    public boolean isCrossBackGroundStyle() {
        return _crossBackGroundStyle;
    }

    public void setCrossBackGroundStyle(boolean crossBackGroundStyle) {
        _crossBackGroundStyle = crossBackGroundStyle;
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
            _currentColor = c;
            setIcon(_colorIconVisible ? new ColorIcon(c) : null);
            setText(_colorValueVisible ? c.getRed() + ", " + c.getGreen() + ", " + c.getBlue() : "");
        }
        else {
            setIcon(null);
        }
        return this;
    }

    private Color _currentColor;

    /** A rectangle filled with a color (the renderer's current one unless given) and outlined. */
    public class ColorIcon implements Icon {
        private Color _color;
        private int _width = 20;
        private int _height = 10;

        public ColorIcon() {
        }

        public ColorIcon(Color color) {
            this(color, 20, 10);
        }

        public ColorIcon(Color color, int width, int height) {
            _color = color;
            _width = width;
            _height = height;
        }

        public Color getColor() {
            return _color != null ? _color : _currentColor;
        }

        public void setColor(Color color) {
            _color = color;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color color = getColor();
            if (color != null) {
                g.setColor(color);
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