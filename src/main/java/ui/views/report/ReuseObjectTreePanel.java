/*
 * Selectable tree-table panel for one reuse result, tied to the results tab that holds it. It
 * starts with an empty ReportTreeTableModel, swaps in a filled model through setModelAndExpand,
 * supplies ObjectTreeTable as its table, and builds a right-click menu from the current selection.
 * Menu groups depend on the cursor object type: instances, ports and nets each add their own
 * items.
 */
package ui.views.report;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ui.actions.CellController;
import ui.actions.DebugNetMenu;
import ui.actions.NetlistMenuItems;
import ui.actions.SelectionMenu;
import ui.actions.SubMenu;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionModel;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

public class ReuseObjectTreePanel extends SelectableTreeTableBase {
	private IncrementalReuseResultsPanel resultsTab;

	public ReuseObjectTreePanel(ViewContext2 view, IncrementalReuseResultsPanel resultsTab) {
		super(view, true, (HResource) null);
		this.resultsTab = resultsTab;
		// An empty model with no columns lets the table exist before any result is loaded.
		m_treeTableModel = new ReportTreeTableModel(new String[0]);
		setModel(m_treeTableModel);
	}

	@Override
	protected SortableTable createTable() {
		m_treeTable = new ObjectTreeTable(this, getResource());
		m_treeTable.setAllowFirstColumnToMove(false);
		return m_treeTable;
	}

	/**
	 * Replaces the model, expands the first level, then sizes columns to the new contents.
	 */
	public void setModelAndExpand(ReportTreeTableModel model) {
		m_treeTableModel = model;
		setModel(m_treeTableModel);
		expandFirstLevel();
		sizeAllColumns();
	}

	@Override
	public void sizeAllColumns() {
		super.sizeAllColumns();
	}

	@Override
	public void setSearchPanelShowing(boolean show) {
		super.setSearchPanelShowing(show);
		// The enclosing results tab is revalidated so its layout follows the search panel being
		// shown or hidden.
		resultsTab.revalidate();
	}

	public TableModel getModel() {
		return m_treeTableModel;
	}

	@Override
	protected void initPopup(JPopupMenu menu) {
		SelectionModel selection = getSelection();
		
		// Only instances, primitives, netlists, ports and pins from the selection reach the menu
		// builders.
		ArrayList list = selection.findObjectsOfTypes(new ResourceItem[] {
				ObjectType.INSTANCE, ObjectType.PRIMITIVES, ObjectType.NETLIST,
				ObjectType.PORT, ObjectType.PIN
		});
		
		SelectionMenu selectionMenu = new SelectionMenu(view, list);
		menu.add(selectionMenu.createPropertiesItem());
		menu.add(selectionMenu.createSelectionViewItem());
		menu.addSeparator();
		
		SubMenu subMenu = selectionMenu.createColoringMenu();
		selectionMenu.fillColoringMenu(subMenu);
		menu.add(subMenu);
		menu.addSeparator();
		
		menu.add(selectionMenu.createExportItem());
		menu.addSeparator();
		
		ResourceItem cursorType = selection.getCursorType();
		boolean isInst = (cursorType == ObjectType.INSTANCE);
		boolean isPort = (cursorType == ObjectType.PORT);
		
		DebugNetMenu debugNetMenu = new DebugNetMenu(view, list);
		menu.add(debugNetMenu.createHighlightItem());
		// The floorplan item needs an instance cursor, a non-RTL netlist and a floorplan.
		if (isInst && !view.getNetlist().isRtl() && (getFloorplan() != null)) {
			menu.add(debugNetMenu.createFloorplanItem());
		}

		// Net debug and trace items appear for plain nets and bus nets.
		if ((cursorType == ObjectType.NET) || (cursorType == ObjectType.BUS_NET)) {
			DebugNetMenu.addDebugNetItems(view.getNetlist(), debugNetMenu, menu);
			menu.add(debugNetMenu.createTraceNetItem());
			menu.add(debugNetMenu.createUntraceNetItem());
		}

		CellController cellController = new CellController(view, list);
		{
			// Port cursors get assignment, placement, fix and clipboard items.
			if (isPort) {
				menu.add(cellController.getAssignItem());
				menu.add(cellController.getUnassignItem());
				menu.add(cellController.getPlacePortsItem());
				menu.addSeparator();
				
				menu.add(cellController.getPlaceItem());
				menu.add(cellController.getUnplaceItem());
				menu.add(cellController.getFixItem());
				menu.add(cellController.getUnfixItem());
				
				menu.addSeparator();
				
				menu.add(cellController.createCopyItem());
				menu.add(cellController.createPasteItem());
				menu.add(cellController.createDeleteItem());
				
				menu.addSeparator();
			}
		}

		// Select menus are added only when the instance netlist items were not.
		boolean addedNetlistItems = false;
		menu.addSeparator();
		if (isInst) {
			addedNetlistItems = true;
			
			NetlistMenuItems netlistMenuItems = new ObjectPopupActions(this, view, view.getNetlist(), list);
			
			netlistMenuItems.buildMenu(menu);
			menu.addSeparator();
			
			menu.add(netlistMenuItems.createHierarchyItem());
		}

		menu.add(debugNetMenu.createMarkItem());

		if (getFloorplan() != null) {
			menu.add(debugNetMenu.createShowInDeviceItem());
		}

 		selectionMenu.addCommonItems(menu);
		if (addedNetlistItems == false) {
			menu.addSeparator();
			selectionMenu.addSelectMenus(menu);
		}
		menu.addSeparator();
		
	}

}
