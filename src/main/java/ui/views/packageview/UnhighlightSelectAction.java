/*
 * Runs the inherited unhighlight handler over a fixed collection of objects supplied by the
 * selection popup menu. getSelectables hands that collection back unchanged, so unhighlighting
 * acts on exactly the objects gathered when the menu was built.
 */
package ui.views.packageview;

import java.util.Collection;

import ui.views.ViewContext2;
import ui.views.handlers.highlight.UnhighlightSelectionHandler;

class UnhighlightSelectAction extends UnhighlightSelectionHandler {

	final PackageOptionsDialog owner;
	final Collection selectables;
	final SelectionPopupMenu menu;

	UnhighlightSelectAction(SelectionPopupMenu menu, ViewContext2 wc, PackageOptionsDialog owner, Collection selectables) {
		super(wc);
		this.menu = menu;
		this.owner = owner;
		this.selectables = selectables;
	}

	/*
	 * Command methods.
	 */

	@Override
	protected Collection getSelectables() {
		return selectables;
	}

}
