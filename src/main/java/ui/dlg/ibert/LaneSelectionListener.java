package ui.dlg.ibert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Keeps the wizard's primaryLanes and secondaryLanes in step with a page's check boxes. Next is
 * enabled only while at least one box is checked.
 */
class LaneSelectionListener implements ActionListener {

    private ResourceWizardPage eventSource;
    private ArrayList checkBoxes;
    private int laneIndex;
    final IbertWizard dialog;

    /**
     * Box 0 is the primary lane and box 1 the secondary. The protocol index also indexes the
     * page's lane combo arrays. The listener registers itself on every box.
     */
    public LaneSelectionListener(IbertWizard dialog, ResourceWizardPage wizardPane, ArrayList list, int protocolIndex) {
        this.dialog = dialog;
        this.eventSource = wizardPane;
        this.checkBoxes = list;
        this.laneIndex = protocolIndex;

        Iterator iter = checkBoxes.iterator();
        while (iter.hasNext()) {
            ResourceCheckBox box = (ResourceCheckBox) iter.next();
            box.addActionListener(this);
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (laneIndex != 4) { // GEM lanes are taken from the check box texts below
            dialog.primaryLanes = ((ResourceCheckBox) checkBoxes.get(0)).isSelected() ? dialog.protocolPage.primaryLaneCombos[laneIndex]
                    .getSelectedValue() : "";
        }

        // PCIe has no secondary box, so secondaryLanes is left as it was. An unchecked box always
        // yields "".
        switch (laneIndex) {
        case 1: // SATA
        case 3: // DP
            dialog.secondaryLanes = ((ResourceCheckBox) checkBoxes.get(1)).isSelected() ? dialog.protocolPage.secondaryLaneCombos[laneIndex]
                    .getSelectedValue() : "";
            break;
        case 2: // USB
            // The USB secondary lane is fixed rather than read from a combo.
            dialog.secondaryLanes = ((ResourceCheckBox) checkBoxes.get(1)).isSelected() ? "Lane 3" : "";
            break;
        case 4: // GEM: update the primary and secondary lanes to be the selected GEM modules
            dialog.primaryLanes = ((ResourceCheckBox) checkBoxes.get(0)).isSelected() ? ((ResourceCheckBox) checkBoxes.get(0)).getText()
                    : "";
            dialog.secondaryLanes = ((ResourceCheckBox) checkBoxes.get(1)).isSelected() ? ((ResourceCheckBox) checkBoxes.get(1)).getText()
                    : "";
            break;
        default:
            break;
        }

        boolean isAnyBoxSelected = false;
        Iterator iter = checkBoxes.iterator();
        while (iter.hasNext()) {
            ResourceCheckBox box = (ResourceCheckBox) iter.next();
            if (box.isSelected()) {
                isAnyBoxSelected = true;
                break;
            }
        }

        // if a checkbox has been selected on the current page, then activate
        // the button to go to the next page
        if (isAnyBoxSelected) {
            eventSource.fireButtonEvent(3301, "NEXT");
        }
        else {
            // if not any checkboxes selected, then disable the next button
            eventSource.fireButtonEvent(3302, "NEXT");
        }
    }
}
