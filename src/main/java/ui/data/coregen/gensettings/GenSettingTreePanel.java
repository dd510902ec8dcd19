package ui.data.coregen.gensettings;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCJModel;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.coregen.businterface.HoverListener;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.jide.table.TablePreferenceSupport;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;

/**
 * This class is the selectable tree table panel which displays the channel
 * names of the generic settings, grouped by column and quad.
 */
class GenSettingTreePanel extends SelectableTreeTablePanel implements
		HoverListener {

	/* Set to true while the changes are being applied on mouse exit */
	private volatile boolean disposed = false;

	/* Set to true when the table is being redrawn */
	private volatile boolean redrawing = false;

	/*
	 * Set to true when enabling sorting in the selectable table, false
	 * otherwise.
	 */
	private boolean sortingEnabled;

	/* Indicates whether to preserve the current selection in the table */
	private boolean preserveSelection;

	/* The search box displayed with the panel */
	private JComponent searchBox;

	/* The parent owner of this panel */
	private ParamTreePanel owner;

	/* The context in which this parameter is created */
	final ParamTreePanel context;

	/**
	 * Constructor. Constructs a new panel to display the channels of the
	 * generic settings.
	 * 
	 * @param context
	 *            the context in which this parameter is created.
	 * @param owner
	 *            the parent owner of this panel.
	 * @param preserveSelection
	 *            indicates whether to preserve the current selection in the
	 *            table.
	 */
	public GenSettingTreePanel(ParamTreePanel context, ParamTreePanel owner,
			boolean preserveSelection) {
		super(null, PAResourceEtoH.GTChannelTableWidget_GEN_SETTING_TREE_TABLE);

		this.context = context;

		String title = "Gen Setting Tree Table";

		this.owner = owner;
		this.preserveSelection = preserveSelection;
		m_selection = new SelectionModel();
		sortingEnabled = false;

		configureTable();
		initSelection();
	}

	/**
	 * Sets the preferred width for all the columns of the table. This method
	 * also limits the maximum width of the tree table panel itself.
	 */
	private void setColumnWidths() {

		// Set preferred widths for the columns
		setMinimumColumnWidth(ParamColumn.ENABLE.getColumnIndex(), 250);
		setMinimumColumnWidth(ParamColumn.NAME.getColumnIndex(), 250);

		// Sets the new dimension of the table
		setMaximumSize(new Dimension(502, getMaximumSize().height));
	}

	/**
	 * Adds an action listener on a specified ResourceCheckBox.
	 * 
	 * @param checkBox
	 *            the check box to add the action listener on.
	 */
	public void addCheckBoxListener(ResourceCheckBox checkBox) {
		checkBox.addActionListener(new ChannelCheckBoxListener(this, checkBox));
	}

	/**
	 * Builds the rows (the column folder, its quad folders and their channels)
	 * from the channel and quad names in the meta parameters.
	 * 
	 * @param title
	 *            the title of the column, "Left Column" or "Right Column".
	 * @param channelNames
	 *            the full names of channels, 4 per quad.
	 * @param quadNames
	 *            the names of quads.
	 */
	private void buildRows(String title, String[] channelNames,
			String[] quadNames) {

		// Extracting the selected channel names from the parameter value
		Set<String> selectedChs = new HashSet<String>();

		// The parameter value is a space-separated list of channel display names; splitting on
		// single spaces yields empty strings for doubled or leading spaces, which are skipped
		// below.
		for (String channelName : context.getModel().getParamValue(
				context.m_paramName).split(" ")) {

			if (!channelName.isEmpty()) {
				selectedChs.add(channelName);
			}
		}

		/* Creates the title of the tree table */
		ParamFolder param = new ParamFolder(context, title);
		ParamTreeRow row = new ParamTreeRow(context, param, m_treeTableModel);

		// The title has a null parent
		addRow(null, row);

		/* Iterating over the quad names and creating folders for them */
		for (int i = 0; i < quadNames.length; i++) {

			/* Creating a parameter for the quad folder */
			param = new ParamFolder(context, quadNames[i]);
			ParamTreeRow quadRow = new ParamTreeRow(context, param,
					m_treeTableModel);
			addRow(row, quadRow);

			/* Add the check boxes for the 4 channels of each quad */
			for (int j = 0; j < 4; j++) {

				// Channels are laid out four per quad, so quad i owns channelNames[4i] to [4i+3];
				// for example quad 2 owns indexes 8 to 11.
				String name = channelNames[j + i * 4];
				String desc = "";
				ResourceCheckBox c = new ResourceCheckBox(name, (HResource) null);

				/*
				 * Make sure the name of the channel is in
				 * <GTType>_Channel_X<i>Y<j> format so we can parse it well.
				 */
				String[] values = name.split("_");

				// A name like "GT_Channel_X0Y1" splits into exactly three parts and keeps "X0Y1";
				// any other shape stops the whole build, leaving the rows added so far in place.
				if (values.length != 3) {
					MessageDialogs
							.showMessage(this,
									"Channel name is not in <GTType>_Channel_X<i>Y<j> format",
									"Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				/*
				 * Extracting the XiYj substring which is used for displaying
				 * the channel names
				 */
				String displayChannelName = values[2];

				/*
				 * The name is needed in all cases because used in checking
				 * events
				 */
				c.setName(displayChannelName);
				// The display name is the key used in context.selections and by
				// ChannelCheckBoxListener and ChannelCellRenderer, so two channels with the same
				// XiYj suffix share one entry.
				c.setActionCommand(displayChannelName);

				/*
				 * The check box must be selected if the channel is selected in
				 * the parameter value
				 */
				if (selectedChs.contains(displayChannelName)) {
					c.setSelected(true);
				} else {
					c.setSelected(false);
				}

				/*
				 * Assign the first check box to be the "select all" box for
				 * convenience
				 */
				if (context.selectAllBox == null) {
					context.selectAllBox = c;
				}

				/* Add the listener to the created check box */
				addCheckBoxListener(c);

				/* Putting the channel name in the selections hash */
				context.selections.put(displayChannelName, c.isSelected());

				/* The primary data object for the channel rows */
				ChannelFolderNode genFolderRow = new ChannelFolderNode(context,
						c, name);

				/* The channel row is added under its quad row */
				ParamTreeRow channelRow = new ParamTreeRow(context, genFolderRow,
						m_treeTableModel);
				addRow(quadRow, channelRow);
			}
		}
	}

	/**
	 *Builds the columns of the table based on the meta parameter.
	 */
	private void buildColumns() {

		/* Cleaning up the table before starting a build process */
		clearTable();
		// Selections are rebuilt from scratch so entries for channels no longer in the meta
		// parameters do not linger.
		context.selections.clear();

		// Indicating whether the left column has been built successfully
		boolean leftChsExist = false;

		/*
		 * Extracting the left column channel names. Left column contents are
		 * added first.
		 */
		String leftChNames = context.getModel().getCustomizer().getMetaParamValue(
				"LEFT_COLUMN_CHANNEL_NAMES", true).trim();

		if (!leftChNames.isEmpty()) {

			/*
			 * Contains the full name of each channel, used to extract the
			 * display name of the channel for table display
			 */
			String[] leftColChannels = leftChNames.split(" ");

			/* The names of the quads, one per 4 channels */
			String[] leftQuadNames = context.getModel().getCustomizer().getMetaParamValue(
					"LEFT_COLUMN_QUAD_NAMES", true).trim().split(" ");

			// split on a non-empty trimmed string always yields at least one element, so this
			// check is always true here.
			if (leftColChannels.length != 0) {

				/* Each quad must have exactly 4 channels */
				if (leftColChannels.length % 4 != 0) {
					MessageDialogs
							.showMessage(this,
									"Meta Param LEFT_COLUMN_CHANNEL_NAMES retuns invalid number of channels",
									"Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				// Example: 8 channels require exactly 2 quad names.
				if (leftQuadNames.length != (leftColChannels.length / 4)) {
					MessageDialogs
							.showMessage(this,
									"Number of quads is not equal to 4* number of channels",
									"Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				// Rows are built before selection because selectRowByName searches the model's
				// existing rows.
				buildRows("Left Column", leftColChannels, leftQuadNames);

				/*
				 * Expand and select the column folder and its first quad
				 */
				selectRowByName("Left Column");
				// selectRowByName collapses all rows first, so this second call leaves only the
				// first quad's path expanded and selected.
				selectRowByName(leftQuadNames[0]);

				leftChsExist = true;
			}
		}

		/* Extracting the right column channel names */
		String rightChNames = context.getModel().getCustomizer().getMetaParamValue(
				"RIGHT_COLUMN_CHANNEL_NAMES", true).trim();

		if (!rightChNames.isEmpty()) {

			/*
			 * Contains the full name of each channel, used to extract the
			 * display name of the channel for table display
			 */
			String[] rightColChannelNames = rightChNames.split(" ");

			/* The names of the quads, one per 4 channels */
			String[] rightQuadNames = context.getModel().getCustomizer().getMetaParamValue(
					"RIGHT_COLUMN_QUAD_NAMES", true).trim().split(" ");

			if (rightColChannelNames.length != 0) {

				/* Each quad must have exactly 4 channels */
				if (rightColChannelNames.length % 4 != 0) {
					MessageDialogs
							.showMessage(this,
									"Meta Param RIGHT_COLUMN_CHANNEL_NAMES returns invalid number of channels",
									"Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				if (rightQuadNames.length != (rightColChannelNames.length / 4)) {
					MessageDialogs
							.showMessage(this,
									"Number of quads is not equal to 4* number of channels",
									"Error", JOptionPane.ERROR_MESSAGE);
					return;
				}

				buildRows("Right Column", rightColChannelNames, rightQuadNames);

				/*
				 * The build was successful, we can expand the folders only if
				 * left column hasn't been built
				 */
				if (!leftChsExist) {
					selectRowByName("Right Column");
					selectRowByName(rightQuadNames[0]);
				}
			}
		}
	}

	/**
	 * Rebuilds the table unless it is already being redrawn or changes are
	 * being applied.
	 */
	public void update() {
		// Guards against re-entry: a rebuild triggered while applying changes on mouse exit or
		// during a redraw is ignored.
		if (disposed || redrawing) {
			return;
		}
		redrawing = true;
		// On the first draw the model does not yet exist, and createModel builds the columns
		// itself.
		if (context.firstDraw) {
			/*
			 * Creating a standard tree table model and applying it to the table
			 */
			createModel();
		} else {
			buildColumns();
		}
		/*
		 * Reupdate the UI to apply width changes in the table tree JIDE
		 * component
		 */
		updateUI();
		// Not reset in a finally block, so an exception during the rebuild leaves redrawing true
		// and blocks later updates.
		redrawing = false;
	}

	/**
	 * Creates the tree table model to be used to build the columns, sets the
	 * column identifiers and renderers and applies it to the table.
	 */
	private void createModel() {

		/* First create an empty list of rows */
		List list = new ArrayList();

		/* Creating a standard tree table model and applying it to the table */
		m_treeTableModel = new ParamTreeModel(context, list);
		setModel(m_treeTableModel);

		/* Initialize the table columns */
		for (ParamColumn column : (List<ParamColumn>) ParamColumn.getColumns()) {

			/*
			 * Get the table column
			 */
			TableColumn tableColumn = HTableUtils.getTableColumn(m_treeTable,
					column.getColumnIndex());

			/*
			 * Set the identifier
			 */
			tableColumn.setIdentifier(column.getDisplayName());

			/*
			 * Set the cell renderer
			 */
			tableColumn.setCellRenderer(new ChannelCellRenderer(this, this));
		}

		setColumnWidths();

		/*
		 * Mark column preferences as loading while building the table
		 */
		TablePreferenceSupport tps = m_treeTable.getTableColumnPreferenceKeeper();

		if (tps != null) {
			tps.setPrefLoading(true);
		}

		/*
		 * Build the rows only if the table is not sortable
		 */
		if (!isSortable()) {
			buildColumns();
			m_treeTableModel.expandFirstLevel();
		}

		/*
		 * Re-enable tps
		 */
		if (tps != null) {
			tps.setPrefLoading(false);
		}

		/*
		 * Load tps if needed
		 */
		if (m_treeTable.hasTableColumnPreference()) {
			m_treeTable.loadTableColumnPreference();
		}
	}

	/**
	 * Creates and returns an empty horizontal box.
	 * 
	 * @return an empty horizontal box.
	 */
	private JComponent createSpacerBox() {

		Box box = Box.createHorizontalBox();

		return box;
	}

	/**
	 * Creates and returns the table to be used to build the columns.
	 * 
	 * @return the table to be used to build the columns.
	 */
	@Override
	protected SortableTable createTable() {

		m_treeTable = new ChannelTable(this, getResource());

		return m_treeTable;
	}

	/**
	 * Initializes the selection model to use.
	 */
	@Override
	protected void initSelection() {

		/*
		 * Create a new selection model
		 */
		if (!preserveSelection) {
			m_selection = new SelectionModel();
		}

		super.initSelection();
	}

	/**
	 * Returns the Icon associated with a specified selectable object.
	 * 
	 * @param object
	 *            the object to return the Icon for.
	 * @return the Icon associated with the specified selectable object.
	 */
	@Override
	public Icon getIconForObject(Selectable object) {
		return new ImageIcon();
	}

	/**
	 * Initializes a specified pop-up menu. Adds nothing.
	 * 
	 * @param menu
	 *            the menu to initialize.
	 */
	@Override
	protected void initPopup(JPopupMenu menu) {
	}

	/**
	 * Adds the export menu items to a specified pop-up menu. Adds nothing.
	 * 
	 * @param menu
	 *            the menu to add the export menu items to.
	 */
	@Override
	protected void addExportMenuItems(JPopupMenu menu) {
	}

	/*
	 * No tool tips are shown for the cells.
	 */
	protected String getCellToolTip(HTreeTable treeTable, MouseEvent evt) {
		return null;
	}

	/**
	 * Configures the table.
	 */
	private void configureTable() {
		/*
		 * Make sure we can't rearrange columns
		 */
		if (m_treeTable != null) {
			// Runs from the constructor; m_treeTable is null if the superclass has not yet called
			// createTable.
			m_treeTable.getTableHeader().setReorderingAllowed(false);
			m_treeTable.setSortingEnabled(false);
		}
	}

	/**
	 * Resets the table to an empty state. Call this method instead of clear()
	 */
	@Override
	public void clearTable() {
		// Expanded rows are saved before clearing so a rebuild can restore them; an empty model is
		// left untouched.
		if (m_treeTableModel.getRowCount() > 0) {
			m_treeTableModel.saveExpandedRows();
			m_treeTableModel.clear();
			clearObjectMap();
		}
	}

	/**
	 * Sets the width of the identified column to the specified width, if it not
	 * already bigger.
	 */
	protected void setMinimumColumnWidth(int columnIndex, int preferredWidth) {
		TableColumn column = getTableColumn(columnIndex);
		if (column != null) {

			// Only widens: a column already wider than the requested width keeps its width and
			// minimum.
			if (column.getPreferredWidth() < preferredWidth) {
				column.setPreferredWidth(preferredWidth);
				column.setMinWidth(preferredWidth);
			}
		}
	}

	/**
	 * Returns the table column corresponding to the identified column.
	 * 
	 * @param columnIndex
	 *            zero-based index of identifying column
	 * @return column associated with the given index
	 */
	protected TableColumn getTableColumn(int columnIndex) {
		return findTableColumn((ParamColumn) ParamColumn.getColumns().get(
				columnIndex));
	}

	/**
	 * Returns the table column corresponding to the identified column.
	 * 
	 * @param column
	 *            the column whose display name identifies the table column
	 * @return column associated with the given column
	 */
	protected TableColumn findTableColumn(ParamColumn column) {
		TableColumnModel columnModel = m_treeTable.getColumnModel();
		Enumeration<?> enm = columnModel.getColumns();
		// Stays -1 when no column carries the display name as its identifier, and -1 is then
		// passed on to HTableUtils.
		int i = -1;
		while (enm.hasMoreElements()) {
			TableColumn col = (TableColumn) enm.nextElement();
			Object o = col.getIdentifier();
			if (o instanceof String && o.toString().equals(column.getDisplayName())) {
				i = col.getModelIndex();
				break;
			}
		}
		return HTableUtils.getTableColumn(m_treeTable, i);
	}

	/**
	 * Sets the new header renderer for the table.
	 * 
	 * @param table
	 *            the table to set the header for.
	 */
	public void setDefaultHeaderRenderer(JTable table) {
		TableCellRenderer oldRenderer = table.getTableHeader()
				.getDefaultRenderer();

		HeaderRenderer renderer = new HeaderRenderer(this, oldRenderer);

		table.getTableHeader().setDefaultRenderer(renderer);
	}

	/**
	 * Apply method doing nothing here.
	 */
	public void applyModel(HACGCJModel model) {
		/* Does nothing */
	}

	/**
	 * Returns whether to enable sorting in the table.
	 * 
	 * @return true to enable sorting in the table, false otherwise.
	 */
	public boolean isSortable() {
		return sortingEnabled;
	}

	/**
	 * Sets whether to enable sorting in the table.
	 * 
	 * @param flag
	 *            true to enable sorting in the table, false otherwise.
	 */
	public void setSortable(boolean flag) {
		m_treeTable.setSortingEnabled(flag);
		m_treeTable.unsort();
		sortingEnabled = flag;
	}

	/**
	 * Does nothing when the mouse enters the panel.
	 */
	@Override
	public void mouseEntered(MouseEvent _event) {
	}

	/**
	 * Applies the changes locally when the mouse exits the panel, guarding
	 * against re-entrant calls.
	 */
	@Override
	public void mouseExited(MouseEvent _event) {
		if (disposed) {
			return;
		}
		disposed = true;
		context.applyLocal();
		disposed = false;
	}

	@Override
	protected JComponent createSearchPanel() {

		/*
		 * Keep the filter field at its preferred size
		 */
		QuickFilterField filterField = getFilterField();
		filterField.setMaximumSize(filterField.getPreferredSize());

		HLabel label = new HLabel("Search:",
				PAResourceEtoH.GTChannelTableWidget_SEARCH);
		label.setLabelFor(filterField);

		/*
		 * Append the default text of the context to the filter name
		 */
		String name = filterField.getName();
		if (Strings.isValid(name) && Strings.isValid(context.getDefaultText())) {
			filterField.setName(name + " (" + context.getDefaultText() + ")");
		}

		label.setDisplayedMnemonic('S');

		m_rowCountLabel.setBorder(new ui.utils.swing.border.ScaledEmptyBorder(
				0, 5, 0, 0));

		searchBox = Box.createHorizontalBox();
		searchBox.setBorder(new ui.utils.swing.border.ScaledEmptyBorder(4, 5,
				4, 0));
		searchBox.add(label);
		searchBox.add(Box.createRigidArea(new Dimension(5, 0)));
		searchBox.add(filterField);
		searchBox.add(m_rowCountLabel);

		Box row2 = Box.createHorizontalBox();
		row2.setBorder(new ui.utils.swing.border.ScaledEmptyBorder(4, 5, 4, 0));
		row2.setVisible(true);

		return row2;
	}

	@Override
	public void setSearchPanel(JComponent searchPanel) {
		// The superclass receives the stored searchBox rather than the passed panel; the passed
		// panel only gets the box added to it.
		super.setSearchPanel(searchBox);

		if (searchBox == null) {
			return;
		}
		// remove the search box from the old panel
		remove(searchBox);

		// add the search box to the new panel
		searchPanel.add(searchBox);

		// make the search box visible
		searchBox.setVisible(true);

		// assign the new panel to this tree table
		add(searchPanel, BorderLayout.NORTH);
	}

	/**
	 * Collapses all rows, then expands and selects the first row with the
	 * specified name.
	 * 
	 * @param rowName
	 *            is the name of the desired row that could be a column, quad,
	 *            or channel.
	 */
	public void selectRowByName(String rowName) {

		/* Iterate through all nodes to find the named row */
		Iterator<Row> rowsIterator = m_treeTableModel.getRows(true).iterator();

		m_treeTable.collapseAll();

		// Only the first row whose name matches is selected, so duplicate quad names select the
		// earlier one.
		while (rowsIterator.hasNext()) {

			Row row = rowsIterator.next();

			if (row instanceof ParamTreeRow) {

				String data = ((ParamTreeRow) row).getName(true);

				if (data.equals(rowName)) {

					m_treeTable.expandRow((HTreeTableRow) row);

					m_treeTable.setSelectedRow(row);
					break;
				}
			}
		}
	}
}
