/*
 * Edits the keyboard shortcuts of the one custom command selected in the dialog's tree. At
 * start-up it makes an editable schema active if the current one is not. When the tree selection
 * changes, updateShortcutSelection looks up the command's key, loads that command's shortcuts from
 * the selected schema into the shared shortcuts array, and shows either the chosen shortcut or "No
 * shortcut" in a label. Add and remove stay disabled unless exactly one command is selected, and
 * the label's enabled state follows those two buttons.
 */
package ui.dlg.cmdargs;

import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutSchema;
import com.jidesoft.swing.JideBoxLayout;

import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.frmwork.customcmd.CommandInfo;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.ShortcutPanel;
import ui.resource.RdiResource;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.list.HList;
import ui.utils.swing.tree.FilterTree;

class CustomShortcutPanel extends ShortcutPanel {
	private static final String NO_SHORTCUT_TEXT = "No shortcut";
	/**
	 * Shared with ShortcutListModel, which reads this array on every call; it is replaced each
	 * time a command with a key is selected.
	 */
	Shortcut[] shortcuts = new Shortcut[0];
	private HLabel noShortcutLabel;
	final CommandsDialog commandPanel;
	private CommandsDialog parentPanel;

	public CustomShortcutPanel(CommandsDialog commandPanel,
			HShortcutManager shortcutManager, CommandsDialog parent) {
		super(shortcutManager, false);
		this.commandPanel = commandPanel;
		this.parentPanel = parent;
	}

	@Override
	protected void initComponents() {
		// Runs before the schema panel is built, so that panel starts on an editable schema.
		ensureEditableSchema();
		this.createSchemaPanel();
		this.createShortcutFilterPanel();
		this.createShortcutListPanel();
	}

	@Override
	public JPanel createButtonPanel() {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new JideBoxLayout(buttonPanel,
				JideBoxLayout.X_AXIS, 3));
		// The shortcut display takes the remaining width ("vary"), while the two buttons keep a
		// fixed size ("fix").
		buttonPanel.add(this.createExistingShortcutPanel(), "vary");
		addShortcutButton = createAddShortcutButton();
		addShortcutButton.setText("Add...");
		addShortcutButton.setMnemonic('d');
		buttonPanel.add(addShortcutButton, "fix");
		_removeButton = createRemoveShortcutButton();
		buttonPanel.add(_removeButton, "fix");
		return buttonPanel;
	}

	@Override
	protected void updateEditable() {
		// With no dialog or without exactly one selected command, both buttons are disabled;
		// otherwise the superclass decides.
		if (parentPanel == null || parentPanel.commandTree.getSelectionCount() != 1) {
			if (_removeButton != null)
				_removeButton.setEnabled(false);
			if (addShortcutButton != null)
				addShortcutButton.setEnabled(false);
		} else
			super.updateEditable();
		// The null checks allow this to run before the buttons exist. When both buttons end up
		// disabled, the label is reset to "No shortcut" without an icon.
		if (_removeButton != null && addShortcutButton != null) {
			boolean enabled = _removeButton.isEnabled() || addShortcutButton.isEnabled();
			noShortcutLabel.setEnabled(enabled);
			if (!noShortcutLabel.isEnabled()) {
				noShortcutLabel.setText(NO_SHORTCUT_TEXT);
				noShortcutLabel.setIcon(null);
			}
		}
	}

	protected JPanel createExistingShortcutPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,
				BoxLayout.X_AXIS));
		String tag = "Custom command shortcut list";
		// Only the label is added to the panel; the list's selection still drives updateEditable
		// through CommandSelectionListener.
		shortcutList = new HList(RdiResource.CustomCommandsDialog_CUSTOM_COMMAND_SHORTCUT_LIST);
		noShortcutLabel = new HLabel(NO_SHORTCUT_TEXT,
				RdiResource.CustomCommandsDialog_NO_SHORTCUT);
		shortcutList.addListSelectionListener(new CommandSelectionListener(this));
		panel.add(noShortcutLabel);
		return panel;
	}

	private void ensureEditableSchema() {
		// Picks the first editable schema in array order; if none is editable, the active schema
		// stays as it is.
		if (!getSchemaManager().getActiveShortcutSchema().isEditable()) {
			// The active shortcut schema is not editable: look for the first
			// editable schema and make that the active one.
			ShortcutSchema schema = null;
			ShortcutSchema[] shortcutSchemas = getSchemaManager()
					.getShortcutSchemas();
			for (int i = 0; i < shortcutSchemas.length; i++) {
				if (shortcutSchemas[i].isEditable()) {
					schema = shortcutSchemas[i];
					break;
				}
			}
			if (schema != null) {
				getSchemaManager()
						.setActiveShortcutSchemaName(schema.getName());
			}
		}
	}

	public Shortcut[] getShortcutsForSelectedCommand() {
		ShortcutSchema schema = getSelectedShortcutSchema();
		// Returns an empty array, not null, when there is no schema or no selected command.
		Shortcut[] shortcuts = new Shortcut[0];
		if (schema != null) {
			String commandName = getSelectedCommand();
			if (commandName != null) {
				shortcuts = schema.getShortcuts(commandName);
			}
		}
		return shortcuts;
	}

	public void setCommandShortcuts(List shortcuts) {
		ShortcutSchema schema = getSelectedShortcutSchema();
		if (schema != null) {
			String commandName = getSelectedCommand();
			if (commandName != null) {
				// Clearing first makes the command's shortcuts exactly the given list rather than
				// a merge with the old ones.
				schema.clearShortcuts(commandName);
				schema.setShortcuts(commandName,
						shortcuts);
			}
		}
	}

	/**
	 * Update shortcut list
	 * 
	 * @param selectLast - if <CODE>true</CODE> the last shortcut is selected.
	 */
	public void updateShortcutSelection(boolean selectLast) {
		FilterTree tree = commandPanel.getCommandTree();
		// Does nothing unless a schema is selected and exactly one tree row is selected.
		if (tree == null || getSelectedShortcutSchema() == null || tree.getSelectionCount() != 1)
			return;
		int[] ii = tree.getSelectionRows();
		int row = ii != null ? ii[0] : -1;
		if (shortcutList != null && noShortcutLabel != null) {
			TreePath selectionPath = tree.getSelectionPath();
			Object selected = row != -1 ? (selectionPath != null ? tree
					.getSelectionPath().getLastPathComponent() : null) : null;
			DefaultMutableTreeNode node = (selected instanceof DefaultMutableTreeNode) ? ((DefaultMutableTreeNode) selected)
					: null;
			CommandInfo commandInfo = null;
			if (node != null)
				commandInfo = ((node.getUserObject() instanceof CommandInfo) ? ((CommandInfo) node.getUserObject())
						: null);
			// A command without a key clears the selected command and shows an empty list.
			String key = commandInfo != null ? commandInfo.getKey() : null;
			if (key != null) {
				setSelectedCommand(key);
				shortcuts = getShortcutsForSelectedCommand();
				shortcutList.setModel(new ShortcutListModel(this));
				if (selectLast) {
					shortcutList.setSelectedIndex(shortcutList.getModel().getSize() - 1);
				} else if (shortcutList.getModel().getSize() > 0) {
					shortcutList.setSelectedIndex(0);
				}
				Shortcut sel = (Shortcut) shortcutList.getSelectedValue();
				// The label shows the selected shortcut's text and icon, or "No shortcut" with its
				// resource tooltip when nothing is selected.
				String label = sel != null ? sel.toString() : NO_SHORTCUT_TEXT;
				ImageIcon icon = sel != null ? getShortcutIcon() : null;
				noShortcutLabel
						.setText(
								label,
								sel != null ? null
										: RdiResource.CustomCommandsDialog_NO_SHORTCUT);
				noShortcutLabel.setIcon(icon);
			} else {
				setSelectedCommand(null);
				shortcutList.setModel(new DefaultListModel());
			}
		}
	}

	/**
	 * called whenever a new command is selected.
	 * 
	 * @param hint if <CODE>true</CODE> the last shortcut is selected
	 */
	@Override
	protected void selectedCommandChanged(boolean hint) {
		// The shortcut list is rebuilt before the dialog refreshes its button states.
		updateShortcutSelection(hint);
		parentPanel.updateButtonStates();
	}
}
