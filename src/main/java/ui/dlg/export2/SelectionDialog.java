package ui.dlg.export2;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import ui.dlg.common.SelectablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.panel.AbstractTablePanel;
import ui.views.ViewContext2;

/**
 * A simple dialog that allow to collect sets of descriptors
 * relative to a type, by showing the type normally in a
 * table. To select the items, the user has to use a selection
 * dialog
 * 
 * The collected objects are available by calling getSelectables() 
 * 
 */
public abstract class SelectionDialog extends AbstractTablePanel {
	// the panel that shows the selections of interested descriptors
	protected SelectablePanel tablePanel;
	// the parent dialog
	protected Dialog dialog;
	// the parent frame
	protected Frame frame;

	protected ViewContext2 owner;

	/**
	 * A set, so adding an object twice keeps one entry. Table rows follow the set's iteration
	 * order, not the order of addition.
	 */
	private HashSet selectables;
	private Refreshable selectionListener;
	
	/**
	 * @param d
	 *        The parent dialog
	 * @param owner
	 *        The owning view
	 * @param selections
	 *        Initial collection to load
	 * @param updater
	 *        The resource of the panel
	 */
	public SelectionDialog(
		Dialog d, 
		ViewContext2 owner, 
		Collection selections,
		HResource updater)
    {
		// Only one of dialog and frame is set, depending on the constructor; the other stays null.
		super("", updater);
		dialog = d;
		initDialog(owner, selections);
    }
	
	public SelectionDialog(
		Component c, 
		ViewContext2 owner, 
		Collection selections,
		HResource updater)
    {
		super("", updater);
		frame = JideSwingUtilities.getFrame(c);
		initDialog(owner, selections);
	}

	/*
	 * Initializes the dialog
	 */
	private void initDialog(
		ViewContext2 owner, 
		Collection selections) 
	{
		this.owner = owner;

		selectables = new HashSet();

		// buildTitle and the model listener read tablePanel, which is assigned in createTable, so
		// init() must run first.
		init();
		setTitle(buildTitle());

		tablePanel.getTable().getModel().addTableModelListener(new TitleRefreshListener(this));

		// Initial selections are loaded last, once the table and its listener exist.
		init(selections);
	}
	
	//
	// implementation of AbstractTablePanel methods
	//
	
	/**
	 * Builds a table and stores it in tablePanel.
	 * 
	 * @return the ExtendedTable object of tablePanel that in turns is the panel of the tab
	 * @see ui.utils.swing.panel.AbstractTablePanel#createTable()
	 */
	@Override
	protected ExtendedTable createTable() {
		tablePanel = createTablePanel();
		return tablePanel.getTable();
	}

	/**
	 * Initialize table actions
	 * @see ui.utils.swing.panel.AbstractTablePanel#initTableActions()
	 */
	@Override
	protected void initTableActions() { 
	}

	/**
	 * Indicates there is an action to add to the list of selections	
	 * @see ui.utils.swing.panel.AbstractTablePanel#hasAddButton()
	 */
	@Override
	protected boolean hasAddButton() {
		return true;
	}

	/**
	 * Indicates there is an action to remove from the list of selections	
	 * @see ui.utils.swing.panel.AbstractTablePanel#hasRemoveButton()
	 */
	@Override
	protected boolean hasRemoveButton() {
		return true;
	}

	/**
	 * Indicates no action to edit selections	
	 * @see ui.utils.swing.panel.AbstractTablePanel#hasEditButton()
	 */
	@Override
	protected boolean hasEditButton() {
		return false;
	}

	/**
	 * @see #addFromDialog()
	 * @see ui.utils.swing.panel.AbstractTablePanel#onAdd()
	 */
	@Override
	protected void onAdd() {
		addFromDialog();
	}

	/*
	 * Not editable selection.
	 */
	@Override
	protected void onEdit() {
	}

	/*
	 * No copy action to the table
	 */
	@Override
	protected void onCopy() {
	}

	/**
	 * Returns a string describing the tab type (usually a plural of the
	 * type (ports but Port) 
	 */
	public abstract String getTypeName();

	/*
	 * Prepares the new title
	 */
	final String buildTitle() {
		// For example "Pblocks (3)" when the table holds three rows.
		return getTypeName() + " (" + tablePanel.getTableSize() + ")";
	}

	/**
	 * Sets the listener that is notified when objects are added or removed
	 * from this panel.
	 */
	public void setSelectionListener(Refreshable selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * Returns the modifiable set of objects related to this panel.
	 */
	public Collection getSelectables() {
		// This is the live set. Changes made through it reach the table only at the next refresh.
		return selectables;
	}

	/*
	 * Creates the table that store the selected descriptors. 
	 */
	protected abstract SelectablePanel createTablePanel();

	/*
	 * Fetches the selection form an external dialog
	 */
	protected abstract Collection fetchSelection();

	/*
	 * Adds to the table the selected items 
	 */
	private void addFromDialog() {
		Collection additions = fetchSelection();
		// fetchSelection must return a collection, possibly empty; null would make addAll throw.
		// Duplicates are ignored by the set.
		selectables.addAll(additions);
		refreshTable();
	}

	/**
	 * @see ui.utils.swing.panel.AbstractTablePanel#onRemove()
	 */
	@Override
	protected void onRemove() {
		// Removes the objects selected in the table from the set, then rebuilds the table from the
		// set.
		Iterator iter = tablePanel.getSelectedModelObjects().iterator();
		while (iter.hasNext()) { 
			selectables.remove(iter.next());
		}
		refreshTable();
	}

	/*
	 * Clears all items from table 
	 */
	private void clearTable() {
		selectables.clear();
		refreshTable();
	}
	
	/*
	 * Refreshes the table with the list of items 
	 */
	private void refreshTable() {
		// The table is always rebuilt from the set. The listener is told after the buttons are
		// updated.
		tablePanel.setObjects(selectables.iterator());
		updateButtons();

		if (selectionListener != null) {
			selectionListener.refresh();
		}
	}
	
	/*
	 * Loads with items the table
	 */
	protected void init(Collection initialSelections) {
		// Clearing first makes a reload replace the content rather than add to it.
		selectables.clear();

		// A null initial collection leaves the table empty.
		if (initialSelections != null) {
			selectables.addAll(initialSelections);
		}

		refreshTable();
	}
	
}
