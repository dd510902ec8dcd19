package ui.views.propertyeditor;

import javax.swing.tree.TreePath;

import ui.utils.TriState;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.options.OptionsDialog;
import ui.views.BaseTab;

/**
 * Options dialog for a PropertyEditorTable, shown as a checkbox tree.
 *
 * The panel directs check state changes in the tree to the table.
 */
public class PropertyOptionsPanel extends OptionsDialog {

    PropertyTable2 table;

    PropertyTree tree;

    TreeColumnListener columnListener;

    private static final String OPTIONS = "Options";

    private static final String TYPES = "Types";

    private static final String PROPERTIES = "Properties";

    private static final String GROUP_HEADER = "Group Header";

    private static final String AUTOSCROLL = "Autoscroll to Selected";

    public PropertyOptionsPanel(DialogOwner2 owner, BaseTab baseTab, PropertyTable2 table) {
        super(owner, baseTab, "Property Options");

        this.table = table;

        // initialize the tree

        tree = new PropertyTree(this);
        setSearchableContent(tree);

        // install the vetoable change listener which applies checkbox state changes to the table

        tree.addStateChangeListener(new OptionsVetoListener(this));

        // add property change listener

        this.table.addPropertyChangeListener(new TablePropertyListener(this));

        // add column model listener

        columnListener = new TreeColumnListener(this);
        this.table.getColumnModel().addColumnModelListener(columnListener);

        // Tree check changes apply at once, not on an explicit apply.
        setApplyOnChange(true);
    }

    @Override
    public void reset() {
        // Checking the root reaches every property, type and option through OptionsVetoListener.
        TreePath path = new TreePath(tree.getModel().getRoot());
        tree.setTriState(path, TriState.True);
    }

    /**
     * Disable nested table header - returns true if was enabled, else returns false if was disabled already.
     */
    final boolean disableNestedTableHeader() {
        if (table.isNestedTableHeader()) {
            table.setNestedTableHeader(false);
            return true;
        } else {
            return false;
        }
    }

    final void enableNestedTableHeader(boolean enabled) {
        if (enabled)
            table.setNestedTableHeader(true);
    }

}
