/*
 * Shows the families an IP supports as a searchable tree, with toolbar buttons that expand or
 * collapse it and a reply button that switches the project part. createActionContent builds the
 * toolbar and a FamilyTreePanel and attaches a FamilyTreeSelectionListener, and
 * addReplyPanelButtons creates the switch button disabled. The package-visible fields projectView,
 * familyPanel and switchButton are shared state that ExpandCollapseAction,
 * FamilyTreeSelectionListener and SwitchPartAction read directly. The static findFamilyPrettyName
 * is also called by FamilyTreePanel to turn raw family ids into names that DeviceInfo can resolve.
 */
package ui.dlg.ip;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.data.common.collections.StringIterator;
import ui.data.common.types;
import ui.data.coregen.IpDataSummary;
import ui.data.device.Arch;
import ui.data.device.DeviceLookup;
import ui.data.device.part;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;

/**
 * 
 * Dialog listing the families that are compatible with an IP.
 *
 */
public class CompatibleFamiliesDialog extends AbstractInfoDialog {
    private final IpDataSummary coreGenComponent; 
            
    /**
     * Read by the selection listener, switch action and switch task to get the project and its
     * current part.
     */
    final ViewContext2 projectView;
    /**
     * Set only in createActionContent, so the helper actions need that method to have run before
     * they fire.
     */
    FamilyTreePanel familyPanel;
    /**
     * Enabled and disabled by FamilyTreeSelectionListener and SwitchPartAction, which write this
     * field directly.
     */
    ResourceButton2 switchButton;

    public CompatibleFamiliesDialog(Component parent, IpDataSummary component, ViewContext2 viewContext)
    {
        super(parent, "Compatible Families" );
        coreGenComponent = component;
        projectView = viewContext;
        // Both fields are assigned before init(), so any content that init() builds can already
        // read the IP and the view.
        init();        
    }
                            
    /**
     * Given a family name, find and return its representative pretty name.
     *       
     * @param marketingFamily the family name
     * @return the pretty name, or null if no architecture has that family
     */
    static String findFamilyPrettyName(String marketingFamily) {
        // Linear scan over every architecture and every family name in it; the first exact,
        // case-sensitive match wins, so if two architectures list the same name the earlier one in
        // getArches() order gives the result.
        Iterator devIt = DeviceLookup.getInstance().getArches().iterator();
        while (devIt.hasNext()) {
            Arch archResource = (Arch) devIt.next();
            long aIt = types.StringSet_createIter( part.HDPAArch_getFamilyNames(archResource.getCPtr()));
            StringIterator it = new StringIterator(aIt);
            while (it.hasNext()) {
                String name = it.next();
                if (name.equals(marketingFamily)) {
                     return part.SWIGGetFamilyPrettyNameFromFamily(part.HDPAArch_getFamily(archResource.getCPtr(), name));
                }
            }            
        }
        
        return null;
    }
    
    protected Component createActionContent() {

        HPanel borderPanel = getBorderedHPanel("Compatible Families", false);
        borderPanel.setLayout( new BorderLayout( 0, 0 ) );
                        
        String viewName = "_compatible_families_view";
        ToolBar toolbar = new ToolBar("Compatible families", this, projectView);        
        ResourceToggleButton searchBtn = AbstractSearchablePanel.createSearchButton(toolbar, borderPanel, viewName);
        
        // One listener serves both buttons: it tells them apart by the action command
        // "expand_all", and any other command collapses the tree.
        final ExpandCollapseAction listener = new ExpandCollapseAction(this);
        
        String toolbarId =  "collapse_all";
        toolbar.addButton(toolbarId, "Collapse All", ResourceStrings.CompatibleFamiliesDialog_COLLAPSE_ALL, borderPanel, listener, viewName);

        toolbarId =  "expand_all";
        toolbar.addButton(toolbarId, "Expand All", ResourceStrings.CompatibleFamiliesDialog_EXPAND_ALL, borderPanel, listener, viewName);


        // The search button is passed in so the panel can register itself with it and toggle its
        // search field.
        familyPanel = new FamilyTreePanel(coreGenComponent, searchBtn);
        // Keeps switchButton enabled only while the selected node names a part other than the
        // project's current one.
        familyPanel.getTree().addTreeSelectionListener(new FamilyTreeSelectionListener(this));
        JPanel treePanel = SwingUtils.createPanelWithToolBar(toolbar, familyPanel);

        borderPanel.add( treePanel, BorderLayout.CENTER );
        return borderPanel;
    }
        

    /**
     * @see ui.dlg.common.AbstractInfoDialog#getInfoText()
     */
    protected String getInfoText()
    {
        return "Browse the list of families that are compatible with " + coreGenComponent.getName() + ".";
    }

    /* (non-Javadoc)
     * @see ui.dlg.common.AbstractInfoDialog#getInfoResource()
     */
    @Override
    protected HResource getInfoResource()
    {
        String defaultText = "Browse the list of families that are compatible.";
        return ResourceStrings.CompatibleFamiliesDialog_BROWSE_LIST_OF_FAMILIES_THAT_ARE;
    }        
    
    /**
     * @see ui.dlg.common.AbstractInfoDialog#addReplyPanelButtons(javax.swing.JPanel)
     */
    protected void addReplyPanelButtons( JPanel replyPanel )
    {    
        String title = "Close";
        HResource htitle = ResourceStrings.CompatibleFamiliesDialog_CLOSE;
        // m_okButton comes from the superclass; its "ok" command is handled through this dialog's
        // own action handling, so here it acts as the Close button.
        m_okButton = createButton( title, htitle);
        m_okButton.setActionCommand( "ok" );
        m_okButton.addActionListener( this );
        m_okButton.setDefaultCapable( true );
        
        
        String tooltip = "Switch to selected part";
        switchButton = new ResourceButton2("Switch Part", ResourceStrings.CompatibleFamiliesDialog_SWITCH_TO_SELECTED_PART);
        // Starts disabled because nothing is selected yet; the tree selection listener turns it
        // on.
        switchButton.setEnabled(false);
        // The tooltip text is passed as the message that SwitchPartAction appends to its
        // confirmation prompt.
        switchButton.addActionListener(new SwitchPartAction(this, tooltip));
        
        ArrayList buttons = new ArrayList();
        buttons.add(switchButton);
        buttons.add(m_okButton);
        
        // Gives both reply buttons the same width before they are added, so the row lines up.
        SwingUtils.setButtonWidthEqual(buttons);        
        replyPanel.add(switchButton);
        replyPanel.add( m_okButton );        
        // Makes Enter close the dialog rather than switch the part.
        getRootPane().setDefaultButton( m_okButton );
    }                            
}
