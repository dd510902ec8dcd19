package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the timer action of an HTimer, slows the timer down when the action takes too
 * long and stops it once its tick count has run out.
 */
class TimerTickListener implements ActionListener {
  
  final HTimer timer;
  
  TimerTickListener(HTimer timer) {
    this.timer = timer;
  }
  
  @Override
  public void actionPerformed(ActionEvent evt) {
    long start = TimeUtils.now();
    timer.timerActionPerformed();
    long timeTaken = TimeUtils.now() - start;
    // A repeating timer whose action takes more than a fifth of its delay gets one second longer.
    // For example, with a 1000 ms delay, an action taking 250 ms raises the delay to 2000 ms.
    if (timer.isRepeats() && timeTaken > timer.getDelay() / 5) {
      timer.setDelay(timer.getDelay() + 1000);
      HSystem.log("WARNING: HTimer (" + timer.m_name + ") is taking " + timeTaken + "ms to process. Increasing delay to " + timer.getDelay() + " ms.");
    }
    // A negative count means there is no tick limit. A count of 3 reaches 0 on the third tick,
    // which then turns repeating off and parks the count at -1.
    if (timer.remainingTicks >= 0) {
      --timer.remainingTicks;
      if (timer.remainingTicks <= 0) {
        timer.remainingTicks = -1;
        timer.setRepeats(false);
      }
    }
  }
}
