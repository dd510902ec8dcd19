package ui.dlg.ip;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.collections.StringVector;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.IpRepositoryPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ViewContext2;

/**
 * Lets the user edit the optional IP repository search paths, shown next to the installation's
 * repository path, and choose whether to reload all repositories. The caller passes the current
 * paths in, and after OK it reads the edited paths from getRepositoryPaths and the checkbox state
 * from isReloadAllRepositories.
 */
public class UpdateIPCatalogDialog extends AbstractInfoDialog
{       
    private IpRepositoryPanel m_searchPathsField;
    /**
     * Stays empty until onOK copies the panel's items into it.
     */
    private final StringVector repositoryPaths = new StringVector();
    /**
     * Only seeds the panel; onOK reads the edited items from the panel, not from this list.
     */
    private final ArrayList searchPaths;
    private ResourceCheckBox reloadCheckBox;
    
    public UpdateIPCatalogDialog( final ViewContext2 viewContext, ArrayList list )
    {
        super( viewContext.getTopLevelFrame(), "Update IP Catalog" );
        searchPaths = list;
        init( );            
    }

    /**
     * @see ui.dlg.common.AbstractInfoDialog#createActionContent()
     */
    protected Component createActionContent()
    {
        GridPanel mainPanel = new GridPanel();
        int row = 0 ;
        // The path is shown in an OS-independent form so separators look the same on every
        // platform.
        String pathStr = HFileUtils.getOSIndependentPath(HSystem.getEnvUtils().getXilinxDir());
            
        // xilinxdir 
        mainPanel.createPropertyField( 0, row++, "Xilinx IP repository search path:", pathStr, PaResourceKeysTtoZ.UpdateIPDialog_XILINX_IP_REPOSITORY_SEARCH_PATH, true );
    
        // The passed-in list is loaded into the panel right after it is created.
        m_searchPathsField = new IpRepositoryPanel( this, "Optional IP Repository Search Paths", PaResourceKeysTtoZ.UpdateIPDialog_OPTIONAL_IP_REPOSITORY_SEARCH_PATHS, null, true );
        m_searchPathsField.setItems(searchPaths);
        mainPanel.addComponent(  0, row++, m_searchPathsField, true );
       
        // row is not incremented here because the checkbox is the last row; any row added below it
        // must increment row first.
        reloadCheckBox = mainPanel.createCheckBox( 0, row, "Reload all repositories", false, PaResourceKeysTtoZ.UpdateIPDialog_RELOAD_ALL_REPOSITORIES, true, false );
       
        return mainPanel;
    }

    /**
     * @see ui.dlg.common.AbstractInfoDialog#getInfoText()
     */
    protected String getInfoText() 
    {
        return "Update your IP Catalog with new user IP. \n"
            +"Optionally specify the location of IP repositories."; 
    } 
    
    /* (non-Javadoc)
     * @see ui.dlg.common.AbstractInfoDialog#getInfoResource()
     */
    @Override
    protected HResource getInfoResource()
    {
        String resourceKey = "Update your IP Catalog with new user IP. Optionally specify the location of IP repositories.";
        return PaResourceKeysTtoZ.UpdateIPDialog_UPDATE_YOUR_IP_CATALOG_WITH_NEW_USER;      
    }
    
    public StringVector getRepositoryPaths() {
        return repositoryPaths;
    }

    public boolean isReloadAllRepositories() {
        // reloadCheckBox is assigned only in createActionContent, so this call needs the dialog
        // content to have been built.
        return reloadCheckBox.isSelected();
    }

    /**
     * @see ui.dlg.common.AbstractInfoDialog#onOK()
     */
    public void onOK()
    {
        // Each item is cast to String, so the panel's items have to be strings.
        ArrayList searchPaths = m_searchPathsField.getItems();
        Iterator pathores = searchPaths.iterator();
        while (pathores.hasNext())
        {
            // The vector is never cleared, so a second onOK would append the paths again after the
            // first copy.
            repositoryPaths.pushBack((String)pathores.next());
        }
        super.onOK();
    }
}
