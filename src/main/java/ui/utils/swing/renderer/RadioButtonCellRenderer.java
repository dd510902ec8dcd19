/*
 * Renders a Boolean table cell as one shared, centered radio button that is reconfigured on each
 * call. The colors follow the table's selection or normal colors. A focused cell gets the
 * look-and-feel focus border, and when it is editable and unselected it also gets the focus
 * colors. An unfocused cell gets a one-pixel empty border. Because a single button serves every
 * cell, each call sets every property that can differ between cells.
 */
package ui.utils.swing.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * A cell renderer that displays a radio button.
 */
public class RadioButtonCellRenderer implements TableCellRenderer {

    /**
     * Border used when the cell does not have the focus.
     */
    private final Border emptyBorder = SwingUtils.createEmptyBorder(1, 1, 1, 1);

    /**
     * The radio button we are wrapping.
     */
    private JRadioButton m_radioButton;

    // ========================================================
    // Constructors

    /**
     * Create a new RadioButtonCellRenderer.
     *
     * @param rsc details of the renderer
     */
    public RadioButtonCellRenderer(HResource rsc) {
        // Built once and reused for all cells, so a property set for one cell stays in place until
        // a later call sets it again.
        m_radioButton = new ResourceRadioButton(rsc);
        m_radioButton.setHorizontalAlignment(SwingConstants.CENTER);
    }

    // ========================================================
    // Public Methods

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        if (value == null) {
            // Uncommon case. This can happen if the cell value has not been
            // set.
            return null;
        } else {
            if (isSelected) {
                m_radioButton.setForeground(table.getSelectionForeground());
                m_radioButton.setBackground(table.getSelectionBackground());
            } else {
                m_radioButton.setForeground(table.getForeground());
                m_radioButton.setBackground(table.getBackground());
            }
            if (hasFocus) {
                m_radioButton.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
                // Focus colors apply only to editable, unselected cells; a selected cell that has
                // focus keeps the selection colors set above.
                if (!isSelected && table.isCellEditable(row, column)) {
                    Color col;
                    col = UIManager.getColor("Table.focusCellForeground");
                    // UIManager returns null for a missing key; in that case the colors chosen
                    // above stay in place.
                    if (col != null) {
                        m_radioButton.setForeground(col);
                    }
                    col = UIManager.getColor("Table.focusCellBackground");
                    if (col != null) {
                        m_radioButton.setBackground(col);
                    }
                }
            } else {
                m_radioButton.setBorder(emptyBorder);
            }
            // A non-null value must be a Boolean; any other type throws ClassCastException here.
            m_radioButton.setSelected(((Boolean) value).booleanValue());
        }
        return m_radioButton;
    }

}
