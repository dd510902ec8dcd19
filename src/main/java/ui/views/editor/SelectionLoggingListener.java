/*
 * Logs a selection command, built by HRobotUtils and written with HSTRUtils.log, for each check
 * box or radio button action it receives. ResourceCheckBox and ResourceRadioButton sources are
 * skipped, as are sources of any other type.
 */
package ui.views.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.radio.ResourceRadioButton;

class SelectionLoggingListener implements ActionListener {

    final FindInFilesDialog outer;

    SelectionLoggingListener(FindInFilesDialog anOuter) {
        outer = anOuter;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        Object source = event.getSource();
        // Never set to true here, so check box commands are always generated as if Shift was not
        // held.
        boolean isShiftDown = false;
        if (source instanceof JCheckBox) {
            JCheckBox checkBox = (JCheckBox) source;
            if (!(checkBox instanceof ResourceCheckBox)) {
                StringBuilder cmd = HRobotUtils.construct(HRobotUtils.generateSelectCheckBoxCommand(checkBox, isShiftDown), null);
                HSTRUtils.log(cmd);
            }
        } else if (source instanceof JRadioButton) {
            JRadioButton button = (JRadioButton) source;
            if (!(button instanceof ResourceRadioButton)) {
                // Radio button commands take no Shift flag, unlike check box ones.
                StringBuilder cmd = HRobotUtils.construct(HRobotUtils.generateSelectRadioButtonCommand(button), null);
                HSTRUtils.log(cmd);
            }
        }
    }
}
