/*
 * Dialog panel that lists pblocks in a flat sortable table backed by PblockTableModel. The
 * constructor binds to the view's floorplan and registers for pblock delete and add-instance
 * events; deletions are applied row by row in the before phase of the delete event, while
 * additions only trigger a repaint because cell values are read live from the floorplan. The popup
 * offers properties, delete, pblock, tool and export actions on the selected objects.
 */
package ui.dlg.netview;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.FloorplanMenu;
import ui.data.Floorplan;
import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.data.floorplan.pblock.PblockEventReader;
import ui.data.floorplan.pblock.PBlockIter;
import ui.dlg.common.ApiTableDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

public final class PblockTablePanel extends ApiTableDialog {
    private PblockTableModel model;

    transient Floorplan floorplan;
    
    public PblockTablePanel(ViewContext vcontext, boolean isvisible) {
        super(vcontext, isvisible, 
                PAResourceKey2.PblockTablePanel_PBLOCK_TABLE);
        String title = "Pblock Table";
        floorplan = vcontext.getFloorplan();
        floorplan.addEventListener(this);
        model = new PblockTableModel(this);
        setModel(model);
        HTclEventBroker broker = HTclEventBroker.sharedInstance();
        broker.addListener(RDITclEventType.PHY_BLOCK_DELETE, floorplan, this);
        broker.addListener(RDITclEventType.PHY_BLOCK_ADD_INST, floorplan, this);
    }

    protected ExtendedTable createJideTable() {
        table = new PblockTable(this, getResource());
        return table;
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

    protected String getNameOf(Selectable obj) {
        return ((PhyBlock) obj).getDescription2(true);
    }

    public void handleTclEvent(HTclEvent event) {
        super.handleTclEvent(event);
        RDITclEventType type = (RDITclEventType) event.getType();
        if (type == RDITclEventType.PHY_BLOCK_DELETE) {
            // Only the before phase of a delete is acted on, so each deletion removes its rows
            // once; null entries from the iterator are skipped.
            if (event.isBefore()) {
                PblockEventReader reader = new PblockEventReader(event.getDataCPtr());
                PBlockIter iter = reader.blockIterator();
                while (iter.hasNext()) {
                    PhyBlock pblock = iter.nextBlock();
                    if (pblock != null) {
                        removeBlock(pblock);
                    }
                }
                repaint();
            }
        } else if (type == RDITclEventType.PHY_BLOCK_ADD_INST) {
            // Adding instances changes leaf-cell counts, which getValueAt reads on demand, so a
            // repaint is enough to refresh them.
            repaint();
        }
    }

    /**
     * The base table state and the model's list are both cleared, and the full-change event makes
     * the table drop its rows.
     */
    public void clearTable() {
        super.clearTable();
        model.blocks.clear();
        model.fireTableDataChanged();
    }

    private void removeBlock(PhyBlock block) {
        model.removeBlock(block);
    }

    protected void fillTable(Iterator iter) {
        model.setBlocks(iter);
    }

    public Selectable getObject(int row) {
        return model.getBlockAt(row);
    }

    protected SortableTable createTable() {
        return createJideTable();
    }

}
