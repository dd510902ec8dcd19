/*
 * Listener for the Rerun toolbar button that reruns the current find tab's Tcl command.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RerunAction implements ActionListener {
	 final FindView view;

	    RerunAction(FindView findView) {
	       this.view = findView;
	    }

	    @Override
	    public void actionPerformed(ActionEvent event) {
	       this.view.rerunTclCommand();
	    }

}
