/*
 * Runs the inherited clear-prohibit command over a fixed collection of objects supplied by the
 * selection popup menu. getSelectables hands that collection back unchanged, so the command acts
 * on exactly the objects gathered when the menu was built.
 */
package ui.views.packageview;

import java.util.Collection;

import ui.views.ViewContext;
import ui.views.commands.ClearProhibitCommand;

class ClearProhibitSelectAction extends ClearProhibitCommand {

	final PackageOptionsDialog owner;
	final Collection selectables;
	final SelectionPopupMenu menu;

	ClearProhibitSelectAction(SelectionPopupMenu menu, ViewContext wc, PackageOptionsDialog owner, Collection selectables) {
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
