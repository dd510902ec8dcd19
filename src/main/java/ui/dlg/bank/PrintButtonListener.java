/*
 * Calls print on its SummaryReportPage whenever the Print button it is attached to fires.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintButtonListener implements ActionListener {

  final SummaryReportPage page;

  @Override
  public void actionPerformed(ActionEvent e) {
    page.print();
  }

  PrintButtonListener(SummaryReportPage summaryReportPage) {
    this.page = summaryReportPage;

  }
}
