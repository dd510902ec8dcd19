/*
 * A stale banner whose items are shown as ActionButton hyperlinks, each built from its message's
 * comment and resource.
 */
package ui.dlg.clockdomain;

import ui.utils.swing.button.HyperlinkButton;
import ui.views.BannerMessage;
import ui.views.StaleBanner;

class WarningPanel extends StaleBanner {

   private WarningPanel() {
   }

   WarningPanel(boolean isStale) {
      super(isStale);
   }

   @Override
   protected HyperlinkButton createItemComponent(BannerMessage item) {
      return new ActionButton(item.getComment(), item.getResource());
   }

}
