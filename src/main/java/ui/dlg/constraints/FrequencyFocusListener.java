/*
 * When the frequency field loses focus, derives the period as 1000/frequency, so MHz maps to ns;
 * for example 100 MHz gives 10.0 ns. It also resets rise-at to 0 and fall-at to half the period,
 * here 5.0. A zero frequency yields period 0, and an empty field clears all three dependent
 * fields.
 */
package ui.dlg.constraints;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FrequencyFocusListener extends FocusAdapter
{
   final PrimaryClockDialog dialog;
   
   FrequencyFocusListener(PrimaryClockDialog dialog)
   {
      this.dialog = dialog;
   }
   
   @Override
   public void focusLost(FocusEvent e)
   {
      Float freq = Float.valueOf(0.0f);
      freq = dialog.frequencyField.getFloatValue();
      Float period = freq.floatValue() == 0.0f ? 0.0f : 1.0f/freq.floatValue() * 1000f;
      dialog.periodField.setText(dialog.frequencyField.getText().isEmpty() ? "" : Float.toString(period.floatValue()));
      dialog.riseAtField.setText(dialog.periodField.getText().isEmpty() ? "" : Float.toString(0.0f));
      dialog.fallAtField.setText(dialog.periodField.getText().isEmpty() ? "" : Float.toString(period.floatValue()/2.0f));
   }

}
