/*
 * On resize, scrolls the editor up when the line at the bottom edge lies past the editor's visual
 * line count.
 */
package ui.views.editor;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class EditorResizeAdapter extends ComponentAdapter {
	final CodeEditor2 editor;

	EditorResizeAdapter(CodeEditor2 editor) {
		this.editor = editor;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		int visibleLines = editor.getVisualLineCount();
		int lastVisibleLine = editor.yToLine(editor.getHeight() - 10);
		if (lastVisibleLine > visibleLines) {
			int firstLine = editor.getFirstLine() - (lastVisibleLine - visibleLines);
			if (firstLine < 0) {
				firstLine = 0;
			}
			editor.setFirstLine(firstLine);
		}
	}
}
