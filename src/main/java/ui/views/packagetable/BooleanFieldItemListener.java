/*
 * Writes a check box's state to a design property whenever the box's item state changes, and skips
 * the write when the stored value already matches.
 */
package ui.views.packagetable;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.project.Design;
import ui.utils.swing.checkbox.ResourceCheckBox;

class BooleanFieldItemListener implements ItemListener
{
   final String key;
   final ResourceCheckBox checkBox;
   final Design design;
   final BitstreamConfigDialog dialog;

   BooleanFieldItemListener(
         final BitstreamConfigDialog dialog,
         final String key,
         final ResourceCheckBox checkBox,
         final Design design
   )
   {
      this.dialog = dialog;
      this.key = key;
      this.checkBox = checkBox;
      this.design = design;
   }

   @Override
   public void itemStateChanged(final ItemEvent e)
   {
      // The stored value is read back through the dialog on every event rather than cached, so the
      // comparison uses the model's current value; a null stored value is left to booleansEqual to
      // judge.
      final Boolean oldValue = (Boolean) dialog.getDbValue(Boolean.class, key);
      final Boolean newValue = checkBox.isSelected();

      if (!dialog.booleansEqual(oldValue, newValue))
      {
         dialog.setProperty(design, key, newValue);
      }
   }
}
