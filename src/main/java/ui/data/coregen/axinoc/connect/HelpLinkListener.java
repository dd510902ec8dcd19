/*
 * Reacts only to ACTIVATED hyperlink events with a non-null URL, handing the URL text to
 * HUtils.openURL. Entered and exited events, and links whose URL could not be formed, do nothing.
 */
package ui.data.coregen.axinoc.connect;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.utils.HUtils;

/**
 * Opens a clicked link of the help pane in the system browser.
 */
class HelpLinkListener implements HyperlinkListener {
    private final HelpPane pane;

    HelpLinkListener(final HelpPane pane) {
        this.pane = pane;
    }

    @Override
    public void hyperlinkUpdate(final HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
            HUtils.openURL(e.getURL().toString());
        }
    }
}
