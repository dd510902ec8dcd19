/*
 * Refreshes the trailing button bar and the tab title components when a frame is added to the
 * tabbed pane; removals trigger no refresh because componentRemoved is empty.
 */
package ui.views.project;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

class TabContainerListener implements ContainerListener
{
  final TitleButtonBar buttonUpdater;
  final JideTabbedPane tabbedPane;
  final DockingPanel holder;

  TabContainerListener(DockingPanel dh, TitleButtonBar updateTabs, JideTabbedPane jtp)
  {
    holder = dh;
    buttonUpdater = updateTabs;
    tabbedPane = jtp;
  }

  @Override
  public void componentAdded(ContainerEvent ce)
  {
    buttonUpdater.updateButtons();
    holder.updateTabComponents(tabbedPane);
  }

  @Override
  public void componentRemoved(ContainerEvent ce)
  {
  }
}
