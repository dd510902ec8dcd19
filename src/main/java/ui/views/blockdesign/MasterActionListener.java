/*
 * Menu action that opens the controller's save-PDF dialog for the block canvas given at
 * construction.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MasterActionListener implements ActionListener {
	final BlockCanvas item;
	final DesignController view;

	MasterActionListener(DesignController _view, BlockCanvas canvas) {
		view = _view;
		item = canvas;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		view.showSavePdfDialog(item);
	}
}
