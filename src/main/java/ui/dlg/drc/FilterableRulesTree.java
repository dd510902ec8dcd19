/*
 * Rule tree for RulesPanel that keeps the panel's count label in step with filtering. Toggling
 * filters first ends any cell edit, cancelling it if the commit is refused, then applies the flag
 * to a FilterableTreeModel. A change to the search text refreshes the label before the base
 * handling runs.
 */
package ui.dlg.drc;

import com.jidesoft.tree.FilterableTreeModel;

import java.beans.PropertyChangeEvent;

import javax.swing.tree.TreeModel;

import ui.frmwork.resource.HResource;

class FilterableRulesTree extends RuleTreePanel {

    final RulesPanel panel;

    FilterableRulesTree(RulesPanel panel, HResource rs) {
        super(rs);
        this.panel = panel;
    }

    @Override
    public void setFiltersApplied(boolean filtersApplied) {
        if (isEditing()) {
            if (!getCellEditor().stopCellEditing()) {
                getCellEditor().cancelCellEditing();
            }
        }
        TreeModel model = getModel();
        if (model instanceof FilterableTreeModel) {
            ((FilterableTreeModel) model).setFiltersApplied(filtersApplied);
            panel.updateLabel();
        }
    }

    @Override
    public void searchTextChanged(PropertyChangeEvent e) {
        panel.updateLabel();
        super.searchTextChanged(e);
    }
}
