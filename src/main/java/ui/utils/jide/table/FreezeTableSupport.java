package ui.utils.jide.table;

import com.jidesoft.grid.TableScrollPane;

import java.awt.Container;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.utils.swing.SwingUtils;

public class FreezeTableSupport
{
    private FreezeTableSupport() {}

    /**
     * Creates a freeze pane that replaces the scroll pane of {@code table}.
     *
     * @param table    The table whose model is wrapped in a new TableScrollPane.
     * @param customizer Called to set up each inner table; if null, the settings of {@code table} are copied.
     * @param defaultFactory Called to create the inner tables; if null, the default creation is used.
     * @return A new TableScrollPane installed in place of the table's scroll pane.
     * @throws IllegalStateException If the {@code table} isn't a child of a scroll-pane.
     */
    public static TableScrollPane createFreezeScrollPane(JTable table, BiConsumer customizer, BiFunction defaultFactory)
    {
        // The copier is built from the original table so each inner table can copy its renderers,
        // editors, sizing and popup.
        BiConsumer freezeCustomizer = customizer == null ? new TableSettingsCopier(table) : customizer;
        //  Find the scroll pane in which this table lives
        JScrollPane scrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
        // The caller gets a clear error here before anything in the component tree is changed.
        if (scrollPane == null)
        {
            throw new IllegalStateException("could not find scroll pane");
        }

        // The freeze model reads from the original table's model, so data changes still arrive
        // through that model.
        FreezeTableModel model = new FreezeTableModel(table.getModel());
        FreezeScrollPane freezeScrollPane = new FreezeScrollPane(model, freezeCustomizer, defaultFactory);
        //  Get the parent of the table's scroll pane
        Container parent = scrollPane.getParent();
        //  Remove the table's parent scroll pane, and install the freeze scroll pane in its place
        parent.remove(scrollPane);
        // This adds the pane with no layout constraint, so a parent that needs one, such as
        // BorderLayout, puts it in its default slot.
        parent.add(freezeScrollPane);
        return freezeScrollPane;
    }

    /**
     * Sets the freeze index for the {@code freezeScrollPane} and fires a table structure change
     * so that the inner tables are rebuilt.
     *
     * @param freezeScrollPane The pane whose columns are frozen.
     * @param freezeIndexHigh  The high (inclusive) index to freeze; -1 clears frozen columns.
     */
    public static void setFreezeIndex(TableScrollPane freezeScrollPane, int freezeIndexHigh)
    {
        FreezeTableModel freezeTableModel = (FreezeTableModel)freezeScrollPane.getModel();
        freezeTableModel.setFreezeIndex(freezeIndexHigh);
        // A structure change is needed because the column types that split frozen and scrolling
        // columns come from the index just set.
        freezeTableModel.fireTableStructureChanged();
    }

    static void addFreezeMenuItem(TableScrollPane freezeScrollPane, JTable table)
    {
        JPopupMenu menu = table != null ? table.getComponentPopupMenu() : null;
        // Looking the item up by its label keeps the menu from getting a second copy when several
        // inner tables share one popup.
        if (menu != null && SwingUtils.findMenuItem(menu, "Set Freeze Index...") < 0)
        {
            Action action = new FreezeIndexAction(menu, freezeScrollPane);
            action.putValue(Action.NAME, "Set Freeze Index...");
            menu.add(action);
        }
    }

    public static void linkSelectionSync(JTable actualTable, JTable freezeTable)
    {
        // The listener saves the freeze table's selection by the value in column zero and restores
        // it after each model change.
        actualTable.getModel().addTableModelListener(new SelectionRestoringListener(freezeTable, actualTable));
    }


}
