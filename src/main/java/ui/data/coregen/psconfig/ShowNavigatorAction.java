/*
 * Action of the collapsed navigator strip; it restores the navigator panel and hides the strip.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class  ShowNavigatorAction extends AbstractAction {
    final ZynqBlockDesignPage page;
	ShowNavigatorAction(ZynqBlockDesignPage page,
			String label) {
		super (label);
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		page.showNavigator(true);
	}
	
}
