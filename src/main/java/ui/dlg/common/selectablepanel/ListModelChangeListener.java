/*
 * Keeps a list panel's object-to-row lookup current by rebuilding it through updateObjectMap after
 * any add, remove or change event from the list model it is registered on.
 */
package ui.dlg.common.selectablepanel;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListModelChangeListener implements ListDataListener {

  final SelectablePanelSuper panel;

  ListModelChangeListener(SelectablePanelSuper panel) {
    this.panel = panel;
  }

  @Override
  public void intervalAdded(ListDataEvent e) {
    panel.updateObjectMap();
  }

  @Override
  public void intervalRemoved(ListDataEvent e) {
    panel.updateObjectMap();
  }

  @Override
  public void contentsChanged(ListDataEvent e) {
    panel.updateObjectMap();
  }
}
