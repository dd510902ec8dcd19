/*
 * On every mouse press, asks the view's tree panel for an add menu built with the view's owner,
 * and shows it at the click point when one is returned.
 */
package ui.data.coregen.psconfig;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class SubsystemPopupListener extends MouseAdapter {

	final IsolationView view;

	SubsystemPopupListener(IsolationView view) {
		super();
		this.view = view;
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	protected void showPopup(MouseEvent e) {
		JPopupMenu addMenu = view.configPanel.createAddMenu(false,view.owner);
		if (addMenu != null) {
			addMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
