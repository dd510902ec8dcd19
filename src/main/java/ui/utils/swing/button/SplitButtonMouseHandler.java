/*
 * Mouse adapter that holds a split button and a Runnable; on every press it hands the Runnable to
 * HSTRUtils.processSTREvent with false.
 */
package ui.utils.swing.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;

/**
 * Reports each press on a split button to the recorder, so the robot command of the button is
 * recorded.
 */
class SplitButtonMouseHandler extends MouseAdapter {
  final ResourceSplitButton owner;
  final Runnable strRunnable;

  SplitButtonMouseHandler(ResourceSplitButton owner, Runnable r) {
    this.owner = owner;
    this.strRunnable = r;
  }

  @Override
  public void mousePressed(MouseEvent e) {
    // Acts on press, not click, so a press that is then dragged off the button is still passed on.
    HSTRUtils.processSTREvent(strRunnable, false);
  }
}
