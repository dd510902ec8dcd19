package ui.dlg.constraints;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BackAction extends AbstractAction {
  final DialogCallback page;

  BackAction(DialogCallback page, String name) {
    super(name);
    this.page = page;
  }

  /**
   * Writes the current selection into the model and restores history to the entry version of the
   * last visited page. Then it shows that page and, if it is a DialogCallback, refreshes the SDC
   * file list and reloads its panel from the constraint model.
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    this.page.processing = true;
    this.page.processSelection(this.page.getSelectedConstraints());
    AbstractDialogPage lastPage = this.page.wizard._wizardDialogPane.getVisitedPages().get(this.page.wizard._wizardDialogPane.getVisitedPages().size() - 1);
    if ((lastPage instanceof DialogCallback)) {
      DialogCallback callback = (DialogCallback)lastPage;
      this.page.recordPageVisit(callback.getDataVersion());
    }
    this.page.wizard.setCurrentPage(lastPage, true);
    if ((this.page.wizard.getCurrentPage() instanceof DialogCallback)) {
      DialogCallback currentPage = (DialogCallback)this.page.wizard.getCurrentPage();
      this.page.wizard.sdcFiles = this.page.listSdcFiles();
      currentPage.getWizardPanel().refreshData(this.page.wizard.constraintModel);
    }
  }
}
