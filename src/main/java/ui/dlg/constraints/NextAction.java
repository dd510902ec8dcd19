/*
 * Handles Next. It does nothing while the page's table is being edited, refreshes the SDC file
 * list when the page reports changes, and advances only if checkAll(false) passes.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NextAction extends AbstractAction {
  final DialogCallback page;

  NextAction(DialogCallback page, String name) {
    super(name);
    this.page = page;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    if (this.page.isEditing()) {
      return;
    }
    if (this.page.hasChanged()) {
      this.page.wizard.sdcFiles = this.page.listSdcFiles();
    }
    if (this.page.checkAll(false))
      this.page.disableButtonsAndAdvance();
  }
}
