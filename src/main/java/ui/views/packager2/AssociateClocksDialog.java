/*
 * Dialog that lists each clock interface of the project as a checkbox and, on OK, rewrites which
 * clocks are associated with one bus interface or reset. associatedClocks holds the state the
 * dialog opened with. checkedClocks starts as a copy of it and is kept current by one
 * ClockCheckBoxListener per checkbox. onOK compares the two: clocks dropped from the selection are
 * dis-associated, then each clock still checked is associated.
 */
package ui.views.packager2;

import java.awt.Component;
import java.util.HashMap;
import java.util.Set;

import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceVector;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPServicesUtils;
import ui.data.coregen.ProjectCommands;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.checkbox.ResourceCheckBox;

class AssociateClocksDialog extends AbstractInfoDialog {

    final PortInterfaceMenu owner;
    /**
     * Package-visible so ClockCheckBoxListener can add and remove names as boxes toggle; key and
     * value are both the clock name.
     */
    HashMap checkedClocks = new HashMap();
    private HashMap associatedClocks;
    private String busName;
    private String resetName;

    public AssociateClocksDialog(PortInterfaceMenu owner, HashMap associatedClocks, String busIfName, String resetName) {
        super(owner.owner, "Associate Clocks");
        this.owner = owner;
        this.associatedClocks = associatedClocks;
        this.busName = busIfName;
        this.resetName = resetName;
        init();
    }

    @Override
    protected String getInfoText() {
        return "Choose the clock interfaces to associate with selected AXI or reset interfaces.";
    }

    @Override
    protected HResource getInfoResource() {
        return PAResourceKey2.PortAndInterfaceFacetTable_CHOOSE_CLOCK_INTERFACES_TO_ASSOCIATE;
    }

    @Override
    protected Component createActionContent() {
        GridPanel panel = new GridPanel();
        BusInterfaceVector busInterfaces = new BusInterfaceVector();
        IPServicesUtils.getClockInterfaces(owner.owner.getProject(), busInterfaces);
        // Each clock gets its own row in column 0, in the order getClockInterfaces fills the
        // vector.
        int nrow = 0;
        for (BusInterface busInterface : (Iterable<BusInterface>) busInterfaces) {
            String str = busInterface.getName();
            boolean hasResetName = !resetName.equals("");
            int ncol = 0;
            // A box starts checked exactly when that clock is already associated, matching what is
            // copied into checkedClocks next.
            ResourceCheckBox checkBox = panel.createCheckBox(ncol, nrow++, busInterface.getName(), associatedClocks.containsKey(str), (HResource) null, true, true);
            // Add the clocks that are already associated to the list of checked clocks
            if (associatedClocks.containsKey(str)) {
                checkedClocks.put(str, str);
            }
            checkBox.addActionListener(new ClockCheckBoxListener(this, checkBox));
        }
        return panel;
    }

    @Override
    public void onOK() {
        super.onOK();
        IPComponentDefinition ipDef = owner.owner.getProject();

        // Dis-associate all old clocks
        Set set = associatedClocks.keySet();
        for (Object obj : set) {
            String associatedBusIf = (String) obj;
            // Only clocks that were associated and are now unchecked are dis-associated (last
            // argument true); clocks left checked are handled by the loop below.
            if (!checkedClocks.containsKey(associatedBusIf)) {
                ProjectCommands.associateBusInterfaces(ipDef, busName, associatedBusIf, resetName, true);
            }
        }
        // Associate the new ones
        set = checkedClocks.keySet();
        for (Object obj : set) {
            String clockName = (String) obj;
            // Every checked clock is associated, including ones that were already associated
            // before the dialog opened.
            ProjectCommands.associateBusInterfaces(ipDef, busName, clockName, resetName, false);
        }
    }

}
