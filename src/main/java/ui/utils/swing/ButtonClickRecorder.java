package ui.utils.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;

class ButtonClickRecorder implements ActionListener {
    final AbstractButton button;
    ButtonClickRecorder(AbstractButton b) {
        button = b;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // process the focus owner first
        HSTRUtils.processFocusOwner();
            
        // fire off a select button command when this button is clicked
        // pass in an anonymous runnable to do this on the EDT
        SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    String buttonCmd = HRobotUtils.generateSelectButtonCommand(button);
                    buttonCmd = HRobotUtils.construct(buttonCmd, null).toString();

                    HSTRUtils.log(buttonCmd);
                }
            });
    }
}
