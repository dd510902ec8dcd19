/*
 * Applies checkbox changes from the options tree to the property table, identifying the toggled
 * node by its path. The node may be the root, one of the top-level "Properties", "Types" or
 * "Options" nodes, a property name, a Class type node, or one of the two option leaves. Each case
 * calls the matching table setters with the new checked state. Expanded top-level branches are
 * recorded first and re-expanded afterwards. The listener never throws PropertyVetoException.
 */
package ui.views.propertyeditor;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;
import java.util.List;

import javax.swing.tree.TreePath;

import ui.utils.Strings;
import ui.utils.TriState;
import ui.utils.swing.tree.CheckboxTree;

class OptionsVetoListener implements VetoableChangeListener {

    final PropertyOptionsPanel options;

    OptionsVetoListener(PropertyOptionsPanel options) {
        this.options = options;
    }

    @Override
    public void vetoableChange(PropertyChangeEvent pce) {
        // All other property changes from the tree are ignored.
        if (!CheckboxTree.STATE_CHANGE.equals(pce.getPropertyName()))
            return;

        // The tree model may be wrapped; the underlying PropertyTreeModel supplies the root used
        // to build the top-level paths.
        PropertyTreeModel model = (PropertyTreeModel) TreeModelWrapperUtils.getActualTreeModel(options.tree.getModel());

        // remember which top nodes are expanded

        TreePath propsPath = new TreePath(new Object[]{model.getRoot(), "Properties"});
        // Each top-level path is kept only if it is currently expanded and set to null otherwise,
        // so the end of the method re-expands just those branches.
        if (!options.tree.isExpanded(propsPath))
            propsPath = null;

        TreePath typesPath = new TreePath(new Object[]{model.getRoot(), "Types"});
        if (!options.tree.isExpanded(typesPath))
            typesPath = null;

        TreePath optionsPath = new TreePath(new Object[]{model.getRoot(), "Options"});
        if (!options.tree.isExpanded(optionsPath))
            optionsPath = null;

        // propagate state

        Object sourcePath = pce.getPropagationId();

        // The propagation id carries the path of the toggled node. Without a TreePath nothing is
        // applied, but expanded branches are still restored.
        if (sourcePath instanceof TreePath) {

            TreePath path = (TreePath) sourcePath;
            Object node = path.getLastPathComponent();
            path = path.getParentPath();
            Object parentNode = (path != null) ? path.getLastPathComponent() : null;
            // Only TriState.True counts as checked; every other state reads as false.
            boolean value = TriState.True.equals(pce.getNewValue());

            if ("Properties".equals(node)) {

                // show all

                List list = options.table.getColumnOrder();
                // The Properties branch node sets the visibility of every column in the table's
                // current column order.
                options.table.setPropertiesVisible(list, value);

            } else if ("Properties".equals(parentNode) && node instanceof String) {

                // show family

                String filter = options.table.getFilterField().getText();
                // When a filter is active it is cleared, the change is applied, and the filter
                // text is put back.
                if (Strings.isValid(filter)) {
                    options.table.getFilterField().setText("");
                    options.table.setPropertyVisible((String) node, value);
                    options.table.getFilterField().setText(filter);
                } else {
                    options.table.setPropertyVisible((String) node, value);
                }

            } else if (node == "Types") {

                // show all

                List<Class> list = options.table.getHiddenProperties();
                // The Types branch node passes the table's hidden-properties list to
                // setPropertiesFrozen with the new state.
                options.table.setPropertiesFrozen(list, value);

            } else if (node instanceof Class) {

                // toggle type
                String filter = options.table.getFilterField().getText();
                // Type nodes use the same filter clear-and-restore sequence as property nodes.
                if (Strings.isValid(filter)) {
                    options.table.getFilterField().setText("");
                    options.table.setTypeHidden((Class) node, value);
                    options.table.getFilterField().setText(filter);
                } else {
                    options.table.setTypeHidden((Class) node, value);
                }

            } else if (node == "Options") {

                // show all

                options.table.setNestedTableHeader(value);
                // The Options branch sets both option leaves, group header and autoscroll, to the
                // same state. Turning autoscroll on scrolls to the selection immediately.
                options.table.setAutoscroll(value);
                if (value)
                    options.table.scrollToSelection();

            } else if (node == "Group Header") {

                options.table.setNestedTableHeader(value);

            } else if (node == "Autoscroll to Selected") {

                options.table.setAutoscroll(value);
                if (value)
                    options.table.scrollToSelection();

            } else if (node == model.getRoot()) {

                // show all

                List list = options.table.getColumnOrder();
                // The root applies the Properties, Types and Options branch actions together with
                // one state.
                options.table.setPropertiesVisible(list, value);

                list = options.table.getHiddenProperties();
                options.table.setPropertiesFrozen(list, value);

                options.table.setNestedTableHeader(value);
                options.table.setAutoscroll(value);
                if (value)
                    options.table.scrollToSelection();
            }
        }

        // restore the expanded state of the top nodes

        if (propsPath != null)
            options.tree.expandPath(propsPath);
        if (typesPath != null)
            options.tree.expandPath(typesPath);
        if (optionsPath != null)
            options.tree.expandPath(optionsPath);
    }
}
