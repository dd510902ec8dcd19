package ui.utils.jide.table;

import com.jidesoft.grid.QuickTableFilterField;

import javax.swing.table.TableModel;

import ui.utils.Strings;

/**
 * Subclass so filter can handle multiple tokens separated by spaces.
 *
 * Also excludes the checkbox column from filtering.
 *
 */
public class FilterField extends QuickTableFilterField
{
	private ExtendedTable table;

	public FilterField(ExtendedTable table, TableModel model)
	{
		super(model);

		this.table = table;

		setTable(table);
	}

	protected boolean compare(String text, String pattern)
	{
		// Token matching applies only to plain substring matching; any anchored, wildcard or regex
		// mode, or a pattern without a space, uses the single-pattern comparison.
		if ((isFromStart() || isFromEnd() || isWildcardEnabled() || isRegexEnabled() || !pattern.contains(" ")))
		{
			return super.compare(text, pattern);
		}
		else
		{
			// Every token must match, so "ab cd" matches text containing both "ab" and "cd" in any
			// order.
			String[] tokens = Strings.splitc(pattern, " "); // look for any pattern separated by space
			for (String token : tokens)
			{
				if (!super.compare(text, token))
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * A column is searched only if the base class allows it and it is not the table's checkbox
	 * column.
	 */
	public boolean shouldColumnBeIncluded(int col)
	{
		return super.shouldColumnBeIncluded(col)
				&& table.getCheckBoxColumnIndex() != col // get rid of the checkbox column.
				;
	}
}
