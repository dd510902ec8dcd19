/*
 * Banner action that StaleInfoPanel uses as its details link. It opens a popup titled with that
 * panel's title plus " Due to", anchored on the clicked component and showing the prebuilt grid,
 * then calls cleanup.
 */
package ui.views;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.dlg.common.GridPanel;
import ui.utils.jide.popup.PopupContainer;

class ShowDueToAction extends BannerAction {
  
  final StaleInfoPanel owner;
  final GridPanel panel;
  
  ShowDueToAction(StaleInfoPanel staleInfo, GridPanel gridPanel)
  {
    owner = staleInfo;
    panel = gridPanel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    String title = owner.m_title + " Due to";
    PopupContainer popup = new PopupContainer(title, (Component)e.getSource(), panel);
    popup.show();
    popup.cleanup();
  }

}
