/*
 * Builds the editing panel for one constraint category by pairing a category-specific table model
 * with a matching table panel, chosen by switching on the SdcCommand value. Categories that are
 * not SdcCommand values, and commands with no case, fall back to a generic model and a plain table
 * panel. In every path the model's rows are filled from the constraint manager using the model's
 * row keys, and updateFloorplan repeats that step later against a given manager. The chosen panel
 * is kept in a field that the remaining accessors delegate to, so it must be built, as the
 * constructor does, before they are called.
 */
package ui.views.timing.constraints2;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;
import ui.resource.PAResourceEtoH;
import ui.views.clockgroups.ClockGroupsTableModel;
import ui.views.clockgroups.EditClockGroupsPanel;
import ui.views.timing.table.editor.FromThruToTable;

public class TimingConstraintEditPanel extends JPanel
{
	/**
	 * Set once while building the layout; every query and lifecycle method below goes through it.
	 */
	private ConstraintTablePanel tableEditor; 
	
	public TimingConstraintEditPanel(ConstraintTablesPanel parent, ConstrCategory constraint)
	{
		buildLayout(parent,constraint);
	}
	
	protected void buildLayout(ConstraintTablesPanel parent, ConstrCategory constraint)
	{
		setLayout(new BorderLayout());
		add(createEditorPanel(parent,constraint),BorderLayout.CENTER);
	}

	private JPanel createEditorPanel(ConstraintTablesPanel parent, ConstrCategory constraint)
	{
		// The manager is the timing model of the context's floorplan, so the rows reflect that
		// floorplan.
		TimingContext context = parent.getContext();
		ConstraintManager manager = context.getFloorplan().getTimingModel();
		ConstraintTableModel m = null;
		String name = "Edit From Thru To Table";
		// Each case builds a model and its panel together; the four path commands (false path,
		// multicycle, max and min delay) share FromThruToTable, and input and output delay share
		// DelayEditor.
		if(constraint instanceof SdcCommand)
			switch((SdcCommand) constraint)
			{
				case CREATE_CLOCK:
					m = new CreateClockTableModel(manager);
					tableEditor = new CreateClockTablePanel(context,m);
					break;
				case CREATE_GENERATED_CLOCK:
					m = new GeneratedClockTableModel(manager);
					tableEditor = new EditCreateGeneratedClockTablePanel(context,m);
					break;
				case RENAME_AUTO_DERIVED_CLOCK:
					m = new GeneratedClockRenameTableModel(manager);
					tableEditor = new GeneratedClockRenamePanel(context,m);
					break;
				case SET_CLOCK_LATENCY:
					m = new ClockLatencyModel(manager);
					tableEditor = new ClockLatencyEditor(context,m);
					break;
				case SET_CLOCK_UNCERTAINTY:
					m = new ClockUncertaintyTableModel(manager);
					tableEditor = new ClockUncertaintyTablePanel(context,m);
					break;
				case SET_CLOCK_SENSE:
					m = new ClockSenseModel(manager);
					tableEditor = new ClockSenseTablePanel(context,m);
					break;
				case SET_INPUT_DELAY:
					m = new SetInputDelayTableModel(manager);
					tableEditor = new DelayEditor(context,m);
					break;
				case SET_OUTPUT_DELAY:
					m = new SetOutputDelayTableModel(manager);
					tableEditor = new DelayEditor(context,m);
					break;
				case SET_FALSE_PATH:
					m = new SetFalsePathTableModel(manager);
					tableEditor = new FromThruToTable(context,m,PAResourceEtoH.EditXdcPanel_EDIT_FROM_THRU_TO_TABLE);
					break;
				case SET_MULTICYCLE_PATH:
					m = new SetMulticyclePathTableModel(manager);
					tableEditor = new FromThruToTable(context,m,PAResourceEtoH.EditXdcPanel_EDIT_FROM_THRU_TO_TABLE);
					break;
				case SET_MAX_DELAY:
					m = new SetMaxDelayTableModel(manager);
					tableEditor = new FromThruToTable(context,m,PAResourceEtoH.EditXdcPanel_EDIT_FROM_THRU_TO_TABLE);
					break;
				case SET_MIN_DELAY:
					m = new SetMinDelayTableModel(manager);
					tableEditor = new FromThruToTable(context,m,PAResourceEtoH.EditXdcPanel_EDIT_FROM_THRU_TO_TABLE);
					break;
				case SET_DATA_CHECK:
					m = new DataCheckTableModel(manager);
					tableEditor = new DataCheckTablePanel(context,m);
					break;
				case GROUP_PATH:
					m = new GroupPathTableModel(manager);
					tableEditor = new EditGroupPathTablePanel(context,m);
					break;
				case SET_CLOCK_GROUPS:
					m = new ClockGroupsTableModel(manager);
					tableEditor = new EditClockGroupsPanel(context,m);
					break;
				case SET_MAX_FANOUT:
					m = new SetMaxFanoutTableModel(manager);
					tableEditor = new SetMaxFanoutTablePanel(context,m);
					break;
				case SET_CASE_ANALYSIS:
					m = new CaseAnalysisModel(manager);
					tableEditor = new CaseAnalysisEditor(context,m);
					break;
				case SET_INPUT_JITTER:
					m = new SetInputJitterTableModel(manager);
					tableEditor = new SetInputJitterTablePanel(context,m);
					break;
				case SET_SYSTEM_JITTER:
					m = new SetSystemJitterTableModel(manager);
					tableEditor = new SetSystemJitterTablePanel(context,m);
					break;
				case SET_EXTERNAL_DELAY:
					m = new ExternalDelayTableModel(manager);
					tableEditor = new ExternalDelayPanel(context,m);
					break;
				 case SET_DISABLE_TIMING:
					 m = new DisableTimingTableModel(manager);
					 tableEditor = new DisableTimingPanel(context,m);
					 break;
				case SET_BUS_SKEW:
					m = new BusSkewTableModel(manager);
					tableEditor = new BusSkewEditor(context,m);
					break;
				case SET_MAX_TIME_BORROW:
					m = new BorrowTableData(manager);
					tableEditor = new MaxTimeBorrowTablePanel(context,m);
					break;
				default:
					break;
			}
		// commands without a dedicated editor get a generic table
		if(m==null)
		{
			// Reached for non-SdcCommand categories and for the default branch; the generic model
			// takes its keys from the context rather than from a fixed type list.
			m = new DefaultConstraintEditor(this,manager,constraint,context);
		}
		// Rows are the ids the manager reports for the model's row keys; this runs after any
		// dedicated panel has already been given the model.
		m.setRows(manager.getIdsForTypes(m.getRowKeys()));
		// Still null only when no case ran, so the generic model always gets the plain
		// ConstraintTablePanel and dedicated models keep their own panels.
		if(tableEditor==null)
		{
			String tname = "Table";
			tableEditor = new ConstraintTablePanel(context,m,PAResourceEtoH.EditXdcPanel_TABLE);
		}
		return tableEditor;
	}
	
	public ConstraintTablePanel getEditorPanel(){return tableEditor;}
	/**
	 * Returns the timing object selected in the table, not the category passed to the constructor.
	 */
	public ConstrCategory getConstraint(){return getEditorPanel().getSelectedTimingObject();}

	public int getRowCount(){return getEditorPanel().getLeadingRowCount();}
	public boolean isModified(){return getEditorPanel().isModified();}
	public boolean isEmpty(){return getEditorPanel().isEmpty();}

	/**
	 * Reloads rows from the given manager using the same row keys the current model reports,
	 * leaving the chosen model and panel in place.
	 */
	public void updateFloorplan(ConstraintManager manager)
	{
		tableEditor.getConstraintModel().setRows(manager.getIdsForTypes(tableEditor.getConstraintModel().getRowKeys()));
	}
	
	/**
	 * Forwards to the panel only when one exists.
	 */
	public void stopCellEditing(){if(tableEditor!=null) tableEditor.stopCellEditing();}
	public void cleanup(){tableEditor.cleanup();}
	
	@Override
	public String toString(){return getConstraint()+super.toString();}
	
}
