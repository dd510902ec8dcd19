/*
 * Holds the LayoutRows of one block in insertion order and answers questions about all their cells
 * taken together. countCells and getConstraints walk rows, then cells, in the same order, so the
 * constraint array has one entry per cell at the index LayoutSection.buildConstraints expects.
 * Wrapping, stretching and growth checks report on the whole block.
 */
package ui.dlg.layout;

import java.util.Vector;

/**
 * Helper class to manage the constraints of a layout tab container's rows and cells.
 */
public class LayoutTab
{
	private Vector rows = new Vector();
	private boolean wrapping = false;

	public LayoutTab()
	{
		this(false);
	}

	public LayoutTab(boolean wrapping)
	{
		this.wrapping = wrapping;
	}

	public void setWrapping(boolean wrapping)
	{
		this.wrapping = wrapping;
	}

	/**
	 * The explicit flag and any cell that wraps both count, so setWrapping(false) does not clear
	 * wrapping that comes from a cell.
	 */
	public boolean isWrapping()
	{
		return this.wrapping || anyWrapping();
	}

	public void addRow(final LayoutRow layoutElement)
	{
		rows.add(layoutElement);
	}

	public Vector getComponents()
	{
		return rows;
	}

	/**
	 * Totals the cells of every row, so two rows of three cells give 6.
	 */
	public int countCells()
	{
		int maxColumns = 0;
		for (LayoutRow elementRow : (Iterable<LayoutRow>)getComponents())
		{
			for (LayoutCell constraintCell : (Iterable<LayoutCell>)elementRow.getComponents())
			{
				maxColumns++;
			}
		}
		return maxColumns;
	}

	public boolean anyWrapping()
	{
		for (LayoutRow row : (Vector<LayoutRow>)getComponents())
		{
			for (LayoutCell cell : (Vector<LayoutCell>)row.getComponents())
			{
				if (cell.isWrapping()) return true;
			}
		}
		return false;
	}

	/**
	 * Counts cells whose hasGrowth is true, one per cell in any row.
	 */
	public int countGrowable()
	{
		int cnt = 0;
		for (LayoutRow row : (Vector<LayoutRow>)getComponents())
		{
			for (LayoutCell cell : (Vector<LayoutCell>)row.getComponents())
			{
				if (cell.hasGrowth()) cnt++;
			}
		}
		return cnt;
	}

	/**
	 * Each entry is the cell's own "[pref!]" or "[grow,fill]" string, indexed in row-then-cell
	 * order.
	 */
	public String[] getConstraints()
	{
		String[] constraintsArray;
		constraintsArray = new String[countCells()];
		int arrayIndex = 0;
		for (LayoutRow elementRow : (Iterable<LayoutRow>) getComponents())
		{
			for (LayoutCell constraintCell : (Iterable<LayoutCell>) elementRow.getComponents())
			{
				constraintsArray[arrayIndex] = constraintCell.getConstraint();
				arrayIndex++;
			}
		}
		return constraintsArray;
	}

	public boolean isStretch()
	{
		for (LayoutRow layoutElement : (Iterable<LayoutRow>) getComponents())
		{
			for (LayoutCell constraintCell : (Iterable<LayoutCell>) layoutElement.getComponents())
			{
				if (constraintCell.isStretch())
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns false only when the whole block is a single CheckBoxParamEditor cell; any other
	 * content, an empty block included, can grow.
	 */
	public boolean canGrow()
	{
		int maxColumns = countCells();
		for (LayoutRow elementRow : (Iterable<LayoutRow>) getComponents())
		{
			for (LayoutCell constraintCell : (Iterable<LayoutCell>) elementRow.getComponents())
			{
				if (maxColumns == 1 && constraintCell.getComponent() instanceof CheckBoxParamEditor) { return false; }
			}
		}
		return true;
	}

}
