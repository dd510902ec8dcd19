/*
 * Banner action that shows the owning warning panel's scroll pane in a popup anchored at the
 * clicked component, titled with the panel title plus " Due to".
 */
package ui.views;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.utils.jide.popup.PopupContainer;

class ShowDetailsAction extends BannerAction {
   final WarningPanel owner;

   ShowDetailsAction(WarningPanel panel) {
      owner = panel;
   }

   public void actionPerformed(ActionEvent event) {
      String title = owner.m_title + " Due to";
      PopupContainer popup = new PopupContainer(title, (Component)event.getSource(), owner.scrollPane);
      popup.show();
      popup.cleanup();
   }
}
