/*
 * Copies the panel's copy-into-project checkbox state into the COPY_SOURCES_INTO_PROJECT
 * preference on every action event, so later reads of that preference see the latest choice.
 */
package ui.dlg.constraints2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class CopySourcesListener implements ActionListener {
   final Preferences preferences;
   final ConstraintsChooserPanel dialog;

   CopySourcesListener(ConstraintsChooserPanel dialog, Preferences preferences) {
      this.dialog = dialog;
      this.preferences = preferences;
   }

   public void actionPerformed(ActionEvent e) {
      preferences.setPreference("COPY_SOURCES_INTO_PROJECT", dialog.copyCheckBox.isSelected());
   }
}
