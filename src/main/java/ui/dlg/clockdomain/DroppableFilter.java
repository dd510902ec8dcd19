package ui.dlg.clockdomain;

import java.util.Collection;

/**
 * Filters the objects shown by the dialog.
 */
public interface DroppableFilter {
	/**
	 * Filter a collection of objects.
	 *    
	 * @param objects Collection of Selectable objects to filter.
	 * @return Collection of the filtered Selectable objects.
	 */
	Collection filter(Collection objects);
}
