/*
 * Just before the owning address editor panel's popup menu appears, sets autoScrollButton's
 * selection to whether addressPanel is in tree mode; the hide and cancel events do nothing.
 */
package ui.views.blockdesign;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener implements PopupMenuListener
{
  final AddressEditorPanel owner;
  
  PopupVisibilityListener(final AddressEditorPanel owner)
  {
    this.owner = owner;
  }

  public void popupMenuWillBecomeVisible( PopupMenuEvent e )
  {
    owner.autoScrollButton.setSelected(owner.addressPanel.isTreeMode());
  }

  public void popupMenuWillBecomeInvisible( PopupMenuEvent e ) { }

  public void popupMenuCanceled( PopupMenuEvent e ) { }
}
