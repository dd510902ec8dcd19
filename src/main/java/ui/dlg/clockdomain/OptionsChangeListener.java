/*
 * Reacts to edits in the dialog's options table. It recomputes whether the table differs from the
 * dialog's current option group and stores the result in optionsChanged. It then reselects the
 * options page so the dialog's modified state follows.
 */
package ui.dlg.clockdomain;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.Iterator;

import ui.data.common.OptGroup;

class OptionsChangeListener implements PropertyChangeListener {

    final CorePropertiesDialog dialog;

    OptionsChangeListener(CorePropertiesDialog dialog) {
        this.dialog = dialog;
    }

    /** {@inheritDoc} */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        Iterator<OptGroup> settings = Collections.singletonList(dialog.optionsSource).iterator();
        dialog.optionsChanged = dialog.optionsTable.hasChangesFor(settings);
        // force correct isDirty state
        dialog.onPanelSelected(CorePropertiesDialog.OPTIONS_PAGE);
    }

}
