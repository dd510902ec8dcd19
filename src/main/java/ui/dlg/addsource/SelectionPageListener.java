/*
 * Forwards every change event to the selection page, so the wizard's next page follows the
 * selected radio button.
 */
package ui.dlg.addsource;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SelectionPageListener implements ChangeListener {
    final SelectionPage page;

    SelectionPageListener(final SelectionPage page) {
        this.page = page;
    }

    @Override
    public void stateChanged(final ChangeEvent event) {
        page.updateNextPage();
    }
}
