/*
 * Undo manager that passes a delay of 2000 to JIDE's DelayUndoManager.
 */
package ui.views.editor;

import com.jidesoft.swing.DelayUndoManager;

class DelayedUndoManager extends DelayUndoManager
	{

	public DelayedUndoManager()
		{
		super(2000);
		}

	}
