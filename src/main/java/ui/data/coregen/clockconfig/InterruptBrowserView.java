/*
 * Builds the interrupt browser: a toolbar plus the interrupt tree panel inside a vertical split
 * pane. The toolbar holds a switch-to-block-design button, search, collapse all and expand all. It
 * sits at the top under the Synthetica look and feel and at the left side otherwise. The tree
 * panel is shared through a package field with ExpandCollapseAction3, which drives it. refresh and
 * showItem pass straight through to the tree panel's commitParams and addEntry.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.customizerjni.HACGCJModel;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.resource.PAResourceEtoH;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseView;
import ui.views.ViewType;

class InterruptBrowserView extends BaseView implements HTclEventListener, FrameworkEventListener
{

	InterruptTreePanel treePanel;
	private static final String BROWSER_VIEW_KEY = "_GIC_browser_view";
	private static final String GROUP_VIEW_KEY = "groupView";
	
	private JComponent toolBarComponent; // toolbar
	final InterruptTreeFrame frame;

	public InterruptBrowserView(InterruptTreeFrame frame, HACGCJModel model)
	{
		super(ViewType.CORE_VIEW, null);
		this.frame=frame;
		// The tree panel has to exist before createToolbar runs, because the search button is
		// attached to it.
		treePanel = new InterruptTreePanel(model, true);
		createToolbar();
		if (HLookAndFeel.isSyntheticaLNF())
		{
			// m_toolBar is set inside createToolbar, so that call must come before the toolbar is
			// added here.
			add(m_toolBar, BorderLayout.NORTH);
		}
		else
		{
			add(m_toolBar, BorderLayout.WEST);
		}
		JPanel tablePanel  = new JPanel(new BorderLayout());
		// The split pane holds only the tree panel.
		JideSplitPane splitPane = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
		splitPane.add(treePanel);
		splitPane.setShowGripper(true);
		splitPane.setProportionalLayout(true);
		tablePanel.add(splitPane);
		add(tablePanel);
	}
	
	/** Creates the top toolbar for this view
	 */
	private void createToolbar()
	{
		m_toolBar = new ToolBar(ViewType.CORE_VIEW, null);
		if(HLookAndFeel.isSyntheticaLNF())
		{
			m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
		}
		else
		{
			m_toolBar.setOrientation(SwingConstants.VERTICAL);
		}
		// this.frame is already set at this point, because the constructor assigns it before it
		// calls createToolbar.
		ZynqDesignAction designAction=new ZynqDesignAction(this.frame);
		m_toolBar.addButton("previousview", "Switch to block design page", PAResourceEtoH.GICMainPanel_SWITCH_TO_BLOCK_DESIGN_PAGE, this, designAction, BROWSER_VIEW_KEY);
		
		//search
		AbstractSearchablePanel.createSearchButton(treePanel, m_toolBar, this, BROWSER_VIEW_KEY, true);
		// One action instance serves both buttons below; it picks expand or collapse from the
		// button's command.
		ExpandCollapseAction3 expandCollapseAction = new ExpandCollapseAction3(this);
		m_toolBar.addButton("collapse_all", "Collapse All", PAResourceEtoH.GICMainPanel_COLLAPSE_ALL, this, expandCollapseAction, BROWSER_VIEW_KEY);
		m_toolBar.addButton("expand_all", "Expand All", PAResourceEtoH.GICMainPanel_EXPAND_ALL, this, expandCollapseAction, BROWSER_VIEW_KEY);
		m_toolBar.addSeparator();
		updateToolbar();
	}

	@Override
	public void updateToolbar()
	{		
		// Both buttons are always enabled, whatever the tree's state.
		m_toolBar.setButtonEnabled("collapse_all", true);
		m_toolBar.setButtonEnabled("expand_all", true);		
		m_toolBar.updateToolbar();
	}
	
	/**
	 * Refreshes the toolbar on event type 7
	 */
	@Override
	public void handleEvent(FrameworkEvent event)
	{
		// Every other event type is ignored.
		if (event.getType() == 7)
		{
			updateToolbar();
		}
	}
	
	@Override
	public void handleTclEvent(HTclEvent event)
	{		
	}

	public void refresh()
	{
		treePanel.commitParams();
	}
	
	public void showItem(SelectionListener sel)
	{
		treePanel.addEntry(sel);
	}
}
