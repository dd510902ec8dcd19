/*
 * Scratch pad action that removes the objects currently selected on the base tab. It has
 * remove-row icons, a short and a long description, and an enabled state taken once at
 * construction. That state requires a table selection and no running long task.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;

class RemoveObjectsAction extends AbstractAction {
   final ScratchPad scratchPad;

   RemoveObjectsAction(ScratchPad scratchPad) {
      super();
      this.scratchPad = scratchPad;

      putValue(Action.ACTION_COMMAND_KEY, "eco.remove"); //$NON-NLS-1$
      putValue(Action.SMALL_ICON, HIcon.REMOVE_ROW.getSmallIcon());
      putValue(Action.LARGE_ICON_KEY, HIcon.REMOVE_ROW.getIcon());
      String shortDesc = "Remove selected objects"; //$NON-NLS-1$
      putValue(Action.SHORT_DESCRIPTION, shortDesc);
      String longDesc = HResourceUtils.getDescription(ResourceStrings2.ScratchPad_REMOVE_SELECTED_OBJECTS);
      putValue(Action.LONG_DESCRIPTION, longDesc);
      String title = "Remove"; //$NON-NLS-1$
      putValue(Action.NAME, title);

      // Enable only with a table selection and no long task running
      setEnabled(scratchPad.table.hasSelection() && !HSystem.isLongTaskRunning());
   }
   
   @Override
   public void actionPerformed(ActionEvent event) {
      // The objects removed come from the base tab's selection, not from the table selection
      // checked in the constructor.
      scratchPad.removeObjects(scratchPad.getBaseTab().getSelection().getSelectedObjects());
   }   

}
