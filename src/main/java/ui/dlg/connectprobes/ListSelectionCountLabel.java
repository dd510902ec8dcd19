/*
 * Styled label for the list chooser that reads "n of m selected", with n taken from the list's
 * selected count and m from netCount, and paints the count red while the two differ.
 */
package ui.dlg.connectprobes;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;

import javax.swing.SwingConstants;

import ui.utils.swing.SwingUtils;

class ListSelectionCountLabel extends StyledLabel {
   public void update() {
      // Shows 0 while the list view is not yet built.
      int selectedCount = this.dialog.netList != null ? this.dialog.netList.getSelectedCount() : 0;
      this.setText(selectedCount + " of " + this.dialog.netCount + " selected");
      if (selectedCount != this.dialog.netCount) {
         // Example: "2 of 3 selected" has its first space at index 1, so the range covers the two
         // characters "2 " and paints them red.
         int index = this.getText().indexOf(32);

         assert index > 0 && index < this.getText().length();

         this.setStyleRanges(new StyleRange[]{new StyleRange(0, index + 1, Color.red)});
      } else {
         this.setStyleRanges((StyleRange[])null);
      }

   }

   public ListSelectionCountLabel(ChooseNetsListDialog dialog) {
      super();
      this.dialog = dialog;
      this.setBorder(SwingUtils.createEmptyBorder(6, 6, 6, 6));
      this.setVerticalAlignment(SwingConstants.CENTER);
      this.setHorizontalAlignment(SwingConstants.LEADING);
      this.update();
   }

   final ChooseNetsListDialog dialog;
}
