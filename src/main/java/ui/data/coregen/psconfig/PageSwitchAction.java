/*
 * Shows the card named by panelName and writes that name straight into the owner's title label.
 * Unlike setTitleText, it adds no leading space and changes no title bar buttons.
 */
package ui.data.coregen.psconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageSwitchAction implements ActionListener {

	String panelName;
	final PageButtonBar buttonBar;
	
	PageSwitchAction (PageButtonBar buttonBar, String panelName) {
		this.buttonBar = buttonBar;
		this.panelName = panelName;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		buttonBar.cardLayout.show(buttonBar.pageContainer, panelName);
		buttonBar.owner.titleLabel.setText(panelName);
	}	
}
