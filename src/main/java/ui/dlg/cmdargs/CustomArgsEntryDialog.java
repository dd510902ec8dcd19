/*
 * Dialog that collects values for a custom command's arguments. init fills the ItemTableModel with
 * the command's arguments and seeds m_values with each default, or an empty string when there is
 * none. getValues reads m_values back in argument order. The table, its model and
 * CommentSyncListener all receive this dialog, and the listener is registered on the table's
 * selection. A hint panel below the table starts with the first argument's comment.
 */
package ui.dlg.cmdargs;

import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.customcmd.ArgumentList;
import ui.frmwork.customcmd.CommandArgument;
import ui.frmwork.customcmd.CommandInfo;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.panel.HPanel;

public class CustomArgsEntryDialog extends AbstractInfoDialog {
	private static String TITLE = "Custom Command Arguments Entry";
	private CommandInfo command;
	ArgumentList args;
	ExtendedTable table;
	private ItemTableModel model;

	MultilineLabel hintLabel;
	/**
	 * One value string per argument, in the same order as args, seeded with the defaults in init.
	 */
	ArrayList m_values = new ArrayList();

	public CustomArgsEntryDialog(Component comp, CommandInfo command) {
		super(comp, TITLE);
		this.command = command;
		this.args = this.command.getArgs();
		init();
	}

	/**
	 * Walks values and arguments in step and drops an empty value only when its argument is
	 * optional. For example, values ["a", "", ""] for required, optional and required arguments
	 * give ["a", ""].
	 */
	public ArrayList getValues() {
		ArrayList values = new ArrayList();
		int i = 0;
		for (String val : (ArrayList<String>) m_values) {
			if (args.getArg(i++).getOptional()) {
				if (val.isEmpty())
					continue;
			}
			values.add(val);
		}
		return values;
	}

	@Override
	protected void init() {
		super.init();
		// Closing the window goes through EntryDialogCloseAdapter, which clicks Cancel.
		addWindowListener(new EntryDialogCloseAdapter(this));
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setAutoProcessEscapeEvent(false);
		setAutoProcessEnterEvent(false);

		if (args != null) {
			for (CommandArgument arg : (Collection<CommandArgument>) args.getArgCollection()) {
				model.add(arg);
				String val = arg.getDefault();
				// A missing default becomes an empty string, which getValues drops for optional
				// arguments.
				if (val == null)
					val = "";
				m_values.add(val);
			}
		}

		model.fireTableDataChanged();
        updateOkButton();
		// Columns are fitted after the rows are loaded, so their widths follow the actual
		// contents.
		HTableUtils.fitAllColumns(table);
		setPreferredSizeRange(300, 500, 300, 400);

	}

	@Override
	public void onEscape() {
		// ESC cancels the dialog only when focus is outside the table.
		if (!(getFocusOwner() instanceof ExtendedTable)) {

			onCancel();
		}
	}

	@Override
	public void onOK() {

		super.onOK();
	}

	/**
	 * Create content
	 *
	 * @return top panel
	 */
	@Override
	protected Component createActionContent() {
		return createMainPanel();
	}

	/**
	 * Create main panel.
	 *
	 * @return panel
	 */
	private Component createMainPanel() {
		final JPanel mainPanel = new JPanel(new BorderLayout(3, 3));
		mainPanel.add(createTablePanel(), BorderLayout.CENTER);
		mainPanel.add(createHintPanel(), BorderLayout.SOUTH);
		return mainPanel;
	}

	/**
	 * Create table panel
	 *
	 * @return panel
	 */
	private Component createTablePanel() {
		model = new ItemTableModel(this);
		String title = "Custom Commands Args Table";
		table = new ItemTable(this, RdiResource.CustomCommandArgsDialog_CUSTOM_COMMANDS_ARGS_TABLE);

		table.setModel(model);
		table.setAutoStartCellEditing(true);
		table.setAlwaysRequestFocusForEditor(true);
		table.setAutoResizeMode(ExtendedTable.AUTO_RESIZE_LAST_COLUMN);
		// Row selection is off, but the selection model is limited to single selection, so the
		// comment listener sees at most one selected row.
		table.setRowSelectionAllowed(false);
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(new CommentSyncListener(this));
		table.sizeAllColumns();


		return new HScrollPane(table);

	}

	final void updateOkButton() {
		m_okButton.setEnabled(isOkEnabled());
	}
    private boolean isOkEnabled() {
		return true;
	}

	/**
	 * Create hint panel
	 *
	 * @return panel
	 */
	private Component createHintPanel() {
		HPanel hintPanel = getBorderedHPanel("Argument Value Hints");
		// Requires args to hold at least one argument, because the first argument's comment seeds
		// the hint.
		String hintStr = args.getArg(0).getComment();
		hintLabel = new ResourceMultilineLabel(hintStr, RdiResource.CustomCommandArgsDialog_ARGUMENT_VALUE_HINTS);
		
		hintLabel.setLineWrap(true);
		hintPanel.add(hintLabel);
		return hintPanel;
	}

	/**
	 * Get informative text
	 *
	 * @return information text
	 */
	@Override
	protected String getInfoText() {
		StringBuilder str = new StringBuilder();
		str.append("Enter argument values for custom command:");
		str.append(" '");
		str.append(command.getDisplayName());
		str.append("'.\n");
		return str.toString();
	}

	@Override
	protected HResource getInfoResource() {
		String description = "Enter argument values for custom command";

		return RdiResource.CustomCommandArgsDialog_ENTER_ARGUMENT_VALUES_FOR_CUSTOM_COMMAND;
	}

}
