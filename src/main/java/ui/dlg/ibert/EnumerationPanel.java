/*
 * Shows the enumeration entries of a DebugProbe in a sortable, filterable table, with an edit
 * button below it. The constructor builds the table and button bar through init(). After that,
 * setEnumeration fills the shared table model with the probe's entries, sorts them and redraws the
 * table. The model must exist before setEnumeration is called, and the constructor guarantees
 * this.
 */
package ui.dlg.ibert;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.data.chipscope.DebugProbe;
import ui.data.labtools.LabtoolItem;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.views.ViewContext2;

@SuppressWarnings("serial")
public class EnumerationPanel extends JPanel {

    private EnumerationTableBase table;
    private EnumerationTableModel tableModel;

    private DebugProbe enumeration;

    ViewContext2 mainWindowContext;

    public EnumerationPanel(ViewContext2 context) {
        super(new BorderLayout());
        String section= "Table";

        mainWindowContext = context;
        init();
    }

    /**
     * createTable must run before fitAllColumns, since it assigns the table field that
     * fitAllColumns reads.
     */
    protected void init() {
        JScrollPane scrollPane = new JScrollPane(createTable());
        HTableUtils.fitAllColumns(table);
        this.add(scrollPane, BorderLayout.CENTER);

        ResourceButton2 editButton = new ResourceButton2("Edit Enumeration...",PAResourceKey2.ProbeEnumTablePanel_EDIT_ENUMERATION);
        editButton.addActionListener(new EditEnumerationListener(this));

        JPanel buttonBarPanel = new JPanel(new FlowLayout());
        buttonBarPanel.add(editButton);

        this.add(buttonBarPanel, BorderLayout.SOUTH);
    }

     protected ExtendedTable createTable() {
        tableModel = new EnumerationTableModel();
        String section= "Probe Enum Table";

        table = new EnumerationTable(this, tableModel,PAResourceKey2.ProbeEnumTablePanel_TABLE);
        table.enableFiltering();
        table.setMultiColumnSortable(true);
        return table;
    }

    public void setEnumeration(DebugProbe theEnumeration) {
        enumeration = theEnumeration;
        // Clearing first means each call replaces the previous probe's entries instead of
        // appending to them; a null argument makes the next line throw with the list already
        // emptied.
        tableModel.probes.clear();
        for (LabtoolItem probe : (List<LabtoolItem>) enumeration.getEnumEntries()) {
            tableModel.probes.add(probe);
        }

        // Sorting uses the natural ordering of the entries, so the rows appear in that order until
        // the user sorts by a column.
        Collections.sort(tableModel.probes);
        refreshTable();
    }

    /**
     * Tells the table that every row changed, then sizes the columns to the new content.
     */
    private void refreshTable() {
        tableModel.fireTableDataChanged();
        table.sizeAllColumns();
    }

    EnumerationTableModel getTableModel() {
        return tableModel;
    }

    protected void configureTable() {}
    protected void updateActions() {}
}
