/*
 * Text area that wraps long lines and always fits the viewport width, so it never scrolls
 * sideways, while its height is left to vertical scrolling.
 */
package ui.frmwork.regression;

import javax.swing.JTextArea;

class ReportTextArea2 extends JTextArea {
  final ReportDialog dialog;

  ReportTextArea2(ReportDialog dialog,String text) {
    super(text);
    setLineWrap(true);
    this.dialog = dialog;
  }

  public boolean getScrollableTracksViewportWidth() {
    return true;
  }

  public boolean getScrollableTracksViewportHeight() {
    return false;
  }

}
