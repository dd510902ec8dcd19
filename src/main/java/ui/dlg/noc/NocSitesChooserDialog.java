/*
 * Offers a checkbox list of NoC components, pre-checking those already selected, and returns the
 * checked ones after the dialog closes.
 */
package ui.dlg.noc;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import ui.data.noc.ChartFrame;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.DialogResources;
import ui.utils.jide.checkbox.ResourceCheckBoxList;
import ui.utils.swing.HScrollPane;

public class NocSitesChooserDialog extends AbstractInfoDialog {
    private ResourceCheckBoxList channelList;
    private ArrayList availableSites;
    private ArrayList selectedSites;

    public NocSitesChooserDialog(
        final Component parentComponent,
        final String dlgTitle,
        final ArrayList availableSites,
        final ArrayList selectedSites
    ) {
        super(parentComponent, dlgTitle);
        // Both lists must be stored before createPanels, which builds the list from them; every
        // entry must be a ChartFrame or toArray throws ArrayStoreException.
        this.availableSites = availableSites;
        this.selectedSites = selectedSites;
        createPanels();
    }
    
    @Override
    protected String getInfoText() {
        return "Select NOC Sites";
    }
    
    @Override
    protected HResource getInfoResource() { return null; }
    
    @Override
    protected Component createActionContent() {
        channelList = new ResourceCheckBoxList(
            (ChartFrame[])availableSites.toArray(new ChartFrame[availableSites.size()]),
            DialogResources.NocComponentChooserDialog_NOC_COMPONENT_CHOOSER_CHECKBOX_LIST
        );
        // An empty selection leaves every box unchecked.
        if (selectedSites.size() > 0)
            channelList.setSelectedObjects(
                selectedSites.toArray(new ChartFrame[selectedSites.size()])
            );
        return new HScrollPane(channelList);
    }
    
    /**
     * Valid only after the content is built; returns the checked components, not the initial
     * selection.
     */
    public List getSelectedSites() {
        return channelList.getCheckedValues();
    }
}
