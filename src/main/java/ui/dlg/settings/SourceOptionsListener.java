package ui.dlg.settings;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

/**
 * A listener for changes to any source option
 * 
 */
class SourceOptionsListener implements SelectionListener {

  /** The general page */
  final ProjectGeneralPage page;

  /**
   * Creates a listener
   * 
   * @param page
   *          the general page
   */
  SourceOptionsListener(ProjectGeneralPage page) {
    this.page = page;
  }

  @Override
  public void onBeforeSelect(SelectionPanel panel) {
  }

  @Override
  public void onAfterSelect(SelectionPanel panel) {
    // Ignores events fired while the panel is being filled or reset.
    if (!page.owner.isVisible()) {
      // ignore events while the dialog is hidden
      return;
    }
    // since a source option has changed - update the dialog
    page.optionsChanged = true; // set that the options have changed
    page.enableApplyButton();
  }
}
