/*
 * Lists auto-derived clocks that have no rename constraint yet, and turns the selected row plus a
 * typed name into a rename constraint for the owning dialog. createActionPanel builds the name
 * field and, through initNamePanel and initTable, loads the clocks into a four-column model that
 * holds derivedClocks by reference. ClockSelectionListener and ClockNameDocumentListener push
 * selection and text changes into the dialog's command. createCommand reads the selected model
 * row. reloadClocks and loadCommand replace the rows, and because the model fires no events the
 * table is then re-set or repainted.
 */
package ui.dlg.timing.constraint;

import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.AbstractList;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import ui.CommandsProcessor;
import ui.sdc.SdcCommands;
import ui.data.common.collections.StringVector;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.GeneratedClockRename;
import ui.data.timing.sdc.RenameClockConstraint;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.AppContext;
import ui.resource.PAResourceEtoH;
import ui.utils.ElideStyle;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.collection.couples.Triplet;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ColumnChooserMenuCustomizer;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.editors.AutoResizeMenuCustomizer;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.timing.constraints2.GeneratedClockRenameTableModel;
import ui.views.timing.constraints2.NameInputVerifier;

/**
 * A panel for renaming auto-derived clocks.
 */
public class ClockRenameCreationPanel extends AbstractPanel {

	// Search button of the table
	private ResourceToggleButton searchButton;

	/**
	 * Text field to enter the new clock name.
	 */
	protected ResourceTextField clockNameField;

	private NameInputVerifier nameVerifier;

	/**
	 * Column helper for the table.
	 */
	private ColumnChooserCustomizer tableHelper;

	protected ArrayList derivedClocks;

	private AbstractSearchablePanel searchablePanel;

	protected ExtendedTable table;

	protected ClockRenameTableModel tableModel;

	protected ListSelectionListener selectionListener;

	// Dialog that owns this panel
	final GeneratedClockRenameDialog owner;

	/**
	 * Creates a new {@link ClockRenameCreationPanel}.
	 * 
	 * @param owner
	 *            the dialog owner
	 */
	protected ClockRenameCreationPanel(GeneratedClockRenameDialog owner) {
		super(false);
		// Set before build() runs, because loadDerivedClocks and createToolBar read owner.context.
		this.owner = owner;
		build();
	}

	/**
	 * Builds the table before the name field, then sizes table rows to the field's preferred
	 * height. The elide style comes from the stored preference, which defaults to "Middle".
	 */
	private void initNamePanel() {

		
		initTable();

		clockNameField = new ResourceTextField(PAResourceEtoH.GeneratedClockRenameCreationPanel_CLOCK_NAME);
		clockNameField.setEditable(true);

		Dimension fieldSize = clockNameField.getPreferredSize();
		HTableUtils.sizeAllColumns(table, false);
		int rowHeight = fieldSize.height;
		table.setRowHeight(rowHeight);

        String eliseSetting = AppContext.getPreferenceStore().getPreference("TIMING_CONSTRAINTS_RENAME_AUTO_DERIVED_CLOCK_ELIDE_SETTING", "Middle");
        ElideStyle elideStyle = Strings.getElideStyle(eliseSetting);
		table.setElideStyle(elideStyle);  
		table.createDefaultColumnsFromModel();
	}


	/**
	 * Order matters here. The model must exist before the table, and the table before the
	 * selection listener and the column chooser. The table must also exist before
	 * ClockRenameSearchablePanel, whose constructor attaches a mouse listener to owner.table.
	 */
	protected void initTable() {

		initTableModel();

		// Creates the selector table
		table = new ClockRenameTable(this, tableModel, PAResourceEtoH.GeneratedClockRenameCreationPanel_TABLE);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		selectionListener = new ClockSelectionListener(this);
		table.getSelectionModel().addListSelectionListener(selectionListener);

		initColumnChooser(tableModel);

		HScrollPane sp = new HScrollPane(table);
		sp.getViewport().setBackground(Color.white);
		sp.setAutoscrolls(true);
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		// Creates the panel
		searchablePanel = new ClockRenameSearchablePanel(this, PAResourceEtoH.GeneratedClockRenameCreationPanel_RENAME_PANEL);
		searchablePanel.add(sp);

	}

	/**
	 * derivedClocks must be loaded first, because the model keeps this same list as its rows.
	 */
	protected void initTableModel() {
		// Loads the derived clocks list
		loadDerivedClocks();
		tableModel = new ClockRenameTableModel(this, derivedClocks);
	}

	/**
	 * Reuses the table's header popup installer if it already has one, then adds the
	 * column-chooser and auto-resize menus. Columns become sortable only when unwrapping the model
	 * finds a SortableTableModel; otherwise nothing is marked.
	 */
	protected void initColumnChooser(TableModel tableModel) {
		TableHeaderPopupMenuInstaller installer = TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller(table);
		if (installer == null) {
			installer = new TableHeaderPopupMenuInstaller(table);
		}
		installer.addTableHeaderPopupMenuCustomizer(new ColumnChooserMenuCustomizer());
		installer.addTableHeaderPopupMenuCustomizer(new AutoResizeMenuCustomizer(table));
		SortableTableModel stm = (SortableTableModel) TableModelWrapperUtils.getActualTableModel(tableModel, SortableTableModel.class);
		if (stm != null) {
			for (int i = 0; i < stm.getColumnCount(); i++) {
				stm.setColumnSortable(i, true);
			}
		}
	}

	/**
	 * Fills derivedClocks with Quadruplets (name, source, master clock, source pins), one for each
	 * generated, non-user-generated clock that is not already renamed. Existing rename constraints
	 * supply two lookups: their names, and triplets of their stripped master name, clocks and
	 * source pins.
	 */
	protected void loadDerivedClocks() {
		ConstraintManager consMgr = owner.context.getFloorplan().getTimingModel();

		ArrayList cmds = new ArrayList(1);
		cmds.add(SdcCommand.RENAME_AUTO_DERIVED_CLOCK);
		ArrayList indices = consMgr.getIdsForTypes(cmds);

		ArrayList renamedClocks = new ArrayList();
		ArrayList renamedList = new ArrayList();
		for (Integer index : (ArrayList<Integer>) indices) {
			Constraint cons = consMgr.getConstraintById(index);

			if (!(cons instanceof RenameClockConstraint)) {
				continue;
			}
			RenameClockConstraint rcc = (RenameClockConstraint) cons;
			renamedClocks.add(rcc.getName());

			// Strips the Tcl wrappers so the strings can be compared with plain query results; for
			// example "[get_pins u0/O]" becomes "u0/O". Every ']' in the string is removed.
			String source = rcc.getSourcePins().replace("[get_pins ", "").replace("]", "");
			String masterClock = rcc.getClocks().replace("[get_clocks ", "").replace("]", "");
			String masterPin = rcc.getMasterName().replace("[get_pins ", "").replace("]", "");

			Triplet entryT = new Triplet(masterPin, masterClock, source);
			renamedList.add(entryT);
		}

		StringVector clockNames = new StringVector();
		SdcCommands.findClocks(owner.context.getDesign(), "get_clocks"
				+ "  -filter { IS_GENERATED == \"TRUE\" && IS_USER_GENERATED == \"FALSE\" } "
				, clockNames);
		ArrayList allClocks = clockNames.toList();


		AbstractList derivedClks = new ArrayList();

		String source, masterClock, masterPin;
		Triplet entryT;
		for (String clk : (ArrayList<String>) allClocks) {
			derivedClks.add(clk);
		}

		AbstractList remainingClocks = new ArrayList();

		// Each clock costs three Tcl queries. A failed query yields "", which then goes into the
		// comparison triplet.
		for (String dervclk : (AbstractList<String>) derivedClks) {
			source = queryClockProperty(dervclk, "source");
			masterClock = queryClockProperty(dervclk, "master_clock");
			masterPin = queryClockProperty(dervclk, "source_pins");

			entryT = new Triplet(source, masterClock, masterPin);

			// A clock is skipped when its name is already renamed, or when ArrayList.contains
			// finds a stored triplet that Triplet.equals matches against (source, master_clock,
			// source_pins).
			if (renamedClocks.contains(dervclk) || renamedList.contains(entryT)) {
				// Skip clocks that are already renamed
			} else {
				Quadruplet quadruplet = new Quadruplet(dervclk, source, masterClock, masterPin);
				remainingClocks.add(quadruplet);
			}

		}

		// derivedClocks becomes a new list on each load, so the model only sees it once setRows is
		// called.
		derivedClocks = new ArrayList(remainingClocks.size());
		derivedClocks.addAll(remainingClocks);

	}

	/**
	 * Runs "get_property <property> [ get_clocks <clock>]" through the shared Tcl processor
	 * without echo; for example "clkA" and "source" give "get_property source [ get_clocks clkA]".
	 * Status 0 returns the processor's result; any other status returns "".
	 */
	protected String queryClockProperty(String clock, String property) {
		CommandsProcessor proc = CommandsProcessor.sharedInstance();

		int status = proc.execDontEchoTclCommand("get_property " + property + " [ get_clocks " + clock + "]");
		String result = "";
		if (status == 0) {
			result = proc.getResult();
		}
		return result;
	}

	public int getTableSize() {
		return table.getRowCount();
	}

	public boolean isSelectionEmpty() {
		return table.getSelectionModel().isSelectionEmpty();
	}

	/**
	 * Uses only the first constraint, and only if it is a GeneratedClockRename. Its name, master
	 * name, clocks and source pins become a row at index 0, matching the column order that
	 * createCommand reads back. That row is then selected, which can notify
	 * ClockSelectionListener.
	 */
	@Override
	public void loadCommand(ArrayList constraints) {
		if (!constraints.isEmpty()) {
			Constraint cons = (Constraint) constraints.get(0);
			if (cons instanceof GeneratedClockRename) {
				GeneratedClockRename gcc = (GeneratedClockRename) cons;

				AbstractList newClk = new ArrayList();

				String source = gcc.getName();
				String masterPin = gcc.getMasterName();
				String masterClock = gcc.getClocks();
				String derivedClock = gcc.getSourcePins();

				Quadruplet quadruplet = new Quadruplet(source, masterPin, masterClock, derivedClock);
				newClk.add(quadruplet);
				derivedClocks.addAll(0, newClk);
				tableModel.setRows(derivedClocks);
				table.selectRow(0);
				table.repaint();

				GeneratedClockRename cons1 = (GeneratedClockRename) cons;
				clockNameField.setText(cons1.getName());
			}
		}
	}

	protected void updateTableData(ArrayList row) {
		tableModel.setRows(row);
	}

	/**
	 * Clearing the text and the selection can fire both listeners, which then blank the command's
	 * name and clock fields.
	 */
	@Override
	public void resetForm() {
		clockNameField.setText("");
		table.clearSelection();
	}

	/**
	 * Called from ClockRenameEditPanel.updateClockName to re-run the clock query. Because the
	 * model sends no change events, it is detached while the rows are swapped and set again
	 * afterwards, which makes the table reread it. ClockRenameTable.setModel also re-applies the
	 * column preference key.
	 */
	public void reloadClocks() {
		clockNameField.setText("");
		table.setModel(null);
		tableModel.setRows(null);
		loadDerivedClocks();
		tableModel.setRows(derivedClocks);
		table.setModel(tableModel);
		table.sizeAllColumns();
	}

	@Override
	public boolean isDefaultState() {
		boolean result = true; 
		result = (clockNameField.getText().isEmpty()) && table.getSelectedRowCount() == 0;		
		return result;
	}

	/**
	 * Needs clockNameField, so createActionPanel must have run first. A single listener instance
	 * handles both property changes and document edits.
	 */
	@Override
	protected void addListeners() {
		ClockNameDocumentListener l = new ClockNameDocumentListener(this);
		clockNameField.addPropertyChangeListener(l);
		clockNameField.getDocument().addDocumentListener(l);
	}

	/**
	 * The 635-pixel scaled total is split evenly over the columns, and the source objects column
	 * takes the remainder. If scaleSize returns 635, width is 635 / 4 = 158 and the last column
	 * gets 635 - 474 = 161.
	 */
	@Override
	protected JPanel createActionPanel() {
		nameVerifier = new NameInputVerifier();
		initNamePanel();
		JPanel pnl = new JPanel(new BorderLayout());

		JPanel top = new JPanel(new GridBagLayout());
		{
			int row = 0;
			GridBagConstraints gbc = new GridBagConstraints();

			HLabel label = new HLabel("Clock name: ", PAResourceEtoH.GeneratedClockRenameCreationPanel_CLOCK_NAME);

			label.setDisplayedMnemonic('n');
			label.setLabelFor(clockNameField);
			// ClockNameDocumentListener stores the typed name only when this verifier accepts it.
			clockNameField.setInputVerifier(nameVerifier);
			clockNameField.setToolTipText(GeneratedClockRenameTableModel.getColumnDescription(2));

            SwingUtils.resetGridBagConstraints(gbc,		// GridBagConstraints
                    0, row,								// x, y
                    1, 1,								// gridwidth, gridheight
                    GridBagConstraints.LINE_START,		// anchor
                    GridBagConstraints.NONE				// fill
                    );
			gbc.insets.set(0, 2, 10, 0);
			top.add(label, gbc);

            SwingUtils.resetGridBagConstraints(gbc,		// GridBagConstraints
                    1, row,	  							// x, y
                    GridBagConstraints.REMAINDER, 1, 	// gridwidth, gridheight
                    GridBagConstraints.LINE_START,	 	// anchor
                    GridBagConstraints.HORIZONTAL		// fill
                    );
			gbc.insets.set(0, 6, 10, 0);
			gbc.weightx = 1.0;
			top.add(clockNameField, gbc);
		}
		pnl.add(top, BorderLayout.NORTH);
		pnl.add(SwingUtils.createPanelWithToolBar(createToolBar(), searchablePanel), BorderLayout.CENTER);

		int totalWidth = SwingUtils.scaleSize(635.0F);
		int width = totalWidth / table.getColumnCount();
        HTableUtils.setPreferredColumnWidth(table, ClockRenameTableModel.COL_CLOCK_NAME, width);
        HTableUtils.setPreferredColumnWidth(table, ClockRenameTableModel.COL_MASTER_CLOCK, width);
        HTableUtils.setPreferredColumnWidth(table, ClockRenameTableModel.COL_SOURCE_PIN, width);
        HTableUtils.setPreferredColumnWidth(table, ClockRenameTableModel.COL_SOURCE_OBJECTS, totalWidth - width * 3);

		return pnl;
	}

	/**
	 * The search button is bound to searchablePanel, so initTable must have run before this.
	 */
	protected ToolBar createToolBar() {
		ToolBar tb = new ToolBar("", null, owner.context, 1);
		add(tb, BorderLayout.WEST);
		searchButton = AbstractSearchablePanel.createSearchButton(searchablePanel, tb, this, "rename_creation_panel");
		return tb;
	}

	/**
	 * Maps the selected view row to a model row, so sorting does not change which clock is read.
	 * The stored values are the plain names from the table, without the get_pins and get_clocks
	 * wrappers that ClockSelectionListener adds.
	 */
	@Override
	protected BaseConstraint createCommand() {
		GeneratedClockRename con = new GeneratedClockRename();

		con.setName(clockNameField.getText());
		int row = table.getActualRowAt(table.getSelectedRow());
		con.setMasterName((String) tableModel.getValueAt(row, ClockRenameTableModel.COL_SOURCE_PIN));
		con.setClocks(tableModel.getValueAt(row, ClockRenameTableModel.COL_MASTER_CLOCK));
		con.setSourcePins(tableModel.getValueAt(row, ClockRenameTableModel.COL_SOURCE_OBJECTS));
		return con;
	}

	@Override
	public SdcCommand getCommandType() {
		return SdcCommand.RENAME_AUTO_DERIVED_CLOCK;
	}

	@Override
	public void cleanup() {
		super.cleanup();
	}
}
