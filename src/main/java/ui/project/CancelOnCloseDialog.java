package ui.project;

import java.awt.Component;

import ui.frmwork.resource.HResource;

class CancelOnCloseDialog extends ui.dlg.common.PreferenceConfirmDialog {
  final Project owner;
  CancelOnCloseDialog(Project owner,
      Component parent, int preference, String key, 
      String message, String title, boolean remember, HResource hints) {
    super(parent, preference, key, message, title, remember, hints);
    this.owner = owner;
  }

  /**
   * On escape, disables the cancel button and confirms with OK.
   */
  public void onEscape() {
    // Disabling Cancel first means the OK click cannot be read as a cancel while the dialog
    // closes.
    this.getCancelButton().setEnabled(false);
    this.getOKButton().doClick();
  }

  /**
   * On closing the window, behaves like onEscape: disables the
   * cancel button and confirms with OK.
   */
  public void onWindowClosing() {
    // Closing the window takes the same path as escape: Cancel is never chosen by closing, so the
    // result is always OK.
    this.getCancelButton().setEnabled(false);
    this.getOKButton().doClick();
  }
}
