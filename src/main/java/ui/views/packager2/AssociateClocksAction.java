/*
 * Handles the Associate Clocks menu command for the selected bus interface. It first finds the
 * clock interfaces that already name that interface in a colon-separated bus parameter. It then
 * opens AssociateClocksDialog with those clocks pre-checked. A reset signal group is matched
 * through ASSOCIATED_RESET using the logical name of its first port map; any other interface is
 * matched by its own name through ASSOCIATED_BUSIF. The bus definition lookup must succeed first,
 * or a warning is shown and no dialog opens.
 */
package ui.views.packager2;

import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.data.coregen.BusDefinition;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceVector;
import ui.data.coregen.BusParameter;
import ui.data.coregen.IPServicesUtils;
import ui.dlg.definition.base.CoregenLookup;
import ui.utils.swing.MessageDialogs;

class AssociateClocksAction extends AbstractAction {

    final PortInterfaceMenu owner;

    AssociateClocksAction(PortInterfaceMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Assumes the first selected object is a BusInterface; PortInterfaceMenu enables this item
        // only when exactly one object is selected and it is a non-clock bus interface.
        BusInterface busInterface = (BusInterface) owner.m_selection.getFirst();
        BusInterfaceVector busInterfaces = new BusInterfaceVector();
        // Only look for clock interfaces //
        IPServicesUtils.getClockInterfaces(owner.owner.getProject(), busInterfaces);
        // Keys and values are both clock interface names; the dialog uses the keys as its starting
        // checked set and later dis-associates any key the user unchecks.
        HashMap associatedClocks = new HashMap();

        BusDefinition def = CoregenLookup.findInterfaceDef(owner.wp, busInterface.getBusTypeVlnv().getKey());
        if (def == null) {
            MessageDialogs.showMessage(owner.owner, "Cannot find bus definition file for " + busInterface.getBusTypeVlnv().getKey(),
                "Missing Bus Definition", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Build the list of clocks that are associated with the selected bus interface //
        boolean isReset = owner.owner.isSignalGroup(busInterface);
        String paramName = "ASSOCIATED_BUSIF";
        String name = busInterface.getName();
        if (isReset) {
            paramName = "ASSOCIATED_RESET";
            name = busInterface.getAllPortMap().createIterator().nextPortMap().getLogicalName();
        }
        for (BusInterface clockIntf : (Iterable<BusInterface>) busInterfaces) {
            BusParameter param = clockIntf.getBusParameter(paramName);
            if (param != null) {
                String busif = param.getValue();
                if (busif.isEmpty()) {
                    continue;
                }
                // The parameter value is a colon-separated list of names
                String[] bifs = busif.split(":");
                for (String str : bifs) {
                    // Example: a value "s_axi:m_axi" splits into two names, so with name "m_axi"
                    // the clock is recorded once and the rest of that list is skipped.
                    if (str.equals(name)) {
                        associatedClocks.put(clockIntf.getName(), clockIntf.getName());
                        break;
                    }
                }
            }
        }
        // Only one of these is filled in, chosen by the same signal-group test used above; the
        // dialog passes both on unchanged to every association call.
        String resetName = "";
        String busifName = "";
        if (owner.owner.isSignalGroup(busInterface)) {
            resetName = busInterface.getAllPortMap().createIterator().nextPortMap().getLogicalName();
        } else {
            busifName = busInterface.getName();
        }
        AssociateClocksDialog dialog = new AssociateClocksDialog(owner, associatedClocks, busifName, resetName);
        dialog.showDialog();
    }
}
