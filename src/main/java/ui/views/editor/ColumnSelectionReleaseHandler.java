package ui.views.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Ends the drag when the mouse is released.
 */
class ColumnSelectionReleaseHandler
extends MouseAdapter
{
	final CodeEditor2 editor;

	ColumnSelectionReleaseHandler(CodeEditor2 editor)
		{
        super();
		this.editor = editor;
        }

    @Override
    public void mouseReleased(MouseEvent e)
    {
		// the drag ends unless column selection mode is still active
		if (!editor.getSelectionModel().isColumnSelectionMode())
					editor.dragging = false;
	}
} // end ColumnSelectionReleaseHandler

// end ColumnSelectionReleaseHandler.java
