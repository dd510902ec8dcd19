/*
 * Styled label for the tree chooser that reads "n of m selected", where n counts the nets left
 * after expanding the tree selection and m is netCount, and paints the count red while the two
 * differ.
 */
package ui.dlg.connectprobes;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;

import javax.swing.SwingConstants;

import ui.utils.swing.SwingUtils;

class SelectionCountLabel extends StyledLabel {
   public void update() {
      // Shows 0 while the tree is not built; otherwise each update runs the full collection and
      // expansion.
      int selectedCount = this.dialog.netTree != null ? this.dialog.collectSelectedNets().size() : 0;
      this.setText(selectedCount + " of " + this.dialog.netCount + " selected");
      if (selectedCount != this.dialog.netCount) {
         // Example: "10 of 4 selected" has its first space at index 2, so the red range covers "10
         // ".
         int index = this.getText().indexOf(32);

         assert index > 0 && index < this.getText().length();

         this.setStyleRanges(new StyleRange[]{new StyleRange(0, index + 1, Color.red)});
      } else {
         this.setStyleRanges((StyleRange[])null);
      }

   }

   public SelectionCountLabel(ChooseNetsDialog dialog) {
      super();
      this.dialog = dialog;
      this.setBorder(SwingUtils.createEmptyBorder(6, 6, 6, 6));
      this.setVerticalAlignment(SwingConstants.CENTER);
      this.setHorizontalAlignment(SwingConstants.LEADING);
      this.update();
   }

   final ChooseNetsDialog dialog;
}
