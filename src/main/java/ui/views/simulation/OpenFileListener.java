package ui.views.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.codeview.SourceFile;

/**
 * Deletes, through the owner's simulation, every breakpoint of the file shown in the given editor.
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
    owner.simulation.deleteAllBreakpointsByFile(editor.getFileName());
  }
}
