/*
 * Keeps the launch controls in line with the selected radio button. The job-count option is
 * enabled only for the local host, and each configure button only while its own radio button is
 * selected.
 */
package ui.dlg.ip;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.common.ProjectSettings;
import ui.utils.HSystem;

class ToggleEnableListener implements ActionListener {
  final OutOfContextDialog owner;

  ToggleEnableListener(OutOfContextDialog owner) {
    this.owner = owner;
  }

  /**
   * Toggle the enabled properties of the option and config items
   */
  public void actionPerformed(ActionEvent e) {
    owner.checkpointOption.setEnabled(owner.localHostCheck.isSelected());
    // The remote and LSF controls exist only under these same conditions, so these checks keep the
    // null fields from being touched.
    if(HSystem.isLinux()) {
      owner.remoteHostsConfigButton.setEnabled(owner.remoteHostsCheck.isSelected());
      if(ProjectSettings.isEnableLsfForRuns()) {
        owner.lsfConfigButton.setEnabled(owner.lsfCheck.isSelected());
      }
    }
  }
  
}
