package ui.views.packagetable;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.utils.HUtils;

/**
 * Opens a web browser when a link is clicked.
 */
class HyperlinkOpener implements HyperlinkListener {
  /**
   * Standard constructor.
   */
  HyperlinkOpener(ConfigModeDetailsDialog outer) {
    this.dialog = outer;
  }


  /* **
   * @see javax.swing.event.HyperlinkListener#hyperlinkUpdate(javax.swing.event.HyperlinkEvent)
   */
  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    // Only activation (a click) opens a browser; ENTERED and EXITED hover events are ignored.
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      if (isLinkValid(e)) HUtils.openURL(e.getURL().toString());
    }

  }


  /**
   * Checks if the hyperlink event contains a valid URL.
   * @param event the event to check.
   * @return true if the event contains a URL, false otherwise.
   */
  private boolean isLinkValid(HyperlinkEvent event) {
    // getURL() is null when the link text is not a well-formed URL, so null is passed on instead
    // of calling toString on it.
    return HUtils.isURL(event.getURL() != null ? event.getURL().toString() : null);
  }


  //
  // Fields
  //

  final ConfigModeDetailsDialog dialog;
}
