/*
 * Watches property changes on a run page's checkpoint field and keeps Apply in step with whether
 * the checkpoint path now differs from the one last loaded from the run.
 */
package ui.dlg.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.utils.Strings;

class ConstraintNameListener
   implements PropertyChangeListener 
{
   final RunSettingsPage owner;
   
   ConstraintNameListener(final RunSettingsPage owner) 
   {
      this.owner = owner;
   }
   
   @Override
   public void 
   propertyChange(final PropertyChangeEvent e) 
   {
      if (owner.isConstraintProperty(e.getPropertyName())) {
         final String path = owner.checkpointField.getCheckpointPath();
         // Counts as changed when the field's path is valid and unequal to the stored one, or not
         // valid while the stored one is; e.g. stored "a.dcp" with the field cleared gives true.
         if (Strings.isValid(path) ? !path.equals(owner.checkpointPath) : Strings.isValid(owner.checkpointPath)) {
            owner.validationFailed = true;
            owner.updateApplyButton();
         } else {
            owner.validationFailed = false;
            owner.updateApplyButton();
         }
      }
   }
   
};
