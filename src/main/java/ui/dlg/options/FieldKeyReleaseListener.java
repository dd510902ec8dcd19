/*
 * Key listener for the strategy name and description fields that tells the hosting page an edit
 * happened, so the page can offer Apply.
 */
package ui.dlg.options;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.dlg.common.OptionsPage;
import ui.dlg.settings.SettingsPage;
import ui.utils.swing.textfield.ResourceTextField;

class FieldKeyReleaseListener extends KeyAdapter {
   final RunStrategyPanel panel;

   FieldKeyReleaseListener(RunStrategyPanel panel) {
      this.panel = panel;
   }

   @Override
   public void keyReleased(KeyEvent event) {
      ResourceTextField field = (ResourceTextField)event.getComponent();
      // Read-only fields, such as those of predefined strategies, send nothing. A parent that is
      // neither an OptionsPage nor a SettingsPage is ignored.
      if(field.isEditable()) {
         if(this.panel.parentPanel instanceof OptionsPage) {
            ((OptionsPage)this.panel.parentPanel).fireApplyAndCancel();
         } else if(this.panel.parentPanel instanceof SettingsPage) {
            ((SettingsPage)this.panel.parentPanel).enableApplyButton();
         }
      }

   }
}
