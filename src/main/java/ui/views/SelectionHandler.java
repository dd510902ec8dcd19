package ui.views;

/**
 * Tab handler for a selection of items from the parent tab.
 *
 */
public interface SelectionHandler extends TabHandler {

}
