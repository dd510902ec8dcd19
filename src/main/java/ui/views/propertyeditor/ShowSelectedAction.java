package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.tree.TreePath;

import ui.utils.TriState;

/**
 * Shows the selected nodes.
 */
class ShowSelectedAction extends AbstractAction {
    final PropertyOptionsPanel tree;

    /**
     * Create class instance.
     */
    public ShowSelectedAction(PropertyOptionsPanel tree) {
        super();
        this.tree = tree;
        putValue(Action.NAME, "Show");
        //indicated enabled if there is any not fully shown node in selection
        setEnabled(canShow());
    }

    private boolean canShow() {
        TreePath[] selected = tree.tree.getSelectionPaths();
        if (selected != null) {
            for (int i = 0; i < selected.length; i++) {
                // Enabled if any selected node is unchecked or only partly checked.
                if (tree.tree.getTriState(selected[i]) != TriState.True) {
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
        for (int i = 0; i < selected.length; i++) {
            // property nodes are collected and shown through the table
            if (columns.equals(selected[i].getParentPath())) {
                propNames.add(selected[i].getLastPathComponent().toString());
            } else {
                //selected node is not a property, check selection as True
                tree.tree.setTriState(selected[i],
                        TriState.True);
            }
        }
        if (!propNames.isEmpty()) {
            // HideAllExceptAction2 relies on this to show the properties it keeps.
            tree.table.setPropertiesVisible(propNames, true);
        }
    }
}
