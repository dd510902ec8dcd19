/*
 * Shows the memory maps of the current IP as rows of a hierarchical table, with a toolbar of
 * expand and collapse buttons whose position and orientation follow the look and feel. Each
 * expanded row gets nested panels from ChildComponentFactory, and resizeTable grows the table to
 * fit them. Packager Tcl events for memory maps, address blocks and subspace maps keep the rows
 * current: added or removed memory maps rebuild or drop rows, while changes below a memory map
 * collapse and re-expand that map's row so its child panels are built again.
 */
package ui.views.packager2;

import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DropMode;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import ui.data.ClipboardUtils;
import ui.data.coregen.AddressBlock;
import ui.data.coregen.MemoryMap;
import ui.data.coregen.MemoryMapFacets;
import ui.data.coregen.SubspaceMap;
import ui.dlg.componenttasks.NativePointers;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.packager.IpPackagerView;
import ui.views.treetable.property.FacetTableModel;
import ui.views.treetable.property.PropertyTreeRow;

public class MemoryMapFacetTable extends HierarchicalChildView {
	/**
	 * Used both as this panel's title and as the target name passed to the toolbar buttons.
	 */
	private final static String FACET_TABLE_NAME = "_memoryMapFacetTable"; //$NON-NLS-1$
	/**
	 * Facet columns handed to the base view, built once for all instances in the static block
	 * below.
	 */
	private static final List columns;
    static {
        final MemoryMapFacets mmf = null;
        columns = Arrays.asList(mmf.getEnablementDependency(), mmf.getEnablementPresence(), mmf.getEnablementResolveType(),mmf.getEnablementValue(), mmf.getFacetClass());
    }
	private ToolBar m_toolBar;	
	
	/**
	 * The toolbar is created before it is added, since add needs the instance; on Synthetica it
	 * sits above the table, otherwise to its left.
	 */
	public MemoryMapFacetTable(ViewContext2 context, IpPackagerView ipView) {
        super(context, ipView, new MemoryMap(), columns, PaResourceKeys.MemoryMapFacetTable_MEMORY_MAP);
		String title = "Memory Map"; //$NON-NLS-1$
		
		createToolBar();
		if (HLookAndFeel.isSyntheticaLNF()) {
			add(m_toolBar, BorderLayout.NORTH);
		} else {
			add(m_toolBar, BorderLayout.WEST);
		}
	}

	private void createToolBar() {
		m_toolBar = new ToolBar(ViewType.IP_PACKAGER_VIEW, tab);
		if (HLookAndFeel.isSyntheticaLNF()) {
			m_toolBar.setOrientation(JToolBar.HORIZONTAL);
		} else {
			m_toolBar.setOrientation(JToolBar.VERTICAL);
		}
		
		// One action instance serves both buttons.
		ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);
 	
		m_toolBar.addButton("collapse_all", "Collapse All", PaResourceKeys.MemoryMapFacetTable_COLLAPSE_ALL, this, expandCollapseAction, FACET_TABLE_NAME); //$NON-NLS-1$ //$NON-NLS-2$
		m_toolBar.addButton("expand_all", "Expand All", PaResourceKeys.MemoryMapFacetTable_EXPAND_ALL, this, expandCollapseAction, FACET_TABLE_NAME); //$NON-NLS-1$ //$NON-NLS-2$				

		m_toolBar.updateToolbar();
	}

	@Override
	protected void initContent() {
        // The model starts empty; refreshRows fills it.
        tableModel = new FacetTableModel(new ArrayList<>(), visibleColumns, this);
		setTableModel(tableModel);
	}
	
	public ToolBar getToolBar() {
		return m_toolBar;
	}
	@Override
	protected String getPanelTitle() {
		return FACET_TABLE_NAME;
	}
	
	/**
	 * Rebuilds every row from scratch: the table is cleared first so rows never duplicate, then
	 * one row per memory map of the current IP is added, columns are sized while updates are still
	 * suspended, and a resize is scheduled last so it sees the new rows.
	 */
	@Override
	public void refreshRows() {
		suspendUpdates();
		clearTable();
		for (MemoryMap cower : (Iterable<MemoryMap>) owner.getCurrentIp().getAllMemoryMap()) {
			PropertyTreeRow cowerRow = new PropertyTreeRow(tableModel, cower);
			addRow(cowerRow);
		}
		sizeAllColumns();
		resumeUpdates();		
		scheduleResize();
	}

	@Override
	protected void initTable() {
		super.initTable();
		// Rows can be dragged and dropped onto other rows; the cut, copy and paste actions go into
		// the table's action map under each action's own name, so key bindings for those names
		// reach them.
		table.setDragEnabled(true);
		table.setDropMode(DropMode.ON);
		
		ActionMap am = table.getActionMap();
		Action cutAction = ClipboardUtils.createCutAction();
		am.put(cutAction.getValue(Action.NAME), cutAction);
		Action copyAction = ClipboardUtils.createCopyAction();
		am.put(copyAction.getValue(Action.NAME), copyAction);
		Action pasteAction = ClipboardUtils.createPasteAction();
		am.put(pasteAction.getValue(Action.NAME), pasteAction);
	}
	
	/**
	 * Sizes the table to fit its expanded child panels: w is the widest child and h the sum of
	 * their heights. On a non-Windows system with a table width of 400 and a widest child of 520:
	 * 400 + max(0, 120) + 5 = 525; with a widest child of 300 it is 400 + 0 + 5 = 405. Height is
	 * the larger of the table's own preferred height and h.
	 */
	@Override
	void resizeTable(boolean columnChanged) {
		int border = 5;
		// use a smaller border on Windows
		if (HSystem.isWindows()) {
			border = 2;
		}
		int w = 0;
		int h = 0;
		for (int i = 0; i < getTableSize(); ++i) {
			if (table.isExpanded(i)) {
				Component c = table.getChildComponentAt(i);
				int cw = c.getPreferredSize().width;
				if (cw > w)
					w = cw;
				h += c.getPreferredSize().height;
			}
		}
		// Clearing the fixed size first makes getPreferredSize report the size computed from the
		// table's contents rather than the size set by an earlier call.
		table.setPreferredSize(null);
		int tw = table.getPreferredSize().width;
		int maxWidth = tw + Math.max(0, w - tw) + border;
		table.setPreferredSize(new Dimension(maxWidth, Math.max(table.getPreferredSize().height, h)));
		revalidate();
	}

	@Override
	public HierarchicalTableComponentFactory createHierarchicalFactory() {
		return new ChildComponentFactory(this);
	}

	/**
	 * Only events for the current target are handled: additions and changes in their after phase,
	 * deletions in their before phase.
	 */
	@Override
	public void handleTclEvent(HTclEvent sourceEvent) {
		FileEvent event = new FileEvent(sourceEvent);
		// ignore events whose object type can not be resolved
		if (event.getDataType() == null)
			return;
		switch ((RDITclEventType) sourceEvent.getType()) {
		case PACKAGER_OBJECT_ADD: {
			if (event.isSameComponent(getCurrentTarget()) && sourceEvent.isAfter()) {
				if (event.getDataType() == ObjectType.MEMORY_MAP) {
					// a new memory map adds a row: rebuild the whole table
					suspendUpdates();
					refreshRows();
					resumeUpdates();
				} else {
					// For an added address block or subspace map the pointer of its parent memory
					// map is resolved; any other type leaves ptr at 0, so row stays -1 and nothing
					// is re-expanded.
					int row = -1;
					long ptr = 0;
					if (event.getDataType() == ObjectType.ADDRESS_BLOCK) {
						long block_ptr = NativePointers.nativePointer(event.getDataObject());
						ptr = NativePointers.nativePointer(new AddressBlock(block_ptr, false).getParent());
					}
					if (event.getDataType() == ObjectType.SUBSPACE_MAP) {
						long block_ptr = NativePointers.nativePointer(event.getDataObject());
						ptr = NativePointers.nativePointer(new SubspaceMap(block_ptr, false).getParent());
					}
					if (ptr != 0L) {
						MemoryMap parent = new MemoryMap(ptr, false);
						row = findRowIndexByName(parent.getName());
					}
					// Rows are matched by the memory map's name; the bounds check skips a negative
					// or out-of-range index.
					if (row > -1 && row < getTableSize()) {
						// data has been changed: collapse and re-expand row
						table.collapseRow(row);
						table.expandRow(row);
					}
				}
			}
			break;
		}
		case PACKAGER_OBJECT_CHANGE: {
			if (event.isSameComponent(getCurrentTarget()) && sourceEvent.isAfter()) {
				int row = -1;
				long ptr = 0;
				// resolve the memory map from the parent if the parent is one
				if (event.getKeyType() == ObjectType.MEMORY_MAP) {
					ptr = NativePointers.nativePointer(event.getKeyObject());
				} else {
					// Otherwise the memory map is the changed object itself or the parent of a
					// changed address block or subspace map; other types leave ptr at 0 and
					// nothing happens.
					switch (event.getDataType()) {
					case MEMORY_MAP:
						ptr = NativePointers.nativePointer(event.getDataObject());
						break;
					case ADDRESS_BLOCK:
						long block_ptr = NativePointers.nativePointer(event.getDataObject());
						ptr = NativePointers.nativePointer(new AddressBlock(block_ptr, false).getParent());
						break;
					case SUBSPACE_MAP:
						block_ptr = NativePointers.nativePointer(event.getDataObject());
						ptr = NativePointers.nativePointer(new SubspaceMap(block_ptr, false).getParent());
						break;
					default:
						break;
					}
				}
				if (ptr != 0L) {
					MemoryMap parent = new MemoryMap(ptr, false);
					row = findRowIndexByName(parent.getName());
				}
				if (row > -1 && row < getTableSize()) {
					// data has been changed: collapse and re-expand row
					table.collapseRow(row);
					table.expandRow(row);
				}
			}
			break;
		}
		case PACKAGER_OBJECT_DELETE: {
			// Handled in the before phase, while the object is still read for its name to find the
			// row.
			if (event.isSameComponent(getCurrentTarget()) && sourceEvent.isBefore()) {
				PropertyTreeRow row = null;				
				long ptr = 0;
				if (event.getDataType() == dataType) {
					// delete the memory map row from the model if one is available
					ptr = NativePointers.nativePointer(event.getDataObject());
					if (ptr != 0) {
						MemoryMap cower = new MemoryMap(ptr, false);
						row = findRowByName(cower.getName());
					}
					if (row != null) {
						// The row is removed from the FacetTableModel found beneath any models the
						// table wraps around it.
						FacetTableModel fac = (FacetTableModel) TableModelWrapperUtils.getActualTableModel(table.getModel(), FacetTableModel.class);
						fac.removeRow(row);
					} else {
						// no matching row: rebuild the table
						suspendUpdates();
						clearTable();
						// The rebuild runs in a later event-dispatch turn, after this event has
						// been handled; the table stays cleared and updates stay suspended until
						// then.
						SwingUtilities.invokeLater(() -> {refreshRows(); resumeUpdates();});
					}
				} else {
					if (event.getDataType() == ObjectType.ADDRESS_BLOCK) {
						long block_ptr = NativePointers.nativePointer(event.getDataObject());
						ptr = NativePointers.nativePointer(new AddressBlock(block_ptr, false).getParent());
					}
					if (event.getDataType() == ObjectType.SUBSPACE_MAP) {
						long block_ptr = NativePointers.nativePointer(event.getDataObject());
						ptr = NativePointers.nativePointer(new SubspaceMap(block_ptr, false).getParent());
					}
					if (ptr != 0L) {
						MemoryMap parent = new MemoryMap(ptr, false);
						int rowIndex = findRowIndexByName(parent.getName());
						if (rowIndex > -1 && rowIndex < getTableSize()) {
							// data has been changed: collapse and re-expand row
							if (table.isExpanded(rowIndex))
								table.collapseRow(rowIndex);
							// The row is collapsed now and re-expanded later only if the model
							// still reports it expandable once the deletion is done.
							SwingUtilities.invokeLater(() -> {
								if (tableModel.isExpandable(rowIndex))
									table.expandRow(rowIndex);
							});
						}
					}
				}
			}
			break;
		}
		default:
			break;
		}
	}
	
	@Override
	protected void initPopup(final JPopupMenu menu) {
		// The buttons come from a MemoryMapPopupMenu over the current selection, grouped by kind
		// with separators, and the base view's items follow last.
		AbstractMemoryMapFacetTable panel = new MemoryMapPopupMenu(this, tab, selection.getSelectedObjects());
		addMenuItemIfVisible(menu, panel.getAddressingMemoryWizardButton());
		menu.addSeparator();		
		addMenuItemIfVisible(menu, panel.getAddMemoryMapButton());
		addMenuItemIfVisible(menu, panel.getRemoveMemoryMapButton());
		menu.addSeparator();		
		addMenuItemIfVisible(menu, panel.getAddAddressBlockButton());
		addMenuItemIfVisible(menu, panel.getRemoveAddressBlockButton());
		menu.addSeparator();		
		addMenuItemIfVisible(menu, panel.getAddAddressBlockParameterButton());
		addMenuItemIfVisible(menu, panel.getRemoveAddressBlockParameterButton());
		menu.addSeparator();		
		addMenuItemIfVisible(menu, panel.getAddSubspaceMapButton());
		addMenuItemIfVisible(menu, panel.getRemoveSubspaceMapButton());
		menu.addSeparator();		
		addMenuItemIfVisible(menu, panel.getAddRegisterMapButton());
		addMenuItemIfVisible(menu, panel.getRemoveRegisterMapButton());
		menu.addSeparator();		
		addMenuItemIfVisible(menu, panel.getAddRegisterParameterMapButton());
		addMenuItemIfVisible(menu, panel.getRemoveRegisterParameterMapButton());
		menu.addSeparator();		
		super.initPopup(menu);
	}
}
