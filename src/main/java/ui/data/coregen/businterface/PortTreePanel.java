/*
 * Builds the "All Ports" tree table inside the optional ports panel. Ports from the owner's
 * portNames go under Inputs and Outputs folders, or under a single Ports folder when no input
 * ports are known. Each row carries a new PortCheckBox that is registered in the owner's
 * portsByName list. The first update creates the model; later updates clear and repopulate the
 * rows, and the updating and actionInProgress flags make nested calls return early. Check-box
 * actions are forwarded to the parent panel, and getSelectedPorts supplies the filtered port nodes
 * that the owner uses to limit select all / select none.
 */
package ui.data.coregen.businterface;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCJModel;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.TableColumnPreferable;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.label.HLabel;

public class PortTreePanel extends SelectableTreeTablePanel implements
		ActionListener {
	/**
	 * Source of portNames, inputPorts, portTooltips and portsByName for every row;
	 * OptionalPortsPanel passes itself both as owner and as parent.
	 */
	final OptionalPortsPanel owner;
	protected boolean selectionEnabled;
	/**
	 * Set while a check-box action is forwarded to the parent, so any update triggered during that
	 * handling returns without rebuilding the tree from inside its own event.
	 */
	protected volatile boolean actionInProgress = false;
	/**
	 * Set for the duration of update, so a nested update call returns at once.
	 */
	protected volatile boolean updating = false;
	private boolean sortEnabled;
	private JComponent searchBar;
	private OptionalPortsPanel parentPanel;
	/**
	 * True until the first update, which creates the model instead of clearing and repopulating
	 * rows.
	 */
	private boolean firstUpdate;
	/**
	 * Rebuilt by each populateRows; inputsFolder stays null when no input ports are known, and
	 * getSelectedPorts skips any null folder.
	 */
	private PortTreeRowNode inputsFolder = null;
	private PortTreeRowNode outputsFolder = null;

	public PortTreePanel(final OptionalPortsPanel owner,
			OptionalPortsPanel parent, boolean enableSelection) {
		super(null, PAResourceKey2.OptionalPorts_GEN_SETTING_TREE_TABLE);
		this.owner = owner;
		String resourceBase = "Gen Setting Tree Table";
		parentPanel = parent;
		selectionEnabled = enableSelection;

		// initSelection may install another new SelectionModel when selection is disabled; either
		// way super.initSelection sees a fresh model.
		m_selection = new SelectionModel(); // Normal selection model.
		sortEnabled = false;
		// Acts only if m_treeTable is already set; no model or rows exist yet, because they are
		// built on the first update.
		configureTable();
		initSelection();

		firstUpdate = true;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The flag stays set through the parent's whole handling, so any tree update that the
		// parent triggers is skipped.
		actionInProgress = true;
		parentPanel.actionPerformed(e);
		actionInProgress = false;
	}

	private void setColumnWidths() {
		// Widths only grow: ensureColumnWidth raises the Name and Info preferred widths to 230 and
		// 500 but never shrinks a wider column.
		ensureColumnWidth(PortColumn.NAME.getColumnIndex(), 230); // Name
		ensureColumnWidth(PortColumn.INFO.getColumnIndex(), 500); // Info
	}

	// collects the port nodes under the Inputs and Outputs folders that pass
	// the current filter; returns null if neither folder exists
	public ArrayList getSelectedPorts() {
		Collection inputPortNodes = inputsFolder == null ? null : m_treeTable
				.filterChildren(inputsFolder.getSelectable());
		Collection outputPortNodes = outputsFolder == null ? null : m_treeTable
				.filterChildren(outputsFolder.getSelectable());

		// if neither folder exists, return null
		if (inputPortNodes == null && outputPortNodes == null)
			return null; // indicate no selections to filter

		// Input nodes come first, then output nodes; with only a Ports folder, the list holds just
		// that folder's nodes.
		ArrayList selectedPortList = new ArrayList();
		// combine lists into one
		if (inputPortNodes != null) {
			for (Iterator iterable_element = inputPortNodes.iterator(); iterable_element
					.hasNext();) {
				Selectable object = (Selectable) iterable_element.next();
				// Folder rows and other non-PortNode children are dropped, so only ports reach the
				// owner's selectGroup.
				if (object instanceof PortNode) {
					selectedPortList.add((PortNode) object);
				}
			}
		}
		if (outputPortNodes != null) {
			for (Iterator iterable_element = outputPortNodes.iterator(); iterable_element
					.hasNext();) {
				Selectable object = (Selectable) iterable_element.next();
				if (object instanceof PortNode) {
					selectedPortList.add((PortNode) object);
				}
			}
		}

		return selectedPortList;
	}

	/**
	 * Folders are added before any port so each port row can be attached under one. With inputs
	 * known, every port not in inputPorts goes under Outputs; with none known, isInputPort is
	 * false for all ports, so they all land in the Ports folder.
	 */
	private void populateRows() {
		PortTreeRowNode mainNode;
		// Same text as the owner's All Ports group label; it becomes the group name of each tree
		// check box.
		String portGroupKey = "All Ports";
		inputsFolder = null;
		outputsFolder = null;
		if (!owner.inputPorts.isEmpty()) {
			inputsFolder = new PortTreeRowNode(owner,
					new PortGroupFolder(owner, "Inputs"), m_treeTableModel);
			addRow(null, inputsFolder);
			outputsFolder = new PortTreeRowNode(owner, new PortGroupFolder(
					owner, "Outputs"), m_treeTableModel);
			addRow(null, outputsFolder);
		} else {
			outputsFolder = new PortTreeRowNode(owner, new PortGroupFolder(
					owner, "Ports"), m_treeTableModel);
			addRow(null, outputsFolder);
		}

		for (int i = 0; i < owner.portNames.length; ++i) {
			PortCheckBox pcb;
			String portName = owner.portNames[i].trim();
			if (portName.equals(";")) {
				continue; // not a port name!
			}
			String direction;
			boolean isInputPort = owner.inputPorts.contains(portName);
			mainNode = isInputPort ? inputsFolder : outputsFolder;
			// Appending to the owner's list for this port lets toggleBoxSelection and
			// applyEnabledStates keep this box in step with the group-pane boxes for the same
			// port.
			pcb = new PortCheckBox(owner, portName, portGroupKey, "",
					(HResource) null, this);
			((ArrayList) owner.portsByName.get(portName)).add(pcb);
			direction = "";
			// With no input ports known, every port sits under Ports and the direction text stays
			// empty.
			if (!owner.inputPorts.isEmpty()) {
				direction = isInputPort ? "input" : "output";
			}
			String sizeString = "";
			String desc = (String) owner.portTooltips.get(portName);
			// take the text between the first '(' and the last character of the tooltip
			int openParen;
			if (desc == null) {
				openParen = -1;
			} else {
				openParen = desc.indexOf('(');
			}
			String portInfo;
			// Example: the tooltip "Clock input (main clock)" has '(' at index 12, so portInfo is
			// "main clock". A missing '(' or a '(' at index 0 gives empty text, and the last
			// character is dropped whether or not it is ')'.
			if (openParen < 1) {
				portInfo = "";
			} else {
				portInfo = desc.substring(openParen + 1, desc.length() - 1);
			}
			PortNode portNode = new PortNode(owner, pcb, portName, direction,
					sizeString, portInfo);
			PortTreeRowNode portNodeRow = new PortTreeRowNode(owner, portNode,
					m_treeTableModel);
			addRow(mainNode, portNodeRow);
		}
	}

	/**
	 * The rows are rebuilt from the owner's current port data, so the owner must reload its port
	 * lists before calling; addGroup does this after loadPortDefinitions.
	 */
	public void update() {
		if (actionInProgress || updating)
			return;

		updating = true;
		if (firstUpdate) {
			firstUpdate = false;
			// And create its model.
			createModel();
		} else {
			// Clearing saves the expanded rows first; the rows are then rebuilt with new check
			// boxes.
			clearTable();
			populateRows();
		}
		updateUI();

		updating = false;
	}

	/**
	 * Creates the model, then sets renderers and widths, then builds rows, and applies saved
	 * column preferences last.
	 */
	private void createModel() {
		ArrayList rootList = new ArrayList();
		// create model and tree panel
		m_treeTableModel = new PortTreeTableModel(owner, rootList);
		setModel(m_treeTableModel);
		// set custom renderers
		List<PortColumn> allColumns = PortColumn.getColumns();
		// Each column's identifier is set to its display name, which findColumn later matches to
		// locate the column.
		for (PortColumn column : allColumns) {
			TableColumn tc = HTableUtils.getTableColumn(m_treeTable,
					column.getColumnIndex());
			tc.setIdentifier(column.getDisplayName());
			tc.setCellRenderer(new PortCellRenderer(this, this));
		}

		// Set colum widths.
		setColumnWidths();

		
		TablePreferenceSupport support = m_treeTable
				.getTableColumnPreferenceKeeper();
		if (support != null) {
			support.setPrefLoading(true);
		}
		// sortEnabled starts false, so the first update always populates the rows here and expands
		// the top-level folders.
		if (!isSortingEnabled()) {
			populateRows();
			m_treeTableModel.expandFirstLevel();
		}

		if (support != null) {
			support.setPrefLoading(false);
		}
		if (m_treeTable instanceof TableColumnPreferable) {
			if (m_treeTable.hasTableColumnPreference()) {
				m_treeTable.loadTableColumnPreference();
			}
		}
	}

	protected JComponent createButtonBox() {
		return Box.createHorizontalBox();
	}

	@Override
	protected SortableTable createTable() {
		m_treeTable = new PortTreeTable(this, getResource());
		return m_treeTable;
	}


	// replace the selection model if selection is not configured to be used
	@Override
	protected void initSelection() {
		if (!selectionEnabled) {
			m_selection = new SelectionModel();
		}
		super.initSelection();
	}

	@Override
	public Icon getIconForObject(Selectable object) {
		// Every row gets a new, empty icon.
		ImageIcon	m_portIcon = new ImageIcon();
		
		return m_portIcon;
	}

	@Override
	protected void initPopup(JPopupMenu menu) {
	}

	@Override
	protected void addExportMenuItems(JPopupMenu menu) {
	}

	protected String buildTooltip(HTreeTable table, MouseEvent e) {
		return null;
	}

	private void configureTable() {
		// Runs from the constructor; when the table exists, header drag reordering and sorting are
		// turned off, matching sortEnabled being false.
		if (m_treeTable != null) {
			// Turn off column reordering and sorting.
			m_treeTable.getTableHeader().setReorderingAllowed(false);
			m_treeTable.setSortingEnabled(false);
		}
	}

	@Override
	public void clearTable() {
		// An empty model is left untouched; otherwise the expanded rows are saved before the rows
		// and the object map are cleared.
		if (m_treeTableModel.getRowCount() > 0) {
			m_treeTableModel.saveExpandedRows();
			m_treeTableModel.clear();
			clearObjectMap();
		}
	}

	
	/**
	 * Example: a preferred width of 75 with width 230 becomes 230, while 300 stays 300; a column
	 * that cannot be found is ignored.
	 */
	protected void ensureColumnWidth(int col, int width) {
		TableColumn column = getTableColumn(col);
		if (column != null) {
			int actualWidth = column.getPreferredWidth();
			if (actualWidth < width) {
				column.setPreferredWidth(width);
			}
		}
	}

	protected void ensureColumnMinWidth(int col, int width) {
		TableColumn column = getTableColumn(col);
		if (column != null) {
			int actualWidth = column.getPreferredWidth();
			if (actualWidth < width) {
				column.setPreferredWidth(width);
			}
		}
	}

	protected TableColumn getTableColumn(int col) {
		// col is a position in the displayed column list, not a model index; for example, 2 maps
		// to INFO, which is then looked up by display name.
		PortColumn column = PortColumn.getColumns().get(col);
		return findColumn(column);

	}
	
	/**
	 * Scans the column model for an identifier equal to the display name and uses that column's
	 * model index; if nothing matches, -1 is passed on to HTableUtils.getTableColumn.
	 */
	protected TableColumn findColumn(PortColumn topoColumn) {
		TableColumn column = null;
		int modelIndex = -1;
		TableColumnModel columnModel = m_treeTable.getColumnModel();
		for (Enumeration columns = columnModel.getColumns(); columns
				.hasMoreElements();) {
			column = (TableColumn) columns.nextElement();
			Object id = column.getIdentifier();
			if (id instanceof String) {
				if (id.toString().equals(topoColumn.getDisplayName())) {
					modelIndex = column.getModelIndex();
					break;
				}
			}
		}
		return HTableUtils.getTableColumn(m_treeTable, modelIndex);
	}

	public void setDefaultHeaderRenderer(JTable table) {
		TableCellRenderer renderer = table.getTableHeader()
				.getDefaultRenderer();
		// Wraps the header's existing default renderer, which it receives, and installs the
		// wrapper as the new default.
		final PortHeaderRenderer topoHeaderRenderer = new PortHeaderRenderer(
				this, renderer);

		table.getTableHeader().setDefaultRenderer(topoHeaderRenderer);
	}

	public void onModelLoaded(HACGCJModel loadedModel) {
	}

	public boolean isSortingEnabled() {
		return sortEnabled;
	}

	/**
	 * unsort drops any current sort order whether sorting is being turned on or off; sortEnabled
	 * is then what isSortingEnabled reports.
	 */
	public void applySorting(boolean sort) {
		m_treeTable.setSortingEnabled(sort);
		m_treeTable.unsort();
		sortEnabled = sort;
	}

	/*
	 * Builds the search bar (label, filter field and row count); the returned
	 * empty box is the panel that setSearchPanel fills with the search bar.
	 */
	@Override
	protected JComponent createSearchPanel() {
		QuickFilterField filterField = getFilterField();
		filterField.setMaximumSize(filterField.getPreferredSize());

		HLabel title = new HLabel("Search:",
				PAResourceKey2.OptionalPorts_SEARCH);
		title.setLabelFor(filterField);

		// When Strings.isValid accepts both values, the filter field's name gets the owner's
		// default text appended in parentheses.
		String s = filterField.getName();
		if (Strings.isValid(s)) {
			if (Strings.isValid(owner.getDefaultText())) {
				filterField.setName(s + " (" + owner.getDefaultText() + ")");
			}
		}
		title.setDisplayedMnemonic('S');

		// Add empty border to space out label
		m_rowCountLabel.setBorder(new ScaledEmptyBorder(0, 5, 0, 0));
		// Kept in a field because setSearchPanel needs the bar after this method returns.
		searchBar = Box.createHorizontalBox();
		searchBar.setBorder(new ScaledEmptyBorder(4, 5, 4, 0));
		searchBar.add(title);
		searchBar.add(Box.createRigidArea(new Dimension(5, 0)));
		searchBar.add(filterField);
		searchBar.add(m_rowCountLabel);

		Box buttonBox = Box.createHorizontalBox();
		buttonBox.setBorder(new ScaledEmptyBorder(4, 5, 4, 0));
		buttonBox.setVisible(true); // set correct visibility

		return buttonBox;
	}

	@Override
	public void setSearchPanel(JComponent sp) {
		// The superclass receives searchBar rather than sp; if createSearchPanel has not yet built
		// the bar, the method stops here.
		super.setSearchPanel(searchBar);
		if (searchBar == null) {
			return;
		}
		remove(searchBar); // move the bar into the given panel at our North border

		sp.add(searchBar);

		searchBar.setVisible(true);

		// sp, which now holds the bar, is placed at the North border of this panel.
		add(sp, BorderLayout.NORTH);
	}

	/**
	 * Collapses the whole tree, then expands and selects the first row whose absolute name equals
	 * rowName; if no row matches, the tree stays collapsed and the selection is not changed.
	 */
	public void expandAndSelectRow(String rowName) {
		Iterator iter = m_treeTableModel.getRows(true).iterator();
		m_treeTable.collapseAll();
		while (iter.hasNext()) {
			Row row = (Row) iter.next();
			if (row instanceof PortTreeRowNode) {
				PortTreeRowNode rowNode = (PortTreeRowNode) row;
				if (rowNode.getName(/* absoluteName */true).equals(rowName)) {
					m_treeTable.expandRow(rowNode);
					m_treeTable.setSelectedRow(rowNode);
					return;
				}
			}
		}
	}

}
