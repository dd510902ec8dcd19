/*
 * Checkbox that switches the page button bar between basic and advanced mode. It removes or
 * re-adds the buttons of pages named in the owner's advanced page list, working on the bar's name
 * map, current selection and card layout.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.swing.JideButton;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import ui.frmwork.resource.HResource;
import ui.utils.swing.checkbox.ResourceCheckBox;

class AdvancedModeToggle extends ResourceCheckBox implements ActionListener {
	
	final PageButtonBar buttonBar;
	
	public AdvancedModeToggle(PageButtonBar buttonBar, String titleKey, HResource toolTip) {
		super(titleKey, toolTip);
		this.buttonBar = buttonBar;
		addActionListener(this);
	}	

	@Override
	public void actionPerformed(ActionEvent e) {
		// A click only takes effect when the owner reports state 0. Otherwise the checkbox is
		// forced back to unselected and no buttons change.
		if(buttonBar.owner.getStateValue() == 0)
		{
			syncAdvancedButtons();
		}
		else
		{
			setSelected(false);
		}
	}

	/**
	 * Synchronizes advanced buttons on page button bar. Advanced buttons are shown when advanced mode is 
	 * selected or hidden when basic mode is selected. 
	 */
	public void syncAdvancedButtons () {
		for (int i = 0; i < buttonBar.owner.advancedPages.size (); i ++) {
			Component button = buttonBar.getButtonByName ((String)buttonBar.owner.advancedPages.get (i));
			AbstractButton buttonOrig = (AbstractButton) buttonBar.buttonsByName.get(buttonBar.owner.advancedPages.get (i));
			// Buttons come back from the bar's name map, which keeps each page button even while
			// it is off the bar.
			if (isSelected () && button == null && buttonOrig != null) {
				buttonBar.addButton (buttonOrig);
			}
			else if (!isSelected () && button != null) {
				// If the page on screen is an advanced one, the view first falls back to the
				// default block design card and its button, so no removed button stays selected.
				if (buttonBar.owner.advancedPages.contains (buttonBar.selectedButton.getName())) {
					buttonBar.cardLayout.show (buttonBar.pageContainer, "PS UltraScale+ Block Design");
					buttonBar.selectButton ((JideButton)buttonBar.buttonsByName.get ("PS UltraScale+ Block Design"));
				}
				buttonBar.removeButton (buttonOrig);
			}
		}
		buttonBar.updateGui();
	}
}
