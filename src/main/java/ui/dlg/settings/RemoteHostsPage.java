package ui.dlg.settings;

import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;

/**
 * Settings page for remote hosts; it shows only subpage links and holds nothing to apply or undo.
 */
public class RemoteHostsPage extends SettingsPage
{  
    // Constants.
    // Static.
    public static final String SHOW_STR = "Remote Hosts";
    // The remote hosts editor.
    protected static HostsPanel hostsEditor;
    /**
     * Build the remote hosts page.
     * @param closeListener   The window close listener.
     */
    public RemoteHostsPage(SettingsDialog closeListener)
    {
        super(closeListener, SHOW_STR);
    }
    /**
     * Build the remote hosts page.
     * @param closeListener   The window close listener.
     */
    public RemoteHostsPage(SettingsDialog closeListener, String toolTipText)
    {
        super(closeListener, toolTipText, "Remote Hosts");
    }
    /**
     * Build the inner content for the remote hosts page.
     */
    @Override
    protected void buildContent()
    {
        // Create the host entries editor.
        hostsEditor = new HostsPanel(this);
        // hostsEditor is static, so each build replaces the instance seen through every page.
        PropertyPanel propPanel = new PropertyPanel();
        // An empty border keeps the scroll pane from drawing its own frame.
        propPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
        // List subpage links in edit categories.
        GridPanel propGrid = propPanel.getGridPanel();
        // Links are laid out from the grid's first row.
        int gridRow = 0;
        addSubPageLinks(propGrid, gridRow, "Remote Hosts");
        // Set the main panel.
        mainPanel = propPanel;
    }
    /**
     * Get an info label string for a page.
     * @return   Info label string.
     */
    @Override
    protected String getDescription()
    {
       return "Configure remote hosts.";
    }
    /**
     * Get an info label text resource for a page.
     * @return   Info label resource string.
     */
    @Override
    protected HResource getDescriptionResource()
    {
       return ResourceStrings.SettingsRemoteHostsPage_CONFIGURE_REMOTE_HOSTS;
    }
    @Override
    protected boolean save()
    {
        // Nothing is edited on this page itself, so applying always succeeds.
        return true;
    }
	@Override
	protected void onCancel() {
	}
}
