/*
 * Reacts to any property change by pushing the editor's column-selection flag into its selection
 * model, inverted when the editor's inversion flag is set.
 */
package ui.views.editor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ColumnSelectionListener implements PropertyChangeListener
	{
	final CodeEditor2 editor;

	ColumnSelectionListener(CodeEditor2 editor)
		{
		super();
		this.editor = editor;
		}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
		{
		// The flag guards against re-entering while the mode is being applied.
		if (this.editor.columnSelectionSyncEnabled)
			{
			// The flag is cleared before the mode is applied and set again after it.
			this.editor.columnSelectionSyncEnabled = false;
			boolean mode = this.editor.columnSelection;
			// Example: columnSelection true with inversion set applies false to the model.
			if (this.editor.columnSelectionInverted)
				{
				mode = !this.editor.columnSelection;
				}

			this.editor.getSelectionModel().setColumnSelectionMode(mode);
			this.editor.columnSelectionSyncEnabled = true;
			}
		}
	}
