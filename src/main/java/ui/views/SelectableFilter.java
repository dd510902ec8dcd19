package ui.views;

import ui.data.Selectable;

/**
 * Decides which selectable objects a view shows or acts on.
 */
public interface SelectableFilter
{
	/**
	 * @return true when the object passes the filter
	 */
	public boolean accepts( Selectable item );
}
