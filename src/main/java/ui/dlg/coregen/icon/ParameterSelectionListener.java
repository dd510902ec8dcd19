/*
 * Enables forward navigation on the owner while its dual-list model has any selected index and
 * disables it when none is selected. It runs on every selection change of the owner's selected
 * list.
 */
package ui.dlg.coregen.icon;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.dlg.definition.base.NavDirection;
import ui.dlg.interfacechooser.model.PortDualListModel;

class ParameterSelectionListener implements ListSelectionListener {

    final ParameterPagePanel owner;

    ParameterSelectionListener(ParameterPagePanel owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent lse) {
        // The state is read from the model rather than from the event, so it reflects the whole
        // selection and not just the changed range.
        PortDualListModel model = (PortDualListModel)owner.dualList.getModel();
        if (model.getSelectedIndices().length == 0) {
            owner.propagateNavigation(owner, NavDirection.FORWARD, false);
        } else {
            owner.propagateNavigation(owner, NavDirection.FORWARD, true);
        }
    }
}
