/*
 * Table of pblock rectangles for one floorplan, where each row object is a FloorplanEvent. The
 * constructor installs a RectTableModel and registers the panel as a listener on the floorplan.
 * fillTable pushes the incoming iterator into that model, getObject reads rows back by index, and
 * clearTable empties both the base table and the model's rows. createTable routes through
 * createTableView, so the table built is a PblockRectTable. The right-click menu offers floorplan,
 * pblock and tool actions for the selected rows.
 */
package ui.dlg.netview;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.FloorplanMenu;
import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.dlg.common.ApiTableDialog;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

public class PblockRectTablePanel extends ApiTableDialog {

    public PblockRectTablePanel(Floorplan design, ViewContext2 view) {

        super(view, true,
              PAResourceKey2.PblockRectTablePanel_PBLOCK_RECT_TABLE);

        String title = "Pblock Rect Table";
        this.design = design;

        this.model = new RectTableModel(this);
        this.setModel(this.model);
        this.design.addEventListener(this);
    }

    @Override
    protected ExtendedTable createTableView() {
        table = new PblockRectTable(this, getResource());
        return table;
    }

    public void updateRect(FloorplanEvent e, short x, short y, short width,short height) {
    }

    @Override
    public String getName() {
        return "Rectangles";
    }

    @Override
    protected void initPopup(JPopupMenu menu){
        FloorplanMenu actionMenu = new FloorplanMenu(view, getSelectedModelObjects());
        menu.add(actionMenu.createMenuItem());
        menu.addSeparator();
        actionMenu.addPblockMenus(menu);
        menu.addSeparator();
        actionMenu.addTools(menu);
    }

    @Override
    protected String getDisplayName(Selectable selectable) {
        // Rows are labelled by the event's description; a selectable that is not a FloorplanEvent
        // fails this cast.
        FloorplanEvent e = (FloorplanEvent) selectable;
        return e.getDescription2(true);
    }

    @Override
    protected void fillTable(Iterator iterator) {
        this.model.setRects(iterator);
    }

    @Override
    public Selectable getObject(int i) {
        return this.model.getRowObject(i);
    }

    @Override
    public void clearTable() {
        super.clearTable();
        // Firing after the row list is cleared makes the view redraw from the now-empty model.
        this.model.rows.clear();
        this.model.fireTableDataChanged();
    }

    @Override
    protected SortableTable createTable() {
        return createTableView();
    }

    Floorplan design;
    private RectTableModel model;
}
