/*
 * Opens the clear-placement wizard for the current floorplan. It is shown only for a writable
 * project with a non-empty design. It runs only when the floorplan has fixed locations or at least
 * one placed object.
 */
package ui.views.commands;

import ui.dlg.placement.ClearPlacementWizard;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext;

public class ClearLocsAction extends FloorplanBaseCommand {

    private ClearPlacementWizard dialog;

    public ClearLocsAction(ViewContext tab) {
        super(tab);
    }

    public boolean canRun() {    
        return getFloorplan().getFloorplanApi().hasFixedLocations()
                || getFloorplan().getFloorplanApi().iteratePlacedObjects().hasNext();
    }

    public boolean canShow() {
        return !m_project.isReadOnly() && !projectTab.getDesign().isEmpty();
        
        
    }

    public void run() {
        // Stops without opening anything if the floorplan tab reports it cannot be edited.
        if (!floorplanTab.checkEditable()) {
            return;
        }
        // The previous wizard, or null on the first run, is passed to the new one. The field then
        // keeps the latest wizard.
        dialog = new ClearPlacementWizard(m_mainWindow, floorplanTab, dialog);
        TimingWizardDialog.show(dialog);
    }

    public String getHandlerName() {
        return "ClearLocs";
    }
}
