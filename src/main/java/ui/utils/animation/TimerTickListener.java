/*
 * Each timer tick decays the owner's velocity, stops the timer once it has settled, and then
 * repaints the list either way.
 */
package ui.utils.animation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimerTickListener implements ActionListener{
	final AnimatedListUI owner;

	TimerTickListener(AnimatedListUI o){
		owner = o;
	}

  public void actionPerformed(ActionEvent e) {
		owner.velocity *= owner.decayFactor;
		if(owner.isSettled()){
      // The value 2 matches the owner's private stopped-state constant.
      owner.state = 2;
      owner.timer.stop();
		}
		owner.repaintList();
	}
}
