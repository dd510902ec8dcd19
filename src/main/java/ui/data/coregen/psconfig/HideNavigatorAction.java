/*
 * Close action for the navigator header under the default look and feel; it hides the navigator
 * and shows its collapsed strip.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideNavigatorAction extends AbstractAction {
    final ZynqBlockDesignPage page;
	
    HideNavigatorAction(ZynqBlockDesignPage page){
    	this.page = page;
    }
	@Override
	public void actionPerformed(ActionEvent e) {
		page.showNavigator(false);
	}

	

}
