package ui.dlg.ipsettings;

/**
* Calls {@link ui.dlg.common.OptionsPage#fireApplyAndCancel()} of a page in a Runnable context,
* so it can be passed to {@link ui.dlg.simulator.ImplementationOptionsPanel}.
*/
class ApplyRunnable implements Runnable {
  /**
   * Lets the panel enable Apply without a reference to the page.
   */
  final ImplementationPage owner;
  ApplyRunnable(ImplementationPage owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fireApplyAndCancel();
  }
}
