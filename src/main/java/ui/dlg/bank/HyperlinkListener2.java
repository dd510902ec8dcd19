/*
 * Listener for a pin wizard page's HTML pane that opens a clicked link when HUtils accepts its
 * text as a URL; the page is kept but never read.
 */
package ui.dlg.bank;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.utils.HUtils;

/**
 * Opens a web browser when a link in a page's HTML pane is clicked.
 */
class HyperlinkListener2 implements HyperlinkListener {
    final AbstractPinWizardPage page;

    HyperlinkListener2(AbstractPinWizardPage page) {
        this.page = page;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        // Only activation (a click) opens a browser; hover events are ignored.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED
                && HUtils.isURL(e.getURL() != null ? e.getURL().toString() : null)) {
            HUtils.openURL(e.getURL().toString());
        }
    }
}
