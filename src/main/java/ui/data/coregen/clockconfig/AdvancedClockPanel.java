/*
 * Builds the advanced clocking view: a ClockConfigPanel browser shown below its input row and PLL
 * divisor panel, with the browser alone in a vertical split pane that takes all spare space. The
 * constructor creates the browser first, then the toolbar, then the layout. Type 7 framework
 * events re-run updateToolbar, while reloadTree and applyFilter pass straight to the browser.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.swing.JideSplitPane;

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
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseView;
import ui.views.ViewType;

class AdvancedClockPanel extends BaseView implements HTclEventListener, FrameworkEventListener {
	
    /**
     * Package-visible so that AdvancedFilterAction can toggle sorting and tree mode on it through
     * its owner.
     */
    ClockConfigPanel browser;

    /**
     * View id passed with every toolbar button and with the search button.
     */
    private static final String BROWSER_VIEW_ID = "_clk_browser_view";
    private static final String GROUP_VIEW_CMD = "groupView";
		private boolean groupingEnabled;
  	private JComponent extraComponent;
    
	private HACGCJModel model;
    final ClockConfigPanel2 owner;
	
	public AdvancedClockPanel(ClockConfigPanel2 owner, HACGCJModel customizerModel,JPanel mainittking) {
	  super(ViewType.CORE_VIEW,null);
	  
	  this.owner = owner;
	  
	
	
    // Must exist before buildToolbar runs, because buildToolbar hands it to the search button.
    browser = new ClockConfigPanel(customizerModel,true);
    model = customizerModel;
    groupingEnabled = true;

    buildToolbar();

    // Under Synthetica the toolbar turns horizontal and becomes a row of the content panel further
    // down; otherwise it keeps the vertical orientation set in buildToolbar and is docked on the
    // west edge.
    if ( HLookAndFeel.isSyntheticaLNF() ) {
      //set the toolbar orientation to horizontal in Synthetica
      m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
    } else {
    	add(m_toolBar, BorderLayout.WEST);
    }

    JPanel contentPanel = new JPanel(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    // Rows stack in one column: each component goes at the current gridy, which is then advanced.
    // They fill horizontally with no weight, so these rows keep their preferred height.
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.gridx = 0;
    gbc.gridy = 0;

    contentPanel.add(browser.createInputRow(), gbc);
    gbc.gridx = 0;
    gbc.gridy++;

    contentPanel.add(browser.createPllDivisorPanel(), gbc);
    gbc.gridx = 0;
    gbc.gridy++;
    
    // Only under Synthetica do the empty bordered HPanel and the toolbar take two extra rows,
    // which moves the split pane from grid row 2 to grid row 4.
    if (HLookAndFeel.isSyntheticaLNF()) {
      HPanel attPanel = new HPanel();
      attPanel.setBorder(SyntheticaBorders.createPanelBorder(false));
      contentPanel.add(attPanel, gbc);
      gbc.gridy++;

      //toolbar
      contentPanel.add(m_toolBar, gbc);
      gbc.gridy++;
    }

    // Weights of 1 in both directions and BOTH fill are set last, so only the split pane grows
    // with the view.
    gbc.weightx = 1d;
    gbc.weighty = 1d;
    gbc.fill = GridBagConstraints.BOTH;
    JideSplitPane splitPane =new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
    splitPane.add(browser);
    splitPane.setShowGripper(true);
    splitPane.setProportionalLayout(true);
    contentPanel.add(splitPane, gbc);



    add(contentPanel, BorderLayout.CENTER);
}
   

    /**
     * Build toolbar.
     */
    private void buildToolbar() {
      m_toolBar = new ToolBar(ViewType.CORE_VIEW,null);
      m_toolBar.setOrientation(SwingConstants.VERTICAL);
      // This button's action receives the ClockConfigPanel2 owner, so owner must be assigned
      // before buildToolbar is called.
      m_toolBar.addButton("previousview","Switch to block design page",ResourceStrings.ClkConfigMainPanel_SWITCH_TO_BLOCK_DESIGN_PAGE, this, new ZynqDesignAction(owner), BROWSER_VIEW_ID);
      AbstractSearchablePanel.createSearchButton(browser, m_toolBar, this, BROWSER_VIEW_ID, true);

      // One action instance serves both the collapse and the expand button.
      AdvancedExpandCollapseAction expandCollapseAction = new AdvancedExpandCollapseAction(this);
      String cAllLabel = "Collapse All";
      m_toolBar.addButton("collapse_all",cAllLabel,ResourceStrings.ClkConfigMainPanel_COLLAPSE_ALL, this, expandCollapseAction, BROWSER_VIEW_ID);
      String eAllLabel = "Expand All";
      m_toolBar.addButton("expand_all",eAllLabel,ResourceStrings.ClkConfigMainPanel_EXPAND_ALL, this, expandCollapseAction, BROWSER_VIEW_ID);
      
      m_toolBar.addSeparator();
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
    	browser.reloadWithColumnPreferences();
    }
    
    public void applyFilter(String tp1) {
        browser.applyFilter(tp1);
    }

}
