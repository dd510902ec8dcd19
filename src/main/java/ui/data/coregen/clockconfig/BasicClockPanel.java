/*
 * Builds the basic clocking view around a ClockConfigTreePanel, with the tree's paired editor row
 * above it and a toolbar placed according to the look and feel. The constructor creates the tree
 * first, then the toolbar, then the layout. Besides the block design, search and collapse or
 * expand buttons, the toolbar carries a group view toggle. Type 7 framework events refresh the
 * toolbar, and reloadTree and applyFilter delegate to the tree.
 */
package ui.data.coregen.clockconfig;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.customizerjni.HACGCJModel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseView;
import ui.views.ViewType;

class BasicClockPanel extends BaseView implements HTclEventListener, FrameworkEventListener {
	
    ClockConfigTreePanel flatTree;

    private static final String BROWSER_VIEW_ID = "_clk_browser_view";
    private static final String GROUP_VIEW_CMD = "groupView";
		private boolean groupingEnabled;
  	private JComponent extraComponent;
    
    final ClockConfigPanel2 owner;
	/** panel that contains the table **/
    private JPanel contentPanel;
	
	public BasicClockPanel(ClockConfigPanel2 owner, HACGCJModel customizerModel,JPanel mainittking) {
	  super(ViewType.CORE_VIEW,null);
	  
	  this.owner = owner;
	  
	 
	
    // Created before buildToolbar, which reads it for the search button and for the toggle's
    // initial state.
    flatTree = new ClockConfigTreePanel(customizerModel,true);
    groupingEnabled = true;

    buildToolbar();
    // The layout is set before the first add so that the BorderLayout.WEST and CENTER constraints
    // below apply to it.
    setLayout(new BorderLayout());    
        
    if ( !HLookAndFeel.isSyntheticaLNF() )
      add(m_toolBar, BorderLayout.WEST);

    // This local GridBag panel shadows the field of the same name. It is used only in the
    // Synthetica branch, where it is wrapped in the field's BorderLayout panel.
    JPanel contentPanel = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = 0;

    this.contentPanel = new JPanel(new BorderLayout());
    
    if (HLookAndFeel.isSyntheticaLNF()) {
    	// gridy is advanced before the first add, so the editor row lands in grid row 1, the
    	// bordered panel in row 2, the toolbar in row 3 and the tree in row 4.
    	gbc.gridy = gbc.gridy + 1;
    	contentPanel.add(flatTree.createPairedEditorRow(), gbc);
    	gbc.gridy = gbc.gridy + 1;
    	
    	HPanel attPanel = new HPanel();
    	attPanel.setBorder(SyntheticaBorders.createPanelBorder(false));
    	contentPanel.add(attPanel, gbc);
    	gbc.gridy = gbc.gridy + 1;

    	//toolbar
    	contentPanel.add(m_toolBar, gbc);
    	gbc.gridy++;		      

    	// Only the tree gets weight and BOTH fill, so it takes all spare space.
    	gbc.weightx = 1d;
    	gbc.weighty = 1d;
    	gbc.fill = GridBagConstraints.BOTH;
    	contentPanel.add(flatTree, gbc);
    	this.contentPanel.add(contentPanel);
    }
    else{
    	// Without Synthetica no grid is used: the editor row goes at the top of the BorderLayout
    	// panel and the tree fills the rest.
    	this.contentPanel.add(flatTree.createPairedEditorRow(), BorderLayout.PAGE_START);
    	this.contentPanel.add(flatTree, BorderLayout.CENTER);
    }

    add(this.contentPanel, BorderLayout.CENTER);
}
   

    /**
     * Build toolbar.
     */
    private void buildToolbar() {
      m_toolBar = new ToolBar(ViewType.CORE_VIEW,null);
      // Horizontal under Synthetica, where the toolbar is a row of the content panel; vertical
      // otherwise, where it is docked west.
      if (HLookAndFeel.isSyntheticaLNF()) {
    	  m_toolBar.setOrientation(SwingConstants.HORIZONTAL );
      } else {
    	  m_toolBar.setOrientation(SwingConstants.VERTICAL);
      }
      m_toolBar.addButton("previousview","Switch to block design page",ResourceStrings.ClkConfigMainPanel_SWITCH_TO_BLOCK_DESIGN_PAGE, this, new ZynqDesignAction(owner), BROWSER_VIEW_ID);
      AbstractSearchablePanel.createSearchButton(flatTree, m_toolBar, this, BROWSER_VIEW_ID, true);

      ExpandCollapseAction7 expandCollapseAction = new ExpandCollapseAction7(this);
      String cAllLabel = "Collapse All";
      m_toolBar.addButton("collapse_all",cAllLabel,ResourceStrings.ClkConfigMainPanel_COLLAPSE_ALL, this, expandCollapseAction, BROWSER_VIEW_ID);
      String eAllLabel = "Expand All";
      m_toolBar.addButton("expand_all",eAllLabel,ResourceStrings.ClkConfigMainPanel_EXPAND_ALL, this, expandCollapseAction, BROWSER_VIEW_ID);
      
      m_toolBar.addSeparator();
      // The toggle's selected state is copied from flatTree.isSorted() once, when the toolbar is
      // built.
      m_toolBar.createToggleButton(new GroupViewAction(this, GROUP_VIEW_CMD), this, BROWSER_VIEW_ID).setSelected(flatTree.isSorted());

      updateToolbar();
    }

    /**
     * Enable/disable toolbar button actions.
     */
    @Override
    public void updateToolbar() {
      // enable collapse all and expand all buttons
      m_toolBar.setButtonEnabled("collapse_all", true);
      m_toolBar.setButtonEnabled("expand_all", true);

      m_toolBar.updateToolbar();
    }


    /**
     * Refreshes the toolbar on framework events of type 7.
     * 
     * @param e Incoming event.
     */
    @Override
    public void handleEvent(FrameworkEvent e) {
      if (e.getType() == 7) {
        updateToolbar();
      }
    }
    
    /**
     * Handle events from Tcl interpreter. Does nothing.
     * 
     * @param e Incoming event.
     */
    @Override
    public void handleTclEvent(HTclEvent e) {
      
    }
        
    public void reloadTree() {
    	flatTree.reloadWithColumnPreferences();
    }
    
    public void applyFilter(String tp1) {
        flatTree.applyFilter(tp1);
    }

}
