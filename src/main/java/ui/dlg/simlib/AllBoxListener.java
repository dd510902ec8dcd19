package ui.dlg.simlib;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Reacts to state changes of the "All" box; states are 0 (none), 1 (all) and 2 (some).
 */
class AllBoxListener implements ChangeListener  {

	final OptionsDialog dialog;
	
	AllBoxListener(OptionsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void stateChanged(ChangeEvent event) {
		// State 1 or 0 is pushed down to every option box.
		if (dialog.allBox.getState() == 1) {
			
			//we have to unchecked from NONE to ALL
			dialog.allBox.setState(1);
			selectAll();
		} else if (dialog.allBox.getState() == 0) {
			
			//we have to uncheck from ALL to NONE
			dialog.allBox.setState(0);
			deselectAll();
		} else {
			// State 2 acts on the current boxes. This reads checkBoxes[0], so at least one option
			// must exist.
			boolean atLeastOnce = dialog.checkBoxes[0].isSelected();
			boolean everyTime = dialog.checkBoxes[0].isSelected();
			
			int len = dialog.options.size();
			
			for (int i = 1; i < len; i++) {
				atLeastOnce = atLeastOnce || dialog.checkBoxes[i].isSelected();
				everyTime = everyTime && dialog.checkBoxes[i].isSelected();
			}
			
			// For example, with three options, 3 checked gives none, 0 checked gives all, and 1 or
			// 2 checked stay as they are.
			if (everyTime) { //everyTime is true if and only if every option is selected;
				deselectAll();
				dialog.allBox.setState(0);
			} else {
				if (!atLeastOnce) { //"At least once" is likely false just when every 
									//option is deselected
					selectAll();
					dialog.allBox.setState(1);
				}
			}
		}
	}
	
	private void selectAll() {
		int len = dialog.options.size();
		for (int i = 0; i < len; i++) {
			//The listener must be removed before the change of state to avoid
			//an invoke of ItemBoxListener.
			dialog.checkBoxes[i].removeChangeListener(dialog.itemListener);
			dialog.checkBoxes[i].setSelected(true);
			dialog.checkBoxes[i].addChangeListener(dialog.itemListener);
		}	
	}
	
	private void deselectAll() {
		int len = dialog.options.size();
		for (int i = 0; i < len; i++) {
			//The listener must be removed before the change of state to avoid
			//an invoke of ItemBoxListener.
			dialog.checkBoxes[i].removeChangeListener(dialog.itemListener);
			dialog.checkBoxes[i].setSelected(false);
			dialog.checkBoxes[i].addChangeListener(dialog.itemListener);
		}	
	}

}
