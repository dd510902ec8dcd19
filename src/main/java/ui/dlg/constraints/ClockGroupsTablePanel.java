/*
 * Panel showing clock-group constraints in a table, with the edit button hidden and search
 * extended to each constraint's extra clock names. createTable builds the table through
 * createTableModel, which stores it in the inherited table field before returning it.
 */
package ui.dlg.constraints;

import com.jidesoft.grid.SortableTable;

import java.util.Collection;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SetClockGroups;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

public class ClockGroupsTablePanel extends AbstractConstraintPanel {
    public ClockGroupsTablePanel(DialogContext context, ViewContext viewContext, AbstractConstraintsTableModel model) {
        super(context, viewContext, model, PaResourceKeys.LogicallyExclusiveClockGroupsWithNoInteractionTablePanel_TABLE);
    }

    protected ExtendedTable createTableModel() {
        table = new ConstraintTable(this, getResource());
        table.sizeAllColumns();
        return table;
    }

    protected ToolBar createToolBar() {
        ToolBar bar = super.createToolBar();
        // Only the edit button is hidden; the rest of the base toolbar is returned as built.
        editButton.setVisible(false);
        return bar;
    }

    protected void addSearchTexts(Constraint constraint, Collection list) {
        super.addSearchTexts(constraint, list);

        if (constraint instanceof SetClockGroups) {
            // Each extra clock name is trimmed before it is added, so searches match names without
            // surrounding spaces.
            String names[] = ((SetClockGroups) constraint).getExtraClockNames();

            for (String name : names) {
                list.add(name.trim());
            }
        }
    }


    /**
     * Creates the table object to use with this panel.
     *
     * @return The table object to use with this panel.
     */
    protected SortableTable createTable() {
        return createTableModel();
    }
}
