/*
 * Text area that wraps lines at the viewport width so it never scrolls horizontally, while its
 * height can exceed the viewport and scroll.
 */
package ui.frmwork.regression;

import javax.swing.JTextArea;

class ReportTextArea extends JTextArea {
   final EventReportDialog dialog;

   ReportTextArea(EventReportDialog dialog, String details) {
      super(details);
      setLineWrap(true);
      this.dialog = dialog;
   }

   public boolean getScrollableTracksViewportWidth() {
      return true;
   }

   public boolean getScrollableTracksViewportHeight()
   {
      return false;
   }

}
