package ui.views.blockdesign;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * focus listener for the editable comment text area 
 */
class CommentFocusListener extends FocusAdapter
{
  final CommentManager manager;

  CommentFocusListener(CommentManager m)
  { manager = m; }

  @Override
  public void focusLost(FocusEvent e)
  {
    // Losing focus commits the edit.
    manager.stopEditing(true);
  }
}
