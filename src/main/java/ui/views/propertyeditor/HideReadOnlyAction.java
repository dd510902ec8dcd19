/*
 * Hides each property column that is currently visible but has no editable cell in any row, by
 * unchecking that property's node under the Properties branch of the options tree. Nested table
 * header updates are suspended around the loop and then restored with the flag that the disable
 * call returned.
 */
package ui.views.propertyeditor;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.tree.TreePath;

import ui.utils.TriState;

class HideReadOnlyAction extends AbstractAction {
    final PropertyOptionsPanel tree;

    /**
     * Create class instance.
     */
    public HideReadOnlyAction(PropertyOptionsPanel tree) {
        super();
        this.tree = tree;
        putValue(Action.NAME, "Hide Read Only");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        //suspend header updates while changing properties, restore after
        boolean updateRequired = tree.disableNestedTableHeader();
        // The path is built from the root of the unwrapped tree model, not from the wrapper that
        // the tree displays.
        PropertyTreeModel actualModel = (PropertyTreeModel) TreeModelWrapperUtils.getActualTreeModel(tree.tree.getModel());
        TreePath columns = new TreePath(new Object[]{actualModel.getRoot(),"Properties"});
        // Properties are walked in table column order, and only visible ones are tested, since
        // hidden ones need no change.
        List props = tree.table.getColumnOrder();
        for(Iterator i = props.iterator(); i.hasNext();){
            String prop = (String)i.next();
            if(tree.table.isPropertyVisible(prop)){
                int col = tree.table.getColumnIndex(prop);
                boolean editable = false;
                // Stops at the first editable row; with zero rows, editable stays false, so every
                // visible property gets hidden.
                for(int r =0; r < tree.table.getRowCount() && !editable; r++){
                    editable = tree.table.isCellEditable(r, col);
                }
                if(!editable){
                    tree.tree.setTriState(columns.pathByAddingChild(prop),
                            TriState.False);
                }
            }
        }
        tree.enableNestedTableHeader(updateRequired);
    }
}
