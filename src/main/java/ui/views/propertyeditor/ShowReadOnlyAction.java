package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

class ShowReadOnlyAction extends AbstractAction
{
    ShowReadOnlyAction(ColumnChooserMenuCustomizer chooser, String name)
    {
        super(name);
        this.chooser = chooser;
    }

    public void actionPerformed(ActionEvent event)
    {
        boolean autoResize = chooser.table.getAutoResize();
        // Columns already shown are skipped.
        for (String colName : (List<String>) chooser.table.getColumnOrder())
        {
            if (!chooser.table.isPropertyVisible(colName))
            {
                // The column is shown only if no row can edit it.
                boolean show = true;
                // Stops at the first editable row, so a column is made visible only when every
                // row has it read-only; with no rows, every hidden column is shown.
                for (int index = 0; index < chooser.table.getRowCount() && show; index++)
                {
                    show = !chooser.table.isCellEditable(index, colName);
                }

                // Columns that fail the check are left as they are, not hidden.
                if (show)
                    chooser.table.setPropertyVisible(colName, true);
            }
        }
        chooser.table.setAutoResize(autoResize);
    }

    final ColumnChooserMenuCustomizer chooser;
}
