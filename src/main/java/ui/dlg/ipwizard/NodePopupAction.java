/*
 * Opens a help popup anchored to the owner's main panel, 5 pixels right of and below the mouse
 * pointer. NodePopupContent chooses the help from the event source and takes its title from
 * m_title.
 */
package ui.dlg.ipwizard;

import java.awt.MouseInfo;
import java.awt.Point;

import ui.utils.jide.popup.PopupContainer;

/** Show the help popup */
class NodePopupAction
  implements java.awt.event.ActionListener
{
  NodePopupAction(
    AddInterfacesPage owner,
    String title)
  {
    this.owner = owner;
    this.m_title = title;
  }
  /** Process the action
    *
    * @param event information  about the <code>ActionEvent</code>
    */
  @Override
  public void actionPerformed(
    final java.awt.event.ActionEvent event)
  {
    PopupContainer popup = new PopupContainer(new NodePopupContent(this, event), owner.mainPanel);
    Point p = MouseInfo.getPointerInfo().getLocation();
    popup.showAt(p.x + 5, p.y + 5);
  }
  final AddInterfacesPage owner;
  String m_title;
}
