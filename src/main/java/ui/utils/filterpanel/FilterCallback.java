/*
 * Action run by FilterHost.searchComponents on each component matching the search text.
 */
package ui.utils.filterpanel;

import java.awt.Component;

public interface FilterCallback {
	Class getReturnType();
	Object applyToComponent(Component component, String searchingText);
	Object getDefaultResult();
}
