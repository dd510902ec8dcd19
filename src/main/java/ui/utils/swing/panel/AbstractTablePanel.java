package ui.utils.swing.panel;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import ui.actions.ContextMenu;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Abstract implementation of generic table panel.
 */
public abstract class AbstractTablePanel extends ListEditorPanel {
	/**
	 * Action map key bound to the Delete key stroke below.
	 */
	private static String removeKey = "remove_element";
	private static KeyStroke removeKeyStroke = KeyStroke.getKeyStroke("pressed DELETE");

	ExtendedTable table;

	/**
	 * Constructor.
	 */
	public AbstractTablePanel(String caption, HResource resource) {
		super(caption, resource);
	}

	/**
	 * Constructor.
	 */
	public AbstractTablePanel(String caption, HResource resource, boolean disableBorder) {
		super(caption, resource, true, disableBorder);
	}

	/**
	 * Init the UI
	 */
	@Override
	protected void init() {
		super.init();
		configureTable();
		// With overlay enabled, model changes keep the empty-table overlay in step.
		if (isOverlayEnabled()) {
			getTable().getModel().addTableModelListener(new TableChangeListener(this));
		}
		// Initial overlay state; shown when the table has no rows.
		getOverlayPane().setOverlayVisible(getElementCount() == 0);
		getScrollPane().getViewport().setBackground(Color.white);
	}

	/**
	 * Creates the content component.
	 */
	@Override
	protected JComponent createContent() {
		// Table is created before selection and actions are wired to it.
		table = createTable();
		initTableSelection();
		initTableActions();
		return table;
	}

	/**
	 * Creates the table instance.
	 */
	protected ExtendedTable createTable() {
		// Default empty model; subclasses override to supply their own table.
		return new ExtendedTable(new DefaultTableModel(), (HResource) null);
	}

	/**
	 * Init table actions.
	 */
	protected void initTableActions() {
		table.initDefaultActions();
		// Delete key runs DeleteAction, which removes rows and refreshes the buttons.
		table.getActionMap().put(removeKey, new DeleteAction(this));
		table.getInputMap().put(removeKeyStroke, removeKey);
		table.addMouseListener(new TableMouseListener(this));
	}

	/**
	 * Inits the table selection.
	 */
	protected void initTableSelection() {
		// Multiple ranges may be selected, so the remove and move actions work on many rows.
		table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
	}

	/**
	 * overriden in subclasses
	 */
	protected void configureTable() {}

	/**
	 * Create a popup menu
	 */
	protected JPopupMenu createPopupMenu() {
		ContextMenu popupMenu = new ContextMenu();
		addPopupMenuItems(popupMenu);
		return popupMenu;
	}

	/**
	 * @return the table
	 */
	public ExtendedTable getTable() {
		return table;
	}

	/**
	 * @return the number of rows of the table model
	 */
	@Override
	protected int getElementCount() {
		// Unwraps sorting or filtering wrappers so the count is the real model's row count.
		TableModel model = TableModelWrapperUtils.getActualTableModel(table.getModel());
		return model != null ? model.getRowCount() : 0;
	}

	/**
	 * @return selected index.
	 */
	@Override
	protected int getSelectedIndex() {
		// Returns -1 when nothing is selected.
		return table.getSelectedRow();
	}

	/**
	 * @return whether the panel has an add button
	 */
	@Override
	protected boolean hasAddButton() {
		return false;
	}

	/**
	 * @return whether the panel has an edit button
	 */
	@Override
	protected boolean hasEditButton() {
		return false;
	}

	/**
	 * Copy action of the table; by default the table copies nothing.
	 */
	protected void onCopy() {
	}

	/**
	 * Execute remove element action
	 */
	@Override
	protected void onRemove() {
		// Stops an active edit first so the pending value is committed before rows are removed.
		if (table.getCellEditor() != null) {
			table.getCellEditor().stopCellEditing();
		}
		removeSelectedElements();
	}

	/**
	 * Moves the selected elements up.
	 */
	@Override
	protected void onMoveUp() {
		moveSelectedElementsUp();
	}

	/**
	 * Moves the selected elements down.
	 */
	@Override
	protected void onMoveDown() {
		moveSelectedElementsDown();
	}

	/**
	 * Action to be executed for the selected elements of the table element when remove action is thrown.
	 * Subclasses that override onRemove, onMoveUp or onMoveDown themselves need not override these.
	 */
	protected void removeSelectedElements() {
	}

	/**
	 * Action to be performed for the seleced elements of the table on moving up.
	 */
	protected void moveSelectedElementsUp() {
	}

	/**
	 * Action to be performed for seleced elements of the table on moving down.
	 */
	protected void moveSelectedElementsDown() {
	}

}
