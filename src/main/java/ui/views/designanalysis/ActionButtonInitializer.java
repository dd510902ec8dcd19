/*
 * Creates the results view's settings toggle on its toolbar, and each click on it then shows or
 * hides the view's tree.
 */
package ui.views.designanalysis;

class ActionButtonInitializer implements Runnable {
  final AbstractReportView resultsView;

  ActionButtonInitializer(AbstractReportView resultsView) {
    this.resultsView = resultsView;
  }

  @Override
  public void run() {
    resultsView.actionButton = resultsView.getToolbar().createSettingsToggle();
    resultsView.actionButton.addActionListener(new ToggleTreeListener(this));
  }
}
