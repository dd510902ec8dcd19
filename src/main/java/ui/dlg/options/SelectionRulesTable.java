package ui.dlg.options;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Table for the selection rules, bound to its owning panel.
 */
class SelectionRulesTable extends ExtendedTable {

    final SelectionRulesPanel panel;

	SelectionRulesTable(SelectionRulesPanel panel, TableModel model, HResource resource) {
        super(model, resource);
        this.panel = panel;
    }

    /**
     * Centers check box renderers, such as the one of the "Set" column.
     *
     * @param renderer the TableCellRenderer to be used
     * @param row  the row of the cell to render, where 0 is the first row
     * @param column   the column of the cell to render, where 0 is the first column
     * @return cell renderer
     */
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
    	// The Boolean column renders as a JCheckBox, which is left-aligned by default.
    	Component component = super.prepareRenderer(renderer, row, column);
		if (component instanceof JCheckBox) {
    		// change justification to center
			((JCheckBox)component).setHorizontalAlignment(SwingConstants.CENTER);
		}
        return component;
	}
}
