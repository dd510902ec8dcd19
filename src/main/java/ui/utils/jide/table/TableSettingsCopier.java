package ui.utils.jide.table;

import com.jidesoft.grid.TableScrollPane;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Copies the settings of a source table onto the inner tables of a freeze scroll pane.
 */
public class TableSettingsCopier implements BiConsumer
{
    JTable sourceTable;

    public TableSettingsCopier(JTable sourceTable) {
        this.sourceTable = sourceTable;
    }

    /**
     * Duplicates the source table's settings on {@code freezeTable}.  This method copies
     * the default cell renderers and editors for each column class.  It also copies
     * the various sizing properties.
     * <p>
     * This method also does the following:
     * <ol>
     * <li>Adds {@code freezeTable} as a listener to the source table's model</li>
     * <li>Syncs the row selection of {@code freezeTable} back to the source table</li>
     * <li>Installs the default header renderer</li>
     * <li>Applies color preferences for the table</li>
     * <li>Sets the source table's popup menu and adds the freeze menu item</li>
     * <li>Sets the row height</li>
     * <li>Sizes all columns</li>
     * </ol>
     */
    public void copySettings(TableScrollPane freezeScrollPane, JTable freezeTable)
    {
        // Each inner table listens to the source model directly, so it sees data changes without
        // waiting for the wrapper model.
        sourceTable.getModel().addTableModelListener(freezeTable);
        freezeTable.getSelectionModel().addListSelectionListener(new RowSelectionSyncListener(this, freezeTable));
        freezeTable.setSelectionMode(sourceTable.getSelectionModel().getSelectionMode());

        //  Duplicate custom renderers and editors
        Map<Class, TableCellRenderer> rendererMap = new HashMap<>();
        Map<Class, TableCellEditor> editorMap = new HashMap<>();
        // Only the default renderers and editors for column classes are copied; editors and
        // renderers set on single columns are not copied.
        for (int ii = 0; ii < freezeTable.getColumnCount(); ++ii)
        {
            // The column class comes from the freeze table itself, and the source table supplies
            // the default renderer and editor for that class.
            Class columnClass = freezeTable.getColumnClass(ii);
            TableCellRenderer renderer = sourceTable.getDefaultRenderer(columnClass);
            if (renderer != null)
            {
                rendererMap.put(columnClass, renderer);
            }

            TableCellEditor editor = sourceTable.getDefaultEditor(columnClass);
            if (editor != null)
            {
                editorMap.put(columnClass, editor);
            }
        }

        // Gathering them in a map first means a class shared by several columns is installed only
        // once.
        for (Class head : rendererMap.keySet())
        {
            freezeTable.setDefaultRenderer(head, rendererMap.get(head));
        }

        for (Class head : editorMap.keySet())
        {
            freezeTable.setDefaultEditor(head, editorMap.get(head));
        }

        //  Duplicate sizing
        freezeTable.setAutoResizeMode(sourceTable.getAutoResizeMode());
        freezeTable.setIntercellSpacing(sourceTable.getIntercellSpacing());

        //  Header renderer, colors and the popup
        HTableUtils.setDefaultHeaderRenderer(freezeTable);
        HTableUtils.applyColorPreferences(freezeTable);
        // The popup is shared with the source table, so adding the freeze item changes the same
        // menu the source table uses.
        freezeTable.setComponentPopupMenu(sourceTable.getComponentPopupMenu());
        FreezeTableSupport.addFreezeMenuItem(freezeScrollPane, freezeTable);

        // Row height is set before sizing the columns, so the sizing sees the final row height.
        freezeTable.setRowHeight(sourceTable.getRowHeight());
        HTableUtils.sizeAllColumns(freezeTable);
    }

    /**
     * Called by the freeze scroll pane to customize each inner table.
     * @param a First argument, the {@code TableScrollPane}.
     * @param b Second argument, the {@code JTable} to customize.
     */
    @Override
    public void accept(Object a, Object b)
    { copySettings((TableScrollPane) a, (JTable) b); }
}
