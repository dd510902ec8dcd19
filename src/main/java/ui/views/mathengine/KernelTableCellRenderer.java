/*
 * Cell renderer placed on the kernel table's name column; it lets the formatted base renderer set
 * itself up for the cell and then returns itself as the component to paint.
 */
package ui.views.mathengine;

import java.awt.Component;

import javax.swing.JTable;

import ui.utils.jide.table.editors.FormattedCellRenderer;

class KernelTableCellRenderer extends FormattedCellRenderer {
    final MathEngineKernelTable owner;

    KernelTableCellRenderer(MathEngineKernelTable owner) {
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        return this;
    }
}
