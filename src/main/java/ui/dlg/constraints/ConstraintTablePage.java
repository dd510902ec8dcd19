/*
 * Builds a clock-groups table page by wrapping the dialog's constraint model in a
 * ClockGroupsTableModel2 and showing it in a ClockGroupsTablePanel2. createPrimaryTable loads
 * priorities for the ids of the table model's alternate types before the panel is built. The
 * constructor reads getTablePanel() right after super(...) returns, so tablePanel must already be
 * set by then, and only createPrimaryTable sets it.
 */
package ui.dlg.constraints;

import javax.swing.JPanel;

import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.sdc.SdcCommand;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;

public class ConstraintTablePage extends ClockGroupPanelBase {
	
	/**
	 * Set only in createPrimaryTable and null before it runs.
	 */
	private ClockGroupsTablePanel2 tablePanel;

	public ConstraintTablePage(DialogContext context,
			DialogCallback callback, SdcCommand command, ViewContext viewContext) {
		super(context, callback, command, viewContext);
		final ExtendedTable table = getTablePanel().getTable();
		// Sizing all columns first and then fixing columns 1 and 2 at 250 scaled by the display
		// factor keeps those two widths from being overwritten by the automatic sizing.
		table.sizeAllColumns();
		HTableUtils.setPreferredColumnWidth(table, 1, SwingUtils.scaleSize(250.0F));
		HTableUtils.setPreferredColumnWidth(table, 2, SwingUtils.scaleSize(250.0F));
	}
	
	@Override
	public JPanel createPrimaryTable() {
		final ConstraintModel model = getDialogContext().getConstraintModel();
		final AbstractConstraintsTableModel tm = new ClockGroupsTableModel2(model);
		tm.loadPriorities(model.getIdsForTypes(tm.getAlternateTypes()));
		tablePanel = new ClockGroupsTablePanel2(getDialogContext(), m_viewContext, tm);
		return tablePanel;
	}

	public ClockGroupsTablePanel2 getTablePanel() {
		return tablePanel;
	}

}
