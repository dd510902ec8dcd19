/*
 * Swing action that forwards each trigger to its host preview panel's copySelectedCommands; the
 * panel creates it lazily with a Copy icon and Ctrl+C.
 */
package waiver;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action to copy commands from the preview panel
 *
 */

class CopyCommandAction extends AbstractAction
{
  final WaiverTclPreviewPanel host; 
  
  CopyCommandAction(WaiverTclPreviewPanel host, String title, Icon icon)
  {
    super(title, icon);
    
    this.host = host;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    host.copySelectedCommands();
  }

}
