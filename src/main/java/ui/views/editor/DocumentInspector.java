/*
 * On each document change seen by a CodeEditor2, points the editor's assist data model at the
 * design file resolved from the edited file and refreshes it. Other editors, and a missing model,
 * are ignored.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeInspector;
import com.jidesoft.marker.MarkerModel;

import javax.swing.event.DocumentEvent;

import ui.data.parse.DataModel;

class DocumentInspector implements CodeInspector {
	@Override
	public void inspect(CodeEditor editor, DocumentEvent e, MarkerModel markerModel) {
		if (editor != null && editor instanceof CodeEditor2) {
			CodeEditor2 editor2 = (CodeEditor2)editor;
			DataModel model = editor2.getAssistService();
			
			if(model != null)
			{
				model.setFile(editor2.resolveDesignFile(editor2.getFile()));
				model.refresh();
			}
		}
	}
}
