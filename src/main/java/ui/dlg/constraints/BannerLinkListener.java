/*
 * Links in the wizard's banner subtitle open the help for the page now shown; only an activation
 * event triggers this, not hover events.
 */
package ui.dlg.constraints;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

class BannerLinkListener implements HyperlinkListener {
   final DialogContext wizard;

   BannerLinkListener(DialogContext wizard) {
      this.wizard = wizard;
   }
   @Override
   public void hyperlinkUpdate(HyperlinkEvent e) {
      if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
         wizard.onSubtitleLink();
   }
}
