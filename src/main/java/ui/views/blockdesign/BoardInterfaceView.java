/*
 * Presents a dockable board tree for a block design, together with a toolbar for searching,
 * expanding, collapsing, filtering and connecting board items. The tree panel and toolbar are
 * built only when the design's board manager has a BI tab manager, so treePanel may stay null. A
 * BOARD_MODIFIED Tcl event shows or hides the view according to whether the project has a board.
 * Selection events of type 7 re-evaluate the toolbar buttons. Connect and disconnect act on the
 * selection cursor, and cleanup unregisters both listeners before dropping its references.
 */
package ui.views.blockdesign;

import com.jidesoft.docking.DockableFrame;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import ui.data.Selectable;
import ui.data.BoardComponent;
import ui.data.SelectionModel;
import ui.data.common.ProjectSettings;
import ui.data.device.BoardBusIntf;
import ui.data.model.RsbMgr;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.ResourceStrings2;
import ui.utils.ToolBar;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceToggleButton;
import ui.views.BaseView;
import ui.views.ViewType;

public class BoardInterfaceView extends BaseView implements ActionListener, HTclEventListener, FrameworkEventListener
{
	private transient BlockDesignWindow tab;
	private transient SelectionModel m_selection;
	private static final String settingsKey = "_board_interface_view";

	protected BoardTreePanel treePanel;

	private ResourceToggleButton connectedOnlyButton;

	public BoardInterfaceView(BlockDesignWindow tab)
	{
		super(ViewType.SYSTEMBOARDINTERFACETREE, tab);

		this.tab = tab;
		m_selection = this.tab.getSelection();
		
		RsbMgr boardMgr = RsbMgr.getMgrForDesign(this.tab.getBlockDesign());

		// When this is null, neither the tree panel nor the toolbar exists, so later code has to
		// tolerate a null treePanel.
		if (boardMgr.getEngineMgr().getBITabMgr() != null)
		{
			treePanel = new BoardTreePanel(this.tab);
			this.add(treePanel, BorderLayout.CENTER);

			createToolbar();

			add(m_toolBar, BorderLayout.NORTH);
		}

		// The listener is scoped to this project and is removed again in cleanup.
		HTclEventBroker.sharedInstance().addListener(RDITclEventType.BOARD_MODIFIED, this.tab.getProject(), this);
		m_selection.addEventListener(this);
	}

	@Override
	public void handleTclEvent(HTclEvent event) {

		RDITclEventType type = (RDITclEventType)event.getType();
		// Only BOARD_MODIFIED is handled, and each such event re-checks the project board, so
		// removing the board hides the view and adding one shows it.
		if (type == RDITclEventType.BOARD_MODIFIED) {
			if (tab.getProject().getBoard() != null)
				tab.getPlanAheadTab().getViewManager().showView(ViewType.SYSTEMBOARDINTERFACETREE, false);
			else
				tab.getPlanAheadTab().getViewManager().hideView(ViewType.SYSTEMBOARDINTERFACETREE);
		}

	}
	
	@Override
	public void updateDockableFrame(DockableFrame frame) {
		frame.setTabTitle("Board");
		super.updateDockableFrame(frame);
	}

	private void createToolbar()
	{
		m_toolBar = new ToolBar(ViewType.SYSTEMBOARDINTERFACETREE, tab);
		AbstractSearchablePanel.createSearchButton(treePanel, m_toolBar, this, "_system_hierarchy");
		// Collapse and expand share one listener, which tells them apart by action command.
		ExpandCollapseAction3 expandCollapseListener = new ExpandCollapseAction3(this);
		m_toolBar.addButton("collapse_all", "Collapse All", ResourceStrings2.SystemBoardView_COLLAPSE_ALL, this, expandCollapseListener, settingsKey);
		m_toolBar.addButton("expand_all", "Expand All", ResourceStrings2.SystemBoardView_EXPAND_ALL, this, expandCollapseListener, settingsKey);
		m_toolBar.addSeparator();
		// The reference is kept so updateToolbar can keep the toggle's selected state in step with
		// the tree panel filter.
		connectedOnlyButton = m_toolBar.createToggleButton(new ToggleConnectedOnlyAction(this), this, settingsKey);

		// Scoped diagrams get no connect or disconnect buttons, and updateToolbar then stops after
		// syncing the toggle.
		if (!tab.getBlockDesign().isScopedDiagram())
		{
			ResourceButton connectButton;
			ResourceButton disconnectButton;
			// The setting changes only the label and resource; the command strings stay the same,
			// so actionPerformed and updateToolbar work under either setting.
			if (!ProjectSettings.isEnableIpiPr824234AndSchemaV2())
			{
				connectButton = m_toolBar.addButton("ConnectBoardInterface", "Connect Board Part Interface", ResourceStrings2.SystemBoardView_CONNECT_BOARD_PART_INTERFACE, this, this, settingsKey);
			} else
			{
				connectButton = m_toolBar.addButton("ConnectBoardInterface", "Connect Board Component", ResourceStrings2.SystemBoardView_CONNECT_BOARD_COMPONENT, this, this, settingsKey);
			}
			// This is only the initial state, based on whether anything is selected; updateToolbar
			// refines it per item.
			if (m_selection.getCursor() != null)
			{
				connectButton.setEnabled(true);
			} else
			{
				connectButton.setEnabled(false);
			}
			if (!ProjectSettings.isEnableIpiPr824234AndSchemaV2())
			{
				disconnectButton = m_toolBar.addButton("DisconnectBoardInterface", "Disconnect Board Part Interface", ResourceStrings2.SystemBoardView_DISCONNECT_BOARD_PART_INTERFACE, this, this, settingsKey);
			} else
			{
				disconnectButton = m_toolBar.addButton("DisconnectBoardInterface", "Disconnect Board Component", ResourceStrings2.SystemBoardView_DISCONNECT_BOARD_COMPONENT, this, this, settingsKey);
			}
			if (m_selection.getCursor() != null)
			{
				disconnectButton.setEnabled(true);
			} else
			{
				disconnectButton.setEnabled(false);
			}

		}
	}

	@Override
	public void handleEvent(FrameworkEvent frameworkEvent)
	{
		// figure out what happened
		int type = frameworkEvent.getType();
		if (type == 7)
		{
			updateToolbar();
		}
	}


	@Override
	public void updateToolbar()
	{
		// treePanel is null when no BI tab manager existed or after cleanup.
		if (treePanel == null)
			return;
		AbstractButton connectButton = m_toolBar.getButton("ConnectBoardInterface");
		AbstractButton disconnectButton = m_toolBar.getButton("DisconnectBoardInterface");
		// The toggle is synced before the button null check, so it stays correct in scoped
		// diagrams too.
		connectedOnlyButton.setSelected(treePanel.isFilterEnabled());
		if ((connectButton == null) || (disconnectButton == null))
			return;

		Selectable item = m_selection.getCursor();
		// Only board bus interfaces and board components can be connected; for these, both buttons
		// follow the tree panel's checks.
		if ((item instanceof BoardBusIntf) || (item instanceof BoardComponent))
		{
			if (treePanel.canConnect(item))
			{
				connectButton.setEnabled(true);
			} else
			{
				connectButton.setEnabled(false);
			}
			if (treePanel.canDisconnect(item))
			{
				disconnectButton.setEnabled(true);
			} else
			{
				disconnectButton.setEnabled(false);
			}
		} else
		{
			// Any other cursor, including none, disables connect, while disconnect still follows
			// the tree panel's check for that item.
			connectButton.setEnabled(false);
			disconnectButton.setEnabled(treePanel.canDisconnect(item));
		}

		super.updateToolbar();
	}

	@Override
	public boolean isEmpty()
	{
		return tab.getProject().getBoard() == null;
	}

	@Override
	public boolean isInvalid() {
		// An unscoped diagram with a board is never invalid. A scoped one with a board is invalid
		// when there is no tree panel or the panel has no interfaces.
		return tab.getProject().getBoard() == null || (tab.getBlockDesign().isScopedDiagram() && (treePanel == null || !treePanel.hasInterfaces()));
	}
	
	@Override
	public void cleanup()
	{
		// Listeners are removed before the fields are nulled, so no event arrives at a
		// half-cleaned view.
		HTclEventBroker.sharedInstance().removeListener(this);

		if (treePanel != null)
		{
			treePanel.cleanup();
			treePanel = null;
		}
		// The selection listener is removed while m_selection is still set, and only then cleared.
		m_selection.removeEventListener(this);
		m_selection = null;

		tab = null;

		super.cleanup();
	}

	public void actionPerformed(ActionEvent e)
	{
		// Commands run only when the design is writable and no background progress bar is active;
		// otherwise the click does nothing.
		if (((BlockDesignWindow) m_baseTab).checkDesignWritable() && !m_baseTab.checkBackgroundProgressBar())
		{
			String cmd = e.getActionCommand();
			// These strings match the names given to addButton in createToolbar.
			if (cmd.equals("ConnectBoardInterface"))
			{
				treePanel.connect(m_selection.getCursor());
			} else if (cmd.equals("DisconnectBoardInterface"))
			{
				treePanel.disconnectItem(m_selection.getCursor());
			}
		}
	}
}
