/*
 * Hides whatever is selected in the options tree. Property nodes directly under Properties are
 * hidden together through the table, and any other node is unchecked in the tree. canHide sets the
 * enabled state only once, at construction, from the selection at that moment.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.tree.TreePath;

import ui.utils.TriState;

class HideSelectedAction extends AbstractAction {
    final PropertyOptionsPanel tree;

    /**
     * Create class instance.
     */
    public HideSelectedAction(PropertyOptionsPanel tree) {
        super();
        this.tree = tree;
        putValue(Action.NAME, "Hide");
        setEnabled(canHide());
    }

    /**
     * True when at least one selected path is not already fully unchecked; false when nothing is
     * selected.
     */
    private boolean canHide() {
        TreePath[] selected = tree.tree.getSelectionPaths();
        if (selected != null) {
            for (int i = 0; i < selected.length; i++) {
                if (tree.tree.getTriState(selected[i]) != TriState.False) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Set propNames = new HashSet();
        TreePath columns = new TreePath(new Object[]{
                tree.tree.getModel().getRoot(), "Properties"
        });
        TreePath[] selected = tree.tree.getSelectionPaths();
        // Reads selected.length without a null check, so a selection must exist when the action
        // runs.
        for (int i = 0; i < selected.length; i++) {
            // property nodes are collected and hidden through the table
            if (columns.equals(selected[i].getParentPath())) {
                propNames.add(selected[i].getLastPathComponent().toString());
            } else {
                //selected node is not a property, do hide operation
                tree.tree.setTriState(selected[i],
                        TriState.False);
            }
        }
        // Hides all collected names in one batched call, which is skipped when no property node
        // was selected.
        if (!propNames.isEmpty()) {
            tree.table.setPropertiesVisible(propNames, false);
        }
    }
}
