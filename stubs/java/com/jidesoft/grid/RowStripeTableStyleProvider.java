/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.awt.Color;

import javax.swing.JTable;

/** Paints the rows in turn with the given background colors. */
public class RowStripeTableStyleProvider implements TableStyleProvider {
    private Color[] _colors;
    private final CellStyle _style = new CellStyle();

    public RowStripeTableStyleProvider() {
        this(new Color[] {Color.WHITE, new Color(0xF0F0F0)});
    }

    public RowStripeTableStyleProvider(Color color) {
        this(new Color[] {color});
    }

    public RowStripeTableStyleProvider(Color[] colors) {
        _colors = colors;
    }

    public Color[] getAlternativeBackgroundColors() {
        return _colors;
    }

    public void setAlternativeBackgroundColors(Color[] colors) {
        _colors = colors;
    }

    public CellStyle getCellStyleAt(JTable table, int rowIndex, int columnIndex) {
        if (_colors == null || _colors.length == 0 || table.isRowSelected(rowIndex)) {
            return null;
        }
        _style.setBackground(_colors[rowIndex % _colors.length]);
        return _style;
    }
}
