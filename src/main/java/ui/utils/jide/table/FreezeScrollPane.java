package ui.utils.jide.table;

import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.TableScrollPane;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A TableScrollPane whose inner tables are created and customized by the supplied functions.
 */
class FreezeScrollPane extends TableScrollPane
{
    final BiConsumer tableCustomizer;
    final BiFunction tableFactory;

    FreezeScrollPane(MultiTableModel model, BiConsumer tableCustomizer, BiFunction tableFactory)
    {
        super(model);
        this.tableCustomizer = tableCustomizer;
        this.tableFactory = tableFactory;
        setModel(model); // the tables again, made and customized by the now bound functions
    }

    protected void customizeTable(JTable table)
    {
        if (tableCustomizer == null) return; // unbound while the base constructor runs
        // The pane passes itself as the first argument so the customizer can reach the pane when
        // it sets up the table.
        tableCustomizer.accept(this, table);
    }

    @Override
    protected JTable createTable(TableModel model, boolean autoResort)
    {
        // A null factory falls back to TableScrollPane's own table creation.
        if (tableFactory == null)
        {
            return super.createTable(model, autoResort);
        }

        // The factory gets the model and the autoResort flag and must return a JTable, or the cast
        // will throw.
        return (JTable)tableFactory.apply(model, autoResort);
    }
}
