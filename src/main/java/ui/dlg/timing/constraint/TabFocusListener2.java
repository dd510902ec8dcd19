package ui.dlg.timing.constraint;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

/**
 * Handle switching tabs.
 */
class TabFocusListener2 implements ChangeListener {
  final TabbedPane tabbedPane;
  final GroupPathCreationPanel2 panel;

  TabFocusListener2(GroupPathCreationPanel2 panel, TabbedPane tabbedPane) {
    this.panel = panel;
    this.tabbedPane = tabbedPane;
  }

  /**
   * Respond to tab change by applying focus.
   *
   * @param ev change event object.
   */
  @Override
  public void stateChanged(ChangeEvent ev) {
    // Moves focus into the newly selected tab's content on every tab switch.
    SwingUtils.smartFocus(tabbedPane.getSelectedComponent());
  }
}
