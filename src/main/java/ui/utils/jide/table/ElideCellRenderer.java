/*
 * Renders table cells with number formatting, optional red negatives, icon display and string
 * abbreviation. setValue formats Double and Float values with the NumberFormatter, sets or clears
 * a red foreground, and gives Icon and HIcon values empty text. getTableCellRendererComponent lets
 * the superclass and HTableUtils.formatRenderer prepare the component, then sets the icon. For
 * elide styles other than DEFAULT and RIGHT it shortens String values to the cell bounds minus the
 * border insets, calling setValue again with the shorter text.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.text.NumberFormat;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.border.Border;

import ui.icon.HIcon;
import ui.utils.ElideStyle;
import ui.utils.jide.NumberFormatter;

/**
 * An extension of StyledTableCellRenderer that implements abbreviation to
 * deal with the problem of long table column values.
 */
public class ElideCellRenderer extends StyledTableCellRenderer {
    /**
     * Used by setValue for Double and Float values; setNumOfSignificantDigits changes its digits
     * in place.
     */
    private NumberFormat numberFormat;

    private boolean showNegativeValuesInRed;

    /**
     * DEFAULT and RIGHT leave strings as they are; any other style makes
     * getTableCellRendererComponent abbreviate String values.
     */
    public ElideStyle m_elideStyle = ElideStyle.DEFAULT;

    /**
     * @param showNegativeValuesInRed
     *            true for special negative number display
     */
    public ElideCellRenderer(boolean showNegativeValuesInRed) {
        this(showNegativeValuesInRed, 3);
    }

    public ElideCellRenderer(boolean showNegativeValuesInRed, int numDigits) {
        super();
        this.showNegativeValuesInRed = showNegativeValuesInRed;
        this.numberFormat = new NumberFormatter();
    }

    public ElideCellRenderer() {
        this(false);
    }

    /**
     * Fixes the fraction digits at exactly numDigits and drops grouping, so with 2 digits 1234.5
     * shows as 1234.50.
     */
    public void setNumOfSignificantDigits(int numDigits) {
        if (numberFormat != null) {
            numberFormat.setGroupingUsed(false);
            numberFormat.setMinimumFractionDigits(numDigits);
            numberFormat.setMaximumFractionDigits(numDigits);
        }
    }

    public void setShowNegativeValuesInRed(boolean b) {
        this.showNegativeValuesInRed = b;
    }

    /**
     * specify abbreviation style
     * @param style
     */
    public void setElideStyle(ElideStyle style) {
        m_elideStyle = style;
    }

    public ElideStyle getElideStyle() {
        return m_elideStyle;
    }

    public void setValue(Object value) {
        super.setValue(value);
        if (value instanceof Double || value instanceof Float) {
            String formattedValue;
            Number number = (Number) value;
            if (numberFormat != null) {
                // Values from just above -0.0005 up to 0 become 0.0 before formatting, so -0.0001
                // prints as zero and is not drawn red.
                if (number.doubleValue() <= 0.0 &&
                        number.doubleValue() > -0.0005) {
                    number = 0.0;
                    value = number;
                }
                formattedValue = numberFormat.format(value);
            }
            else
                formattedValue = value.toString();
            boolean isNegative = number.doubleValue() < 0.0 && showNegativeValuesInRed;
            // The foreground changes only when the wanted state differs: red for a negative value
            // when that option is on, null to clear the red.
            if (isNegative != (getForeground() == Color.red)) {
                setForeground(getForeground() == Color.red ? null : Color.red);
            }
            setText(formattedValue);
        }
        else if (value instanceof Icon || value instanceof HIcon) {
            setText("");
        }
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int rowIndex, int colIndex) {
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, rowIndex, colIndex);

        HTableUtils.formatRenderer(this, value);

        Rectangle cellRect = null;
        Insets insets = null;
        // Bounds and insets are needed only for abbreviation, so they are fetched only for the
        // styles that abbreviate.
        if (m_elideStyle != ElideStyle.DEFAULT &&
                m_elideStyle != ElideStyle.RIGHT) {
            cellRect = table.getCellRect(rowIndex, colIndex, true);
            Border rendererBorder = this.getBorder();
            insets = rendererBorder.getBorderInsets(component);
        }

        if (value instanceof Icon) {
            this.setIcon((Icon) value);
        }
        else if (value instanceof HIcon) {
            this.setIcon(((HIcon) value).getSmallIcon());
        }
        else if (m_elideStyle != ElideStyle.DEFAULT &&
                m_elideStyle != ElideStyle.RIGHT &&
                value instanceof String) {
            this.setIcon(null);
            String valstring = (String) value;
            String elideString = HTableUtils.getAbbreviatedString(table, valstring, cellRect, insets, m_elideStyle);
            // setValue runs again only when the abbreviated text differs, replacing the full text
            // with the shortened one.
            if (!elideString.equals(valstring))
                setValue(elideString);
        }
        else {
            this.setIcon(null);
        }

        return this;
    }
}
