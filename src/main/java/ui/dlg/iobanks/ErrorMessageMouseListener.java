/*
 * Opens a one-item context menu on the owning panel's list when the right mouse button is pressed.
 * The item's CopyMessageListener reaches back through this listener to the panel to copy the
 * selection.
 */
package ui.dlg.iobanks;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;

class ErrorMessageMouseListener extends MouseAdapter
  {
  final MigListPanel                 owner;
  ErrorMessageMouseListener(MigListPanel owner)
    {
    this.owner=owner;
    }
  public void mousePressed(MouseEvent e)
    {
    //
    // This method only displays a popup when the right mouse button is pressed
    //
    if (SwingUtilities.isRightMouseButton(e))
      {
      // A new popup and menu item are built on every right press, so no menu state is kept between
      // clicks.
      JPopupMenu popup=new ContextMenu();
      JMenuItem item=new MenuItem("Copy Message",PaResourceKeys.NibblePlannerErrorPopup_COPY_MESSAGE);
      item.addActionListener(new CopyMessageListener(this));
      popup.add(item);
      SwingUtils.showPopup(popup,owner.list,e);
      }
    }
  }
