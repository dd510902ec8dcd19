/*
 * When the period field loses focus, derives the frequency as 1000/period; for example 8 ns gives
 * 125.0 MHz. It also resets rise-at to 0 and fall-at to half the period, here 4.0. A zero period
 * yields frequency 0, and an empty field clears all three dependent fields.
 */
package ui.dlg.constraints;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PeriodFocusListener extends FocusAdapter
{
   final PrimaryClockDialog dialog;
      
   PeriodFocusListener(PrimaryClockDialog dialog)
   {
      this.dialog = dialog;
   }
   
   @Override
   public void focusLost(FocusEvent e)
   {
      Float per = Float.valueOf(0.0f);
      per = dialog.periodField.getFloatValue();
      Float freq = per.floatValue() == 0.0f ? 0.0f : 1000f/per.floatValue();
      dialog.frequencyField.setText(dialog.periodField.getText().isEmpty() ? "" : Float.toString(freq.floatValue()));
      dialog.riseAtField.setText(dialog.periodField.getText().isEmpty() ? "" : Float.toString(0.0f));
      dialog.fallAtField.setText(dialog.periodField.getText().isEmpty() ? "" : Float.toString(per.floatValue()/2.0f));
   }

}
