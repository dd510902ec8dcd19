/*
 * Adds a "Select Cells in Column" item to the library's header popup, bound to
 * SelectCellsInColumnAction for the clicked column. In robot mode, it also logs a command that
 * describes the header right-click. validIndex is shared with the action to clamp the lead and
 * anchor indexes it saves.
 */
package ui.views.propertyeditor;

import com.jidesoft.grid.SelectTablePopupMenuCustomizer;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

import ui.actions.MenuItem;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.Strings;

class SelectCellsInColumnCustomizer extends SelectTablePopupMenuCustomizer
{
    SelectCellsInColumnCustomizer(PropertyTable2 table)
    {
        this.table = table;
    }

    @Override
    public void customizePopupMenu(JTableHeader tableHeader, JPopupMenu popup, int clickingColumn)
    {
        super.customizePopupMenu(tableHeader, popup, clickingColumn);
        if (HSystem.isRobotMode())
        {
            // A synthetic right-button popup-trigger event at (0, 0) with one click; it is only
            // used to build the command text and is never dispatched.
            MouseEvent me = new MouseEvent(tableHeader, 0, 0L, InputEvent.BUTTON3_MASK, 0, 0, 1, true, MouseEvent.BUTTON3);
            String com = HRobotUtils.generateSelectTableHeaderCommand(table, me, clickingColumn);
            // A command is logged only when the generated text passes Strings.isValid.
            if (Strings.isValid(com))
            {
                HSTRUtils.log(HRobotUtils.construct(com, null));
            }
        }
        JMenuItem mi = new MenuItem("Select Cells in Column", RdiResource.ObjectRowsTable_SELECT_CELLS_IN_COLUMN);
        mi.setName("select_cells_in_column");
        mi.addActionListener(new SelectCellsInColumnAction(this, clickingColumn));
        popup.add(mi);
    }

    final int validIndex(int index, boolean row)
    {
        // With 10 rows, index 10 gives -1 and index 3 gives 3; a negative index passes through
        // unchanged.
        return index < (row ? table.getRowCount() : table.getColumnCount()) ? index : -1;
    }

    final PropertyTable2 table;
}
