/*
 * Shows pblocks as a tree that mirrors their parent chain. initTable adds one row per PHY_BLOCK
 * object, creating rows for missing ancestors first, while blockList keeps the flat list of
 * objects passed in for getItem2 and getNumItems. On a pblock delete event the deleted row's
 * children are moved up to its parent before the row is removed. countLeafRows supplies the leaf
 * counts shown by the name renderer.
 */
package ui.dlg.netview;

import com.jidesoft.grid.AbstractExpandable;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.actions.FloorplanMenu;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.ahier.Netlist;
import ui.data.floorplan.pblock.PblockEventReader;
import ui.data.floorplan.pblock.PBlockIter;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;

public class PblockTreeTablePanel extends SelectableTreeTableBase {

    private ArrayList blockList;
    
    transient Floorplan floorplan;
    
    public PblockTreeTablePanel(ViewContext2 vcontext, boolean isvisible) {
        super(vcontext, isvisible, 
                PAResourceKey2.PblockTreeTablePanel_PBLOCK_TREE_TABLE);
        String title = "Pblock Tree Table";
        createModel();
        HTableUtils.sizeAllColumns(m_treeTable);
        floorplan = getFloorplan();
        blockList = new ArrayList();
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        // Only delete events are registered; added pblocks reach this tree only through initTable.
        broker.addListener(RDITclEventType.PHY_BLOCK_DELETE, floorplan, this);
    }

    private void createModel() {
        ArrayList rootsAsObjects = new ArrayList();
        setModel(new PblockTreeTableModel(this, rootsAsObjects));
    }

    /**
     * A row with no children counts as one leaf; a parent counts only the leaves below it, not
     * itself. For A with children B (no children) and C (children D and E), the result is 1 + 2 =
     * 3. Null children are skipped.
     */
    final int countLeafRows(PblockTreeRow row) {
        int result = 0;
        int nChildren = row.getChildrenCount();
        if (nChildren == 0) {
            result = 1;
        }
        for (int i = 0; i < nChildren; i++) {
            Object child = row.getChildAt(i);
            if (child != null) {
                result += countLeafRows((PblockTreeRow) child);
            }
        }
        return result;
    }

    protected SortableTable createTable() {
        m_treeTable = new PblockTreeTable(this, getResource());
        return m_treeTable;
    }

    public void clearTable() {
        m_treeTableModel.clear();
        // The size check only skips a clear of an already empty list.
        if (blockList.size() > 0) {
            blockList.clear();
        }
    }

    public void sizeAllColumns() {
        super.sizeAllColumns();
    }

    protected void initPopup(JPopupMenu popup) {
        FloorplanMenu menu = new FloorplanMenu(view, getSelectedModelObjects());
        popup.add(menu.createPropertiesItem());
        popup.add(menu.createDeleteItem());
        popup.addSeparator(); 

        menu.addPblockMenus(popup);
        popup.addSeparator();

        menu.addTools(popup);
        popup.addSeparator(); 

        popup.add(menu.createExportItem());
    }

    public void handleTclEvent(HTclEvent event) {
        super.handleTclEvent(event);
        RDITclEventType type = (RDITclEventType) event.getType();
        if (type == RDITclEventType.PHY_BLOCK_DELETE) {
            // Rows are removed only in the before phase, and one full-change event afterwards
            // refreshes the tree once for the whole batch rather than per block.
            if (event.isBefore()) {
                PblockEventReader reader = new PblockEventReader(event.getDataCPtr());
                PBlockIter iter = reader.blockIterator();
                while (iter.hasNext()) {
                    PhyBlock pblock = iter.nextBlock();
                    if (pblock != null) {
                        removeBlockRow(pblock);
                    }
                }
                m_treeTableModel.fireTableDataChanged();
            }
        }
    }

    protected String getNameOf(Selectable obj) {
        return ((PhyBlock) obj).getDescription2(true);
    }
    
    public void initTable(Netlist netlist, Iterator iter) {
        AbstractExpandable root = (AbstractExpandable) 
                m_treeTableModel.getRoot();
        // The inserts below are bracketed by setAdjusting(true) and setAdjusting(false) on the
        // root so the batch is handled as one adjustment.
        root.setAdjusting(true);
        while (iter.hasNext()) {
            Selectable obj = (Selectable) iter.next(); 
            // Objects of any other kind are skipped; blockList receives each PHY_BLOCK object in
            // iteration order, including one whose row already exists, but not the ancestors added
            // implicitly.
            if (obj.getKind() == ObjectType.PHY_BLOCK) {
                addBlockRow(obj);
                blockList.add(obj);
            }
        }
        root.setAdjusting(false);
        HTableUtils.sizeAllColumns(m_treeTable);
    }

    /**
     * Recursion ensures each ancestor row exists before the block's own row is attached. The chain
     * stops at a null parent or one named ROOT, and such blocks become root rows. Example: C under
     * B under ROOT: the call for C first adds B as a root, then finds B's row and adds C under it.
     * A block already in the tree is not added again.
     */
    private void addBlockRow(Selectable obj) {
        PblockTreeRow newRow = createRow(obj);
        if (obj.getKind() == ObjectType.PHY_BLOCK) {
            PhyBlock block = (PhyBlock) obj;
            PhyBlock parentBlock = block.getParent();
            if (parentBlock != null && !parentBlock.getName().equals("ROOT")) {
                addBlockRow(parentBlock);
            }
            HTreeTableRow blockRow = getRow(block);
            if (blockRow == null) {
                HTreeTableRow parentRow = getRow(parentBlock);
                if (parentRow == null) {
                    addRow(null, newRow, true); // add as root
                } else {
                    addRow(parentRow, newRow, true); // add as a child of parent
                }
            }
        }
    }

    private PblockTreeRow createRow(Object o) {
        // The table's model may be a JIDE wrapper, so the underlying PblockTreeTableModel is
        // fetched before the row is created.
        return ((PblockTreeTableModel) TableModelWrapperUtils.getActualTableModel(
                m_treeTable.getModel())).createRow(o);
    }

    /**
     * Indexes into blockList in insertion order, which is independent of the tree's row order.
     */
    public Selectable getItem2(int row) {
        return (Selectable) blockList.get(row);
    }

    public int getNumItems() {
        return blockList.size();
    }

    private void removeBlockRow(PhyBlock block) {
        HTreeTableRow blockRow = getRow(block);
        if (blockRow != null) {
            if (blockRow.hasChildren()) {
                // save the rows of the block's children
                // remove the children from the model
                // re-add the children under the block's parent
                Expandable parent = blockRow.getParent();
                List childSelectables = new ArrayList();
                // Child rows are gathered before they are detached, since the children cannot
                // be read once removed. They are detached without cleanup, so they keep their own
                // children.
                int count = blockRow.getChildrenCount();
                for (int i = 0; i < count; i++) {
                    HTreeTableRow rowi = (HTreeTableRow) blockRow.getChildAt(i); 
                    childSelectables.add(rowi);
                }
                blockRow.removeAllChildren();
                // Each child is appended under the deleted row's parent; for A, B, C nested,
                // deleting B leaves C, with its own children, directly under A.
                for (Iterator iter = childSelectables.iterator(); 
                        iter.hasNext();) {
                    Row childRow = (Row) iter.next();
                    m_treeTableModel.addRow((Row) parent, childRow);
                }
            }
            // block is an object, so ArrayList.remove(Object) drops its first matching entry
            // rather than an index.
            blockList.remove(block);
            m_treeTableModel.removeRow(blockRow);
        }
    }
}
