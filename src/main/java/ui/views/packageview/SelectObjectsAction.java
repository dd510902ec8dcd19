/*
 * Replaces the current selection with a fixed collection of objects by clearing the view context's
 * selection and then adding every item. The action disables itself when the collection is empty.
 * CommandMenuAction also calls it directly before running its command.
 */
package ui.views.packageview;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;

import ui.data.SelectionModel;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.views.ViewContext;

class SelectObjectsAction extends AbstractAction {

	private Collection items;
	final PackageOptionsDialog owner;

	SelectObjectsAction(PackageOptionsDialog owner, Collection items) {
		this.owner = owner;
		this.items = items;
		putValue(NAME, "Select objects");
		putValue(SHORT_DESCRIPTION, "Select");
		putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(PAResourceKey2.PackageOptions_SELECT_OBJECTS));
		setEnabled(!items.isEmpty());
	}

	/*
	 * Command methods.
	 */

	@Override
	public void actionPerformed(ActionEvent e) {
		ViewContext wc = (ViewContext) owner.viewContext;
		SelectionModel m = wc.getSelection();
		// Clearing first is what makes this a replacement, where AddToSelectionAction extends the
		// selection instead.
		m.clearSelected(owner.optionsTree);
		m.addAllFromIterator(items.iterator(), owner.optionsTree);
	}

}
