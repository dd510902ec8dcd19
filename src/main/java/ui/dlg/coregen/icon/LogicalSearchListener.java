/*
 * Refreshes the logical port list whenever its filter field reports a new searchText value.
 */
package ui.dlg.coregen.icon;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class LogicalSearchListener implements PropertyChangeListener {
    final InterfacePortMappingPanel owner;

    LogicalSearchListener(InterfacePortMappingPanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("searchText".equals(evt.getPropertyName())) {
            // refresh the list when search text has changed
            owner.logicalPortList.getFilterField().removePropertyChangeListener(this);

            owner.logicalPortsModel.refresh();
            owner.logicalPortList.setModel(owner.logicalPortsModel);
            owner.logicalPortList.updateUI();

            owner.logicalPortList.getFilterField().addPropertyChangeListener(this);
        }
    }
}
