/*
 * Opens the banner's context menu when the banner is clicked with the right mouse button; other
 * clicks are ignored.
 */
package ui.views.save;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class TaskBannerMouseListener extends MouseAdapter
{
  final TaskBanner owner;

  TaskBannerMouseListener(TaskBanner owner)
  {
    this.owner = owner;
  }

  /** {@inheritDoc} */
  @Override
  public void mouseClicked(MouseEvent evt)
  {
    if (SwingUtilities.isRightMouseButton(evt))
    {
      owner.showPopupMenu(evt);
    }
  }
}
