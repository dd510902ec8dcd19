/*
 * Menu action that is the reverse of hide-all-except. It hides the named column and makes every
 * other column in the table's column order visible, keeping the auto-resize setting unchanged.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

class ShowAllExceptAction extends AbstractAction
{
    ShowAllExceptAction(ColumnChooserMenuCustomizer chooser, String name, String col)
    {
        super(name);
        this.chooser = chooser;
        colName = col;
    }

    public void actionPerformed(ActionEvent event)
    {
        boolean autoResize = chooser.table.getAutoResize();
        List colNames = chooser.table.getColumnOrder();
        colNames.remove(colName);
        // The named column is hidden first, then the rest are shown, using the list with that name
        // removed.
        chooser.table.setPropertyVisible(colName, false);
        chooser.table.setPropertiesVisible(colNames, true);
        chooser.table.setAutoResize(autoResize);
    }

    final ColumnChooserMenuCustomizer chooser;
    final String colName;
}
