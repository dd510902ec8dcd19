/*
 * Highlight painter in a given color that also holds a reference to its code editor.
 */
package ui.views.editor;

import com.jidesoft.editor.highlight.DefaultHighlighter;

import java.awt.Color;

class CurrentHighlightPainter extends DefaultHighlighter.DefaultHighlightPainter
{
	public CurrentHighlightPainter(CodeEditor2 editor,Color color)
	{
		super(color);
		this.editor = editor;
	}

	final CodeEditor2 editor;
}
