/*
 * Final page of the autoplace ports wizard. On each show it takes the ports to place from the
 * earlier pages, counts with AutoTermPlace how many the placer can and cannot handle, and lays out
 * the summary text. The counts kept in fields also drive the Finish button and the placement
 * task's message, so they are only current after onPageShow has run. portsToPlace and canFinish
 * tell the task which placed ports to unplace first and whether to pass the port list.
 */
package ui.dlg.signalprops;

import java.util.ArrayList;
import java.util.List;

import ui.data.netlist.collections.TerminalVector;
import ui.data.place.AutoTermPlace;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.BaseWizardPage;

/**
 * Wizard page summarizing the ports to be placed
 */
class PlacePortsSummaryPage extends BaseWizardPage {

    int totalCount;     // total number of selected ports to place
    int unplaceableCount;   // number of selected ports that are not appropriate for auto-placement

    final AutoplacePortsWizard wizard;

    List ports; // ports to place

    private static final String TITLE = "Place I/O Ports Summary";

    public PlacePortsSummaryPage(AutoplacePortsWizard wizard) {
        super(TITLE);
        this.wizard = wizard;
    }

    @Override
    protected void onPageShow() {

        // The page is rebuilt on every show, so returning to it after changing an earlier page
        // gives fresh counts and text.
        clearContent();

        ports = computePorts();
        totalCount = countPlaceable();
        unplaceableCount = countUnplaceable();

        addTitleLabel(TITLE, ResourceStrings.AutoplacePortsWizard_PLACE_IO_PORTS_SUMMARY);
        addGap();
        addGap();
        describePlacement();

        addGap();
        addSpace();

        if (allPortsUnplaceable()) {
            addLabel("To quit, click Cancel", ResourceStrings.AutoplacePortsWizard_TO_QUIT_CLICK_CANCEL);
        } else {
            addLabel("To run the automatic placer, "+"click Finish", ResourceStrings.AutoplacePortsWizard_TO_RUN_AUTOMATIC_PLACER_CLICK_FINISH);
        }
    }

    @Override
    public void setupWizardButtons() {
        super.setupWizardButtons();
        // the Finish button state depends on whether any port can be placed
        if (allPortsUnplaceable()) {
            // The event fired depends only on whether any port is placeable; before the first show
            // both counts are 0, so the first branch is taken.
            fireButtonEvent(3302, "FINISH");
        } else {
            fireButtonEvent(3301, "FINISH");
        }
    }

    // Return the ports to be placed
    private List computePorts() {
        // Uses the selection page's list when the options page reports no already placed ports,
        // and the options page's list otherwise.
        if(wizard.optionsPage.hasNoPlacedPorts()) {
            return wizard.selectionPage.getPortsToPlace();
        } else {
            return wizard.optionsPage.getPortsToPlace();
        }
    }

    // Return the already placed ports that are unplaced before placing, if any
    final ArrayList portsToPlace() {
        if(wizard.optionsPage.hasNoPlacedPorts()) {
            // A fresh empty list, so callers can test its size without a null check.
            return new ArrayList();
        } else {
            return wizard.optionsPage.getPlacedPorts();
        }
    }

    private void describePlacement() {

        if (allPortsUnplaceable()) {
            String title = "No ports will be placed";
            ResourceStrings toolTip = ResourceStrings.AutoplacePortsWizard_NO_PORTS_WILL_BE_PLACED;

            addTextPanel(title, toolTip);

            int count = unplaceableCount;
            String noun = count == 1? "port": "ports";

            if (unplaceableCount > 0) {
                String message = count + " " + noun +
                " cannot be placed by the auto placer";

                addTextPanel(message,
                    ResourceStrings.AutoplacePortsWizard_CANNOT_BE_PLACED_BY_AUTO_PLACER);
            }
        } else {

            // Example: totalCount 10 and unplaceableCount 3 give "7 ports will be automatically
            // placed" and then "3 ports cannot be placed by the auto placer"; a count of 1 uses
            // the singular noun.
            int count = totalCount - unplaceableCount;
            String noun = count == 1? "port": "ports";

            String title = count + " " + noun + " will be automatically placed";
            ResourceStrings toolTip = ResourceStrings.AutoplacePortsWizard_WILL_BE_AUTOMATICALLY_PLACED;

            addComponentPanel(title, toolTip);

            count = unplaceableCount;
            noun = count == 1? "port": "ports";

            if (unplaceableCount > 0) {
                String message = count + " " + noun +
                " cannot be placed by the auto placer";

                addTextPanel(message,
                    ResourceStrings.AutoplacePortsWizard_CANNOT_BE_PLACED_BY_AUTO_PLACER);
            }
        }
    }

    private boolean allPortsUnplaceable() {
        // True when the two counts are equal, for example 4 and 4, or both 0 before the page is
        // first shown.
        return (totalCount - unplaceableCount) == 0;
    }

    /**
     * False unless the selection page uses all ports; then true when no ports are already placed,
     * and otherwise only when existing placements are not kept.
     */
    public boolean canFinish() {
        if(!wizard.selectionPage.usesAllPorts()) return false;
        if(wizard.optionsPage.hasNoPlacedPorts()) return true;
        return !wizard.optionsPage.isKeepExisting();
    }

    public int countPlaceable() {
        TerminalVector vec = new TerminalVector(ports);
        return AutoTermPlace.getProbSize(wizard.design, vec);
    }

    public int countUnplaceable() {
        TerminalVector vec = new TerminalVector(ports);
        return AutoTermPlace.getNotAutoPlaceableSize(wizard.design, vec);
    }
}
