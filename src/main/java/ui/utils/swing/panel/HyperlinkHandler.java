/*
 * Reacts only to activation and ignores the other link events, then hands a non-empty link string
 * to the external browser helper.
 */
package ui.utils.swing.panel;

import java.awt.Component;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.utils.HUtils;

/**
 * Opens an activated link of a text panel in the external browser.
 */
class HyperlinkHandler implements HyperlinkListener {

    final Component owner;

    HyperlinkHandler(Component owner) {
        this.owner = owner;
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        // When the event carries no URL object, the raw description text is used instead; a null
        // or empty result opens nothing.
        String url = (e.getURL() != null) ? e.getURL().toString() : e.getDescription();
        if (url != null && !url.isEmpty()) {
            HUtils.openExternalBrowser(url);
        }
    }
}
