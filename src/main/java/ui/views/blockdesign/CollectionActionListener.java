/*
 * Menu action that copies the held items to other masters through the controller, only once the
 * design window confirms the design is writable.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

class CollectionActionListener implements ActionListener {
	final Collection items;
	final DesignController view;

	CollectionActionListener(DesignController _view, Collection mergedHry) {
		view = _view;
		items = mergedHry;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (view.designWindow.checkDesignWritable()) {
			view.copyToMasters(items);
		}
	}
}
