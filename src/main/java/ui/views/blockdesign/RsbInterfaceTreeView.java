/*
 * Dialog that connects a board interface, or a board component, to IP through a searchable tree of
 * candidate targets. Both constructors save the window's current selection and each canvas's
 * scroll position and zoom before building the panels. restoreSelection puts these back on OK or
 * Cancel. A component whose modes list more than one interface in total also gets a mode combo
 * box. onOK checks the chosen mode in that case, then closes the dialog and runs a
 * BoardConnectTask inside a TaskDialog.
 */
package ui.views.blockdesign;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.BoardComponent;
import ui.data.BoardPart;
import ui.data.device.BoardBusIntf;
import ui.data.model.BITabComponent;
import ui.data.model.BITabComponentMode;
import ui.data.model.BITabInterface;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.ToolBar;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.views.BaseTab;

public class RsbInterfaceTreeView extends AbstractInfoDialog
{
	private static final String CONNECT_EXISTING_IP_TEXT = "Connect to existing IP";
	private static final String CREATE_NEW_IP_TEXT = "Create new IP";
	private static final int MODE_NONE = 0;
	private static final int MODE_CONNECT_EXISTING = 1;
	private static final int MODE_CREATE_NEW = 2;
	transient BITabInterface ipBlock;
	transient BoardBusIntf boardInterface;
	/**
	 * When true, the info text asks the user to pick pins instead of an IP block interface.
	 */
	boolean pinMode = false;
	transient BlockDesignWindow frame;
	/**
	 * Tree of candidate targets, created in createActionContent.
	 */
	TreeTableCell interfaceView;
	private JPanel contentPanel;
	private ToolBar m_toolBar;
	/**
	 * Rows chosen in the tree. OK is enabled only while this list is non-empty.
	 */
	transient ArrayList selectedItems = new ArrayList();
	/**
	 * Snapshot of the window's selection taken when the dialog opens, restored and then cleared by
	 * restoreSelection.
	 */
	ArrayList savedSelection = new ArrayList();
	/**
	 * Maps each BlockCanvas to a Pair of its scroll Point and its zoom as a Float, saved when the
	 * dialog opens.
	 */
	transient HashMap savedPositions = new HashMap();
	HashMap pendingMap = new HashMap();
	BITabComponent componentView;
	HashMap pendingCache = new HashMap();
	/**
	 * True when the component's modes list more than one interface in total. This adds the mode
	 * combo box and turns off pin mode.
	 */
	boolean multiComponent = false;
	BoardComponent boardComponent;
	HComboBox modeCombo;

	public RsbInterfaceTreeView(BlockDesignWindow blockDesignWindow, BoardBusIntf bus, BITabInterface interfaceTab)
	{
		super(blockDesignWindow.getMainWindow(), "Connect Board Part Interface");

		this.frame = blockDesignWindow;
		this.boardInterface = bus;

		this.ipBlock = interfaceTab;
		pinMode = interfaceTab.supportsMultipleConn();
		savedSelection.addAll(this.frame.getSelection().getSelectionList());

		Iterator iterator = this.frame.getBlockWorkspace().getBlockCanvases().iterator();
		while (iterator.hasNext())
		{
			BlockCanvas blockCanvas = (BlockCanvas) iterator.next();
			Point point = blockCanvas.getScrollPosition();
			// The zoom is boxed as a Float so it can sit in a Pair next to the scroll point.
			Float float_0 = new Float(blockCanvas.getScaleFactor());
			this.savedPositions.put(blockCanvas, new ui.utils.collection.couples.Pair(point, float_0));
		}
		createPanels();

		getContentPane().setPreferredSize(SwingUtils.scaleSize(500, 300));
		// When exactly one row is already chosen, its object is also selected in the tree view,
		// with this dialog as the source of the change.
		if (selectedItems.size() == 1)
		{
			interfaceView.getSelection()
					.select(((TreeRow) selectedItems.get(0)).getSelectable(), this);
		}
		// OK starts disabled when no row is chosen.
		updateOkButton();
	}

	public RsbInterfaceTreeView(BlockDesignWindow blockDesignWindow, BITabComponent componentTab)
	{
		super(blockDesignWindow.getMainWindow(), "Connect Board Component");

		this.frame = blockDesignWindow;
		BoardPart board = blockDesignWindow.getProject().getBoard();
		Iterator iterator = componentTab.getConfigurationModes().iterator();
		int count = 0;

		while (iterator.hasNext())
		{
			BITabComponentMode mode = (BITabComponentMode) iterator.next();
			// Counts the interfaces of every mode, not just the modes themselves.
			count += mode.getInterfaces().size();
			// Each pass overwrites boardInterface and ipBlock with the first interface of the
			// current mode, so they end up holding the values from the last mode. The call to
			// get(0) needs each mode to list at least one interface.
			this.boardInterface = board.getBusInterfaceByName((String) mode.getInterfaces().get(0));
			this.ipBlock = this.frame.getBlockDesign().getDesignHolder().getInterface((String) mode.getInterfaces().get(0));
		}

		// For example, two modes with one interface each give a count of 2, so multiComponent is
		// true. A single mode with one interface keeps it false.
		multiComponent = count > 1;
		this.componentView = componentTab;
		this.boardComponent = componentTab.getBoardComponent();
		// Pin mode is possible only when the component is not multi-interface.
		pinMode = !multiComponent && componentTab.supportsMultipleConn();
		savedSelection.addAll(this.frame.getSelection().getSelectionList());

		Iterator visibleIterator = this.frame.getBlockWorkspace().getBlockCanvases().iterator();
		while (visibleIterator.hasNext())
		{
			BlockCanvas canvas = (BlockCanvas) visibleIterator.next();
			Point point = canvas.getScrollPosition();
			Float float_0 = new Float(canvas.getScaleFactor());
			savedPositions.put(canvas, new ui.utils.collection.couples.Pair(point, float_0));
		}

		createPanels();
		getContentPane().setPreferredSize(SwingUtils.scaleSize(500, 400));
		if (selectedItems.size() == 1)
		{
			interfaceView.getSelection()
					.select(((TreeRow) selectedItems.get(0)).getSelectable(), this);
		}
		updateOkButton();
	}

	protected String getInfoText()
	{
		String boardName;
		// Text for the component constructor. It asks for a mode when there are several
		// interfaces, otherwise it asks for pins or an interface depending on pinMode.
		if (componentView != null)
		{
			boardName = componentView.getBoardComponent().getName();
			if (multiComponent)
			{
				return "Select a component mode to connect board component '" + boardName
						+ "'. to an IP.";
			}
			return pinMode
					? "Select one or more pins to connect board component '" + boardName + "'."
					: "Select an IP block interface for connecting board component '" + boardName + "'.";
		}
		// Interface constructor, where componentView is null: the interface's name appears in the
		// text.
		boardName = boardInterface.getName();

		return pinMode
				? "Select one or more pins to connect board interface '" + boardName + "'."
				: "Select an IP block interface for connecting board interface '" + boardName + "'.";
	}

	protected HResource getInfoResource()
	{
		// Depends only on pinMode, so unlike getInfoText it never uses the component-mode wording.
		if (pinMode)
		{
			String pinText = "Select one or more pins to connect board interface.";
			return ResourceStrings.BoardInterfaceConnectionDialog_SELECT_ONE_OR_MORE_PINS_TO_CONNECT_BOARD;
		}
		String busInterfaceText = "Select an IP block interface for connecting board interface.";
		return ResourceStrings.BoardInterfaceConnectionDialog_SELECT_IP_BLOCK_INTERFACE_FOR_CONNECTING;
	}

	protected Component createActionContent()
	{
		contentPanel = new JPanel(new BorderLayout());
		// The combo appears only in the multi-interface case. Its items come from getSortedModes,
		// and each change rebuilds the tree through BuildFromSelectionListener.
		if (multiComponent)
		{
			GridPanel mainGridPanel = new GridPanel(false, new Insets(0, 0, 8, 0));
			modeCombo = mainGridPanel.createComboBox(0, 0, "Component mode:", ResourceStrings.BoardInterfaceConnectionDialog_COMPONENT_MODE, frame.getBlockDesign().getDesignHolder().getSortedModes(this.boardComponent).iterator(), false, false);
			mainGridPanel.createLabel(2, 0, "", (HResource) null, true);
			this.modeCombo.addActionListener(new BuildFromSelectionListener(this));
			contentPanel.add(mainGridPanel, "North");
		}

		// interfaceView must exist before createToolbar, because the search button is bound to it.
		interfaceView = new TreeTableCell(this);
		createToolbar();

		JPanel toolPanel = SwingUtils.createPanelWithToolBar(m_toolBar, interfaceView);
		contentPanel.add(toolPanel, "Center");
		return contentPanel;
	}

	private void createToolbar()
	{
		// One listener serves both the expand and collapse buttons and tells them apart by action
		// command.
		TreeToolbarListener listener = new TreeToolbarListener(this);
		m_toolBar = new ToolBar("RSBBoardInterfaceToolbar", null, (BaseTab) null, 1);
		AbstractSearchablePanel.createSearchButton(this.interfaceView, m_toolBar, contentPanel, "_rsb_board_conn_dlg");
		m_toolBar.addExpandAllButton(listener, contentPanel, "_rsb_board_conn_dlg");
		m_toolBar.addCollapseAllButton(listener, contentPanel, "_rsb_board_conn_dlg");
	}

	final void updateOkButton()
	{
		getOKButton().setEnabled(selectedItems.size() > 0);
	}

	/**
	 * Restores the selection, zoom and scroll positions saved when the dialog was opened.
	 */
	private void restoreSelection()
	{
		// An empty saved selection leaves the current selection untouched rather than clearing it.
		if (savedSelection.size() > 0)
		{
			frame.getSelection().setSelection(savedSelection.iterator(), this);
		}
		Iterator iterator = savedPositions.keySet().iterator();
		while (iterator.hasNext())
		{
			BlockCanvas canvas = (BlockCanvas) iterator.next();
			// Zoom is restored before the scroll point, so the saved point is applied at the same
			// scale it was recorded at.
			canvas.setZoom(((Float) ((ui.utils.collection.couples.Pair) savedPositions.get(canvas)).getObj2())
					.floatValue());
			canvas.setScrollPosition((Point) ((ui.utils.collection.couples.Pair) savedPositions.get(canvas)).getObj1());
		}
		// Clearing both snapshots makes any later call a no-op, for example when Cancel follows an
		// earlier restore.
		savedSelection.clear();
		savedPositions.clear();
	}

	public void onCancel()
	{
		// Put the view back before closing, just as onOK does.
		restoreSelection();
		super.onCancel();
	}

	public void onOK()
	{
		// Only the multi-interface case is checked. A non-null result is a message, shown as a
		// warning while the dialog stays open.
		if (multiComponent)
		{
			String configResult = frame.getBlockDesign().getDesignHolder()
					.getConnectionConfig(boardComponent, (BITabComponentMode) modeCombo.getSelectedItem());
			if (configResult != null)
			{
				MessageDialogs.showTypedMessage(this, configResult, "Connect Board Component", JOptionPane.WARNING_MESSAGE);
				return;
			}
		}
		// The dialog closes and the original selection and view come back before the connection
		// task starts.
		super.onOK();
		restoreSelection();
		// The task receives this dialog and runs as a long task under a TaskDialog owned by the
		// main window.
		BoardConnectTask task = new BoardConnectTask(this);
		new TaskDialog(frame.getMainWindow(), task).startLongTask();
	}

	private void declareStrings()
	{
		String connectExisting = CONNECT_EXISTING_IP_TEXT;
		String createNew = CREATE_NEW_IP_TEXT;
	}
}
