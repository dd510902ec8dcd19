package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.table.TableColumnModel;

import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.HTreeTable;

/**
 * Toggles the tree table between the normal model and the conflict-only filtered model, keeping
 * the columns table on the same model as the tree table.
 */
class ConflictFilterAction2 extends AbstractAction {

    ConflictFilterField2 filterField;
    boolean conflictView = false;
    private String commandKey;
    HTreeTable table;
    HTreeTable columnsTable;
    TableColumnModel columnModel;
    Enumeration expandedRows;
    final ConflictTreePanel owner;

    public ConflictFilterAction2(ConflictTreePanel owner, String commandKey, HTreeTable table) {
        this.owner = owner;
        this.table = table;
        columnsTable = owner.treePanel.getHeaderTable();
        columnModel = columnsTable.getColumnModel();
        filterField = new ConflictFilterField2(this, table, table.getTreeTableModel());
        this.commandKey = commandKey;
        String description = "Display Elements under conflict";
        // A null command key gives the plain filter-list action; any other key gives the
        // conflict-view action with the error icon.
        if (this.commandKey == null) {
            putValue(ACTION_COMMAND_KEY, "MIODisplayPanel.filterConflictAction");
            putValue(SHORT_DESCRIPTION, "Filter List");
            putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeys.MIOTable_FILTER_LIST));
        } else {
            putValue(ACTION_COMMAND_KEY, this.commandKey);
            putValue(SMALL_ICON, HIcon.ERROR.getIcon());
            putValue(SHORT_DESCRIPTION, "Conflict View");
            putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(PaResourceKeys.MIOTable_CONFLICT_VIEW));
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	// Toggle the conflict view
	conflictView = !conflictView;
	if (conflictView) {
	    // Store current expanded rows
	    expandedRows = table.getExpandedRows();
	    // Show the filtered model
	    table.setModel(filterField.getDisplayTableModel());
	    // Both tables get the same model so the frozen columns and the tree rows stay row-aligned.
	    columnsTable.setModel(filterField.getDisplayTableModel());
	    // Set the Default text
            filterField.setText("search");
	    // Expand all nodes
            table.expandAll();
	} else {
	    // Clear default text
            filterField.setText("");
	    // Set original DisplayTableModel to be displayed
            table.setModel(table.getFilterField().getDisplayTableModel());
	    columnsTable.setModel(table.getFilterField().getDisplayTableModel());
	    // Collapse all nodes, then restore the stored expanded rows
            table.collapseAll();
	    // Collapsing first makes the restored set the only expanded rows, instead of everything
	    // left open by expandAll.
	    table.setExpandedRows(expandedRows);
        }
        // Update and redraw the table after its model changed.
	owner.treePanel.resetFilterState();
        owner.treePanel.disableSorting();
        owner.treePanel.setRenderer();
        owner.treePanel.sizeAllColumns();
    }

    private void applyConflictMode(final HTreeTable table, final boolean conflictMode) {
	    if (conflictMode) {
		// Store current expanded rows
		expandedRows = this.table.getExpandedRows();
		// Show the filtered model
		table.setModel(filterField.getDisplayTableModel());
		// Set the Default text
		filterField.setText("search");
		// Expand all nodes
		table.expandAll();
	    } else {
		// Clear default text
		filterField.setText("");
		// Set original DisplayTableModel to be displayed
		table.setModel(this.table.getFilterField().getDisplayTableModel());
		// Collapse all nodes
		table.collapseAll();
		// Expanded rows are always restored on the field table, not on the table passed in.
		this.table.setExpandedRows(expandedRows);
	    }
	// Redraws the passed table even when it is not the field table.
	table.updateUI();
    }
}
