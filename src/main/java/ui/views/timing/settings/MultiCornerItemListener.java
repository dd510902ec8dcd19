/*
 * On each state change of the panel's multi-corner checkbox, enables or disables the panel's
 * corner controls to match whether the box is actively selected.
 */
package ui.views.timing.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MultiCornerItemListener implements ItemListener {

   final TimerSettingsPanel panel;

   MultiCornerItemListener(TimerSettingsPanel panel) {
      this.panel = panel;
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      panel.setMultiCornerEnabled(panel.multiCornerCheckBox.isActivelySelected());
   }
}
