/*
 * Toolbar for the config pages that files its buttons into named groups, so each group can be
 * shown or hidden together. addTreeButtons and addSearchButton create buttons bound to a tree
 * panel and record them under a group. setGroupVisible later toggles every button recorded under
 * that name.
 */
package ui.data.coregen.configpages;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.resource.PAResourceEtoH;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;

/**
 * Tool bar for the config pages, based on the ToolBar from the utils
 * package. Its buttons are kept in named groups.
 */
public class PageToolBar extends ToolBar  {

    protected static final String GROUP_VIEW = "groupView";
    protected static final String BROWSER_VIEW_SUFFIX = "_browser_view";
    JComponent contentPanel;
    /**
     * Toolbar buttons per group name
     */
    protected HashMap groups = new HashMap();

    public PageToolBar(String title, JComponent container) {
        super(title,null,null);
        contentPanel = container;
        configureOrientation();
    }
    
    /**
     * Orientation is fixed at construction, horizontal under Synthetica and vertical otherwise,
     * and a separator is added before any button.
     */
    protected void configureOrientation() {
        if ( HLookAndFeel.isSyntheticaLNF())
            setOrientation(SwingConstants.HORIZONTAL);
        else
            setOrientation(SwingConstants.VERTICAL);
        addSeparator();
    }

    public void addTreeButtons(SelectableTreeTablePanel treePanel, String group) {
    	// A single action serves both buttons; "collapse_all" and "expand_all" are the strings
    	// ExpandCollapseAction compares with the action command.
    	ExpandCollapseAction listener = new ExpandCollapseAction(this, treePanel);       
        addToGroup(group, createActionButton("collapse_all", "Collapse All",
                PAResourceEtoH.EverestCustomTreeToolBar_COLLAPSE_ALL,
                contentPanel, listener, BROWSER_VIEW_SUFFIX));
        addToGroup(group, createActionButton("expand_all", "Expand All",
                PAResourceEtoH.EverestCustomTreeToolBar_EXPAND_ALL,
                contentPanel, listener, BROWSER_VIEW_SUFFIX));
    }
    
	public void addSearchButton( SelectableTreeTablePanel treePanel, String group){
		JComponent srchBtn = AbstractSearchablePanel.createSearchButton( treePanel,
				this, contentPanel, BROWSER_VIEW_SUFFIX, true );
		addToGroup( group, srchBtn );
	}

    private void addToGroup (String group, JComponent button){
    	// The group's list is created on first use; adding the same button twice records it twice.
    	Vector vector = (Vector) groups.get(group);
    	if ( vector == null ) {
    		vector = new Vector();
    		groups.put(group, vector);
    	}
    	vector.add(button);
    } 
    
    public void setGroupVisible (String group, boolean visible){
    	// The group must already have at least one button; for an unknown name vector is null and
    	// vector.size() throws NullPointerException.
    	Vector vector = (Vector) groups.get(group);
    	for ( int i = 0; i < vector.size(); i++ ){
    		JComponent comp = (JComponent) vector.get( i );
    		comp.setVisible( visible );
    	}
    }
}
