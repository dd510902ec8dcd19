/*
 * Runnable, queued by SummaryPage, that moves a scroll pane's vertical bar to the top.
 */
package ui.dlg.bank;

import ui.utils.swing.HScrollPane;

class ScrollToTopTask implements Runnable {
    final HScrollPane sp;
    final SummaryPage page;

    ScrollToTopTask(SummaryPage summaryPage, HScrollPane hScrollPane) {
        this.page = summaryPage;
        this.sp = hScrollPane;
    }

    public void run()
    {
        sp.getVerticalScrollBar().setValue(0);
    }
}
