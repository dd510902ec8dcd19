/*
 * Formats slack values in table cells. It clamps tiny negative values to zero and paints negative
 * slack red when red negatives are turned on. Values that are not a DoubleValue, or that have a
 * null value, are passed to the base renderer.
 */
package ui.views.timing.summary3;

import java.awt.Color;
import java.text.NumberFormat;

import javax.swing.SwingConstants;

import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.views.timing.table.model.DoubleValue;

class SlackValueRenderer extends FormattedCellRenderer {

   final TimingResultsTab2 timingPanel;

   public SlackValueRenderer(TimingResultsTab2 timingPanel, boolean autoNegative, int type) {
      super(autoNegative, type);
      this.timingPanel = timingPanel;
      this.setHorizontalAlignment(SwingConstants.TRAILING);
   }

   @Override
   public void setValue(Object value) {
      if (value instanceof DoubleValue && ((DoubleValue) value).getValue() != null) {
         double dVal = ((DoubleValue) value).getValue();
         String text;
         NumberFormat nf = getNumberFormat();
         if (nf != null) {
            // Values in (-0.0005, 0] become 0.0, so -0.0003 formats as zero without a minus sign
            // and is not painted red.
            if (dVal <= 0.0 && dVal > -0.0005) {
               dVal = 0.0;
            }
            text = nf.format(dVal);
         } else {
            text = value.toString();
         }
         // Without a NumberFormat the unclamped value decides the color.
         boolean negativeSlack = (dVal < 0) && isShowNegativeValuesInRed();
         // The foreground changes only when the red state differs from the one wanted; leaving red
         // restores the default by setting null.
         if (negativeSlack != (getForeground() == Color.red)) {
            if (getForeground() != Color.red) {
               setForeground(Color.red);
            } else {
               setForeground(null);
            }
         }
         setText(text);
      } else {
         super.setValue(value);
      }
   }
   
}
