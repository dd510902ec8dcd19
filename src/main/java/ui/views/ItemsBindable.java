package ui.views;

/**
 * Tab handler for views that bind to a list of items of the parent tab.
 *
 */
public interface ItemsBindable extends TabHandler {
	 
}
