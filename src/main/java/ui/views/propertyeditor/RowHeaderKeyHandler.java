package ui.views.propertyeditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class RowHeaderKeyHandler extends KeyAdapter {
	final RowHeaderTable table;
	final Runnable runnable;
	
	RowHeaderKeyHandler(RowHeaderTable table, Runnable runnable) {
		this.table = table;
		this.runnable = runnable;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		// capture key - could be related to the selection changing
		
		// only enter, escape, up and down are recorded
		boolean consumed = true;
		// Only Enter, Escape, Up and Down are recorded. Other keys return early. "consumed" is a
		// local flag only and does not consume the event.
		if (!SwingUtils.isEnterKeyEvent(event) && !SwingUtils.isEscapeKeyEvent(event)
				&& !SwingUtils.isUpOrDownKeyEvent(event))
			consumed = false;
		
		if (!consumed)
			return;
		
		// clear the last mouse event for any replay of suite
		table.m_lastStrMouseEvent = null;
		// Both events are cleared so a replay does not pick up an earlier gesture.
		table.m_lastStrKeyEvent = null;
		
		HSTRUtils.processFocusOwner();
		
		String command = null;
    // let the event play out and then process the new selection
		if (SwingUtils.isEnterKeyEvent(event))
			command = HRobotUtils.generateApplyEnterCommand(table, true);
		else if (SwingUtils.isEscapeKeyEvent(event))
			command = HRobotUtils.generateApplyEscapeCommand(table, true);
		else
			SwingUtilities.invokeLater(() -> { table.m_lastStrMouseEvent = null; table.m_lastStrKeyEvent = event; HSTRUtils.processSTREvent(runnable, false);});
		
		// For Up and Down the command stays null, so nothing is logged here.
		if (Strings.isValid(command))
			HSTRUtils.log(HRobotUtils.construct(command, null));
	} // end keyPressed()
	
	
}
