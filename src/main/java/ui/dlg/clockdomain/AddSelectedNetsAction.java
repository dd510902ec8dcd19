/*
 * A Swing action whose button adds the main window's current selection to the tree of the debug
 * wizard's nets page.
 */
package ui.dlg.clockdomain;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;

public class AddSelectedNetsAction extends AbstractAction {

   final DebugWizard dialog;

   public AddSelectedNetsAction(DebugWizard dialog) {
      super();
      this.dialog = dialog;
      putValue(ACTION_COMMAND_KEY, "add");
      putValue(SMALL_ICON, HIcon.ADD.getSmallIcon());
      putValue(LARGE_ICON_KEY, HIcon.ADD.getIcon());
      putValue(SHORT_DESCRIPTION, "Add selected nets");
      putValue(LONG_DESCRIPTION, HResourceUtils.getDescription(ResourceStrings.DebugWizard_ADD_SELECTED_NETS_TO_DEBUG_WIZARD));
      putValue(NAME, "");
      // The action is enabled only when the context and its selection exist and the wizard is on
      // the nets page, and this state is worked out once, at construction.
      setEnabled(hasSelection());
   }

   private boolean hasSelection() {
      return dialog.mainWindowContext != null && dialog.mainWindowContext.getSelection() != null &&
         dialog.getCurrentPage().equals(dialog.netPage);
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // The whole selection list is passed to the tree, not only the gate-netlist nets that
      // DebugWizard.getSelectedNets keeps.
      dialog.netPage.netTree.addNets(dialog.mainWindowContext.getSelection().getSelectionList());

   }


}
