/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

/** Colors, font, alignment, icon, text and border that a table applies to a cell. */
public class CellStyle {
    private Color _background;
    private Color _foreground;
    private Font _font;
    private int _fontStyle = -1;
    private int _horizontalAlignment = -1;
    private int _verticalAlignment = -1;
    private Icon _icon;
    private String _text;
    private String _toolTipText;
    private Border _border;

    public Color getBackground() {
        return _background;
    }

    public void setBackground(Color background) {
        _background = background;
    }

    public Color getForeground() {
        return _foreground;
    }

    public void setForeground(Color foreground) {
        _foreground = foreground;
    }

    public Font getFont() {
        return _font;
    }

    public void setFont(Font font) {
        _font = font;
    }

    /** Font.PLAIN, BOLD, ITALIC or both; -1 leaves the font style as it is. */
    public int getFontStyle() {
        return _fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        _fontStyle = fontStyle;
    }

    public int getHorizontalAlignment() {
        return _horizontalAlignment;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        _horizontalAlignment = horizontalAlignment;
    }

    public int getVerticalAlignment() {
        return _verticalAlignment;
    }

    public void setVerticalAlignment(int verticalAlignment) {
        _verticalAlignment = verticalAlignment;
    }

    public Icon getIcon() {
        return _icon;
    }

    public void setIcon(Icon icon) {
        _icon = icon;
    }

    public String getText() {
        return _text;
    }

    public void setText(String text) {
        _text = text;
    }

    public String getToolTipText() {
        return _toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        _toolTipText = toolTipText;
    }

    public Border getBorder() {
        return _border;
    }

    public void setBorder(Border border) {
        _border = border;
    }

    /** Applies the parts of this style that are set to a renderer component. */
    public void applyTo(Component c) {
        if (_background != null) {
            c.setBackground(_background);
            if (c instanceof JComponent) {
                ((JComponent) c).setOpaque(true);
            }
        }
        if (_foreground != null) {
            c.setForeground(_foreground);
        }
        if (_font != null) {
            c.setFont(_font);
        }
        if (_fontStyle >= 0 && c.getFont() != null) {
            c.setFont(c.getFont().deriveFont(_fontStyle));
        }
        if (c instanceof JLabel) {
            JLabel label = (JLabel) c;
            if (_horizontalAlignment >= 0) {
                label.setHorizontalAlignment(_horizontalAlignment);
            }
            if (_verticalAlignment >= 0) {
                label.setVerticalAlignment(_verticalAlignment);
            }
            if (_icon != null) {
                label.setIcon(_icon);
            }
            if (_text != null) {
                label.setText(_text);
            }
        }
        if (c instanceof JComponent) {
            if (_border != null) {
                ((JComponent) c).setBorder(_border);
            }
            if (_toolTipText != null) {
                ((JComponent) c).setToolTipText(_toolTipText);
            }
        }
    }
}
