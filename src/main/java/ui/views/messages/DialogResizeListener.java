/*
 * Re-applies the wrapping cell renderer when the dialog's width changes, so wrapped message cells
 * are sized again against the new width.
 */
package ui.views.messages;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DialogResizeListener extends ComponentAdapter {
  final  MessageDialog dialog;
  DialogResizeListener(MessageDialog dialog) { 
    this.dialog = dialog;
  }

  @Override
  public void componentResized(ComponentEvent e) {
    // Only re-render when the width has changed
    if (dialog.lastWidth == dialog.getWidth()) return;
    // Installing a fresh renderer makes the list recompute its cell sizes; this is skipped once
    // cleanup has nulled the list.
    if (dialog.messageList != null) dialog.messageList.setCellRenderer(new MessageCellRenderer(dialog));
    dialog.lastWidth = dialog.getWidth();    
  }
}
