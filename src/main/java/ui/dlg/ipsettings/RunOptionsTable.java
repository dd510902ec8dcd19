package ui.dlg.ipsettings;

import ui.data.experiment.ExperimentRun;
import ui.dlg.strategy.listeners.OptionsTablePanel;
import ui.views.save.PlanAheadTab;

/**
 * Options table of a {@link RunPage}; marks the page as changed when its options change.
 */
class RunOptionsTable extends OptionsTablePanel {
  /**
   * The page is told when the user changes the options.
   */
  final RunPage owner;
  RunOptionsTable(RunPage run,  PlanAheadTab tab, ExperimentRun ex, boolean showDescription, boolean reset, boolean encloseInScrollPane) {
    super(tab, ex, showDescription, reset, encloseInScrollPane);
    owner = run;
  }

  @Override
  public void onOptionsChanged() {
    // Ignores events before the dialog is shown or the page is built, and those raised while the
    // page reloads itself.
    if (owner.host.isVisible() && owner.isInitialized()) {
      if (owner.suppressEvents) {
        return;
      }
      owner.runChanged = true;
      owner.refreshOptions();
      owner.reloadEditorLater();
      owner.updateApplyButton();
    }
  }
  
}
