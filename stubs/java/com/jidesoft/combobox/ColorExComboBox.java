/*
 * Stand-in for the commercial table/tree/list components (combobox package), built on Swing.
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.ListCellRenderer;
import javax.swing.DefaultListCellRenderer;

/** A combo box that chooses a color in a color chooser and shows it as a swatch and its values. */
public class ColorExComboBox extends ExComboBox {
    protected ColorIcon _colorIcon;
    private boolean _colorValueVisible = true;
    private boolean _colorIconVisible = true;
    private boolean _allowDefaultColor;
    private boolean _invalidValueAllowed;
    private int _iconHeight;

    public ColorExComboBox() {
        this(0);
    }

    /** The height of the color swatch; 0 for the default. */
    public ColorExComboBox(int iconHeight) {
        super(DROPDOWN);
        _iconHeight = iconHeight;
        setType(Color.class);
        setEditable(false);
        super.setRenderer(new DefaultListCellRenderer());
    }

    /**
     * The popup here is a full Swing JColorChooser whose every change becomes the selected object;
     * in JIDE this combo box pops up a palette of color swatches instead.
     */
    public PopupPanel createPopupComponent() {
        final JColorChooser chooser = new JColorChooser(getSelectedColor() == null ? Color.WHITE : getSelectedColor());
        final PopupPanel panel = new PopupPanel(new BorderLayout());
        panel.add(chooser, BorderLayout.CENTER);
        chooser.getSelectionModel().addChangeListener(e -> panel.setSelectedObject(chooser.getColor()));
        return panel;
    }

    public Color getSelectedColor() {
        Object item = getSelectedItem();
        return item instanceof Color ? (Color) item : null;
    }

    public void setSelectedColor(Color color) {
        if (color != null && ((javax.swing.DefaultComboBoxModel) getModel()).getIndexOf(color) < 0) {
            ((javax.swing.DefaultComboBoxModel) getModel()).addElement(color);
        }
        setSelectedItem(color);
    }

    private boolean _allowMoreColors = true;

    public boolean isAllowMoreColors() {
        return _allowMoreColors;
    }

    /**
     * Only stored in this stub, and nothing here reads it; in JIDE this flag decides whether the
     * popup offers a "More Colors" choice that opens a full color chooser.
     */
    public void setAllowMoreColors(boolean allowMoreColors) {
        _allowMoreColors = allowMoreColors;
    }

    public boolean isColorValueVisible() {
        return _colorValueVisible;
    }

    public void setColorValueVisible(boolean colorValueVisible) {
        _colorValueVisible = colorValueVisible;
        repaint();
    }

    public boolean isColorIconVisible() {
        return _colorIconVisible;
    }

    public void setColorIconVisible(boolean colorIconVisible) {
        _colorIconVisible = colorIconVisible;
        repaint();
    }

    public boolean isAllowDefaultColor() {
        return _allowDefaultColor;
    }

    /**
     * Only stored in this stub, and nothing here reads it; in JIDE this flag adds a default (no)
     * color choice to the popup.
     */
    public void setAllowDefaultColor(boolean allowDefaultColor) {
        _allowDefaultColor = allowDefaultColor;
    }

    public boolean isInvalidValueAllowed() {
        return _invalidValueAllowed;
    }

    public void setInvalidValueAllowed(boolean invalidValueAllowed) {
        _invalidValueAllowed = invalidValueAllowed;
    }

    public void setRenderer(ListCellRenderer renderer) {
        super.setRenderer(renderer);
    }

    /** Shows the color swatch and, when visible, the color's values in the label. */
    public void customizeRendererComponent(Component component, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (component instanceof JLabel) {
            JLabel label = (JLabel) component;
            if (_colorIcon == null) {
                _colorIcon = new ColorIcon(this);
            }
            Color c = value instanceof Color ? (Color) value : null;
            label.setIcon(_colorIconVisible && c != null ? new Icon() {
                public void paintIcon(Component comp, Graphics g, int x, int y) {
                    _colorIcon.setColor(c);
                    _colorIcon.paintIcon(comp, g, x, y);
                }

                public int getIconWidth() {
                    return _colorIcon.getIconWidth();
                }

                public int getIconHeight() {
                    return _colorIcon.getIconHeight();
                }
            } : null);
            label.setText(c == null ? (value == null ? "" : value.toString())
                    : _colorValueVisible ? c.getRed() + ", " + c.getGreen() + ", " + c.getBlue() : "");
        }
    }

    /** The swatch of a color combo box's color. */
    public static class ColorIcon implements Icon {
        private final ColorExComboBox _comboBox;
        private Color _color;

        public ColorIcon(ColorExComboBox comboBox) {
            _comboBox = comboBox;
        }

        public Color getColor() {
            return _color != null ? _color : _comboBox == null ? null : _comboBox.getSelectedColor();
        }

        public void setColor(Color color) {
            _color = color;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color color = getColor();
            if (color != null) {
                g.setColor(color);
                g.fillRect(x, y, getIconWidth(), getIconHeight());
            }
            g.setColor(Color.GRAY);
            g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
        }

        public int getIconWidth() {
            return 24;
        }

        public int getIconHeight() {
            return _comboBox != null && _comboBox._iconHeight > 0 ? _comboBox._iconHeight : 12;
        }
    }
}
