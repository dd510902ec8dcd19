/*
 * Keeps the Copy item of a context menu in step with the text selection. Just before a ContextMenu
 * shows, it finds the item whose text matches the COPY workspace command caption and enables it
 * only when the summary text has a non-empty selection.
 */
package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.frmwork.WorkspaceCommand;

class CopyMenuListener implements PopupMenuListener
{
  final CopyableTextArea textArea;
  final JPopupMenu popupMenu;

  CopyMenuListener(CopyableTextArea textArea, JPopupMenu popupMenu)
  {
    this.textArea = textArea;
    this.popupMenu = popupMenu;
  }

  @Override
  public void popupMenuWillBecomeVisible(PopupMenuEvent event)
  {
    Object src = event.getSource();
    if (src instanceof ContextMenu)
    {
      for (Component comp : popupMenu.getComponents())
      {
        // Automatic enabling is turned off before the state is set from the selection; a null or
        // empty selection disables Copy.
        if (comp instanceof MenuItem && ((MenuItem)comp).getText().
          equals(WorkspaceCommand.COPY.getCaption()))
        {
          ((MenuItem)comp).setAutoEnabled(false);
          comp.setEnabled(textArea.summaryPage.summaryText.getSelectedText()
            != null && !textArea.summaryPage.summaryText.getSelectedText().
            isEmpty());
        }
      }
    }
  }

  @Override
  public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
  {
  }

  @Override
  public void popupMenuCanceled(PopupMenuEvent event)
  {
  }

}
