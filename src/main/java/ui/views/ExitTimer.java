/*
 * Timer that, when it fires, stops itself and exits the application with status 0 in precommit
 * test mode or -1 otherwise.
 */
package ui.views;

import ui.utils.HSystem;
import ui.utils.HTimer;

class ExitTimer extends HTimer {
   final TclConsoleView owner;

   ExitTimer(TclConsoleView view, int delay, boolean repeats, String name) {
      super(delay, repeats, name);
      owner = view;
   }

   public void timerActionPerformed() {
      this.stop();
      this.setRepeats(false);
      HSystem.exit(HSystem.isPrecommitTestMode() ? 0 : -1, false);
   }
}
