package ui.views.propertyeditor;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.tree.TreePath;

import ui.utils.TriState;

/**
 * Leaves only the selected properties visible.
 */
class HideAllExceptAction2 extends AbstractAction {
    final PropertyOptionsPanel tree;

    /**
     * Create class instance.
     */
    public HideAllExceptAction2(PropertyOptionsPanel tree) {
        super();
        this.tree = tree;
        putValue(Action.NAME, "Hide All Except");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        //suspend header updates while changing properties, restore after
        boolean updateRequired = tree.disableNestedTableHeader();
        //save selection so that it can be restored and used to select children that will be displayed
        TreePath[] selected = tree.tree.getSelectionPaths();

        //get analogous path in root model and uncheck all Properties to ensure only selected will be displayed
        PropertyTreeModel actualModel = (PropertyTreeModel) TreeModelWrapperUtils.getActualTreeModel(tree.tree.getModel());
        TreePath columns = new TreePath(new Object[]{actualModel.getRoot(),"Properties"});
        // Unchecks every property first, so only the selection is shown afterwards.
        tree.tree.setTriState(columns, TriState.False);
        if(selected != null){
            //restore selection and show those properties
            tree.tree.setSelectionPaths(selected);
            new ShowSelectedAction(tree).actionPerformed(e);
        }
        tree.enableNestedTableHeader(updateRequired);
    }
}
