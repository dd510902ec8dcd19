/*
 * Imports HDL parameters into the current IP. ArchivedIpDialogBase hosts an ImportParametersPanel
 * that gathers the top-level file and entity name. onOK proceeds only once that panel reports it
 * is ready, then fires a project event for the current IP.
 */
package ui.dlg.definition.create;

import java.awt.Component;

import javax.swing.JComponent;

import ui.dlg.definition.base.PanelBase;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.panel.HTextPanel;
import ui.views.packager.IpPackagerView;

public class ImportParametersDialog extends ArchivedIpDialogBase
{
    /**
     * Package-visible so ImportParametersPanel can append notes about netlist or encrypted
     * sources.
     */
    HTextPanel infoPanel;  
    private ImportParametersPanel paramsPanel;

    public ImportParametersDialog(IpPackagerView dmiPanel)
    {
        super(dmiPanel);
        setShowWarning(true);
    }

    @Override
    protected String getDialogTitle()
    {
        return "Import IP Parameters";
    }

    @Override
    protected String getInfoText()
    {
        return "When re-importing the top-level source file, all pre-existing HDL parameters will be removed from the component XML file.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return PaResourceKeys.ImportParametersDialog_WHEN_RE_IMPORTING_TOP_LEVEL_SOURCE;
    }

    @Override
    protected JComponent createInfoComponent()
    {
        infoPanel = getInfoComponent();
        return infoPanel;
    }

    @Override
    protected PanelBase createImportPanel()
    {
        paramsPanel = new ImportParametersPanel(this);
        return paramsPanel;
    }

    @Override
    public void onOK()
    {
        // When the panel is not ready, OK does nothing and the dialog stays open.
        if(paramsPanel.isReadyToImport())
        {
            super.onOK();

            // Fires framework event 285 for the current IP after the base OK handling has run.
            packagerView.getPackagerTab().getProject().fireEvent(new FrameworkEvent(285, this, packagerView.getCurrentIp()));

        }

    }

    @Override
    protected Component createInfoContent()
    {
        return createInfoComponent();
    }

}
