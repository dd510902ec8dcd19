/*
 * Listens to hyperlink events on the canvas and hands each activated link to the environment's
 * HTML opener.
 */
package ui.views.blockdesign;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;

/**
 * Open hyperlinks with external browser
 */
class HyperlinkOpener implements HyperlinkListener {
    final BlockCanvas view;

    HyperlinkOpener(BlockCanvas view) {
        this.view = view;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent hle) {
        // Only activation is handled; entered and exited events are ignored.
        if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            URL url = hle.getURL();
            if (url == null) {
                String path = hle.getDescription();
                if (!HUtils.isURL(path)) {
                    path = "http://" + hle.getDescription();
                }
                try {
                    url = new URL(path);
                } catch (final MalformedURLException e) {
                    return;
                }
            }
            if (url != null) {
                final String path = url.toString();
                // Strings that Strings.isValid rejects are not opened.
                if (Strings.isValid(path)) {
                    HSystem.getEnvUtils().openHTML(view, path);
                }
            }
        }
    }
}
