/*
 * Ends an in-place comment edit from the keyboard by handing off to the shared CommentManager,
 * whose stopEditing flag decides whether the typed text is kept.
 */
package ui.views.blockdesign;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

/**
 * Escape stops editing without commit, Tab stops editing and commits
 */
class CommentKeyListener extends KeyAdapter 
{
  final CommentManager manager;

  CommentKeyListener(CommentManager m)
  { manager = m; }

  @Override
  public void keyPressed(KeyEvent e)
  {
    if ( SwingUtils.isEscapeKeyEvent(e) )
    {
      manager.stopEditing(false);
    }
    // Checked apart from Escape, so a Tab key press hides the editor and commits its text.
    if ( e.getKeyChar() == '\t' )
    {
      manager.stopEditing(true);
    }
  }
}
