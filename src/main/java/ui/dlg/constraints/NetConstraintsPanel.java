/*
 * Builds the net constraints editor on top of DelayEditorPanel, with an OutputDelaysPage over an
 * OutputDelayTableModel as its primary table. After construction it sizes all columns and widens
 * columns 1 and 2, and it passes check requests to the page.
 */
package ui.dlg.constraints;

import javax.swing.JPanel;

import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext;

public class NetConstraintsPanel extends DelayEditorPanel {
	
	private OutputDelaysPage cellPanel;
	
	public NetConstraintsPanel(DialogContext context, DialogCallback callback, SdcCommand command,
			ViewContext viewContext) {
		super(context, callback, command, viewContext);
		// cellPanel is set only in createPrimaryTable, so this line relies on the superclass
		// constructor having already called it.
		ExtendedTable table = getCellPanel().getTable();
		table.sizeAllColumns();
		// Columns 1 and 2 get a display-scaled preferred width of 140 after general sizing, which
		// overrides the automatic width for them.
		HTableUtils.setPreferredColumnWidth(table, 1, SwingUtils.scaleSize(140.0F));
		HTableUtils.setPreferredColumnWidth(table, 2, SwingUtils.scaleSize(140.0F));
	}

	/** @return the contentPanel */
	@Override
	public JPanel createPrimaryTable() {
		ConstraintModel model = getDialogContext().getConstraintModel();
		AbstractConstraintsTableModel tableModel = new OutputDelayTableModel(model);
		// Priorities are loaded for the model's ids of the table model's alternate types before
		// the page is built on that model.
		tableModel.loadPriorities(model.getIdsForTypes(tableModel.getAlternateTypes()));
		cellPanel = new OutputDelaysPage(getDialogContext(), m_viewContext, this, tableModel);
		return cellPanel;
	}
	
	public OutputDelaysPage getCellPanel() {
		return cellPanel;
	}
	
	public boolean checkAll(boolean setDirty) {
		return cellPanel.checkAll(setDirty);
	}

}
