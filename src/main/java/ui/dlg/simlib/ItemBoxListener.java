package ui.dlg.simlib;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the "All" box in step with the option boxes: 1 means all, 2 some, 0 none.
 */
class ItemBoxListener implements ChangeListener {

	final OptionsDialog dialog;
	
	ItemBoxListener(OptionsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {	
		// This fires only from an option box, so checkBoxes[0] exists. For example, 2 of 3 checked
		// sets "All" to state 2.
		boolean atLeastOnce = dialog.checkBoxes[0].isSelected();
		boolean everyTime = dialog.checkBoxes[0].isSelected();
		int len = dialog.options.size();
		for (int i = 1; i < len; i++) {
			atLeastOnce = atLeastOnce || dialog.checkBoxes[i].isSelected();
			everyTime = everyTime && dialog.checkBoxes[i].isSelected();
		}
		
		//Set the new value for allBox here to avoid the invokation of
		//AllBoxListener.
		
		//Removing AllBoxListener first to avoid an invoke.
		dialog.allBox.removeChangeListener(dialog.allListener);
		if (everyTime) { // every time is true if and only if every 
						 // box is selected and every box is 
						 //selected if and only if the allBox is selected.
			dialog.allBox.setState(1);
		} else if (atLeastOnce) {
			// some boxes are selected
			dialog.allBox.setState(2);
		} else {
			dialog.allBox.setState(0);		
		}
		//Adding AllBoxListener now.
		dialog.allBox.addChangeListener(dialog.allListener);
	}
}
