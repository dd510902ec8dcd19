/*
 * Groups LayoutTab blocks and merges their per-cell constraints into one column spec.
 * getMaxColumns finds the largest cell count, getLargestBlock picks the first block of that size,
 * and buildConstraints starts from that block's constraints. canGrow and isStretch are true when
 * any block is, and isStretch picks the hide-mode string.
 */
package ui.dlg.layout;

import java.util.Vector;

/**
 * Helper class to manage the constraints of a layout tab container's rows and cells.
 */
public class LayoutSection
{
	private Vector blocks = new Vector();

	public void addBlock(final LayoutTab layoutElement)
	{
		blocks.add(layoutElement);
	}

	public Vector getComponents()
	{
		return blocks;
	}

	/**
	 * Counts all cells of a block across its rows, not per row; gives 0 for an empty section.
	 */
	public int getMaxColumns()
	{
		int maxColumns = 0;
		for (LayoutTab layoutElement : (Vector<LayoutTab>)getComponents())
		{
			int childSize = layoutElement.countCells();
			if (childSize > maxColumns)
			{
				maxColumns = childSize;
			}
		}
		return maxColumns;
	}

	/**
	 * Returns the first block in insertion order whose count equals the maximum, or null when
	 * there are no blocks.
	 */
	public LayoutTab getLargestBlock()
	{
		int maxColumns = getMaxColumns();
		LayoutTab layoutElement;
		for (LayoutTab childComponent : (Vector<LayoutTab>)getComponents())
		{
			layoutElement = childComponent;
			if (layoutElement.countCells() == maxColumns)
			{
				return layoutElement;
			}
		}
		return null;
	}

	/**
	 * Needs at least one block, because the largest block supplies the starting array; its length
	 * equals the maximum cell count, so the index never overruns.
	 */
	public String buildConstraints()
	{
		int maxColumns = getMaxColumns();
		String[] constraintsArray;
		LayoutTab layoutElement;
		int arrayIndex = 0;
		int size;
		//get largest common column size constraints
		layoutElement = getLargestBlock();
		constraintsArray = layoutElement.getConstraints();
		for (LayoutTab childComponent : (Vector<LayoutTab>)getComponents())
		{
			layoutElement = childComponent;
			arrayIndex = 0;
			size = layoutElement.countCells();
			for (LayoutRow elementRow : (Iterable<LayoutRow>) layoutElement.getComponents())
			{
				for (LayoutCell constraintCell : (Iterable<LayoutCell>) elementRow.getComponents())
				{
					// Only blocks of maximum size change the array; smaller blocks still advance
					// the index but leave every slot as it is.
					if (size < maxColumns && constraintCell.isPanelFill())
					{
						//filling panels keep the largest block constraints
					} else if (size == maxColumns && "[pref!]".equals(constraintsArray[arrayIndex]))
					{
						// A slot that is "[pref!]" takes the cell's constraint, so a column grows
						// if any equal-sized block grows there: blocks "[pref!][grow,fill]" and
						// "[grow,fill][pref!]" give "[grow,fill][grow,fill]".
						constraintsArray[arrayIndex] = constraintCell.getConstraint();
					}
					arrayIndex++;
				}
			}
		}
		StringBuilder out = new StringBuilder();
		for (String outChar : constraintsArray)
		{
			out.append(outChar);
		}
		return out.toString();
	}

	public boolean canGrow()
	{
		for (LayoutTab elementPanel : (Vector<LayoutTab>) getComponents())
		{
			if (elementPanel.canGrow())
			{
				return true;
			}
		}
		return false;
	}

	public boolean isStretch()
	{
		for (LayoutTab layoutElement : (Iterable<LayoutTab>) getComponents())
		{
			if (layoutElement.isStretch())
			{
				return true;
			}
		}
		return false;
	}

	public String getHideModeConstraint()
	{
		return isStretch() ? "hidemode 3,fill" : "hidemode 3,fillx,insets 0";
	}
}
