/*
 * Handles clicks on slack hyperlink cells. When the source is a CheckResultNode with non-empty
 * text, it asks the owning panel to open a report for that node's check index, flagging negative
 * values.
 */
package ui.views.timing.summary3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditorActionListener implements ActionListener {
   final IntraClocksTablePanel timingView;
   final SlackLinkEditor editor;

   EditorActionListener(SlackLinkEditor editor, IntraClocksTablePanel timingView) {
      this.editor = editor;
      this.timingView = timingView;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();
      if (source instanceof CheckResultNode) {
         CheckResultNode checkResult = (CheckResultNode) source;
         if (!checkResult.getText().isEmpty()) {
            // For text "-0.125" and title "Setup clk", the name becomes "Setup clk -0.125 ns" and
            // the negative flag is true because the value starts with "-".
            String displayedValue = checkResult.getText() + " ns";
            String name = checkResult.getTitle() + " " + displayedValue;
            editor.timingView.tab.panelOwner.onReport(name, checkResult.getCheckIndex(), displayedValue, displayedValue.startsWith("-"));
         }
      }
   }
}
