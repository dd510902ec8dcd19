/*
 * Action listener for a mode button in a popup. If the parent view's drag-and-drop mode is already
 * create-BEL-constraint, it clears the button group so no button stays selected. It then runs the
 * command and closes the popup.
 */
package ui.views.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;

import ui.frmwork.CommandHandler;
import ui.utils.ConstraintMode;
import ui.utils.jide.popup.PopupContainer;

class CreateBelConstModeListener implements ActionListener {

  CreateBelConstModeListener(DeviceViewBase dv, ButtonGroup bg, CommandHandler ch, PopupContainer pc){
      owner = dv;
      group = bg;
      command = ch;
      dialog = pc;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
      // clear the button group when this mode is the current one
      if (owner.parentView.getDndModeValue() == ConstraintMode.CREATE_BEL_CONST_MODE){
        group.clearSelection();
      }
      command.runCommand();
      dialog.close();
    }

    final ButtonGroup group;
    final CommandHandler command;
    final PopupContainer dialog;
    final DeviceViewBase owner;
  }
