/*
 * Keeps a tab bar's trailing button bar and the title component of the selected tab in step each
 * time the pane's selected tab changes.
 */
package ui.views.project;

import com.jidesoft.swing.JideTabbedPane;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener
{
  final TitleButtonBar buttonUpdater;
  final JideTabbedPane tabbedPane;
  final DockingPanel holder;

  TabChangeListener(DockingPanel dockingPanel, TitleButtonBar updateTabs, JideTabbedPane jtp)
  {
    holder = dockingPanel;
    buttonUpdater = updateTabs;
    tabbedPane = jtp;
  }

  @Override
  public void stateChanged(ChangeEvent ce)
  {
    // Buttons are refreshed before the title components are moved onto the newly selected tab.
    buttonUpdater.updateButtons();
    holder.updateTabComponents(tabbedPane);
  }
}
