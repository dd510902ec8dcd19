/*
 * Renders every cell of the port tree table. Rows whose selectable is a PortNode show their own
 * cell component, the enable checkbox, in place of the default label; other rows and columns fall
 * back to this styled label. The component's background is reset on every call: the opaque
 * selection colour when selected, fully transparent otherwise. customizeStyledLabel adds a black
 * style to folder rows and to the first column of port rows that have children.
 */
package ui.data.coregen.businterface;

import com.jidesoft.grid.Row;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.utils.jide.table.HTreeTable;

/**
 * CellRenderer used in the PortTreePanel
 */
public class PortCellRenderer extends IconCellRenderer {

    /**
     * Read once per renderer from the look-and-feel defaults.
     */
    Color selectionBackground = UIDefaultsLookup.getColor("Table.selectionBackground");
    final PortTreePanel treePanel;

    /** @see IconCellRenderer#IconCellRenderer(AbstractSelectableTablePanel) */
    public PortCellRenderer(PortTreePanel tp, AbstractSelectableTablePanel owner) {
        super(owner);
        treePanel = tp;
    }

    @Override
    @SuppressWarnings("hiding")
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // super runs first so that this label is configured even when a cell component is returned
        // instead.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        //apply special formatting for custom cell Component (JLabel or JCheckbox in our case)
        Row rowObject = ((HTreeTable) table).getRowAt(row);
        assert (rowObject instanceof PortTreeRowNode);
        PortTreeRowNode portTreeRowNode = (PortTreeRowNode) rowObject;
        if (portTreeRowNode.getSelectable() instanceof PortNode) {
            JComponent cellComp = portTreeRowNode.getCellComponent(column);
            boolean isEnableCol = (column == PortColumn.ENABLE.getColumnIndex());
            // The enable column shows its checkbox even when the checkbox is disabled, so a
            // disabled port still displays its state; other disabled components fall back to the
            // label.
            if ((cellComp != null) && (cellComp.isEnabled() || isEnableCol)) {
                // new Color(rgb) drops the alpha bits, so the selection colour is always painted
                // opaque, while the unselected colour has alpha 0.
                if (isSelected) {
                    // if selected, cellComp will use selectionBackground color
                    applyBackground(cellComp, new Color(selectionBackground.getRGB()));
                } else {
                    // if not selected, cell should have transparent background
                    applyBackground(cellComp, new Color(0, 0, 0, 0));
                }

                if (cellComp instanceof JCheckBox) {
                    JCheckBox checkBox = (JCheckBox) cellComp;
                    // Text is cleared so only the box shows; the port name is already displayed in
                    // the name column.
                    checkBox.setText("");
                    if (isEnableCol) {
                        checkBox.setHorizontalAlignment(JCheckBox.CENTER);
                    }
                }
                return cellComp;
            }
        }

        //return default cell component
        return this;
    }

    @SuppressWarnings("hiding")
    @Override
    protected void customizeStyledLabel(JTable table, Object value, boolean selected, boolean hasFocus, int row,
            int column) {
        Row rowObject = ((HTreeTable) table).getRowAt(row);
        assert (rowObject instanceof PortTreeRowNode);
        PortTreeRowNode portTreeRowNode = (PortTreeRowNode) rowObject;

        Selectable selectable = portTreeRowNode.getSelectable();
        super.customizeStyledLabel(table, value, selected, hasFocus, row, column);
        // For port rows the style is added only in column 0 and only when the row has children, so
        // a childless port keeps the default style; every non-port row gets it.
        if (selectable instanceof PortNode) {
            if ((portTreeRowNode.getChildren() != null) && !portTreeRowNode.getChildren().isEmpty()
                    && (column == 0)) {
                addStyleRange(new StyleRange(0, Color.black));
            }

        } else {
            addStyleRange(new StyleRange(0, Color.black));
        }
    }

    private void applyBackground(JComponent comp, Color color) {
        if (comp == null)
            return;
        comp.setBackground(color);

    }
}
