/*
 * Handles the popup's Copy Message item by calling copySelectedToClipboard on the panel that owns
 * the mouse listener.
 */
package ui.dlg.iobanks;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyMessageListener implements ActionListener
  {
  final ErrorMessageMouseListener    mouseListener;
  CopyMessageListener(ErrorMessageMouseListener mouseListener)
    {
    this.mouseListener=mouseListener;
    }

  public void actionPerformed(ActionEvent e)
    {
    mouseListener.owner.copySelectedToClipboard();
    }
  }
