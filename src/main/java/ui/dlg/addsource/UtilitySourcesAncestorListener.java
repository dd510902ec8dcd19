/*
 * Each time the panel becomes visible, picks the radio option that fits the combo's contents. The
 * placeholder string selects the new-script option and focuses the browse button. Otherwise the
 * existing-script option is selected, the combo gets focus, and copy enabling is updated for the
 * selected source.
 */
package ui.dlg.addsource;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import ui.data.design.SourceFile;

class UtilitySourcesAncestorListener implements AncestorListener {

  final ProjectFileChooserPanel owner;

  UtilitySourcesAncestorListener(ProjectFileChooserPanel p_panel) {
    owner = p_panel;
  }

  @Override
  public void ancestorAdded(AncestorEvent event) {
    if (owner.existingScriptCombo.containsItem("No Existing Utility Sources")) {
      owner.newScriptButton.setSelected(true);
      owner.browseButton.requestFocus();
    } else {
      owner.existingScriptButton.setSelected(true);
      owner.existingScriptCombo.requestFocus();
      // Outside the placeholder case, the combo's items are SourceFiles, so the selection is cast
      // directly.
      owner.updateCopyEnabled((SourceFile) owner.existingScriptCombo.getSelectedItem());
    }
  }

  @Override
  public void ancestorRemoved(AncestorEvent event) {
  }

  @Override
  public void ancestorMoved(AncestorEvent event) {
  }

}
