package ui.views.dragdrop;

import com.jidesoft.tree.FilterableTreeModel;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreeModel;

/**
 * Filterable model that ignores update events from the underlying model.
 */
class FilterTreeModel extends FilterableTreeModel {

    final TreeFilterFactory filterField;

    FilterTreeModel(TreeFilterFactory filterField, TreeModel tm) {
        super(tm);
        this.filterField = filterField;
    }
    
    /**
     * Left empty so changes in the wrapped model do not rebuild the filtered view; the displayed
     * tree only changes when the filter is applied again.
     */
    protected void updateTree(TreeModelEvent e) {
        // intentionally ignored
    }

}
