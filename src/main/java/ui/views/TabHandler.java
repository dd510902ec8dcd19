package ui.views;

import java.util.List;

/**
 * Common parent of SelectionHandler and ItemsBindable, which only mark the kind of items passed.
 */
public interface TabHandler {

	/**
	 * Handles the given items for the given tab context
	 */
	void handle(List items, ViewContext2 tabContenerr);
}
