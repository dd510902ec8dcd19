/*
 * Adds board support to the first bus interface in the menu's selection. The selection is read
 * when the item is clicked, not when the menu is built. With no bus interface selected, nothing
 * happens.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.ObjectType;
import ui.data.coregen.BusInterface;
import ui.data.coregen.ProjectCommands;

class MakeBoardInterfaceListener implements ActionListener {

    final PortInterfaceMenu owner;

    MakeBoardInterfaceListener(PortInterfaceMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        BusInterface bus = (BusInterface) owner.m_selection.getFirstOfType(ObjectType.IP_BUS_INTERFACE);
        if(bus != null){
            ProjectCommands.addBoardSupport(bus);
        }
    }
}
