package ui.views.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Wired to the toggle that ActionButtonInitializer creates; each action shows or hides the results
 * view's tree.
 */
class ToggleTreeListener implements ActionListener {
  final ActionButtonInitializer initializer;

  ToggleTreeListener(ActionButtonInitializer initializer) {
    this.initializer = initializer;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    initializer.resultsView.toggleTreeVisibility();
  }
}
