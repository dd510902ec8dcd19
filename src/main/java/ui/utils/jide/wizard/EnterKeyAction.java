/*
 * Handles an Enter release anywhere in the wizard. It always runs the onEnter hook first. Then,
 * only while auto processing is on, it clicks Next, or Finish when Next is not showing. It does
 * nothing if a table or any wizard button holds focus, or if a button action came under 200 ms
 * earlier.
 */
package ui.utils.jide.wizard;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JTable;

import ui.utils.TimeUtils;

class EnterKeyAction extends AbstractAction {
	final  TimingWizardDialog wizard;
	
	EnterKeyAction(TimingWizardDialog wizard){
		this.wizard = wizard;
	};

	@Override
	public void actionPerformed(ActionEvent e) {
		wizard.onEnter();
		if (!wizard.isAutoProcessEnterEvent())
			return;
		
		Component focusOwner = wizard.getFocusOwner();
		
		if(focusOwner!=null && focusOwner instanceof JTable)
			return;
		
	    AbstractButton  next = wizard.getNextButton();
	    AbstractButton  finish = wizard.getFinishButton();
		AbstractButton  back = wizard.getBackButton();
		AbstractButton  cancel = wizard.getCancelButton();
		
		if(( back!=null && back.hasFocus())
			|| (cancel!=null && cancel.hasFocus()))
			return;
		if((next!=null && next.hasFocus())
			|| (finish!=null && finish.hasFocus()))
				return;

		// Ignore an ENTER that arrives right after a button click
		if (wizard.lastActionEvent!=null && (TimeUtils.now() - wizard.lastActionEvent.getWhen()) < 200)
			return;
		// Example: a click stamped 5000 and Enter at 5150 differ by 150, under 200, so nothing is
		// clicked; at 5250 the difference is 250, and a showing Next is clicked.
		if (next!=null && next.isShowing())
		      next.doClick();
		else if (finish!=null && finish.isShowing())
			  finish.doClick();
		
   }
}
