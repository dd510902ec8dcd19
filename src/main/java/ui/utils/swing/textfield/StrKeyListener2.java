/*
 * Tracks STR edits from key presses. Enter processes a pending modification or, when none is
 * pending, logs an apply-enter command; every other key except Tab marks the editor modified.
 */
package ui.utils.swing.textfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class StrKeyListener2 extends KeyAdapter {
	final ResourceTextField editor;
	
	StrKeyListener2(ResourceTextField editor) {
		this.editor = editor;
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		if (SwingUtils.isEnterKeyEvent(e)) {
			if (editor.m_isStrModified) {
				// The Enter event is visible to processSTRModified only during this call, because
				// it is cleared at the end.
				editor.m_lastStrKeyEvent = e;
				editor.processSTRModified();
			} else {
				final String cmd = HRobotUtils.generateApplyEnterCommand(editor, true);
				if (Strings.isValid(cmd)) {
					HSTRUtils.log(HRobotUtils.construct(cmd, null));
				}
			}
		} else if (!SwingUtils.isTabKeyEvent(e)) {
			// TAB does not count as a modification
			editor.m_isStrModified = true;
		}
		
		editor.m_lastStrKeyEvent = null;
	}
}
