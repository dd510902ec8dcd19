/*
 * Toggles a tree table between its original model and a filtered model that keeps only rows with
 * an invalid ParamValue in the first two columns. The original model is captured at construction
 * and put back when filtering ends. The host panel saves row expansion before filtering and
 * restores it after, while the filtered view is fully expanded. resetFilter performs the same
 * return to the original model, but only when a filter is active, and it leaves the button's
 * selection alone.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableModel;

/**
 * Provides action for conflict view filtering by errors.
 */
class ConflictViewFilter extends AbstractAction {

    ConflictTableFilterField filterField;
    /**
     * True while the filtered display model is installed; actionPerformed flips it and resetFilter
     * clears it.
     */
    boolean filtering = false;
    private String viewKey;
    HTreeTable treeTable;
    HTreeTableModel originalModel;

    final ConflictView owner;

    public ConflictViewFilter(ConflictView owner, String viewKey, HTreeTable treeTable) {
        super();
        this.owner = owner;
        this.treeTable = treeTable;

        originalModel = treeTable.getTreeTableModel();
        this.filterField = new ConflictTableFilterField(this, treeTable, treeTable.getTreeTableModel());

        this.viewKey = viewKey;

        String cmdKey = "Display Elements under conflict";
        // A null key selects the generic filter-list command; otherwise the key becomes the
        // command and the action shows the error icon.
        if (this.viewKey == null) {
            this.putValue(Action.ACTION_COMMAND_KEY, "MIODisplayPanel.filterConflictAction");
            this.putValue(Action.SHORT_DESCRIPTION, "Filter List");
            this.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceKey2.PSSToolBarMIOPage_FILTER_LIST));
        } else {
            this.putValue(Action.ACTION_COMMAND_KEY, this.viewKey);
            this.putValue(Action.SMALL_ICON, HIcon.ERROR.getIcon());
            this.putValue(Action.SHORT_DESCRIPTION, "Conflict View");
            this.putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceKey2.PSSToolBarMIOPage_CONFLICT_VIEW));
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The flag is flipped first, and its new value chooses whether to enter or leave
        // filtering.
        filtering = !filtering;
        if (filtering) {
            owner.conflictButton.setSelected(true);
            ((ParameterTreePanel) owner.searchPanel).saveExpandedRows();
            treeTable.setModel(filterField.getDisplayTableModel());
            treeTable.sizeAllColumns();
            // The text is set so the field applies its filter; ConflictTableFilterField.compare
            // ignores the pattern, so the word itself does not matter.
            filterField.setText("search");
            treeTable.expandAll();
        } else {
            owner.conflictButton.setSelected(false);
            filterField.setText("");
            treeTable.setModel(originalModel);
            treeTable.sizeAllColumns();
            // Collapsing first lets reExpand reopen only the rows saved before filtering.
            treeTable.collapseAll();
            ((ParameterTreePanel) owner.searchPanel).reExpand();
        }
        treeTable.getTreeTableModel().refresh();
    }

    /**
     * Returns the tree table to the original unfiltered state. 
     */
    public void resetFilter() {
        // Does nothing when no filter is active, so it is safe to call on every model update.
        if (filtering) {
            filtering = !filtering;

            filterField.setText("");
            treeTable.setModel(originalModel);
            treeTable.collapseAll();
            ((ParameterTreePanel) owner.searchPanel).reExpand();
            treeTable.sizeAllColumns();
            treeTable.getTreeTableModel().refresh();
        }
    }
}
