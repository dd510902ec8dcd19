/*
 * Click handler for one page button. Unlike its base class, it also marks the button selected and
 * sets the title through setTitleText, which updates the title bar buttons.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;

class PageButtonAction extends PageSwitchAction {

	final JideButton button;
	final PageButtonBar buttonBar;

	
	PageButtonAction (PageButtonBar buttonBar, String panelName, JideButton button) {
		super (buttonBar, panelName);
		this.buttonBar = buttonBar;
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		buttonBar.selectButton (button);
		buttonBar.cardLayout.show (buttonBar.pageContainer, panelName);
		buttonBar.owner.setTitleText (panelName);
	}
}
