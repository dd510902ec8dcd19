/*
 * Imports ports from a top-level HDL file into the current IP through a TopLevelFilePanel hosted
 * by ArchivedIpDialogBase. The info area is rebuilt as a warning icon beside the explanatory text.
 * OK proceeds only when the panel's input is valid, and it then fires a project event for the
 * current IP.
 */
package ui.dlg.definition.create;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

import ui.dlg.definition.base.PanelBase;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HTextPanel;
import ui.views.packager.IpPackagerView;

public class ImportPortsDialog extends ArchivedIpDialogBase
{
    /**
     * Kept in a field so the panel built by createInfoComponent can be reached after the dialog is
     * laid out.
     */
    HTextPanel infoPanel;  
    private TopLevelFilePanel portsPanel;

    public ImportPortsDialog(IpPackagerView dmiPanel)
    {
        super(dmiPanel);
        setShowWarning(true);
    }
    
    @Override
    protected String getDialogTitle()
    {
        return "Import Ports from HDL";
    }

    @Override
    protected String getInfoText()
    {
        return "When re-importing the top-level source file, all pre-existing ports will be removed from the component XML file.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return PaResourceKeys.ImportPortsDialog_WHEN_RE_IMPORTING_TOP_LEVEL_SOURCE;
    }

    @Override
    protected JComponent createInfoComponent()
    {
        infoPanel = getInfoComponent();
        return infoPanel;
    }

    /**
     * Lays the warning icon at the top of the west side and the info text in the center, each with
     * its own empty border.
     */
    @Override
    protected JPanel createInfoPanel()
    {
        JPanel p = new JPanel(new BorderLayout());
        p.setBorder(SwingUtils.createEmptyBorder(9, 9, 7, 7));
    
        // The icon comes from the current look and feel, so it follows the active theme.
        Icon icon = UIManager.getIcon("OptionPane.warningIcon"); // $NON-NLS-1$
        
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new HLabel(icon, (HResource) null), BorderLayout.NORTH);
        p.add(panel, BorderLayout.WEST);
    
        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.setBorder(SwingUtils.createEmptyBorder(5, 9, 0, 0));
        // Each call to createInfoComponent replaces infoPanel with the component returned by
        // getInfoComponent.
        contentPanel.add(createInfoComponent());
    
        p.add(contentPanel, BorderLayout.CENTER);

        return p;
    }
    
    @Override
    protected PanelBase createImportPanel()
    {
        portsPanel = new TopLevelFilePanel(this);
        return portsPanel;
    }
    
    @Override
    public void onOK()
    {
        // Invalid input leaves the dialog open without any message from this method.
        if(portsPanel.isInputValid())
        {
            super.onOK();
            // Fires framework event 285 for the current IP once the base OK handling has run.
            packagerView.getPackagerTab().getProject().fireEvent(new FrameworkEvent(285, this, packagerView.getCurrentIp()));
        }
    }

    @Override
    protected Component createInfoContent()
    {
        return createInfoComponent();
    }
}
