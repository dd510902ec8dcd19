/*
 * Menu action that leaves one column showing. It makes the named column visible and hides every
 * other column in the table's column order.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

class HideAllExceptAction extends AbstractAction
{
    HideAllExceptAction(ColumnChooserMenuCustomizer chooser, String name, String col)
    {
        super(name);
        this.chooser = chooser;
        colName = col;
    }

    public void actionPerformed(ActionEvent event)
    {
        boolean autoResize = chooser.table.getAutoResize();
        List colNames = chooser.table.getColumnOrder();
        // Taking the named column out of the list keeps the bulk hide below from hiding it again.
        colNames.remove(colName);
        chooser.table.setPropertyVisible(colName, true);
        chooser.table.setPropertiesVisible(colNames, false);
        // Puts back the auto-resize setting read before the visibility changes.
        chooser.table.setAutoResize(autoResize);
    }

    final ColumnChooserMenuCustomizer chooser;
    final String colName;
}
