/*
 * Mouse listener that clears the editor's stored bracket highlight on a left or middle press and
 * sets it again from the release point. Double and triple left clicks set electric scroll to 0
 * until the release, which sets it back to -1. A disabled editor ignores both events.
 */
package ui.views.editor;

import com.jidesoft.editor.caret.CaretPosition;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class BracketMouseHandler
extends MouseAdapter
{
	final CodeEditor2 editor;

	BracketMouseHandler(CodeEditor2 editor)
		{
		super();
		this.editor = editor;
		}

    @Override
    public void mousePressed(MouseEvent e)
    {
		if (!editor.isEnabled()) {return ;}
        if (SwingUtilities.isLeftMouseButton(e) || SwingUtilities.isMiddleMouseButton(e))
        {
			int straySquareBracketCaretLine = editor.getBracketLine();
			int straySquareBracketCaretColumn = editor.getBracketPosition();
            // Line -1 means no highlight is stored. Otherwise the stored model position is turned
            // into a view line, both stored values are reset to -1, and that view line is
            // repainted.
            if (straySquareBracketCaretLine != -1)
            {
                int line = editor.modelToViewPosition(new CaretPosition(straySquareBracketCaretLine, straySquareBracketCaretColumn)).line;
                editor.bracketLine = -1;
                editor.bracketPosition = -1;
                editor.getPainter().invalidateLine(line);
            }
		}
        if (SwingUtilities.isLeftMouseButton(e))
        {
            switch (e.getClickCount())
            {
                // double or triple click
			case 2:
			case 3:
				{
			if (SwingUtilities.isLeftMouseButton(e) || SwingUtilities.isMiddleMouseButton(e))
            {
					editor.setElectricScroll(0);
                }
                }
            }

		}
	}

    @Override
    public void mouseReleased(MouseEvent e)
    {
		if (!editor.isEnabled()) {return ;}
		// update the bracket highlight
        if (SwingUtilities.isLeftMouseButton(e) || SwingUtilities.isMiddleMouseButton(e))
        {
			int offset = editor.xyToOffset(e.getX(), e.getY());

			editor.updateBracketHighlight(offset);
		}

        editor.setElectricScroll(-1);
    }
    }

// end BracketMouseHandler.java
