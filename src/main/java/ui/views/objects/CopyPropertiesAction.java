/*
 * Copies the rows of whichever property panel is showing to the clipboard. The flat table is used
 * when it is visible and the tree table otherwise. That table's PropertyTransferHandler builds the
 * Transferable, and the result goes onto the clipboard that ClipboardUtils resolves for the table
 * component.
 */
package ui.views.objects;

import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import ui.data.ClipboardUtils;
import ui.frmwork.shortcut.HShortcutManager;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;

@SuppressWarnings("serial")
class CopyPropertiesAction extends AbstractAction {  
  final PropertiesView view;
  
  CopyPropertiesAction(PropertiesView view) {
    this.view = view;
    putValue(NAME, "Copy Properties");
    putValue(ACTION_COMMAND_KEY, "copy");
    putValue(SMALL_ICON, ToolBar.getIconFor("copy").getMenuIcon());
    putValue(SHORT_DESCRIPTION, "Copy Properties");
    putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(
    		PaResourceKeysTtoZ.TclObjectView_COPY_PROPERTIES));
    putValue(ACCELERATOR_KEY, HShortcutManager.sharedInstance().getAccelerator("copy"));
  }
  
  @Override
  public void actionPerformed(ActionEvent evt) {
    // The two panels are cards in one CardLayout, so at most one is showing; checking the flat
    // table first and falling back to the tree picks the visible one.
    PropertyTablePanel currentPanel = view.tablePane.isShowing() ? view.tablePane : view.treePane;
    assert(currentPanel.isShowing());
    
    // The cast requires the table's transfer handler to be a PropertyTransferHandler, and
    // createTransferable is called directly rather than through a drag gesture.
    Transferable t = ((PropertyTransferHandler)currentPanel.getTable().getTransferHandler()).createTransferable(currentPanel.getTable());
    // No ClipboardOwner is passed, so nothing is notified when other content later replaces this
    // entry.
    ClipboardUtils.getClipboard((JComponent)currentPanel.getTable()).setContents(t, null);
  }

}
