/*
 * Adds a fixed collection of objects to the current selection of the view context reached through
 * the owning dialog, keeping whatever is already selected.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;

import ui.data.SelectionModel;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.views.ViewContext;

class AddToSelectionAction extends AbstractAction {

	private Collection items;
	final PackageOptionsDialog owner;

	AddToSelectionAction(PackageOptionsDialog owner, Collection items) {
		this.owner = owner;
		this.items = items;
		
		putValue(NAME, "Add to selection");
		putValue(SHORT_DESCRIPTION, "Add");
		putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceKey2.PackageOptions_ADD_TO_SELECTION));
		// The action is disabled when the collection is empty, so a menu built from an empty tree
		// selection shows it greyed out.
		setEnabled(!items.isEmpty());
	}

	/*
	 * Command methods.
	 */

	@Override
	public void actionPerformed(ActionEvent e) {
		ViewContext wc = (ViewContext) owner.viewContext;
		SelectionModel m = wc.getSelection();
		// Unlike SelectObjectsAction, the selection is not cleared first, so these items are added
		// to it.
		m.addAllFromIterator(items.iterator(), owner.optionsTree);
	}

}
