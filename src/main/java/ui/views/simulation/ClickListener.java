/*
 * Forwards every mouse click on one source editor to the owning simulation view, which shows the
 * editor popup for that editor and its tab.
 */
package ui.views.simulation;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.views.codeview.SourceFile;
import ui.views.codeview.TabWindow;

class ClickListener extends MouseAdapter {
  final SourceFile editor;
  final TabWindow tab;
  final SimulationView owner;

  ClickListener(SimulationView owner, SourceFile editor, TabWindow tab) {
    super();
    this.owner = owner;
    this.editor = editor;
    this.tab = tab;
  }

  @Override
  public void mouseClicked(MouseEvent e) {
    owner.showEditorPopup(e, editor, tab);
  }
}
