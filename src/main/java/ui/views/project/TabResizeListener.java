/*
 * Recomputes the tab bar's trailing buttons when the pane is resized, moved or shown, while hiding
 * changes nothing; unlike the selection and container listeners it never touches the tab title
 * components.
 */
package ui.views.project;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class TabResizeListener implements ComponentListener
{
  final TitleButtonBar buttonUpdater;
  final DockingPanel holder;

  TabResizeListener(DockingPanel dh, TitleButtonBar updateTabs)
  {
    holder = dh;
    buttonUpdater = updateTabs;
  }

  @Override
  public void componentResized(ComponentEvent e)
  {
    buttonUpdater.updateButtons();
  }

  @Override
  public void componentMoved(ComponentEvent e)
  {
    buttonUpdater.updateButtons();
  }

  @Override
  public void componentShown(ComponentEvent e)
  {
    buttonUpdater.updateButtons();
  }

  @Override
  public void componentHidden(ComponentEvent e)
  {
  }
}
