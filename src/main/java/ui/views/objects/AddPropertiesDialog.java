/*
 * Shows a multi-select list of property names in a dialog titled Add Properties. The description
 * for each name comes from the property editor, evaluated against the object the dialog holds.
 */
package ui.views.objects;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;

import ui.data.common.TclAnyAccessor;
import ui.dlg.common.ItemSelectionDialog;
import ui.views.propertyeditor.PropertyEditor;

class AddPropertiesDialog extends ItemSelectionDialog {

    private TclAnyAccessor data;
    private PropertyEditor accessor;

    // Constructor

    public AddPropertiesDialog(Component parent, PropertyEditor accessor,
            TclAnyAccessor data, List propertyNames) {
        // The names are copied into a new list, so later changes to the caller's list do not reach
        // the dialog.
        super(parent, "Add Properties", new ArrayList(propertyNames),
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        this.data = data;
        this.accessor = accessor;
    }

    // Overridden methods

    @Override
    protected boolean isSelectionAllowed() {
        return true;
    }

    @Override
    protected String getDescription(String propName) {
        return accessor.getDescription(data, propName);
    }
}
