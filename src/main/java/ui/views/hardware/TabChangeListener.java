package ui.views.hardware;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens for tab index changes in the tabbed pane.
 */
class TabChangeListener implements ChangeListener {
  
  final DebugView view;

  /**
   * Constructor. Store a reference to the debug view.
   * 
   * @param view the debug view
   */
  TabChangeListener(DebugView view) {
    this.view = view;
  }
  
  /**
   * When the tab index changes, update the toolbar to reflect the current tab. 
   */
  @Override
  public void stateChanged(ChangeEvent event) {
    // The create and assign buttons depend on the selected tab, so every tab switch re-runs the
    // toolbar update.
    view.updateToolbar();
  }
}
