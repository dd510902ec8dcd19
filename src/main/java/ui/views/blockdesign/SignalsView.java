/*
 * Signals view of a block design window. It holds a tabbed pane with one SignalTreePanel per
 * TreeMode and a toolbar with search, expand and collapse, auto-scroll and group-by-clock
 * controls. The constructor must create the toolbar before populateTabs, which registers each
 * panel with the toolbar's search button. updateToolbar must come after both, because it reads
 * groupByClockToggle and the selected tab. The view listens to the design's selection and project.
 * On event type 7 it refreshes the toolbar, and for events from outside the view it also repaints
 * and runs the auto-scroll check. cleanup removes those listeners and cleans up each tab panel.
 */
package ui.views.blockdesign;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseView;
import ui.views.ViewType;

@SuppressWarnings("serial")
public class SignalsView extends BaseView implements FrameworkEventListener {
	
	/**
	 * Id passed with every toolbar control this view creates.
	 */
	private static final String SIGNALS_VIEW_ID = "_signals_view";

	/**
	 * Set to null in cleanup, after the listeners are removed.
	 */
	BlockDesignWindow design;
    TabbedPane tabbedPane;
    protected ResourceToggleButton groupByClockToggle;
    /**
     * Only created under the Synthetica look and feel. AutoScrollAction falls back to it when the
     * toolbar has no auto-scroll button.
     */
    ResourceCheckBox syntheticaToggle;

    public SignalsView(BlockDesignWindow design) {
        super(ViewType.SYSTEM_SIGNALS, design);
        this.design = design;
        add(createTabbedPane(), BorderLayout.CENTER);
        add(createToolbar(), BorderLayout.NORTH);
        // Needs m_toolBar, because each panel is registered with the "search" button.
        populateTabs();
        // Needs groupByClockToggle from createToolbar and the tabs from populateTabs.
        updateToolbar();
        this.design.getSelection().addEventListener(this);
        this.design.getProject().addEventListener(this);
    }
    
    

    private TabbedPane createTabbedPane() {
        final String name = "Tabbed Pane";
        tabbedPane = new TabbedPane(design, false, false, ResourceStrings2.SystemSignalsView_TABBED_PANE);
        tabbedPane.setName("SignalsView");
        // Switching tabs refreshes the toolbar, so the group-by-clock toggle follows the new
        // panel.
        tabbedPane.addChangeListener(new TabChangeListener(this));
        return tabbedPane;
    }
    
    private void populateTabs() {
        // One tab is added for each TreeMode, in enum order.
        for (TreeMode treeMode : TreeMode.values()) {
            SignalTreePanel panel = new SignalTreePanel(design, treeMode);
            AbstractSearchablePanel.registerSearchPanel(m_toolBar.getButton("search"), panel);
            tabbedPane.addResourceTab(treeMode.getDisplayName(), panel, (HResource) null);
        }
    }

    private ToolBar createToolbar() {
        m_toolBar = new ToolBar(ViewType.SYSTEM_SIGNALS, design);
        AbstractSearchablePanel.createSearchButton(m_toolBar, this, SIGNALS_VIEW_ID, false);
        // A single instance serves both buttons and tells them apart by action command.
        ExpandCollapseAllAction expandCollapse = new ExpandCollapseAllAction(this);
        m_toolBar.addButton("collapse_all", "Collapse All", ResourceStrings2.SystemSignalsView_COLLAPSE_ALL, this, expandCollapse,SIGNALS_VIEW_ID); 
		m_toolBar.addButton("expand_all", "Expand All", ResourceStrings2.SystemSignalsView_EXPAND_ALL, this, expandCollapse,SIGNALS_VIEW_ID);
		m_toolBar.addSeparator();
		// Without Synthetica, auto-scroll is a toolbar button. With Synthetica, the checkbox
		// created below takes its place.
		if(!HLookAndFeel.isSyntheticaLNF()) {
			m_toolBar.addAutoScrollButton(true, new AutoScrollAction(this), this, SIGNALS_VIEW_ID); 
		}
        // group by type
        GroupByTypeAction groupByTypeAction = new GroupByTypeAction(this);
        // GroupByTypeAction looks this toggle up by the same "groupbytype" key.
        groupByClockToggle = m_toolBar.createToggleButton("groupbytype", "Group by Clock Domain", ResourceStrings2.SystemSignalsView_GROUP_BY_CLOCK_DOMAIN, true, this,groupByTypeAction,SIGNALS_VIEW_ID);;
        if(HLookAndFeel.isSyntheticaLNF()) {
        	 ArrayList<AbstractButton> list= new ArrayList<>();
        	 syntheticaToggle = new ResourceCheckBox(new AutoScrollAction(this), (HResource) null);
        	 // The checkbox starts selected, so auto-scroll is on by default.
        	 syntheticaToggle.setSelected(true);
        	 list.add(syntheticaToggle);
        	 m_toolBar.addCheckBoxes(list);
        }
        return m_toolBar;
    }

    @Override
    public void updateToolbar() {
        // The toggle is shown only while the selected panel is in CLOCK mode. Its selection
        // mirrors the panel's isClockMode, and is false when no tab is selected.
        boolean state = selectedPanel() != null && selectedPanel().getViewMode()==TreeMode.CLOCK;
        groupByClockToggle.setVisible(state);
        groupByClockToggle.setSelected(selectedPanel() != null ? selectedPanel().isClockMode() : false);
        super.updateToolbar();
    }
    
    protected SignalTreePanel selectedPanel() {
        // The cast relies on every tab being a SignalTreePanel, as populateTabs adds. It returns
        // null when no tab is selected.
        return (SignalTreePanel) tabbedPane.getSelectedComponent();
    }
    
    @Override
    public void handleEvent(FrameworkEvent event) {
        switch (event.getType()) {
            case 7:
                updateToolbar();
                // Events whose source is a component inside this view only update the toolbar. All
                // other events also repaint and run the auto-scroll check, which is given a null
                // event.
                if (!(event.getSource() instanceof Component && SwingUtilities.isDescendingFrom((Component) event.getSource(), this))) {
                    repaint();
                    new AutoScrollAction(this).actionPerformed(null);
                }
                break;
        }
    }

    @Override
    public boolean forceHide() {
        // The view is hidden whenever HSystem reports system view mode.
        return HSystem.isSystemViewMode();
    }
    
    @Override
    public void cleanup() {
    	// Removes the two listeners added in the constructor. The null check skips this when
    	// design has already been cleared.
    	if(design!=null) {
    		design.getSelection().removeEventListener(this);
            design.getProject().removeEventListener(this);
    	}
    	
    	design=null;
    	
    	// Each SignalTreePanel is cleaned up before the tabs are removed.
    	if(tabbedPane!=null && !tabbedPane.isEmpty()) {
    		for (int i = 0; i < tabbedPane.getTabCount(); i++) {
                Component component = tabbedPane.getTabPanel(i);
                if (component instanceof  SignalTreePanel) {
                    SignalTreePanel stp = (SignalTreePanel) component;
                    stp.cleanup();
                }
            }
    		tabbedPane.removeAllTabs();
    	}
    	
    	
         m_toolBar.cleanup();
         m_toolBar=null;
         
    	super.cleanup();
    }
    
    final boolean isSelectableVisible(Selectable s) {
        // Returns false when no tab is selected; otherwise the selected panel decides.
        return selectedPanel() == null ? false : selectedPanel().isSelectableVisible(s);
    }

}
