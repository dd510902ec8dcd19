/*
 * Listens to the table and copies its visibility changes into the options tree. Events for other
 * properties are ignored. A single change and a batch change are handled alike, because a lone
 * name is treated as a one-element collection.
 */
package ui.views.propertyeditor;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.tree.TreePath;

import ui.utils.TriState;

/**
 * Keeps the check boxes of the options tree in step with the table when properties are shown or
 * hidden from elsewhere, such as the column header menu.
 */
class TablePropertyListener implements PropertyChangeListener {
    final PropertyOptionsPanel options;

    TablePropertyListener(PropertyOptionsPanel options) {
        this.options = options;
    }

    /**
     * The table sends the property name, or a collection of names, as the event source and the new
     * visibility as the new value. Only states that differ are set, so the change the tree sends
     * back to the table through the veto listener ends here.
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        if (!PropertyTable2.PROPERTY_VISIBLE.equals(e.getPropertyName()))
            return;

        Collection names = (e.getSource() instanceof Collection) ? (Collection) e.getSource() : Collections.singleton(e.getSource());
        // Any new value other than Boolean.TRUE, null included, gives False.
        TriState state = Boolean.TRUE.equals(e.getNewValue()) ? TriState.True : TriState.False;
        PropertyTreeModel model = (PropertyTreeModel) TreeModelWrapperUtils.getActualTreeModel(options.tree.getModel());
        // Property nodes sit at root/Properties/name, the same path the visibility actions write
        // to.
        TreePath root = new TreePath(new Object[]{model.getRoot(), "Properties"});
        for (Iterator it = names.iterator(); it.hasNext();) {
            TreePath path = root.pathByAddingChild(it.next());
            // Example: names A and B are made visible while A's node is already True and B's is
            // False; only B's node is set.
            if (!state.equals(options.tree.getState(path)))
                options.tree.setState(path, state);
        }
    }
}
