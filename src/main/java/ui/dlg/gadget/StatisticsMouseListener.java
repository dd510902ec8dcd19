/*
 * Recomputes the select-all tri-state after each click on the statistics list, with the dialog's
 * rule: every entry checked gives 1, some give 2 and none give 0.
 */
package ui.dlg.gadget;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class StatisticsMouseListener implements MouseListener {
	final AddGadgetDialog dialog;
	
	StatisticsMouseListener(AddGadgetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		if (dialog.selectAllCheck!=null) {
            if ( dialog.statisticsList.getCheckBoxListSelectedValues().length == dialog.statisticsModel.size() ) {
            	dialog.selectAllCheck.setState(1);
            } else if ( dialog.statisticsList.getCheckBoxListSelectedValues().length > 0) {
            	dialog.selectAllCheck.setState(2);                   
            } else {
            	dialog.selectAllCheck.setState(0);
            }
        }
	    
	}

	/**
	 * Other mouse events need no handling.
	 */
	@Override
	public void mouseEntered(MouseEvent event) {
	
		
	}

	@Override
	public void mouseExited(MouseEvent event) {
		

	}

	@Override
	public void mousePressed(MouseEvent event) {

		
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		

	}

}
