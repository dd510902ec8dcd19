/*
 * On selection of the continue option, routes the wizard's next page to the selection page when
 * net changes are pending, otherwise to the net page; deselection changes nothing.
 */
package ui.dlg.clockdomain;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExistingNetsItemListener implements ItemListener {
  final ExistingNetsWizardPage page;
  ExistingNetsItemListener(ExistingNetsWizardPage page) {
    this.page = page;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      page.wizard.setNextPage(page.wizard.hasPendingNetChanges() ? page.wizard.selectionPage : page.wizard.netPage);
    }
  }
}
