/*
 * A Runnable that calls its owner command's checkRunPrerequisites when run.
 */
package ui.views.commands;

class RunBitgenSynthesisRunnable implements Runnable {
  final RunBitgenCommand owner;

  RunBitgenSynthesisRunnable(RunBitgenCommand owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.checkRunPrerequisites();
  }
}
