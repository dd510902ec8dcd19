/*
 * On Enter or Escape in the table, calls HSTRUtils.processFocusOwner and then logs the matching
 * apply command built for this table. Other keys are ignored, and nothing is logged when the
 * command is not valid.
 */
package ui.utils.jide.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class StrKeyAdapter extends KeyAdapter {
    final FilterableHierarchicalTable table;

    StrKeyAdapter(FilterableHierarchicalTable table) {
        this.table = table;
    }

    public void keyPressed(KeyEvent e) {
        if (!SwingUtils.isEnterKeyEvent(e) && !SwingUtils.isEscapeKeyEvent(e))
            return;
        HSTRUtils.processFocusOwner();
        String command = SwingUtils.isEnterKeyEvent(e) ?
                HRobotUtils.generateApplyEnterCommand(table, true) :
                HRobotUtils.generateApplyEscapeCommand(table, true);
        if (Strings.isValid(command))
            HSTRUtils.log(HRobotUtils.construct(command, null));
    }
}
