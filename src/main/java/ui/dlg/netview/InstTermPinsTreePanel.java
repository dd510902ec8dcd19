/*
 * Shows instance terminals as a tree. Each non-internal pin is nested under its instance row, and
 * each instance under the scope instance it resolves to; addRowTree builds this recursively while
 * initTable walks the input. A separate flat items list keeps the accepted pins in input order for
 * getNumItems and getItem2. Rows are PinTreeRow objects made by the PinTreeTableModel behind the
 * table. countPins recurses over them so the name renderer can show how many pins lie under an
 * instance.
 */
package ui.dlg.netview;

import com.jidesoft.grid.AbstractExpandable;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Netlist;
import ui.data.ahier.TerminalType;
import ui.dlg.common.SelectableTreeTableBase;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;

public class InstTermPinsTreePanel extends SelectableTreeTableBase {
    transient Floorplan floorplan;
	  /**
	   * Netlist set by initTable. addRowTree reads it to resolve scopes, and PinTreeRow reads it
	   * for hierarchical names, so it is null until initTable has run.
	   */
	  transient Netlist hier;
	  /**
	   * Non-internal pins accepted by initTable, in input order. clearTable empties it together
	   * with the tree model.
	   */
	  private ArrayList items;

    public InstTermPinsTreePanel(ViewContext2 viewContext, boolean ownSelection) {
        super(viewContext, ownSelection,
                PaResourceKeys.InstTermTreeTablePanel_INSTTERM_PINS_TREE_TABLE);
        String tableTitle = "InstTerm Pins Tree Table";
        // The model starts with an empty row list; rows arrive later through initTable.
        createModel();
        HTableUtils.sizeAllColumns(m_treeTable);
        floorplan = getFloorplan();
        items = new ArrayList(100);
    }

    private void createModel() {
        setModel(new PinTreeTableModel(this, new ArrayList()));
    }

    /**
     * Returns 1 for a pin row, the sum over the children for an instance row (recursing through
     * nested instances), and 0 for any other kind. For example, an instance holding two pins and a
     * sub-instance with three pins yields 5. Null children are skipped.
     */
    final int countPins(PinTreeRow row) {
        int count = 0;
        if (row.isInstTerm()) {
            count = 1;
        } else if (row.isInstance()) {
            int n = row.getChildrenCount();
            for (int i = 0; i < n; i++) {
                PinTreeRow child = (PinTreeRow) row.getChildAt(i);
                if (child != null) {
                    count += countPins(child);
                }
            }
        }
        return count;
    }

    protected SortableTable createTable() {
        m_treeTable = new PinTreeTable(this, getResource());
        return m_treeTable;
    }
    public void clearTable() {
        m_treeTableModel.clear();
        if (items.size() > 0) items.clear();
    }
    public void sizeAllColumns() {
        super.sizeAllColumns();
    }

    /**
     * initializes the popup window menu
     * 
     * @param menu
     *            the popup menu to be initialized
     */
    protected void initPopup(JPopupMenu menu) {
        SelectionMenu selectionMenu = new SelectionMenu(view,
                getSelectedModelObjects());
        menu.add(selectionMenu.createPropertiesItem());
        menu.addSeparator();
        menu.add(selectionMenu.createHighlightItem());
        menu.addSeparator();
        selectionMenu.addSelectMenus(menu);
        if (floorplan != null) {
            menu.addSeparator();
            menu.add(selectionMenu.createShowInDeviceItem());
        }
        menu.add(selectionMenu.createExpandAllItem());
        menu.add(selectionMenu.createCollapseAllItem());
        menu.add(selectionMenu.createZoomItem());
        menu.add(selectionMenu.createFitItem());
        menu.add(selectionMenu.createExportItem());
        menu.add(selectionMenu.createReportItem());
    }
    
    /**
     * Every item is cast to AHInstTerm, so the iterator must yield only instance terminals. The
     * root stays in adjusting state while rows are added and is released before the columns are
     * sized to the new content.
     */
    public void initTable(Netlist hier, Iterator iter) {
    	this.hier = hier;
		final AbstractExpandable root = (AbstractExpandable) m_treeTableModel.getRoot();
		root.setAdjusting(true);
		while (iter.hasNext()) {
			final Selectable selectable = (Selectable) iter.next();
			// Internal terminals are left out of both the tree and items, so getNumItems counts
			// only the pins shown.
			if (((AHInstTerm) selectable).getTermType() == TerminalType.INTERNAL) continue;
			addRowTree(selectable);
			items.add(selectable);
		}
		root.setAdjusting(false);
        HTableUtils.sizeAllColumns(m_treeTable);
	}

	/**
	 * Ensures a row exists for the selectable and for each of its ancestors. A pin first adds its
	 * instance. An instance first adds the instance that toHierObject(hier) returns and goes under
	 * that row; when that is null, it goes at the top level. Rows already present are not added
	 * again, so pins of the same instance share one row. If an ancestor row is missing, the child
	 * is not added. Other kinds add nothing.
	 */
	private void addRowTree(Selectable selectable) {
		if (selectable.getKind() == ObjectType.INST_TERM) {
			final HierInstance parent = (HierInstance) ((AHInstTerm) selectable).getInstance();
			addRowTree(parent);
			final HTreeTableRow parentRow = getRow(parent);
			if (parentRow != null && getRow(selectable) == null) {
				addRow(parentRow, toTreeRow(selectable), true);
			}
		} else if (selectable.getKind() == ObjectType.INSTANCE) {
			final AHInstance currentScope = ((HierInstance) selectable).toHierObject(hier);
			final PinTreeRow selectTreeRow = toTreeRow(selectable);
			if (currentScope == null) {
				if (getRow(selectable) == null) {
					addRow(null, selectTreeRow, true);
				}
			} else {
				addRowTree(currentScope);
				final HTreeTableRow currentScopeRow = getRow(currentScope);
				if (currentScopeRow != null && getRow(selectable) == null) {
					addRow(currentScopeRow, selectTreeRow, true);
				}
			}
		}
	}
	
	/**
	 * Unwraps the table's model through JIDE's wrapper layers to reach the PinTreeTableModel, then
	 * builds a row for the object. createRow casts the object to Selectable.
	 */
	private PinTreeRow toTreeRow(Object row) {
        return ((PinTreeTableModel)
                TableModelWrapperUtils.getActualTableModel(
                        m_treeTable.getModel())).createRow(row);
    }
	@Override
	public int getNumItems() {
		return items.size();
	}

	@Override
	public Selectable getItem2(int i) {
		return (Selectable) items.get(i);
	}
}
