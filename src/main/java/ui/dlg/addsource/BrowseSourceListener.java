/*
 * Handles the panel's browse button. It opens a single-file chooser filtered to Tcl files, and if
 * a usable path comes back, it fills the new-script field, selects the new-script radio button and
 * enables the copy checkbox. It writes straight into the owner panel's package-private fields.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.HFileView;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.Strings;

class BrowseSourceListener implements ActionListener {

  final ProjectFileChooserPanel owner;

  BrowseSourceListener(ProjectFileChooserPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    String title = "Select a file";
    boolean multiple = false;
    ExtensionFileFilter ff = HFileView.createTclFileFilter();
    String result = FileChooserDialogs.chooseFile(owner.parent, title, Collections.singletonList(ff), "", multiple);

    // A result that Strings.isValid rejects leaves the panel untouched. Setting the text also
    // fires NewScriptDocumentListener, which selects the same radio button.
    if (Strings.isValid(result)) {
      owner.newScriptField.setText(result);
      owner.newScriptButton.setSelected(true);
      owner.copySourcesCheckBox.setEnabled(true);
    }
  }
}
