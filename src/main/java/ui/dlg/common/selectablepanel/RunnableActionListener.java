/*
 * Forwards every action event to a settable ActionRunnable target, which then runs.
 */
package ui.dlg.common.selectablepanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunnableActionListener implements ActionListener {

	/** the runnable to execute on action performed */
  private ActionRunnable target;
  
  public void setTarget(ActionRunnable target) {
    this.target = target;
  }

  public ActionRunnable getTarget() {
    return target;
  }
    
  /**
   * setTarget must be called before any action arrives, since the target is used without a null
   * check.
   */
  public void actionPerformed(ActionEvent e) {
  	target.performAction(e);
  }
}
