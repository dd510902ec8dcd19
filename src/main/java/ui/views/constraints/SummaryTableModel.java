/*
 * Table model for the Bus Skew summary, with one row per constraint result in list order.
 * Position, from, to and requirement come from the ConstraintResult. Corner, actual delay and
 * slack come from its summary path, falling back to 'NA' when that path is null. At construction
 * it also finds, for each row, the BusSkewConstraint with the same stamp in the timing model, so
 * getSelectableAt can return it by row index.
 */
package ui.views.constraints;

import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.timing.ConstraintResult;
import ui.data.timing.TimingPath;
import ui.data.timing.sdc.BusSkewConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext;

/**
 * 
 * This class extends the functionality of AbstractTableModel 
 * and is used to display the table for the Summary panel in
 * Bus Skew window
 *
 */
public class SummaryTableModel extends AbstractTableModel implements HeaderLineWrapModel
{

	/**
	 * Column ids. initColumns registers each one with a ColumnDefinition, and getValueAt switches
	 * on them after mapping the display index through getColumnId.
	 */
	public static final int COL_POSITION = 0;
	public static final int COL_FROM = 1;
	public static final int COL_TO = 2;
	public static final int COL_CORNER = 3;
	public static final int COL_REQUIREMENT = 4;
	public static final int COL_ACTUAL = 5;
	public static final int COL_SLACK = 6;

	protected ColumnModel columnSet;

	/**
	 * ConstraintResult list that also sets row order and count.
	 */
	private List constraints;

	/**
	 * Parallel to constraints: index i holds the BusSkewConstraint for row i, or null when no
	 * constraint has a matching stamp.
	 */
	private ArrayList selectables;

	private ViewContext view;

	public SummaryTableModel(ViewContext view, List c)
	{
		this.view = view;
		constraints = c;

		columnSet = new ColumnModel();

		initColumns();
		// Selectables are resolved only here, so constraints added to the timing model later
		// appear only in a newly built model.
		buildSelectables();
	}

	protected void initColumns()
	{
		// Registration order sets display order, and each id matches its COL_ constant.
		columnSet.addColumn(new ColumnDefinition(COL_POSITION, Integer.class,  "Constraint", "Position"));
		columnSet.addColumn(new ColumnDefinition(COL_FROM, String.class,  "From"));
		columnSet.addColumn(new ColumnDefinition(COL_TO, String.class,  "To"));
		columnSet.addColumn(new ColumnDefinition(COL_CORNER, String.class,  "Corner"));
		columnSet.addColumn(new ColumnDefinition(COL_REQUIREMENT, Float.class,  "Requirement (ns)"));
		columnSet.addColumn(new ColumnDefinition(COL_ACTUAL, Float.class,  "Actual (ns)"));
		columnSet.addColumn(new ColumnDefinition(COL_SLACK, Float.class,  "Slack (ns)"));
	}

	private void buildSelectables()
	{
		// we need to have selectables in table order
		selectables = new ArrayList(constraints.size());

		// Indexes follow the list, so table row i and selectables.get(i) refer to the same
		// constraint result.
		for (int i = 0; i < constraints.size(); i++)
		{
			ConstraintResult cResult = (ConstraintResult) constraints.get(i);
			
			BusSkewConstraint ts = findTimingPath(cResult.getPosition());

			selectables.add(i, ts);
		}
	}
	
	/**
	 * This method finds and returns the bus skew constraint
	 * whose stamp matches the given position
	 * @param lo
	 * @return BusSkewConstraint
	 */
	private BusSkewConstraint findTimingPath(long lo)
	{
		// Returns the first BusSkewConstraint whose stamp equals lo, or null when the model is
		// missing or nothing matches. Example: lo 2 against stamps 1 and 2 returns the second
		// constraint.
		ConstraintManager constraintManager = view.getFloorplan().getTimingModel();
		
		if(constraintManager!=null)
		{
			ArrayList<Constraint> constraints = constraintManager.getConstraints();
			
			for(Constraint c : constraints)
			{
				if(c instanceof BusSkewConstraint)
				{
					BusSkewConstraint bus = (BusSkewConstraint)c;
					
					if(bus.getStamp() == lo)
					{
						return bus;
					}
				}
			}
		}
		
		return null;
	}

	public int getColumnId(int column)
	{
		return columnSet.getColumnId(column);
	}

	public int getColumnIndexById(int columnId)
	{
		return columnSet.findColumnIndex(columnId);
	}

	@Override
	public int getColumnCount()
	{
		return columnSet.getColumnCount();
	}

	@Override
	public String getColumnName(int columnIndex)
	{
		return columnSet.getColumnName(columnIndex);

	}

	@Override
	public Class getColumnClass(int columnIndex)
	{
		return columnSet.getColumnClass(columnIndex);
	}

	@Override
	public int getRowCount()
	{
		// One row per constraint result; an empty list gives an empty table.
		return constraints.size();
	}

	public Selectable getSelectableAt(int row)
	{
		// Returns null for a row whose constraint was not found in the timing model.
		return (Selectable) selectables.get(row);
	}
	
	private String getCornerName(int rowIndex)
	{
		ConstraintResult cr = (ConstraintResult) constraints.get(rowIndex);

		// 'NA' is returned when the result has no summary path.
		String corner = "NA";
		
		TimingPath tp = cr.getSummaryPath();
		
		if(tp!=null)
		{
			corner = tp.getCornerName();
		}
		
		return corner;
	}
	
	private Object getActualDelay(int rowIndex)
	{
		ConstraintResult cr = (ConstraintResult) constraints.get(rowIndex);

		TimingPath tp = cr.getSummaryPath();
				
		String na = "NA";
		
		// Returns the delay boxed as a Float, or the String 'NA' without a summary path, so this
		// column can hold values of two types.
		return tp!=null ? new Float(tp.getPathDelay()) : na;
	}
	
	private Object getSlackValue(int rowIndex)
	{
		ConstraintResult cr = (ConstraintResult) constraints.get(rowIndex);

		TimingPath tp = cr.getSummaryPath();
				
		String na = "NA";
		
		// Returns the slack as getPathSlack gives it, or 'NA' when there is no summary path.
		return tp != null ? tp.getPathSlack() : na;
	}
	
	public TimingPath getTimingPath(int rowIndex)
	{
		ConstraintResult cr = (ConstraintResult) constraints.get(rowIndex);
		
		// Null when the result has no summary path.
		return cr.getSummaryPath();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Ids other than the seven constants fall through and give null.
		switch (getColumnId(columnIndex))
		{
			case COL_POSITION:
			{
				return ((ConstraintResult) constraints.get(rowIndex)).getPosition();
			}
			case COL_FROM:
			{
				return ((ConstraintResult) constraints.get(rowIndex)).getFromStr();
			}
			case COL_TO:
			{
				return ((ConstraintResult) constraints.get(rowIndex)).getToStr();
			}
			case COL_CORNER:
			{
				return getCornerName(rowIndex);
			}
			case COL_REQUIREMENT:
			{
				return ((ConstraintResult) constraints.get(rowIndex)).getRequirement();
			}
			case COL_ACTUAL:
			{
				return getActualDelay(rowIndex);
			}
			case COL_SLACK:
			{
				return getSlackValue(rowIndex);
			}
		}

		return null;
	}
	
	/**
	 * Header text wraps to two lines, both preferred and at most.
	 */
	public int getPreferredRows(int column)
	{
		return 2;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jidesoft.grid.HeaderLineWrapModel#getMaximumRows(int)
	 */
	@Override
	public int getMaximumRows(int column)
	{
		return 2; 
	}
	
	public int getMinimumRows(int column)
	{
		return -1;
	}

	public int getPreferredWidth(int column)
	{
		return -1;
	}
}
