/*
 * Selectable panel that lists buffer-to-memory-bank placements from a loaded file in a KernelTable
 * backed by a KernelTableModel. The constructor builds the model, installs it, puts a
 * KernelTableCellRenderer on the name column and takes the owning tab's selection and highlight
 * objects. loadFile goes straight to the model, and getBuffers and getBankMap return the model's
 * live row list and map fields themselves.
 */
package ui.views.mathengine;

import com.jidesoft.grid.SortableTable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.dlg.common.selectablepanel.SelectablePanel;
import ui.resource.RdiResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.BaseTab;

public class MathEngineKernelTable extends SelectablePanel {
    /**
     * Column indices follow KernelTableModel's column order; EXTRA_COLUMN lies past the model's
     * four columns.
     */
    public static final int NAME_COLUMN = 0;
    public static final int BANK_COLUMN = 1;
    public static final int OFFSET_COLUMN = 2;
    public static final int SIZE_COLUMN = 3;
    public static final int EXTRA_COLUMN = 4;
    private KernelTableModel tableModel;
    private BaseTab bufferView;

    public MathEngineKernelTable(BaseTab tab) {
        super(tab.getMainWindow(), RdiResource.MathEngineBufferMemoryBankTable_MATH_ENGINE_KERNEL_TABLE);
        String title = "Math Engine Kernel Table";
        this.tableModel = new KernelTableModel(this);
        this.bufferView = tab;
        this.setModel(this.tableModel);
        // Only the buffer name column gets the custom renderer; the other columns keep the table's
        // defaults.
        this.table.getColumnModel().getColumn(0).setCellRenderer(new KernelTableCellRenderer(this));
        this.m_selection = tab.getSelection();
        this.m_highlight = tab.getHighlight();
        // Called after m_selection and m_highlight have been taken from the tab.
        this.initSelection();
    }

    public Collection getBuffers() {
        return this.tableModel.rows;
    }

    public HashMap getBankMap() {
        return this.tableModel.bankInfo;
    }

    @Override
    protected ExtendedTable createTableView() {
        // The table is assigned to the table field here, so the constructor can reach it after setModel.
        this.table = new KernelTable(this, this.getResource());
        return this.table;
    }

    public void loadFile(String fileName) {
        this.tableModel.loadFile(fileName);
    }

    @Override
    public void removeObjects(Iterator iterator) {
        this.tableModel.loadFromIterator(iterator);
    }

    @Override
    public Selectable getObject(int index) {
        return (Selectable)this.tableModel.rows.get(index);
    }

    @Override
    protected void initPopup(JPopupMenu menu) {
    }

    @Override
    public Icon getIconForObject(Selectable selectable) {
        return null;
    }

    @Override
    protected SortableTable createTable() {
        // Goes through createTableView so that the KernelTable returned here is also the one
        // stored in the table field.
        return this.createTableView();
    }
}
