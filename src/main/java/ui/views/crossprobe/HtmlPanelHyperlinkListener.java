/*
 * Hyperlink listener for an HtmlPanel. When a link is activated and HUtils.isURL accepts the
 * link's URL text, it passes that text to HUtils.openURL. A null URL is passed to isURL as null
 * rather than failing on toString.
 */
package ui.views.crossprobe;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.utils.HUtils;

/**
 * Opens a web browser when a link in the panel's HTML is clicked.
 */
class HtmlPanelHyperlinkListener implements HyperlinkListener {
    final HtmlPanel panel;

    HtmlPanelHyperlinkListener(HtmlPanel panel) {
        this.panel = panel;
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
