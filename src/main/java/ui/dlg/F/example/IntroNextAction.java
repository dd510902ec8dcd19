/*
 * Next action for the intro page: calls update() on the template page before showing it, so the
 * page opens with refreshed contents.
 */
package ui.dlg.F.example;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IntroNextAction extends AbstractAction {

  final IntroPage page;

  IntroNextAction(IntroPage page, String name) {
    super(name);
    this.page = page;
  }

  public void actionPerformed(ActionEvent event) {
    page.wizard.templatePage.update();
    page.wizard.setCurrentPage(page.wizard.templatePage);
  }
}
