/*
 * Close action for the navigator header under the Synthetica look and feel; it hides the navigator
 * and shows the collapsed strip.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SyntheticaHideNavigatorAction extends AbstractAction {
    final ZynqBlockDesignPage page;
	
    SyntheticaHideNavigatorAction(ZynqBlockDesignPage page){
    	this.page = page;
    }
	@Override
	public void actionPerformed(ActionEvent e) {
		page.showNavigator(false);
	}

	

}
