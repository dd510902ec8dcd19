/*
 * Drives editor tooltips: mouse movement over an editor asks the owning simulation view for a
 * tooltip, and leaving the editor hides it.
 */
package ui.views.simulation;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import ui.utils.swing.HToolTipUtils;
import ui.views.codeview.SourceFile;

class HoverListener extends MouseAdapter {
  final SourceFile editor;
  final SimulationView owner;

  HoverListener(SimulationView owner, SourceFile editor) {
    super();
    this.owner = owner;
    this.editor = editor;
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    owner.showTooltip(e, editor);
  }

  @Override
  public void mouseExited(MouseEvent e) {
    // The cast assumes the editor component is a JComponent.
    HToolTipUtils.hideToolTip((JComponent) editor.getEditorComponent());
  }
}
