package ui.dlg.constraints;

import javax.swing.JPanel;

import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;

/**
 * The panel for displaying and editing input delay constraints.
 * 
 */
public class InputDelayPanel extends DelayEditorPanel {

    /** The table. */
    private InputDelayTable table;

    /**
     * Instantiates a new input delay panel.
     * 
     * @param dlgInfo
     *            holds information about the entire dialog
     * @param callback
     *            the callback.
     * @param additionalPanelCallback
     *            the constraint command
     * @param viewReference
     *            the view reference
     */
    public InputDelayPanel(DialogContext dlgInfo, DialogCallback callback, SdcCommand additionalPanelCallback, ViewContext viewReference) {
        super(dlgInfo, callback, additionalPanelCallback, viewReference);
        // The superclass constructor builds the table through createPanel, so the table exists by
        // this point; only columns 1 and 2 get a fixed preferred width after all columns are
        // auto-sized.
        ExtendedTable extTable = getTable().getTable();
        extTable.sizeAllColumns();
        // The width is scaled so the 140 units keep their proportion on high-resolution displays.
        HTableUtils.setPreferredColumnWidth(extTable, 1, SwingUtils.scaleSize(140.0F));
        HTableUtils.setPreferredColumnWidth(extTable, 2, SwingUtils.scaleSize(140.0F));
    }

    @Override
    public JPanel createPrimaryTable() {
        ConstraintModel constraintModel = m_context.getConstraintModel();
        AbstractConstraintsTableModel tableModel = new InputDelayTableModel(constraintModel);
        // Priorities are loaded before the table is built, so the table starts with the ordering
        // the constraint model holds for these types.
        tableModel.loadPriorities(constraintModel.getIdsForTypes(tableModel.getAlternateTypes()));

        table = new InputDelayTable(m_context, m_viewContext, this, tableModel);
        return table;
    }

    /**
     * Gets the table.
     * 
     * @return the table.
     */
    public InputDelayTable getTable() {
        return table;
    }

    /**
     * Check all.
     * 
     * @param checked
     *            the checked
     * @return true, if successful
     */
    public boolean checkAll(boolean checked) {
        // This delegates to the table, so it must not be called before createPanel has run.
        return table.checkAll(checked);
    }
}
