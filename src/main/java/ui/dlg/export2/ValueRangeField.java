/*
 * Float spinner that checks its typed text against its own minimum and maximum. Each text change
 * reaches validateRange through a ValueChangeHandler. The field turns red with a range tooltip
 * when the text is not a number or is out of bounds, and white with no tooltip otherwise.
 */
package ui.dlg.export2;

import java.awt.Color;
import java.awt.Component;

import ui.dlg.common.BaseDialog;
import ui.frmwork.resource.HResource;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.spinner.FloatSpinner;

class ValueRangeField extends FloatSpinner {

   private float minValue;
   private float maxValue;

   public ValueRangeField(PowerPropertiesPanel _owner, float _initValue, float _minValue, float _maxValue, float _stepSize, HResource _resource) {
      super(_initValue, _minValue, _maxValue, _stepSize, _resource);

      owner = _owner;
      this.minValue = _minValue;
      this.maxValue = _maxValue;
      addTextValueChangeListener(new ValueChangeHandler(this, _owner));
   }

   /**
    * Worked example with a minimum of 0 and a maximum of 1. The text 1.5 parses but is above the
    * maximum, so the field turns red and the tooltip reads "Please enter a value between 0.0 and
    * 1.0". The text abc fails to parse and also turns the field red.
    */
   final void validateRange() {
      Float newValue = null;
      boolean valid = true;
      try {
         newValue = Float.valueOf(getTextField().getText());
      } catch (NumberFormatException nfe) {
         valid = false;
      }

      // newValue is null only when parsing failed, and in that case valid is already false.
      if ((newValue != null) && ((newValue.floatValue() > maxValue) || (newValue.floatValue() < minValue))) {
         valid = false;
      }

      if (!valid) {
         setBackground(Color.RED);
         setToolTipText("Please enter a value between " + minValue + " and " + maxValue);
      } else {
         setBackground(Color.white);
         setToolTipText(null);
      }
   }

   final PowerPropertiesPanel owner;

   /**
    * Walks up the parent chain to the nearest BaseDialog. If there is none, the call does
    * nothing.
    */
   private void setOkEnabled(ValueRangeField comp, boolean enabled) {

      ResourceButton2 okButton = null;
      Component parent = comp.getParent();
      while (parent != null) {
         if (parent instanceof BaseDialog) {
            okButton = ((BaseDialog) parent).getOkButton();
            break;
         } else {
            parent = parent.getParent();
         }
      }

      if (okButton == null) {
         return;
      }

      if (enabled) {
         okButton.setEnabled(true);
      } else {
         okButton.setEnabled(false);
      }
   }
}
