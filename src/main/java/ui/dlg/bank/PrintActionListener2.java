/*
 * Print button handler for the summary page; it passes each click to the page's print method.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintActionListener2  implements ActionListener {
    final SummaryPage summaryPage;

    PrintActionListener2(SummaryPage summaryPage2)
    {
        this.summaryPage = summaryPage2;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        this.summaryPage.print();
    }

}
