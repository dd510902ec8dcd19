/*
 * A list-editor panel that shows configuration runs in a tree table, with Add and Remove buttons,
 * a toggle for partition instance columns and an overlay shown while the table has no rows. The
 * columns are three leading RunColumn columns, then partitionColumnCount partition-path columns,
 * then the remaining RunColumn columns. Indexes of the trailing columns are shifted by
 * partitionColumnCount here, in RunTableModel and in RunTreeTable. After partitionColumnCount or
 * the configuration changes, createModel and then updateColumnGroups must run again, as
 * ShowInstancesListener and rebuild do. autoCreateRuns fills an empty table with one run per
 * configuration and pairs each row with its configuration by row index.
 */
package ui.dlg.configruns;

import com.jidesoft.grid.NestedTableHeader;
import com.jidesoft.grid.TableColumnGroup;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.experiment.ExpInfo;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ColumnTooltipMouseMotionListener;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.panel.ListEditorPanel;
import ui.views.ViewContext2;

//////////////////////////////////////////////////
// ConfigRunsPanel
//////////////////////////////////////////////////

public class ConfigRunsPanel extends ListEditorPanel {
	// fields
	ViewContext2 projectView;
	/**
	 * Supplies the configurations, module groups, partition paths and existing runs that the
	 * columns and row pairing are built from.
	 */
	ConfigurationModel configModel;
	/**
	 * createModel replaces this on every call, so the other helper classes always read the current
	 * model through this field.
	 */
	RunTableModelBase tableModel;
	HTreeTable m_treeTable;
	/**
	 * Number of leading columns that are never shifted. The literal 2 used in RunTableModel and
	 * RunTreeTable is this value minus one, so the three must change together.
	 */
	int fixedColumnCount = 3;
	/**
	 * 0 while the toggle is off, otherwise the number of configModel paths. Trailing columns map
	 * back to RunColumn by subtracting it: with 4 paths, view column 7 is RunColumn ordinal 3.
	 */
	int partitionColumnCount = 0;

	/**
	 * Selecting it sets partitionColumnCount; it is kept enabled only while the table has rows.
	 */
	ResourceToggleButton showInstancesToggle;

	private final static String ACTIVE_SUFFIX = " (active)";
	
	//////////////////////////////////////////////////
	// ConfigRunsPanel
	//////////////////////////////////////////////////
	public ConfigRunsPanel(ViewContext2 projectView, ConfigurationModel configModel) {
		super("Configuration Runs", PAResourceKey2.PRConfigRunsTreeTablePanel_CONFIGURATION_RUNS);
		
		this.projectView = projectView;
		this.configModel = configModel;
		
		this.partitionColumnCount = 0;
					
		init();
		
		// Add toggle button
		showInstancesToggle = new ResourceToggleButton(
				"Show PartitionDef Instances",
				HIcon.PR_FLAVOR.getSmallIcon(),
				PAResourceKey2.PRConfigRunsTreeTablePanel_SHOW_PARTITIONDEF_INSTANCES);
		ShowInstancesListener showListener = new ShowInstancesListener(this);
		showInstancesToggle.addActionListener(showListener);
		// Clears the label so the toolbar shows only the icon.
		showInstancesToggle.setText("");
		
		getToolBar().add(showInstancesToggle);

		// initialize overlay text and other table properties
		createModel();
		// The model starts from an empty run list, so this normally shows the overlay and disables
		// the toggle at construction.
		updateOverlay2();
		setPreferredSize(new Dimension(50, 50));
		
		// The wrapper keeps the header text at the top, so headers line up under the group labels
		// that updateColumnGroups adds.
		wrapHeaderRenderer();
		updateColumnGroups();
		
		// initialize table and its contents
		update();
		
		// the table and the "Add" button are disabled while the project is read-only.
		boolean testEditable = !(projectView.getProject().isReadOnly());
		// A read-only project gets a disabled table, and updateButtons keeps Add disabled in that
		// case too.
		m_treeTable.setEnabled(testEditable);
		getAddButton().setEnabled(testEditable);
	}

	//////////////////////////////////////////////////
	// wrapHeaderRenderer
	//////////////////////////////////////////////////
	/**
	 * Wrap the header renderer (the one that displays the column name)
	 * to set vertical alignment to top.
	 *
	 */
	public void wrapHeaderRenderer() {
		// Each call wraps whatever renderer is current, so a second call would put another wrapper
		// on top of the first.
		final TableCellRenderer delegate = m_treeTable.getTableHeader().getDefaultRenderer();
	    m_treeTable.getTableHeader().setDefaultRenderer(new HeaderRendererWrapper(this, delegate));
	}
	
	//////////////////////////////////////////////////
	// updateColumnGroups
	//////////////////////////////////////////////////
	public void updateColumnGroups() {
		// Nested headers are turned on before the cast on the next line, which needs a
		// NestedTableHeader.
		m_treeTable.setNestedTableHeader(true);
		NestedTableHeader tableHeader = (NestedTableHeader) m_treeTable.getTableHeader();
		
		// Without partition columns there is nothing to group, so the plain header is restored.
		if (partitionColumnCount == 0)  {
			m_treeTable.setNestedTableHeader(false);
		} else {

			
			int earlyColIdx = fixedColumnCount;
			for (ModuleGroup moduleGroup : configModel.getModuleGroups()) {
				TableColumnGroup columnGroup = new TableColumnGroup( moduleGroup.getName() );
				
				int maxIdx = earlyColIdx + configModel.getGroupPaths(moduleGroup.getName()).size();
				for ( ; earlyColIdx < maxIdx; earlyColIdx++) {
					
					TableColumn column = m_treeTable.getColumnModel().getColumn(earlyColIdx);
					columnGroup.add(column);
				}
			}
			

			
			// This second pass covers the same columns again and adds a tooltip to each; it also
			// adds the group for each module.
			int idx = fixedColumnCount;
			
	  	    // Shows the per-column tooltips set below when the mouse moves over the header.
	  	    final ColumnTooltipMouseMotionListener ml = new ColumnTooltipMouseMotionListener();
	  	    m_treeTable.getTableHeader().addMouseMotionListener(ml);
			
			for (ModuleGroup moduleGroup : configModel.getModuleGroups()) {
				TableColumnGroup columnGroup = new TableColumnGroup( moduleGroup.getName() );
				
				// Each module group takes the next run of consecutive columns, one for each of its
				// paths. With fixedColumnCount 3, group A with 2 paths and group B with 1, A spans
				// columns 3–4 and B spans column 5.
				int maxIdx = idx + configModel.getGroupPaths(moduleGroup.getName()).size();
				for ( ; idx < maxIdx; idx++) {
					
					// The path counts of all groups together must not exceed partitionColumnCount,
					// or this index runs past the last partition column into the trailing columns
					// or past the column count.
					TableColumn column = m_treeTable.getColumnModel().getColumn(idx);
					
					ml.setColumnTooltip(column,
		                    "Partition Def Instance of " + moduleGroup.getName());
		  	        
					columnGroup.add(column);
				}
				// Registering the group puts one label, the module name, above all of its columns.
				tableHeader.addColumnGroup( columnGroup );
				columnGroup.setToolTipText("Partition Def");
			}
		}
	}

	//////////////////////////////////////////////////
	// rebuild
	//////////////////////////////////////////////////
	public void rebuild() {
		// Old rows and selection are dropped before the configuration reloads. The new model and
		// column groups are then built from the reloaded data.
		clearTable();

		configModel.reload();
		
		createModel();
		updateColumnGroups();
	}
	//////////////////////////////////////////////////
	// update
	//////////////////////////////////////////////////
	public void update() {
		// Runs after every row change so that button enabling, overlay and tree expansion follow
		// the rows.
		updateButtons();

		updateOverlay();
		// The overlay is visible exactly when the table has no visible rows.
		getOverlayPane().setOverlayVisible(getElementCount() == 0);
		m_treeTable.repaint();
		
		// Expands every node so child runs appear beneath their parents.
		m_treeTable.expandAll();
	}

    //////////////////////////////////////////////////
    // clearTable
    //////////////////////////////////////////////////
    public void clearTable() {
        // clear the table before it is built
        m_treeTable.clearSelection();
        // Selection is cleared first so no selection refers to rows that are then removed.
        tableModel.clear();
        m_treeTable.setModel(tableModel);
    }

	
	//////////////////////////////////////////////////
	// getSelectedRow
	//////////////////////////////////////////////////
	final int getSelectedRow() {
		// Uses the lead index, which is the row the user last acted on, not the whole selection.
		final ListSelectionModel selectionModel = m_treeTable.getSelectionModel();
		final int viewIndex = selectionModel.getLeadSelectionIndex();
		final int tableRowCount = m_treeTable.getRowCount();
		// A lead index of -1 when nothing is selected, or one at or past the last view row, yields
		// -1.
		if (viewIndex >= 0 && viewIndex < tableRowCount) {
			// Maps the view row down through the table's model wrappers to the row index in the
			// underlying model.
			final int modelRow = TableModelWrapperUtils.getActualRowAt( m_treeTable.getModel(), viewIndex);
			return modelRow;
		} else {
			return -1;
		}
	}

	//////////////////////////////////////////////////
	// initPopup
	//////////////////////////////////////////////////
	protected void initPopup(JPopupMenu popup) {
	}

	//////////////////////////////////////////////////
	// createModel
	//////////////////////////////////////////////////
	final void createModel() {
		
		ArrayList<ExperimentRun> runs = new ArrayList<ExperimentRun>();
		// The column count comes from the current partitionColumnCount, so set that before calling
		// this.
		tableModel = new RunTableModel(this, projectView.getProject(), runs);
		
		m_treeTable.setSortable(false);
		m_treeTable.setModel(tableModel);
		// Limits selection to one contiguous block, which removeRows deletes.
		m_treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		m_treeTable.getSelectionModel().addListSelectionListener(new RunSelectionListener(this));
		// The listener goes on the model the table actually holds after setModel, which may wrap
		// tableModel.
		m_treeTable.getModel().addTableModelListener(new RunTableModelListener(this));
		m_treeTable.setShowsRootHandles(true);
		
		// Rebuilds the column objects so partition columns appear or vanish with the new count.
		m_treeTable.createDefaultColumnsFromModel();
		HTableUtils.sizeAllColumns(m_treeTable);

		updateOverlay2();
		
		getScrollPane().getViewport().setBackground(Color.white);
	}
	
	//////////////////////////////////////////////////
	// createOverlayComponent
	//////////////////////////////////////////////////
	@Override
	protected JComponent createOverlayComponent() {
		// With Add enabled, the overlay offers two links; otherwise it explains why runs cannot be
		// added yet.
		if (hasAddButton()) {
			// updateButtons enables Add only when configurations exist and the project is
			// writable, so the links appear only then.
			if ( getAddButton().isEnabled() ) {
				String s = "";
				JPanel panel = OverlayPanel.createPanel();
				
				// add the link to the Add button
				s = "Press the ";
				panel.add( OverlayPanel.createLabel(s, (HResource) null) );
				// The icon link presses the real Add button through AddRunClickListener, so it
				// behaves exactly like the toolbar button.
				panel.add( OverlayPanel.createIconLink(HIcon.ADD, getAddLabel(), getAddDescription(),
						new AddRunClickListener(this)) );

				// add the setup runs link
				s = " button to " + getAddButton().getName() +
				" configuration runs or ";
				panel.add( OverlayPanel.createLabel(s, (HResource) null) );
				
				s = "automatically create configuration run";
				// This link starts SetupRunsListener's task, which ends in autoCreateRuns.
				panel.add( OverlayPanel.createTextLink(s, PAResourceKey2.PRConfigRunsTreeTablePanel_AUTOMATICALLY_CREATE_CONFIGURATION_RUN, false, new SetupRunsListener(this) ) );
				
				return panel;
				
			} else {
				String text = 
					"Configurations must be added prior to setting " + 
				    "up Runs ";
				return OverlayPanel.createLabel(text, PAResourceKey2.PRConfigRunsTreeTablePanel_CONFIGURATIONS_MUST_BE_ADDED_PRIOR);				
			}
		}
		else
			return OverlayPanel.createLabel("No content", PAResourceKey2.PRConfigRunsTreeTablePanel_NO_CONTENT);
	}

	//////////////////////////////////////////////////
	// applyColumnWidths
	//////////////////////////////////////////////////
	protected void applyColumnWidths() {
		// Starts from content-based widths and then fixes the named columns.
		m_treeTable.sizeAllColumns();
				
		// The leading columns never shift, so their RunColumn ordinals are their view indexes.
		TableColumn c = HTableUtils.getTableColumn(m_treeTable, RunColumn.NAME_COL.ordinal());
		if (c != null) c.setPreferredWidth(160);
		
		c = HTableUtils.getTableColumn(m_treeTable, RunColumn.PARENT.ordinal());
		if (c != null) c.setPreferredWidth(80);
		
		c = HTableUtils.getTableColumn(m_treeTable, RunColumn.CONFIGURATION.ordinal());
		if (c != null) c.setPreferredWidth(150);
		
		// Trailing columns sit partitionColumnCount places to the right of their ordinal.
		c = HTableUtils.getTableColumn(m_treeTable, RunColumn.CONSTRAINTS.ordinal() + partitionColumnCount);
		if (c != null) c.setPreferredWidth(120);
		c = HTableUtils.getTableColumn(m_treeTable, RunColumn.STRATEGY.ordinal() + partitionColumnCount);
		if (c != null) c.setPreferredWidth(150);
		c = HTableUtils.getTableColumn(m_treeTable, RunColumn.REPORT_STRATEGY.ordinal() + partitionColumnCount);
		if (c != null) {
			// When report configuration is off, the column is kept at width 0 rather than removed.
			if (ProjectSettings.isEnableReportConfiguration())
				c.setPreferredWidth(150);
			else
				c.setPreferredWidth(0);
		}
	}
	
	//////////////////////////////////////////////////
	// getModifiedRows
	//////////////////////////////////////////////////
	/**
	 * Gets every row that has been modified or is new.
	 * 
	 * @return list of rows that have been modified
	 */
	public ArrayList getModifiedRows() {
		// Walks model rows by index and keeps rows that are modified or not yet saved. Every row
		// must be a ConfigRunNode for the cast.
		ArrayList list = new ArrayList();
		int nbrRows = tableModel.getRowCount();
		
		for(int i = 0; i < nbrRows; i++) {
			ConfigRunNode row = (ConfigRunNode)tableModel.getRowAt(i);
			if (row.isModified() || row.isNew()) {
				list.add(row);
			}
		}	
		
		return list;
	}

	public boolean hasNoneRun() {
		int nbrRows = tableModel.getRowCount();
		
		for(int i = 0; i < nbrRows; i++) {
			ConfigRunNode row = (ConfigRunNode)tableModel.getRowAt(i);
			if (row.getConfiguration().getName().equals("<none>"))
				return true;
		}	
		
		return false;
	}
	
	
	//////////////////////////////////////////////////
	// updateOverlay2
	//////////////////////////////////////////////////
    final void updateOverlay2()
    {
        // Uses the view row count, so this matches update's overlay rule.
        boolean empty = m_treeTable.getRowCount() == 0;
        setOverlayVisible(empty);

        // The toggle stays null until the constructor creates it. Once it exists it is enabled
        // only while rows exist.
        if (showInstancesToggle != null)
            showInstancesToggle.setEnabled( ! empty );
    }

	//////////////////////////////////////////////////
    // createContent
	//////////////////////////////////////////////////
    @Override
	protected JComponent createContent()
	{
		// All other members reach this table through m_treeTable. Its model is replaced by
		// createModel.
		m_treeTable = new RunTreeTable(this, tableModel, getResource());
		return m_treeTable;
	}

	//////////////////////////////////////////////////
	// getElementCount
	//////////////////////////////////////////////////
	@Override
	protected int getElementCount()
	{
		// Counts view rows. update uses it to decide whether the overlay shows.
		return m_treeTable.getRowCount();
	}

	//////////////////////////////////////////////////
	// getSelectedIndex
	//////////////////////////////////////////////////
	@Override
	protected int getSelectedIndex()
	{
		// Returns a view index, unlike getSelectedRow, which returns a model index.
		return m_treeTable.getSelectedRow();
	}

	//////////////////////////////////////////////////
	// hasEditButton
	//////////////////////////////////////////////////
	@Override
	protected boolean hasEditButton()
	{
		// Runs are edited in place through the cell editors that RunTreeTable supplies.
		return false;
	}

	//////////////////////////////////////////////////
	// hasMoveButtons
	//////////////////////////////////////////////////
	@Override
	protected boolean hasMoveButtons()
	{
		return false;
	}

	//////////////////////////////////////////////////
	// hasAddButton
	//////////////////////////////////////////////////
	@Override
	protected boolean hasAddButton()
	{
		return true;
	}

	//////////////////////////////////////////////////
	// onAdd
	// Launches a dialog where the user can create a new configuration run.
	//////////////////////////////////////////////////
	@Override
	protected void onAdd()
	{
		// The dialog is prefilled with a name that generateUniqueName chose against the current
		// rows.
		CreateRunDialog dlg = new CreateRunDialog(this, this, "Add Configuration Run", this.generateUniqueName());
		dlg.showDialog();
	}

	//////////////////////////////////////////////////
	// onRemove
	//////////////////////////////////////////////////
	@Override
	protected void onRemove()
	{
		// Commits any edit in progress before rows are deleted, so the edit is not applied to a
		// row that is gone.
		if (m_treeTable.getCellEditor() != null)
		{
			m_treeTable.getCellEditor().stopCellEditing();
		}
		removeRows();
	}

	//////////////////////////////////////////////////
	// removeRows
	//////////////////////////////////////////////////
	protected void removeRows()
	{
		// These are view indexes; they are converted to model rows before anything is removed.
		int[] rows = m_treeTable.getSelectedRows();

		// Does nothing for an empty selection or one larger than the model.
		if (rows.length > 0 && rows.length <= tableModel.getRowCount())
		{
			// Extract the domain object rows
			int[] sorted = new int[rows.length];
			int i = 0;
			for (int row : rows)
			{
				// Maps each view row to its model row, since view and model order can differ.
				sorted[i++] = m_treeTable.getActualRowAt(row);
			}

			if ( m_treeTable.isEditing() ) {
				m_treeTable.editingStopped( new ChangeEvent(this) );
			}
			
			m_treeTable.clearSelection();
			// Sorting ascending and deleting from the end keeps the remaining indexes valid. For
			// rows 2 and 5, row 5 goes first; deleting 2 first would move 5 to index 4 and fetch
			// the wrong row.
			Arrays.sort(sorted);

			// Delete the domain objects.
			for (int idx = sorted.length - 1; idx >= 0; idx--) { 
				ConfigRunNode runRow = (ConfigRunNode) tableModel.getRowAt(sorted[idx]);
				tableModel.removeRow(runRow);
			}
		}

		// Runs even when nothing was removed, so the buttons and overlay are refreshed after every
		// Remove.
		update();
	}

	//////////////////////////////////////////////////
	// generateUniqueName
	//////////////////////////////////////////////////
	/**
	 * Generate an unused name for the configuration run.
	 * 
	 * @return a name for the configuration run
	 */
	public String generateUniqueName()
	{
		// Collects the names of all current rows so that ExperimentManager can choose a name that
		// is not among them.
		ArrayList nameList = new ArrayList();
		String baseName = null;
		
		for(ConfigRunNode run : (List<ConfigRunNode>)tableModel.getRows()) {
			nameList.add(run.m_name);
		}
		
		baseName = ExperimentManager.getInstance().getNextImplName(projectView.getProject(), nameList);
		
		return baseName;
	}
	
	//////////////////////////////////////////////////
	// autoCreateRuns
	//////////////////////////////////////////////////
	/**
	 * Sets up a run for each configuration, starting from the reference run
	 * and its child runs and adding generated child runs for the rest.
	 * 	
	 */
	public void autoCreateRuns()
	{
		// Auto-creation runs only while the configuration model holds no runs.
		if (configModel.getRuns().size() != 0) {
			// Only auto-create when there are no runs yet, else existing
			// runs would be duplicated.
			return;
		}
		
		// Index of the last configuration paired with a row; each new row takes the next one.
		int startIndex = 0;
		
		ExperimentFlow flow =
			ExperimentManager.getInstance().getDefaultFlow(
					ExpInfo.FLOW_TYPE_IMPL_ENTIRE_FP_ALIAS);
		
		ExperimentStrategy implStrategy = 
			ExperimentManager.getInstance().getDefaultStrategy(flow);
		
		// Stays null when report configuration is disabled, so generated rows then carry no report
		// strategy.
		Strategy reportStrategy = null;
		if (ProjectSettings.isEnableReportConfiguration())
			reportStrategy = ExperimentManager.getInstance().getDefaultReportStrategy(flow);
		
		ExperimentRun refRun = projectView.getProject().getImplRun();
		
		String implReferenceRunName = new String();
		
		if ( refRun != null ) {
			implReferenceRunName = refRun.getName();
			// The reference run becomes the first row and takes configuration 0, if any
			// configurations exist.
			this.addRun( refRun, ModuleState.NEW );
			
			// pair up the run/config
			if (startIndex < configModel.getConfigurations().size()) {
				tableModel.findRow(implReferenceRunName).setConfiguration(configModel.getConfigurations().get(startIndex));
			}

			ArrayList<ExperimentRun> implRuns = refRun.getChildRuns(projectView.getProject());
			for (ExperimentRun run : implRuns) {
				// Child runs are added only while unpaired configurations remain; any further
				// children get no row. The new row is expected at index startIndex+1.
				if (startIndex < configModel.getConfigurations().size()-1) {
					this.addChildRun(run.getName(),
									implStrategy,
									reportStrategy,
									refRun);

					// pair up the run/config
					((ConfigRunNode)(tableModel.getRowAt(startIndex+1))).setConfiguration(configModel.getConfigurations().get(startIndex+1));
					startIndex++;
				}
			}
		} else {
			implReferenceRunName = "impl";
			// With no reference run, -1 makes the loop below pair its first generated row with
			// configuration 0, and those rows get a null parent.
			startIndex = -1;
		}

		String suffix = "child_";
		int idx = 0;
		// Generates one row for each configuration still unpaired. With 3 configurations and a
		// reference run that has 1 child, startIndex is 1, so one generated row takes
		// configuration 2.
		int tmpStartIndex = startIndex;
		for ( ; tmpStartIndex < configModel.getConfigurations().size()-1; tmpStartIndex++) {
			
			boolean isAvail = false;
			String runName = suffix + idx + "_" + implReferenceRunName;

			// Tries child_<idx>_<name> with rising idx until the project has no run by that name.
			// idx also advances past the name chosen, so the next row starts one higher: if
			// child_0_impl exists, child_1_impl is used and the next search starts at 2.
			while (!isAvail) {

				runName = suffix + idx + "_" + implReferenceRunName;
				isAvail = !ExperimentManager.getInstance().hasRunNamed( projectView.getProject(), runName );
				
				idx++;
			}

			this.addChildRun(runName,
							implStrategy,
							reportStrategy,
							refRun);

			// pair up the run/config
			((ConfigRunNode)(tableModel.getRowAt(tmpStartIndex+1))).setConfiguration(configModel.getConfigurations().get(tmpStartIndex+1));
		}
	}


	//////////////////////////////////////////////////
	// addRun
	//////////////////////////////////////////////////
	private void addRun(ExperimentRun run, ModuleState status) {
		// Adds an existing experiment run as a row with the given state.
		tableModel.addExperimentRow(run,
					  status);
	}

	//////////////////////////////////////////////////
	// addChildRun
	//////////////////////////////////////////////////
	private void addChildRun(String runName,
			                 ExperimentStrategy strategy,
			                 Strategy reportStrategy,
			                 Object parent) {
		// parent is the row's parent run; autoCreateRuns passes null when there is no reference
		// run.
		tableModel.addNewRow(runName,
				      strategy,
				      reportStrategy,
				      parent);
	}

	//////////////////////////////////////////////////
	// isNameAvailable
	//////////////////////////////////////////////////
	final boolean isNameAvailable(String str) {
		// A name must be absent both from the table rows and from the project runs that
		// isNameUnused checks.
		if (tableModel.containsName(str) == true) {
			
			return false;
		}
			
		return isNameUnused(str);
	}

	//////////////////////////////////////////////////
	// isNameUnused
	//////////////////////////////////////////////////
	private boolean isNameUnused(String runName) {
		ArrayList runs = ExperimentManager.getInstance().getRuns(projectView.getProject());

		for(ExperimentRun run : (ArrayList<ExperimentRun>)runs) {
			// Only project runs with an empty configuration are compared, so runs that carry a
			// configuration never block a name.
			if (run.getExpInfo().getConfiguration().isEmpty())
				if (run.getName().equals(runName))
					return false;
		}

		return true;
	}

	//////////////////////////////////////////////////
	// updateButtons
	//////////////////////////////////////////////////
	@Override
	public void updateButtons()
	{
		// Remove needs a selection. Add needs configurations and a writable project. The toggle
		// needs rows in the tree model.
		int selRows = m_treeTable.getSelectedRowCount();
		if (getRemoveButton() != null)
			getRemoveButton().setEnabled(selRows != 0);
		if (getAddButton() != null)
			getAddButton().setEnabled(!configModel.getConfigurations().isEmpty() && 
					                  !(projectView.getProject().isReadOnly()));
		if (showInstancesToggle != null)
		{
			// Counts rows in the tree table model, whereas updateOverlay2 counts the table's view
			// rows.
			int nbrRows = m_treeTable.getTreeTableModel().getRowCount();
			showInstancesToggle.setEnabled(nbrRows != 0);
		}
	}

	//////////////////////////////////////////////////
	// getConstraintsAt
	//////////////////////////////////////////////////
	/**
	 * Get the Constraints domain object at the given row in the table.
	 *  
	 * @param row
	 * @return the Constraints domain object
	 */
	public DesignGroup getConstraintsAt(int row) {
		
		// Shifts past the partition columns to reach the constraints column. row is a view row,
		// and the value must be a DesignGroup.
		int col = partitionColumnCount + RunColumn.CONSTRAINTS.ordinal();
		return (DesignGroup)m_treeTable.getValueAt(row, col);
	}
	
	//////////////////////////////////////////////////
	// getRowAt
	//////////////////////////////////////////////////
	/**
	 * Get the configuration run row at the given row in the table.
	 *  
	 * @param row
	 * @return the configuration run row
	 */
	public ConfigRunNode getRowAt(int row) {
		// Takes a view row, unlike tableModel.getRowAt, which takes a model row.
		return (ConfigRunNode)m_treeTable.getRowAt(row);
	}
	
	//////////////////////////////////////////////////
	// getAddableItems
	//////////////////////////////////////////////////
	/**
	 * Get the list of items to use in the drop-down arrow button.
	 * Candidates to populate this list may be runs or config run names.
	 * 
	 * @return list of runs or names of config runs.
	 */
	public ArrayList getAddableItems() {
		// Returns a mixed list: ExperimentRun objects, then String names. Callers must check the
		// type of each item.
		ArrayList addables = new ArrayList();

		for(ExperimentRun run : (ArrayList<ExperimentRun>) ExperimentManager.getInstance().getRuns(projectView.getProject())) {
			// Offers project runs that are not deleted, not hidden and not child implementation
			// runs.
			if (!run.isDeleted() && !run.isHidden() && !run.getExpInfo().isChildImplRun())
				addables.add(run);
		}

		for (ConfigRunNode child : (ArrayList<ConfigRunNode>) configModel.getRuns()) {
		
			// A row whose parent is another ConfigRunNode is a child run and is not offered.
			if (child.getParent() instanceof ConfigRunNode)
				// skip child runs
				continue;
			
			// search Declared Runs
			if (ExperimentManager.getInstance().findRunByName(projectView.getProject(), child.getName()) != null)
				// name is already used.
				continue;
			
			String configName = child.getName();
			addables.add(configName);
		}

		return addables;
	}
}
