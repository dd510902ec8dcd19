package ui.dlg.settings;

import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

/**
 * Called when the selected device changes
 *
 */
class ProjectDeviceListener implements SelectionListener {
  /** The general page */
  final ProjectGeneralPage page;

  /**
   * Creates an instance
   * @param page the general page
   */
  ProjectDeviceListener(ProjectGeneralPage page) {this.page = page;}

  @Override
  public void onBeforeSelect(SelectionPanel panel) {}

  @Override
  public void onAfterSelect(SelectionPanel panel) {
    // Ignores events fired while the selector is being filled or reset with the dialog hidden.
    if (!page.owner.isVisible()) {
      // Ignore events while the dialog is hidden
      return;
    }
    // Check if the selected device differs from the project device
    Object dev = page.deviceSelector.getSelectedDevice();
    Object oldDev = page.m_project.getDevice();
    // Selecting the project's own device again does not mark the page as changed.
    if (dev.equals(oldDev)) {
      return;
    }
    // The device has changed, enable the apply button
    page.enableApplyButton();
  }

}
