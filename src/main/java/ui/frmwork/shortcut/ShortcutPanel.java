/*
 * Lays out the shortcut editor: an optional schema label, a filter row, the tree table and an
 * add/remove button row. The active schema always comes from the manager at the moment it is used,
 * never from a cached copy. Selecting a row stores that row's action map key. The buttons edit
 * that key's shortcuts in the active schema, then call refresh and selectedCommandChanged. Typing
 * in the filter field moves the selection to the first row whose caption contains the text.
 */
package ui.frmwork.shortcut;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.Row;
import com.jidesoft.shortcut.KeyboardShortcut;
import com.jidesoft.shortcut.Shortcut;
import com.jidesoft.shortcut.ShortcutSchema;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;

/**
 * The shortcut editor: the tree of actions with their shortcuts, a filter field that finds an
 * action by name, and buttons that add or remove the shortcuts of the selected action in the
 * active schema. Subclasses build their own parts by overriding the create methods.
 */
public class ShortcutPanel extends JPanel {

	/** The placeholder icon shown beside a shortcut. */
	private static final ImageIcon SHORTCUT_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

	/**
	 * May be null; then no schema is active, and editing and restoring do nothing.
	 */
	private final HShortcutManager schemaManager;
	/** Whether the panel offers a choice of schema; the application has one schema only. */
	private final boolean showSchemaChooser;
	/**
	 * The action map key of the row selected last, or null when the selection is empty or not on
	 * an action.
	 */
	private String selectedCommand;

	protected ShortcutTreeTableModel m_model;
	public HTreeTable m_treeTable;
	public JCheckBox overridesOnlyCheckBox;
	public JButton expandButton;
	public JButton collapseButton;
	protected QuickFilterField filterField;
	protected AbstractButton addShortcutButton;
	protected AbstractButton _removeButton;
	/** The list of the selected action's shortcuts, in panels that show one. */
	protected HList shortcutList;

	/**
	 * initComponents runs before refresh, because refresh only fires events on a model that
	 * already exists.
	 */
	public ShortcutPanel(HShortcutManager schemaManager, boolean showSchemaChooser) {
		super(new BorderLayout(4, 4));
		this.schemaManager = schemaManager;
		this.showSchemaChooser = showSchemaChooser;
		initComponents();
		refresh();
	}

	/** Builds the parts of the panel. */
	protected void initComponents() {
		// Subclasses can override each step; an override that skips createShortcutListPanel leaves
		// the model null, and refresh and the expand buttons then have nothing to act on.
		createSchemaPanel();
		createShortcutFilterPanel();
		createShortcutListPanel();
		add(createButtonPanel(), BorderLayout.SOUTH);
	}

	/** The name of the active schema, when the panel shows it. */
	protected void createSchemaPanel() {
		if (!showSchemaChooser) {
			return;
		}
		// The schema is read once here, so the label does not follow a later change of the active
		// schema.
		ShortcutSchema schema = getSelectedShortcutSchema();
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(new JLabel("Shortcut schema: " + (schema != null ? schema.getName() : "")));
		add(panel, BorderLayout.NORTH);
	}

	/** The filter field, the overrides check box and the expand and collapse buttons. */
	protected void createShortcutFilterPanel() {
		filterField = new QuickFilterField();
		// Every edit, including a deletion, searches again from the first row.
		filterField.getTextField().getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				findAction(filterField.getText());
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				findAction(filterField.getText());
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				findAction(filterField.getText());
			}
		});
		overridesOnlyCheckBox = new JCheckBox("Show changed shortcuts only");
		overridesOnlyCheckBox.addActionListener(e -> {
			// Stores the flag in UIManager for the model to read, then refreshes so the rows are
			// rebuilt with it.
			UIManager.put("HShortcutEditor.showOverridesOnly", overridesOnlyCheckBox.isSelected());
			refresh();
		});
		expandButton = new JButton("Expand All");
		expandButton.addActionListener(e -> m_model.expandAll());
		collapseButton = new JButton("Collapse All");
		collapseButton.addActionListener(e -> m_model.collapseAll());

		JPanel panel = new JPanel(new BorderLayout(4, 4));
		panel.add(filterField, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
		buttons.add(overridesOnlyCheckBox);
		buttons.add(expandButton);
		buttons.add(collapseButton);
		panel.add(buttons, BorderLayout.EAST);
		// With the schema label in NORTH, the filter row moves to WEST so that the two do not
		// share a region.
		add(panel, showSchemaChooser ? BorderLayout.WEST : BorderLayout.NORTH);
	}

	/** The tree table of the actions and their shortcuts. */
	protected void createShortcutListPanel() {
		m_model = new ShortcutTreeTableModel(this);
		m_treeTable = new HTreeTable(m_model, (HResource) null);
		// The first two column widths are passed through scaleSize, so they follow the display
		// scale rather than being raw pixels.
		m_treeTable.getColumnModel().getColumn(0).setPreferredWidth(SwingUtils.scaleSize(260.0F));
		m_treeTable.getColumnModel().getColumn(1).setPreferredWidth(SwingUtils.scaleSize(160.0F));
		m_treeTable.getSelectionModel().addListSelectionListener(e -> {
			// Adjusting events during a drag are skipped, so the command is updated once the
			// selection settles.
			if (!e.getValueIsAdjusting()) {
				setSelectedCommand(getCommandAt(m_treeTable.getSelectedRow()));
				selectedCommandChanged(false);
			}
		});
		add(new JScrollPane(m_treeTable), BorderLayout.CENTER);
	}

	/** The buttons that add and remove the shortcuts of the selected action. */
	public JPanel createButtonPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		addShortcutButton = createAddShortcutButton();
		panel.add(addShortcutButton);
		_removeButton = createRemoveShortcutButton();
		panel.add(_removeButton);
		// Both buttons exist before this call, so their state starts out right; at construction no
		// command is selected, which leaves them disabled.
		updateEditable();
		return panel;
	}

	/**
	 * A button that asks for a keystroke (such as "ctrl shift F3") and adds it to the selected
	 * action.
	 */
	protected AbstractButton createAddShortcutButton() {
		JButton button = new JButton("Add Shortcut...");
		button.addActionListener(e -> {
			String text = JOptionPane.showInputDialog(this, "Keystroke, for example \"ctrl shift F3\":", "Add Shortcut",
				JOptionPane.PLAIN_MESSAGE);
			// Cancel gives null text, and text that KeyStroke cannot parse gives a null stroke;
			// either way nothing is added.
			KeyStroke stroke = text == null ? null : KeyStroke.getKeyStroke(text.trim());
			ShortcutSchema schema = getSelectedShortcutSchema();
			if (stroke != null && schema != null && getSelectedCommand() != null) {
				// addShortcut adds to the action's existing shortcuts; it does not replace them.
				schema.addShortcut(getSelectedCommand(), new KeyboardShortcut(stroke));
				refresh();
				// Passes true, unlike every other caller, so that subclasses that list shortcuts
				// can select the one just added.
				selectedCommandChanged(true);
			}
		});
		return button;
	}

	/** A button that removes the shortcuts of the selected action (it keeps none, so that is written). */
	protected AbstractButton createRemoveShortcutButton() {
		JButton button = new JButton("Remove");
		button.addActionListener(e -> {
			ShortcutSchema schema = getSelectedShortcutSchema();
			if (schema != null && getSelectedCommand() != null) {
				// An empty list records that the action has no shortcuts in this schema. This is
				// stored as a change of its own, not as a return to the defaults.
				schema.setShortcuts(getSelectedCommand(), new ArrayList<Shortcut>());
				refresh();
				selectedCommandChanged(false);
			}
		});
		return button;
	}

	/**
	 * Add and remove are enabled when an action is selected in an editable schema.
	 */
	protected void updateEditable() {
		ShortcutSchema schema = getSelectedShortcutSchema();
		// Both buttons share this one test; a read-only schema disables them even while an action
		// is selected.
		boolean editable = schema != null && schema.isEditable() && getSelectedCommand() != null;
		if (addShortcutButton != null) {
			addShortcutButton.setEnabled(editable);
		}
		if (_removeButton != null) {
			_removeButton.setEnabled(editable);
		}
	}

	/** Called when another action is selected. */
	protected void selectedCommandChanged(boolean selectLast) {
		updateEditable();
	}

	public HShortcutManager getSchemaManager() {
		return schemaManager;
	}

	public ShortcutSchema getSelectedShortcutSchema() {
		return schemaManager != null ? schemaManager.getActiveShortcutSchema() : null;
	}

	/** The action map key of the selected action, or null. */
	public String getSelectedCommand() {
		return selectedCommand;
	}

	public void setSelectedCommand(String command) {
		selectedCommand = command;
	}

	public ImageIcon getShortcutIcon() {
		return SHORTCUT_ICON;
	}

	public QuickFilterField getFilterField() {
		return filterField;
	}

	/** Rebuilds the rows from the actions and the active schema. */
	public void refresh() {
		if (m_model != null) {
			// The model is null only before createShortcutListPanel has run.
			m_model.fireTableDataChanged();
		}
	}

	public void clearFilter() {
		if (filterField != null) {
			// Clearing the text fires removeUpdate, but findAction returns at once on empty text,
			// so the selection stays where it was.
			filterField.setText("");
		}
	}

	/** Gives the schema back its stored shortcuts, binds every target to them and shows them. */
	public void restoreDefaults() {
		if (schemaManager != null) {
			// The table is refreshed even without a manager.
			schemaManager.reset();
		}
		refresh();
	}

	private String getCommandAt(int viewRow) {
		// -1 means no row is selected.
		if (viewRow < 0) {
			return null;
		}
		Row row = m_treeTable.getRowAt(viewRow);
		// Group rows and rows that are not ShortcutRow give null, which disables editing.
		return row instanceof ShortcutRow && ((ShortcutRow) row).target != null
			? ((ShortcutRow) row).target.getActionMapKey() : null;
	}

	/** Selects the first action whose name holds the text, ignoring case. */
	private void findAction(String text) {
		// Typing before the table exists, or clearing the field, selects nothing.
		if (text == null || text.isEmpty() || m_treeTable == null) {
			return;
		}
		// Both sides are lowercased, so "COPY" finds a caption "Copy Text". A null caption is
		// matched as the text "null".
		String wanted = text.toLowerCase();
		for (int i = 0; i < m_treeTable.getRowCount(); i++) {
			Row row = m_treeTable.getRowAt(i);
			if (row instanceof ShortcutRow && ((ShortcutRow) row).target != null
				&& String.valueOf(((ShortcutRow) row).target.getCaption()).toLowerCase().contains(wanted)) {
				// Changing the selection fires the table listener, which updates the selected
				// command and the buttons.
				m_treeTable.getSelectionModel().setSelectionInterval(i, i);
				m_treeTable.scrollRectToVisible(m_treeTable.getCellRect(i, 0, true));
				return;
			}
		}
	}
}
