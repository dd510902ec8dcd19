/*
 * Runnable that hides the owning console view's multiline input when run.
 */
package ui.views;

class HideRunnable implements Runnable {
   final TclConsoleView owner;

   HideRunnable(TclConsoleView view) {
      owner = view;
   }

   public void run() {
      owner.hideMultilineInput();
   }
}
