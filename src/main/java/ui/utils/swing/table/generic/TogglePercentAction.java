/*
 * Switches the view's integer percentage columns between raw numbers and formatted percentages. It
 * reads the Percent toolbar toggle and passes its state to every generic tree table model of the
 * view.
 */
package ui.utils.swing.table.generic;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.table.generic.model.GenericTreeTableModel;

/**
 * Action to toggle between Percentage and Fraction column views.
 */
@SuppressWarnings("serial")
class TogglePercentAction extends AbstractAction {

    final HGenericTreeTableView treeTableView;

    TogglePercentAction(HGenericTreeTableView treeTableView) {
        super();
        this.treeTableView = treeTableView;
        // This command also serves as the key used to look up the toolbar button in
        // actionPerformed.
        putValue(ACTION_COMMAND_KEY, "Percent");
        putValue(SHORT_DESCRIPTION, "Show Percentage");
        putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(RdiResource.HGenericTreeTableView_SHOW_PERCENTAGE));
        putValue(SMALL_ICON, HIcon.PERCENT.getIcon());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The button's selected state is the source of truth; this action never toggles the flag
        // itself.
        ResourceToggleButton button = (ResourceToggleButton) this.treeTableView.getToolbar().getButton("Percent");
        boolean numericAsText = button.isSelected();
        for (HGenericTreeTablePanel treeTablePanel : (List<HGenericTreeTablePanel>) this.treeTableView.treeTablePanels) {
            HTreeTable treeTable = treeTablePanel.getTreeTable();
            HTreeTableModel treeModel = treeTable.getTreeTableModel();
            // Panels whose model is not a GenericTreeTableModel are left unchanged.
            if (treeModel instanceof GenericTreeTableModel) {
                ((GenericTreeTableModel) treeModel).setNumericAsText(numericAsText);
                // A structure change is fired because cell values change type, from Integer to a
                // text such as "75.00%".
                treeModel.fireTableStructureChanged();
                treeTable.getTableHeader().resizeAndRepaint();
                // Columns are resized because percentage text and raw numbers need different
                // widths.
                HTableUtils.sizeAllColumns(treeTable);
            }
        }
    }
}
