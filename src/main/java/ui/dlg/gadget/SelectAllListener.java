/*
 * Applies the select-all box to the statistics list, showing a wait cursor meanwhile.
 */
package ui.dlg.gadget;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.SwingUtils;

class SelectAllListener implements ActionListener {

	final AddGadgetDialog dialog;
	SelectAllListener(AddGadgetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		dialog.selectAllCheck.setCursor(SwingUtils.WAIT_CURSOR);
		

        // State 1 checks all and state 0 clears all. In the mixed state the list decides: any
        // checked entry clears all and sets state 0, otherwise all entries are checked and state 1
        // is set.
        if (dialog.selectAllCheck.getState() == 1) {
            dialog.statisticsList.selectAll();                
        } else if (dialog.selectAllCheck.getState() == 0) {
            dialog.statisticsList.selectNone();
        } else { // mixed state
            if (dialog.statisticsList.getCheckBoxListSelectedValues ().length > 0) {
                dialog.statisticsList.selectNone();
                dialog.selectAllCheck.setState(0);
            } else {
                dialog.statisticsList.selectAll();
                dialog.selectAllCheck.setState(1);
            }
        }
	
		
		
		dialog.selectAllCheck.setCursor(SwingUtils.DEFAULT_CURSOR);
	}
}
