/*
 * Lists the registers of one address block, supplied by a subclass through getRegisterModel, as
 * rows of a hierarchical table whose nested panels come from ChildComponentFactory2. While the
 * subclass is still being constructed getRegisterModel returns null, and refreshRows and
 * getPanelTitle return early in that case. Each refresh schedules a deferred resize that also
 * refreshes the subclass's AddressBlockTable. Packager Tcl events for registers and register
 * parameters keep rows current: added or deleted registers rebuild or drop rows, and changes below
 * a register collapse and re-expand its row.
 */
package ui.views.packager2;

import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DropMode;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.data.ClipboardUtils;
import ui.data.Selectable;
import ui.data.coregen.AddressBlock;
import ui.data.coregen.Register;
import ui.data.coregen.RegisterFacets;
import ui.data.coregen.RegisterParameter;
import ui.dlg.componenttasks.NativePointers;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.ResourceStrings2;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.treetable.property.PropertyTreeRow;
import ui.views.treetable.property.RegisterTreeModel;

public abstract class RegisterFacetTable extends HierarchicalChildView {
	/**
	 * Facet columns passed to the base view, built once in the static block.
	 */
	private static final List columns;
    static {
        columns = Arrays.asList(
                RegisterFacets.getNameFacet(),
                RegisterFacets.getAddressFacet(),
                RegisterFacets.getSizeFacet(),
                RegisterFacets.getAccessFacet(),
                RegisterFacets.getResetFacet(),
                RegisterFacets.getVolatileFacet(),
                RegisterFacets.getResetValueFacet(),
                RegisterFacets.getFieldsFacet(),
                RegisterFacets.getWriteFacet(),
                RegisterFacets.getReadFacet(),
                RegisterFacets.getAliasFacet(),
                RegisterFacets.getDisplayNameFacet(),
                RegisterFacets.getPresenceFacet(),
                RegisterFacets.getEnableFacet(),
                RegisterFacets.getDescriptionFacet(),
                RegisterFacets.getWidthFacet(),
                RegisterFacets.getOffsetFacet(),
                RegisterFacets.getIndexFacet(),
                RegisterFacets.getTypeFacet(),
                RegisterFacets.getPortFacet(),
                RegisterFacets.getLengthFacet(),
                RegisterFacets.getTypeFacet(),
                RegisterFacets.getSignFacet(),
                RegisterFacets.getLockFacet()
                );
    }

    public RegisterFacetTable(ViewContext2 context, IpPackagerView ipView) {
        super(context, ipView, new Register(), columns, ResourceStrings2.RegisterFacetTable_REGISTER);
        String title = "Register"; //$NON-NLS-1$
	}

    /**
     * The address block whose registers fill the table; null during subclass construction.
     */
    protected abstract AddressBlock getRegisterModel();

	@Override
	protected void initContent() {
		// Starts empty; refreshRows adds one row per register.
		tableModel = new RegisterTreeModel(new ArrayList<>(), visibleColumns, this);
		setTableModel(tableModel);
	}

	@Override
    public Icon getIconForObject(Selectable obj) {
        return super.getIconForObject(obj);
	}


	/**
	 * Clears the table and adds one row per register of the address block, sizing columns while
	 * updates are suspended; with no address block it does nothing and existing rows stay.
	 */
	@Override
	public void refreshRows() {
		if (getRegisterModel() == null) return; // null while the subclass is constructed
		suspendUpdates();
		clearTable();
		for (Register cower : (Iterable<Register>) getRegisterModel().getRegisters()) {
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
		// Resizing a column takes or gives width only from the column after it.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
		// Drag, drop onto rows and the clipboard actions are set up as in the memory map table,
		// each action under its own name.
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
	
	@Override
	protected String getPanelTitle() {
        if (getRegisterModel() == null) return null; // null while the subclass is constructed
        // For an address block named ab0 the title is ab0_RegisterFacetTable, so each address
        // block gets its own title.
        return String.format("%s_RegisterFacetTable", getRegisterModel().getName());
	}
	
	
	@Override
	public void scheduleResize() {
		// Both the base resize and the register panel refresh run later on the event-dispatch
		// thread, after the rows just added are in place; super still refers to the base view
		// inside the lambda.
		SwingUtilities.invokeLater(() -> {
			super.scheduleResize();
			getRegisterPanel().refreshAll();
		});
	}

	/**
	 * Supplied by the subclass; its refreshAll runs after each scheduled resize.
	 */
	public abstract AddressBlockTable getRegisterPanel();

	@Override
	public HierarchicalTableComponentFactory createHierarchicalFactory() {
		return new ChildComponentFactory2(this);
	}

	/**
	 * Same handling as the memory map table one level down: rows are registers and the child
	 * objects are register parameters, whose parent register is reached through getParentHandle.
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
				if (event.getDataType() == ObjectType.REGISTER) {
					// a new register adds a row: rebuild the whole table
					suspendUpdates();
					refreshRows();
					resumeUpdates();
				} else {
					int row = -1;
					long ptr = 0;
					// Only an added register parameter resolves to a parent register; any other
					// type keeps ptr at 0, so no row is re-expanded.
					if (event.getDataType() == ObjectType.REGISTER_PARAMETER) {
						long block_ptr = NativePointers.nativePointer(event.getDataObject());
						RegisterParameter parameter = new RegisterParameter(block_ptr, false);
						ptr = NativePointers.nativePointer(parameter.getParentHandle());
					}
					if (ptr != 0L) {
						Register parent = new Register(ptr, false);
						row = findRowIndexByName(parent.getName());
					}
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
				// resolve the register from the parent if the parent is one
				if (event.getKeyType() == ObjectType.REGISTER) {
					ptr = NativePointers.nativePointer(event.getKeyObject());
				} else {
					// Otherwise the register is the changed object itself or the parent of a
					// changed register parameter; other types leave ptr at 0 and nothing happens.
					switch (event.getDataType()) {
					case REGISTER:
						ptr = NativePointers.nativePointer(event.getDataObject());
						break;
					case REGISTER_PARAMETER:
						long block_ptr = NativePointers.nativePointer(event.getDataObject());
						RegisterParameter parameter = new RegisterParameter(block_ptr, false);
						ptr = NativePointers.nativePointer(parameter.getParentHandle());
						break;
					default:
						break;
					}
				}
				if (ptr != 0L) {
					Register parent = new Register(ptr, false);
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
					// delete the Register row from the model if one is available
					ptr = NativePointers.nativePointer(event.getDataObject());
					if (ptr != 0) {
						Register cower = new Register(ptr, false);
						row = findRowByName(cower.getName());
					}
					if (row != null) {
						// The row is removed from the RegisterTreeModel found beneath any models
						// the table wraps around it.
						RegisterTreeModel fac = (RegisterTreeModel) TableModelWrapperUtils.getActualTableModel(table.getModel(), RegisterTreeModel.class);
						fac.removeRow(row);
					} else {
						// no matching row: rebuild the table
						suspendUpdates();
						clearTable();
						// Runs in a later event-dispatch turn; the table stays cleared and updates
						// suspended until then.
						SwingUtilities.invokeLater(() -> {refreshRows(); resumeUpdates();});
					}
				} else {
					if (event.getDataType() == ObjectType.REGISTER_PARAMETER) {
						long block_ptr = NativePointers.nativePointer(event.getDataObject());
						RegisterParameter parameter = new RegisterParameter(block_ptr, false);
						ptr = NativePointers.nativePointer(parameter.getParentHandle());
					}
					if (ptr != 0L) {
						Register parent = new Register(ptr, false);
						int rowIndex = findRowIndexByName(parent.getName());
						if (rowIndex > -1 && rowIndex < getTableSize()) {
							// data has been changed: collapse and re-expand row
							if (table.isExpanded(rowIndex))
								table.collapseRow(rowIndex);
							// The row is re-expanded later only if the model still reports it
							// expandable once the deletion is done.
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
		// Buttons come from a ParentSelectionPanel over the current selection, grouped with
		// separators, followed by the base view's items.
		AbstractMemoryMapFacetTable panel = new ParentSelectionPanel(this, tab, selection.getSelectedObjects());
		addMenuItemIfVisible(menu, panel.getAddAddressBlockButton());
		addMenuItemIfVisible(menu, panel.getRemoveAddressBlockButton());
		menu.addSeparator();		
		addMenuItemIfVisible(menu, panel.getAddAddressBlockParameterButton());
		addMenuItemIfVisible(menu, panel.getRemoveAddressBlockParameterButton());
		menu.addSeparator();		
		addMenuItemIfVisible(menu, panel.getAddRegisterMapButton());
		addMenuItemIfVisible(menu, panel.getRemoveRegisterMapButton());
		menu.addSeparator();		
		addMenuItemIfVisible(menu, panel.getAddMemoryMapButton());
		addMenuItemIfVisible(menu, panel.getRemoveMemoryMapButton());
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
