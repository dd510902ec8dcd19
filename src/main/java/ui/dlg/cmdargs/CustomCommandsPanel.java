/*
 * Shows the custom commands as children of a hidden root in a flat tree and lets the user add,
 * delete and reorder them. init loads every item of the command list as a child node and then
 * attaches a model listener, so later insertions, removals and structure changes renumber each
 * CommandInfo's position through updatePositions. Adding goes through a popup whose Enter action
 * validates the name against existing command and display names. Deleting and moving act on the
 * selected rows and then refresh the button states. addingCommand is set while the add popup is
 * open and cleared by AddCommandAction on success.
 */
package ui.dlg.cmdargs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.frmwork.str.TextFieldHelper;
import ui.resource.RdiResource;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ValidatedInputPopup;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panel.ListEditorPanel;
import ui.utils.swing.tree.FilterTree;

public class CustomCommandsPanel extends ListEditorPanel {
	private final Component ownerComponent;
	/**
	 * The backing command list: it is read once when the tree is loaded, and deleted commands are
	 * removed from it.
	 */
	private ui.frmwork.customcmd.CustomCommandItemList commands;
	final DialogCallbacks listener;
	private DefaultTreeModel treeModel;
	private DefaultMutableTreeNode rootNode;
	private FilterTree commandTree;
	/**
	 * True from the moment the add popup is shown until a command is successfully added.
	 */
	boolean addingCommand;

	public CustomCommandsPanel(Component ownerComponent,
			ui.frmwork.customcmd.CustomCommandItemList commands, DialogCallbacks listener) {
		super("Custom Commands", RdiResource.CustomCommandsList_CUSTOM_COMMANDS);
		this.ownerComponent = ownerComponent;
		this.commands = commands;
		this.listener = listener;
		// init runs last so that commands and listener are already set when it loads the tree.
		init();
	}

	@Override
	protected void init() {
		super.init();
		// rootNode, treeModel and commandTree are assigned only in createTree and createTreeModel,
		// so they must exist before commands are loaded here.
		this.addAllCommands();
		updateButtons();
		// Each addCommandNode call selects its own new node, so after loading the last command
		// would be selected; this moves the selection back to the first row.
		if (commands.getItems().size() > 0) {
			commandTree.scrollRowToVisible(0);
			commandTree.setSelectionRow(0);
		}
		// The listener is attached after loading, so the initial inserts do not renumber anything;
		// the explicit updatePositions call below does that once and also sets the empty-list
		// overlay.
		treeModel.addTreeModelListener(new CommandTreePositionListener(this));
		updatePositions();
		this.setPreferredSize(SwingUtils.scaleSize(new Dimension(210, 125)));
	}

	/**
	 * Shows the overlay only when there are no commands, and writes 0-based positions in child
	 * order: children A, B, C get positions 0, 1, 2. Renumbering runs only with two or more
	 * children. A child whose user object is not a CommandInfo still uses up an index.
	 */
	final void updatePositions() {
		this.setOverlayVisible(rootNode.getChildCount() == 0);
		if (rootNode.getChildCount() > 1
				&& rootNode.getFirstChild() instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) rootNode
					.getFirstChild();
			for (int i = 0; i < rootNode.getChildCount(); i++) {
				if (node.getUserObject() != null
						&& node.getUserObject() instanceof ui.frmwork.customcmd.CommandInfo)
					((ui.frmwork.customcmd.CommandInfo) node.getUserObject()).setPosition(i);
				node = node.getNextSibling();
			}
		}
	}

	@Override
	protected JComponent createContent() {
		return createTree();
	}

	private JComponent createTree() {
		// The root is hidden and commands are its direct children, so every command node is a leaf
		// one level down.
		rootNode = new DefaultMutableTreeNode("ROOT");
		String tag = "Tree";
		commandTree = new FilterTree(createTreeModel(rootNode),
				RdiResource.CustomCommandsList_TREE);
		commandTree.setRootVisible(false);
		commandTree.setShowsRootHandles(false);
		commandTree.expandAll();
		commandTree.setCellRenderer(new CommandTreeCellRenderer());
		return commandTree;
	}

	private DefaultTreeModel createTreeModel(DefaultMutableTreeNode rootNode) {
		treeModel = new DefaultTreeModel(rootNode);
		return treeModel;
	}

	private void addAllCommands() {
		// The raw iterator's items are cast to CommandInfo, so any other item type raises a
		// ClassCastException; items are appended in list order and get keys "0", "1", and so on.
		Iterator iter = commands.getItems().iterator();
		while (iter.hasNext()) {
			addCommandNode((ui.frmwork.customcmd.CommandInfo) iter.next());
		}
	}

	@Override
	protected boolean hasEditButton() {
		return false;
	}

	@Override
	protected void onAdd() {
		showAddCommandPopup();
	}

	@Override
	protected String getAddLabel() {
		return "Add Command";
	}

	@Override
	protected void onRemove() {
		confirmAndDelete();
	}

	@Override
	protected void onMoveUp() {
		moveSelectedUp();
	}

	@Override
	protected void onMoveDown() {
		moveSelectedDown();
	}

	protected int getSelectionCount() {
		return commandTree.getSelectionModel().getSelectionCount();
	}

	@Override
	protected int getElementCount() {
		return 0;
	}

	@Override
	protected int getSelectedIndex() {
		return 0;
	}

	protected DefaultMutableTreeNode getRootNode() {
		return rootNode;
	}

	protected FilterTree getCommandTree() {
		return commandTree;
	}

	/**
	 * Move up is disabled only when one row is selected and it is row 0, and move down only when
	 * one row is selected and it is the last row; both also need at least one selection and more
	 * than one row. Example with three rows: row 2 alone enables up and disables down, while rows
	 * 0 and 2 together enable both, because the move methods skip rows that are already at the
	 * edge.
	 */
	@Override
	public void updateButtons() {
		this.getAddButton().setEnabled(true);
		int selectionCount = getSelectionCount();
		if (getRemoveButton() != null) {
			getRemoveButton().setEnabled(selectionCount != 0);
		}
		if (getMoveUpButton() != null) {
			boolean moveUpEnabled = !(selectionCount == 1 && commandTree
					.getSelectionModel().getMinSelectionRow() == 0);
			moveUpEnabled &= selectionCount != 0 && commandTree.getRowCount() > 1;
			getMoveUpButton().setEnabled(moveUpEnabled);
		}
		if (getMoveDownButton() != null) {
			boolean moveDownEnabled = !(selectionCount == 1 && commandTree
					.getSelectionModel().getMaxSelectionRow() == (treeModel
					.getChildCount(rootNode) - 1));
			moveDownEnabled &= selectionCount != 0 && commandTree.getRowCount() > 1;
			getMoveDownButton().setEnabled(moveDownEnabled);
		}
	}

	/**
	 * Compares against command names rather than display names.
	 */
	protected boolean hasCommandKey(String key, ui.frmwork.customcmd.CommandInfo data) {
		return this.isDuplicateName(key, data, false);
	}

	/**
	 * Protected method determines if the name passed as key argument
	 * is used by any existing command other than data.
	 * 
	 * @param key The name
	 * @param data The command to skip in the comparison, or null.
	 * @param checkDisplayName A flag indicating if the comparison is done
	 * to the display name or it is a key name
	 * @return <CODE>false</CODE> if the name is not used by another
	 * node and <CODE>true</CODE> otherwise.
	 */
	protected boolean isDuplicateName(String key, ui.frmwork.customcmd.CommandInfo data,
			boolean checkDisplayName) {
		// With no commands, the root itself is the first leaf; its user object is the "ROOT"
		// string, so it is skipped, and because it has no sibling the loop ends and returns false.
		DefaultMutableTreeNode leaf = rootNode.getFirstLeaf();
		while (leaf != null) {
			Object obj = leaf.getUserObject();
			obj = obj instanceof ui.frmwork.customcmd.CommandInfo ? obj : null;
			// The node whose object equals data is skipped, so a command never counts as a
			// duplicate of itself.
			if (obj != null && (data == null || !obj.equals(data))) {
				if (checkDisplayName) {
					if (((ui.frmwork.customcmd.CommandInfo) obj).getDisplayName().equals(key))
						return true;
				} else {
					if (((ui.frmwork.customcmd.CommandInfo) obj).getCommandName().equals(key))
						return true;
				}
			}
			// Walking siblings visits only the root's direct children, which is the whole flat
			// tree.
			leaf = leaf.getNextSibling();
		}
		return false;
	}

	/**
	 * Returns the first child whose display name equals that of commandInfo, or null if none
	 * matches.
	 */
	protected DefaultMutableTreeNode findNodeByDisplayName(
			ui.frmwork.customcmd.CommandInfo commandInfo) {
		DefaultMutableTreeNode leaf = rootNode.getFirstLeaf();
		while (leaf != null) {
			Object obj = leaf.getUserObject();
			obj = obj instanceof ui.frmwork.customcmd.CommandInfo ? obj : null;
			if (obj != null) {
				if (((ui.frmwork.customcmd.CommandInfo) obj).getDisplayName().equals(commandInfo.getDisplayName()))
					return leaf;
			}
			leaf = leaf.getNextSibling();
		}
		return null;
	}

	protected ui.frmwork.customcmd.CommandInfo getSelectedCommand() {
		// Returns null unless exactly one row is selected; the cast below assumes that node holds
		// a CommandInfo.
		if (commandTree.getSelectionCount() != 1)
			return null;
		TreePath tPath = commandTree.getSelectionModel().getSelectionPath();
		DefaultMutableTreeNode selectedTreeNode = (DefaultMutableTreeNode) tPath
				.getLastPathComponent();
		ui.frmwork.customcmd.CommandInfo selectedObject = (ui.frmwork.customcmd.CommandInfo) selectedTreeNode
				.getUserObject();
		return selectedObject;
	}

	private void showAddCommandPopup() {
		String prompt = "Enter a unique command name. Press ENTER to add the command, ESC to Cancel";
		String title = "Enter a unique command name", msg = "Press ENTER to add the command, ESC to Cancel";
		ValidatedInputPopup input = new ValidatedInputPopup(title, msg, "",
				"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_:",
				Integer.MAX_VALUE,
						RdiResource.CustomCommandsList_ENTER_UNIQUE_COMMAND_NAME_PRESS_ENTER);
		ResourceButton addButton = getAddButton();
		// The add button stays disabled while the popup is open; PopupVisibilityListener enables
		// it again when the popup hides, and AddCommandAction does so on success.
		addButton.setEnabled(false);
		input.addPopupMenuListener(new PopupMenuCloseListener(this));
		// To re-enable the add button when the input popup is hidden
		// @see PopupVisibilityListener.propertyChange
		input.addPropertyChangeListener(new PopupVisibilityListener(addButton,
				input));
		// Make the add button the owner of the popup.
		input.setOwner(addButton);
		input.setReturnFocusToOwner(false);
		input.removeExcludedComponent(addButton);
		// The popup is placed above the button with a 10-pixel gap: a button at y=500 and a popup
		// 80 high give y=410.
		Point p = addButton.getLocationOnScreen();
		input.getTextField().setName("CustomCommandsDialog.text_field_add_row");
		new TextFieldHelper(input.getTextField());
		input.getTextField().addActionListener(
				new AddCommandAction(this, input, addButton));
		input.setTimeout(0); // Stay until either the user hits <enter> or
		// <esc>.
		addingCommand = true;
		input.showPopup(p.x, p.y - 10 - input.getPreferredSize().height);
	}

	protected boolean getAddingCommand() {
		return addingCommand;
	}

	protected void setAddingCommand(boolean addingCommand) {
		this.addingCommand = addingCommand;
	}

	/**
	 * The key is the current child count as a string, so with three children the new node gets key
	 * "3" and is inserted at index 3, the end. Later moves and deletions change positions but not
	 * keys. insertNodeInto fires a model event, so once the listener is attached the positions are
	 * renumbered. The new row is then selected and scrolled into view.
	 */
	protected void addCommandNode(ui.frmwork.customcmd.CommandInfo commandInfo) {
		int count = rootNode.getChildCount();
		commandInfo.setKeyValue(Integer.toString(count));
		DefaultMutableTreeNode child = new DefaultMutableTreeNode(commandInfo);
		treeModel.insertNodeInto(child, rootNode, count);
		TreeNode[] nodes = child.getPath();
		commandTree.setSelectionPath(new TreePath(nodes));
		commandTree.scrollRowToVisible(count);
		commandTree.expandAll();
	}

	private void confirmAndDelete() {
		String plural = "OK to delete the selected commands?";
		// For three selected rows the message reads "OK to delete the 3 selected commands?".
		String msg = commandTree.getSelectionCount() == 1 ? "OK to delete the selected command?"
				: "OK to delete the " + commandTree.getSelectionCount()
						+ " selected commands?";
		MessageDialogs messageDialogs = null;
		int answer = messageDialogs.showTypedOptionDialog(ownerComponent, msg,
				"Delete Custom Commands",
				2);
		if (answer == 0) {
			// "Yes"
			if (commandTree.getSelectionCount() == 1) {
				// This callback runs only for a single selection, and before that node is removed.
				listener.onCommandRemoved();
			}
			// Remove all selected commands.
			TreePath[] paths = commandTree.getSelectionModel()
					.getSelectionPaths();
			for (TreePath treePath : paths) {
				DefaultMutableTreeNode selNode = (DefaultMutableTreeNode) treePath
						.getLastPathComponent();
				// Only leaf nodes are removed; each one also leaves the command list when it holds
				// a CommandInfo.
				if (selNode.isLeaf()) {
					selNode.removeFromParent();
					Object obj = selNode.getUserObject();
					obj = obj instanceof ui.frmwork.customcmd.CommandInfo ? obj : null;
					if (obj != null)
						commands.removeItem((ui.frmwork.customcmd.CommandInfo) obj);
				}
			}
			// removeFromParent does not notify the model's listeners, so reload refreshes the
			// tree, and through the position listener renumbers the remaining commands.
			treeModel.reload();
		}
		// Runs whether or not the user confirmed, since the selection may have changed.
		updateButtons();
	}

	/**
	 * Moves each selected leaf one row up and keeps those rows selected.
	 */
	protected void moveSelectedUp() {
		TreeSelectionModel model = commandTree.getSelectionModel();
		// Store the indexes of the selected items
		ArrayList positions = new ArrayList();

		TreePath[] paths = model.getSelectionPaths();
		for (TreePath treePath : paths) {
			DefaultMutableTreeNode selNode = (DefaultMutableTreeNode) treePath
					.getLastPathComponent();
			if (selNode.isLeaf()) {
				int oldPos = treeModel.getIndexOfChild(rootNode, selNode);
				positions.add(oldPos);
			}
		}
		// Rows already at the top (row 0, or rows 0 and 1 both selected, ...) cannot move up, so
		// they are left out and stay in place.
		Collections.sort(positions);
		// Strips the selected rows that form a run from index 0: selections {0, 1, 3} leave [3],
		// which moves to 2.
		for (int top = 0; !positions.isEmpty() && ((Integer) positions.get(0)).intValue() == top; top++) {
			positions.remove(0);
		}
		commandTree.clearSelection();
		if (positions.isEmpty()) {
			// Nothing to move Up
			updateButtons();
			return;
		}
		// Move each entry up by one position, lowest index first
		Collections.sort(positions);
		// Moving the lowest index first matters: with [2, 3], row 2 goes to 1 and then row 3 goes
		// to 2. Moving row 3 first would swap it with row 2, and the following move would then
		// pick up the wrong node.
		Iterator itr = positions.iterator();
		while (itr.hasNext()) {
			Integer integer = (Integer) itr.next();
			MutableTreeNode obj = (MutableTreeNode) treeModel.getChild(
					rootNode, integer);
			obj.removeFromParent();
			rootNode.insert(obj, integer - 1);
		}
		// The direct node edits bypass the model, so this call refreshes the tree and triggers
		// renumbering.
		treeModel.nodeStructureChanged(rootNode);
		// Each moved node now sits one row higher, so the selection is rebuilt from the old
		// indexes minus one.
		int newPos = Math.max(0, ((Integer) positions.get(0)).intValue() - 1);
		commandTree.setSelectionInterval(newPos, newPos);
		if (positions.size() > 1) {
			for (int i = 1; i < positions.size(); i++) {
				newPos = Math.max(0, ((Integer) positions.get(i)).intValue()
						- 1);
				commandTree.addSelectionInterval(newPos, newPos);
			}
		}
		updateButtons();
	}

	/**
	 * Moves each selected leaf one row down and keeps those rows selected.
	 */
	protected void moveSelectedDown() {
		TreeSelectionModel model = commandTree.getSelectionModel();

		// Store the indexes of the selected entries
		ArrayList positions = new ArrayList();

		TreePath[] paths = model.getSelectionPaths();
		for (TreePath treePath : paths) {
			DefaultMutableTreeNode selNode = (DefaultMutableTreeNode) treePath
					.getLastPathComponent();
			if (selNode.isLeaf()) {
				int oldPos = treeModel.getIndexOfChild(rootNode, selNode);
				positions.add(oldPos);
			}
		}
		// Children already at the end (the last one, or the last two both selected, ...) cannot
		// move down, so they are left out.
		Collections.sort(positions);
		// Strips the selected rows that form a run ending at the last child: with five children
		// and selections {1, 3, 4}, rows 4 and 3 are dropped and only row 1 moves, to 2.
		for (int bottom = treeModel.getChildCount(rootNode) - 1; !positions.isEmpty()
				&& ((Integer) positions.get(positions.size() - 1)).intValue() == bottom; bottom--) {
			positions.remove(positions.size() - 1);
		}
		commandTree.clearSelection();
		if (positions.isEmpty()) {
			// Nothing to move down
			updateButtons();
			return;
		}
		Collections.sort(positions);
		Integer idx = positions.size() - 1;
		// move, starting with the item with the highest index
		while (idx != -1) {
			Integer oldPos = (Integer) positions.get(idx);
			MutableTreeNode obj = (MutableTreeNode) treeModel
					.getChild(rootNode, oldPos);
			obj.removeFromParent();
			rootNode.insert(obj, oldPos + 1);
			idx--;
		}
		treeModel.nodeStructureChanged(rootNode);
		// Each moved node now sits one row lower, so the selection is rebuilt from the old indexes
		// plus one.
		int newPos = Math.max(0, ((Integer) positions.get(0)).intValue() + 1);
		commandTree.setSelectionInterval(newPos, newPos);
		if (positions.size() > 1) {
			for (int i = 1; i < positions.size(); i++) {
				newPos = Math.max(0, ((Integer) positions.get(i)).intValue()
						+ 1);
				commandTree.addSelectionInterval(newPos, newPos);
			}
		}
		updateButtons();
	}
}
