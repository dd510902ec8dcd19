package ui.views;

class ShowRunnable implements Runnable {
   final TclConsoleView owner;

   ShowRunnable(TclConsoleView view) {
      owner = view;
   }

   public void run() {
      owner.showMultilineInput();
   }
}
