/*
 * Matches objects of kind VIO; added when DRC or methodology reports change.
 */
package ui.data;

import ui.views.SelectableFilter;

class VioFilter implements SelectableFilter {
	@Override
	public boolean accepts( final Selectable s )  {
		return s.getKind() == ObjectType.VIO ;
	}
}
