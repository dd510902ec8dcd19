/*
 * Opens the URL of a clicked link in an HTML pane through the shared environment utility. The
 * stored page and wizard are kept but not consulted when a link is opened.
 */
package ui.dlg.ipwizard;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.data.PAEnvUtils;

class HyperlinkOpener implements HyperlinkListener {
    final CreatePackageIpWizard wizard;
    final HtmlInfoPage owner;
    HyperlinkOpener(final HtmlInfoPage owner, final CreatePackageIpWizard wizard) {
        this.owner = owner;
        this.wizard = wizard;
    }

    @Override
    public void hyperlinkUpdate(final HyperlinkEvent hle) {
        // Only ACTIVATED events (clicks) open a page, so hovering over a link (ENTERED or EXITED)
        // does nothing.
        if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            PAEnvUtils.sharedInstance().openHTML(null, hle.getURL().toString());
        }
    }
}
