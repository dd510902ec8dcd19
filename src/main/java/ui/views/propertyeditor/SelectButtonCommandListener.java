/*
 * Listener that, after a button click, builds a select-button command for that button and writes
 * it to the HSTRUtils log.
 */
package ui.views.propertyeditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;

class SelectButtonCommandListener implements ActionListener {
   final AbstractButton button;
   final ColumnChooserMenuCustomizer editor;

   SelectButtonCommandListener(ColumnChooserMenuCustomizer editor, AbstractButton button) {
      this.editor = editor;
      this.button = button;
   }

   public void actionPerformed(ActionEvent event) {
      final AbstractButton clickedButton = this.button;
      // Deferred with invokeLater, so it runs after the current event has finished dispatching.
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            String command = HRobotUtils.generateSelectButtonCommand(clickedButton);
            // Nothing is logged when no valid command can be generated for the button.
            if (Strings.isValid(command)) {
               command = HRobotUtils.construct(command, null).toString();
               HSTRUtils.log(command);
            }

         }
      });
   }
}
