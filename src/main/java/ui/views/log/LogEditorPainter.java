/*
 * Paints the log console. On every paint it reads the log color set from Preferences, applies the
 * background and foreground to itself and the remaining colors to the console editor, then
 * delegates to the library painter. Because the colors are read on each paint, a changed
 * preference shows on the next repaint without any listener.
 */
package ui.views.log;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorPainter;

import java.awt.Color;
import java.awt.Graphics;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

class LogEditorPainter extends CodeEditorPainter {

	final LogConsoleEditor owner; 
	LogEditorPainter(LogConsoleEditor master, CodeEditor codeEditor) {
		super(codeEditor);
		this.owner = master;
	}

	@Override
	public void paint(Graphics g) {
		Preferences prefs = Preferences.getInstance();
		
		Color backgroundColor = prefs.getColor(RenderElement.LOG_BACKGROUND);
		Color defaultColor = prefs.getColor(RenderElement.LOG_FOREGROUND);
		Color selectionBackgroundColor = prefs.getColor(RenderElement.LOG_SELECTION_BACKGROUND);
		Color findHighlightBackgroundColor = prefs.getColor(RenderElement.LOG_FIND_HIGHLIGHT_BACKGROUND);
		Color lineHighlightColor = prefs.getColor(RenderElement.LOG_LINE_HIGHLIGHT);
		Color matchingWordHighlightColor = prefs.getColor(RenderElement.LOG_MATCHING_WORD_HIGHLIGHT_BACKGROUND);
		Color caretColor = prefs.getColor(RenderElement.LOG_CURSOR_COLOR);
		
		this.setBackground(backgroundColor);
		this.setForeground(defaultColor);
		// The editor reached through owner.owner.console belongs to the RunLogView console.
		// Selection, find highlight, line highlight, matching-word and caret colors are set there,
		// not on the painter.
		this.owner.owner.console.getEditor().setSelectionColor(selectionBackgroundColor);
		this.owner.owner.console.getEditor().setHighlightColor(findHighlightBackgroundColor);
		this.owner.owner.console.getEditor().setLineHighlightColor(lineHighlightColor);
		this.owner.owner.console.getEditor().setMatchingWordHighlightColor(matchingWordHighlightColor);
		this.owner.owner.console.getEditor().setCaretColor(caretColor);
		super.paint(g);
	}

}
