/*
 * Selects the "New script" radio button whenever the new-script field's text changes. This covers
 * typing, deleting, and text set by the browse button, so getFile reads the field. All three
 * document callbacks do the same thing.
 */
package ui.dlg.addsource;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NewScriptDocumentListener implements DocumentListener {

  final ProjectFileChooserPanel owner;

  NewScriptDocumentListener(ProjectFileChooserPanel owner) {
    this.owner = owner;
  }

  @Override
  public void insertUpdate(DocumentEvent dev) {
    owner.selectNewScript();
  }

  @Override
  public void removeUpdate(DocumentEvent dev) {
    owner.selectNewScript();
  }

  @Override
  public void changedUpdate(DocumentEvent dev) {
    owner.selectNewScript();
  }
}
