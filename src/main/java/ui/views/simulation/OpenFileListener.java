package ui.views.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.codeview.SourceFile;

/**
 * Opens, through the owner's simulation, the file shown in the given editor.
 */
class OpenFileListener implements ActionListener {
  final SourceFile editor;
  final SimulationView owner;

  OpenFileListener(SimulationView owner, SourceFile editor) {
    this.owner = owner;
    this.editor = editor;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.simulation.openFile(editor.getFileName());
  }
}
