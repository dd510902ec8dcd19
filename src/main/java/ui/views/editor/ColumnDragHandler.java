/*
 * On each drag event, marks the editor as dragging and records whether that event puts it in
 * column-selection mode.
 */
package ui.views.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColumnDragHandler
extends MouseAdapter
{
	final CodeEditor2 editor;

	ColumnDragHandler(CodeEditor2 editor)
	{
        super();
		this.editor = editor;
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
		editor.columnDrag = editor.isColumnSelectionMode(e);
		editor.dragging = true;
        }
} // end ColumnDragHandler

// end ColumnDragHandler.java
