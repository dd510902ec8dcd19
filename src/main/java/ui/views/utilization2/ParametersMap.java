/*
 * Lists the UtilizationItems of one type from the shared UtilizationReport in a read-only,
 * sortable table. The constructor only lays out the empty table; initComponent must then be called
 * to add the toggle and fill the rows. The toggle's action calls initComponent again after storing
 * the percentage mode in the report. Each call builds a new model, so the rows always reflect the
 * report's current items.
 */
package ui.views.utilization2;

import java.awt.BorderLayout;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.button.ResourceToggleButton;
import ui.views.ViewContext2;
import ui.views.format.PowerFormatter;

/**
 * Tab listing the utilization items of one type: used, fixed and available counts, and the used
 * share as a percentage when the toggle is on.
 */
class ParametersMap extends JPanel
{
    private final ViewContext2 context;
    private final UtilizationReport owner;
    private final String type;
    private final JTable table = new JTable();
    private ResourceToggleButton toggle;

    ParametersMap(ViewContext2 context, UtilizationReport owner, String type)
    {
        super(new BorderLayout());
        this.context = context;
        this.owner = owner;
        this.type = type;
        setName(type);
        table.setAutoCreateRowSorter(true);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /** Builds the toggle and fills the table from the report's items of this type. */
    void initComponent()
    {
        // The null check creates the toggle and its listener only once, so repeated calls don't
        // stack buttons or listeners.
        if (toggle == null)
        {
            toggle = new ResourceToggleButton("%", PaResourceKeysTtoZ.UtilizationData_SHOW_PERCENTAGE);
            toggle.addActionListener(e -> {
                owner.setPercentage(toggle.isSelected());
                initComponent();
            });
            add(toggle, BorderLayout.NORTH);
        }
        // Resynced on every call so the button matches the report's mode even when another tab
        // changed it.
        toggle.setSelected(owner.isPercentage());

        DefaultTableModel model = new DefaultTableModel(new Object[] {"Name", "Used", "Fixed", "Available"}, 0)
        {
            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        List items = owner.getItemsOfType(type);
        // A null item list leaves the table with headers only.
        for (Iterator iter = items != null ? items.iterator() : null; iter != null && iter.hasNext();)
        {
            UtilizationItem item = (UtilizationItem)iter.next();
            // In percentage mode, Used holds PowerFormatter's percent of used over available;
            // otherwise it holds the raw float count. The other columns don't change.
            Object used = owner.isPercentage()
                ? (Object)PowerFormatter.getPercent(item.getUsed(), item.getAvailable())
                : (Object)Float.valueOf(item.getUsed());
            model.addRow(new Object[] {item.getName(), used, item.getFixed(), item.getAvailable()});
        }
        table.setModel(model);
    }

    /** @return the percentage toggle, null before initComponent */
    ResourceToggleButton getToggle()
    {
        return toggle;
    }

    void cleanup()
    {
        // Replacing the model with an empty one drops the table's references to the items.
        table.setModel(new DefaultTableModel());
    }
}
