/*
 * Editor action that unindents the selection of the editor that raised the event. Its long
 * description comes from a resource, and updateForEditor enables it only while the editor is
 * editable.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeEditor;

import java.awt.event.ActionEvent;

import ui.resource.RdiResource;
import ui.resource.utils.HResourceUtils;

class UnindentSelectionAction extends EditorAction {
	UnindentSelectionAction() {
		putValue("ActionCommandKey", "Unindent Selection");
		String description = "Unindent the current selection";
		putValue("LongDescription", HResourceUtils.getDescription(RdiResource.HInputHandler_UNINDENT_CURRENT_SELECTION));
		putValue("ShortDescription", "Unindent Selection");
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// No cast to CodeEditor2 is needed here, because unindentSelection is called on the base
		// CodeEditor type.
		CodeEditor c = CodeEditor2.getCodeEditor(e);
		assert(c != null);
		c.unindentSelection();
	}

	@Override
	public void updateForEditor(CodeEditor2 c) {
		assert(c != null);
		setEnabled(c.isEditable());
	}
}
