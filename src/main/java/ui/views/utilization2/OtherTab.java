/*
 * Turns a ReportSection into a read-only, sortable JTable. createModel reads the header values as
 * column names, then walks the records depth first, so each record's row is followed by its sub
 * records' rows at any depth. Subclasses reuse createModel to rebuild the table in place.
 */
package ui.views.utilization2;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.data.reports.RecordIterator;
import ui.data.reports.ReportSection;
import ui.data.reports.RowDataIterator;
import ui.data.reports.SectionRecord;
import ui.data.reports.SubRecordIterator;
import ui.data.reports.UtilRecordRowData;
import ui.views.ViewContext2;

/**
 * Tab showing one section of a utilization report as a table: the section's header row gives the
 * columns, and each record (sub records after their parent) gives a row.
 */
class OtherTab extends JPanel
{
    protected final ViewContext2 context;
    protected final ReportSection section;
    protected final JTable table = new JTable();

    OtherTab(ViewContext2 context, ReportSection section, String name)
    {
        super(new BorderLayout());
        this.context = context;
        this.section = section;
        setName(name);
        // The table creates a new sorter for each model it receives, so sorting also works for
        // models set later.
        table.setAutoCreateRowSorter(true);
        add(new JScrollPane(table), BorderLayout.CENTER);
        table.setModel(createModel(section));
    }

    /**
     * @return a read-only table model of the section's header and records
     */
    static DefaultTableModel createModel(ReportSection section)
    {
        Vector columns = new Vector(readValues(section.getHeader()));
        Vector rows = new Vector();
        // A null iterator counts as no records, which gives a table with headers only.
        for (RecordIterator iter = section.createRecordIter(); iter != null && iter.hasNext();)
        {
            addRows(iter.next(), rows);
        }
        // DefaultTableModel pads rows shorter than the header with nulls and truncates longer
        // ones.
        return new DefaultTableModel(rows, columns)
        {
            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
    }

    private static void addRows(SectionRecord record, Vector rows)
    {
        // For example, a record with two sub records, the first of which has one of its own, adds
        // four rows: parent, first child, grandchild, second child.
        rows.add(new Vector(readValues(record.getRowData())));
        for (SubRecordIterator iter = record.createSubRecordIter(); iter != null && iter.hasNext();)
        {
            addRows(iter.next(), rows);
        }
    }

    private static List readValues(UtilRecordRowData row)
    {
        // Values keep the iterator's order, so each position lines up with the header column at
        // the same index.
        List values = new ArrayList();
        for (RowDataIterator iter = row.createRowDataIterator(); iter != null && iter.hasNext();)
        {
            values.add(iter.next());
        }
        return values;
    }
}
