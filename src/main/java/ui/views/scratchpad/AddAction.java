/*
 * Toolbar action that adds the view's current selection to the scratch pad under the "eco.add"
 * command.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;

/**
 * Adds the selected objects to the scratch pad ("eco.add", the toolbar's Add button).
 */
class AddAction extends AbstractAction {
   final ScratchPad scratchPad;

   AddAction(ScratchPad scratchPad) {
      super();
      this.scratchPad = scratchPad;

      // The command key, icons, descriptions and name are all set in the constructor, before the
      // enabled state is computed.
      putValue(Action.ACTION_COMMAND_KEY, "eco.add"); //$NON-NLS-1$
      putValue(Action.SMALL_ICON, HIcon.ADD.getSmallIcon());
      putValue(Action.LARGE_ICON_KEY, HIcon.ADD.getIcon());
      putValue(Action.SHORT_DESCRIPTION, "Add selected object(s) to the scratch pad"); //$NON-NLS-1$
      putValue(Action.LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings2.ScratchPad_ADD_SELECTED_OBJECT));
      putValue(Action.NAME, "Add"); //$NON-NLS-1$

      // Enabled while the selection holds an object that can still be added, as updateToolBar does
      setEnabled(scratchPad.isAddable(scratchPad.view.getSelection().getSelectedSet()) && !HSystem.isLongTaskRunning());
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // The selection is read again at click time, so the objects added are those selected now,
      // not at construction.
      scratchPad.addObjects(scratchPad.view.getSelection().getSelectedSet());
   }
}
