/*
 * Forwards every change event from the panel's store to the panel, which then recolors its blocks
 * by SLR assignment.
 */
package ui.data.coregen.constraints;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SlrChangeListener implements ChangeListener {
	/** Panel */
	final SlrConstraintPanel panel;

        SlrChangeListener(SlrConstraintPanel panel) {
		this.panel = panel;
	}
	
                @Override
                public void stateChanged(ChangeEvent e) {
		panel.applySlrColors();
	}	
}
