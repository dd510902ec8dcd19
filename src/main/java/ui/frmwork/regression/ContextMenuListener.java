/*
 * Mouse listener on the report dialog's details area that, on each right-button press, builds a
 * fresh popup menu with a single copy entry and shows it at the click point.
 */
package ui.frmwork.regression;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.RdiResource;
import ui.utils.swing.SwingUtils;

class ContextMenuListener extends MouseAdapter {
  final ReportDialog dialog;

  ContextMenuListener(ReportDialog dialog) {
    this.dialog = dialog;
  }

  public void mousePressed( MouseEvent ev ) {
    if ( SwingUtilities.isRightMouseButton( ev ) ) {
      // create context menu
      JPopupMenu contextMenu = new ContextMenu();

      JMenuItem miCopy = new MenuItem( "Copy Content", RdiResource.HExceptionDialog_COPY_CONTENT );
      // The copy item's listener reaches the dialog through this listener's dialog field, so
      // copying always takes the whole details text rather than a selection.
      miCopy.addActionListener( new CopyActionListener2(this) );
      contextMenu.add( miCopy );

      // display context menu
      SwingUtils.showPopup( contextMenu, dialog.detailsArea, ev );
    }
  }
}
