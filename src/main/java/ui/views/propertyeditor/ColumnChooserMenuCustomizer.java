/*
 * Adds column visibility commands to the property table's header popup menu. Each item wraps an
 * action that keeps this customizer and reaches the table through its table field. Column-specific
 * items get the name of the clicked column, or null when the click was not on a column. In robot
 * mode, the finished popup's buttons get an extra listener.
 */
package ui.views.propertyeditor;

import com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer;

import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

import ui.actions.MenuItem;
import ui.resource.RdiResource;
import ui.frmwork.str.STRComponent;
import ui.utils.HSystem;
import ui.utils.swing.ComponentFinder;

class ColumnChooserMenuCustomizer extends TableColumnChooserPopupMenuCustomizer
{
    ColumnChooserMenuCustomizer(PropertyTable2 table)
    {
        this.table = table;
    }

    @Override
    public void customizePopupMenu(JTableHeader header, JPopupMenu popup, int clickingColumn)
    {
        // A negative clickingColumn means the click was not on a column. colName is then null, and
        // the two "All Except" items still get that null name.
        String colName = clickingColumn >= 0 ? table
                .getColumnNameAt(clickingColumn) : null;

        JMenuItem showAllExcept = new MenuItem(new ShowAllExceptAction(this, "Show All Except", colName),
                RdiResource.ObjectRowsTable_SHOW_ALL_EXCEPT);
        popup.add(showAllExcept);

        JMenuItem hideAllExcept = new MenuItem(new HideAllExceptAction(this, "Hide All Except", colName),
                RdiResource.ObjectRowsTable_HIDE_ALL_EXCEPT);
        popup.add(hideAllExcept);

        JMenuItem showReadOnly = new MenuItem(new ShowReadOnlyAction(this, "Show Read Only"),
                RdiResource.ObjectRowsTable_SHOW_READ_ONLY);
        popup.add(showReadOnly);

        JMenuItem hideReadOnly = new MenuItem(new HideNonEditableColumnsAction(this, "Hide Read Only"),
                RdiResource.ObjectRowsTable_HIDE_READ_ONLY);
        popup.add(hideReadOnly);

        // The per-column hide item appears only for a real column. Its label is the
        // "TableColumnChooser.hide" resource followed by the quoted column name, such as Hide
        // "Width".
        if (colName != null)
        {
            String title = "Hide";
            JMenuItem hideName = new MenuItem(new ColumnToggleAction(this,
                    getResourceString((new StringBuilder()).append("TableColumnChooser.").append("hide").toString()) + " \"" + colName + "\"", colName),
                    RdiResource.ObjectRowsTable_HIDE);
            popup.add(hideName);
        }
        String title = "Show All";
        // The label comes from the "TableColumnChooser.showAll" resource, not from the local
        // string above it.
        JMenuItem showAll = new MenuItem(new SelectAllPropertiesAction(this,
                getResourceString((new StringBuilder()).append("TableColumnChooser.").append("showAll").toString())),
                RdiResource.ObjectRowsTable_SHOW_ALL);
        popup.add(showAll);

        popup.addSeparator();

        JMenuItem resetToExplicit = new MenuItem(new SelectAllVisibleAction(this, "Reset to Default"),
                RdiResource.ObjectRowsTable_RESET_TO_DEFAULT);
        popup.add(resetToExplicit);

        // This runs after every item has been added, so the loop reaches all of them; buttons that
        // are already STRComponent are skipped.
        if (HSystem.isRobotMode())
        {
            for (AbstractButton button : (ArrayList<AbstractButton>) ComponentFinder.listAllButtons(popup))
            {
                if (button instanceof STRComponent)
                {
                    continue;
                }
                button.addActionListener(new SelectButtonCommandListener(this, button));
            }
        }

    }

    final PropertyTable2 table;
}
