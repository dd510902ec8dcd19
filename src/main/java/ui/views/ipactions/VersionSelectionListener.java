/*
 * Maps the version list's selected row to the matching version string in the dialog and refreshes
 * the dialog's OK button on every selection change.
 */
package ui.views.ipactions;

import java.util.ArrayList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class VersionSelectionListener implements ListSelectionListener {
  final ArrayList versions;
  final IpVersionSelectDialog dialog;

  VersionSelectionListener(IpVersionSelectDialog aDialog, ArrayList vers) {
    dialog = aDialog;
    versions = vers;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    int selectedIndex = dialog.versionList.getSelectedIndex();
    // An index of -1 (no selection) or one past the end keeps the earlier selectedVersion, but the
    // button state is still refreshed.
    if ((selectedIndex > -1) && (selectedIndex < dialog.versionList.getModel().getSize())  ) {
      dialog.selectedVersion = (String) versions.get(selectedIndex);
    }
    dialog.updateButtons();
  }
}
