/*
 * Stores each mouse press on the editor and passes the editor's STR runnable to
 * HSTRUtils.processSTREvent with false.
 */
package ui.views.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.frmwork.str.HSTRUtils;

class StrRecordingMouseListener extends MouseAdapter {
	final CodeEditor2 editor;

	StrRecordingMouseListener(CodeEditor2 editor) {
		this.editor = editor;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		editor.m_lastStrMouseEvent = e;
		HSTRUtils.processSTREvent(editor.m_strRunnable, false);
	}
}
