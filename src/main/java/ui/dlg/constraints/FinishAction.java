/*
 * Action behind the wizard's Finish button; when triggered it calls onFinish on the summary page's
 * wizard.
 */
package ui.dlg.constraints;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FinishAction extends AbstractAction
{
  final ConstraintsSummaryPage summaryPage;

  FinishAction(ConstraintsSummaryPage summaryPage, String name)
  {
    super(name);
    this.summaryPage = summaryPage;
  }
  @Override
  public void actionPerformed(ActionEvent e)
  {
    summaryPage.wizard.onFinish();
  }
}
