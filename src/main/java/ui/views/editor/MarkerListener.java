/*
 * Turns parse diagnostics into editor markers through a START, ADD, END sequence. START clears the
 * marker model and sets it adjusting. Each ADD turns line and column positions into document
 * offsets and adds a typed marker. END posts EndUpdateTask with invokeLater, which ends adjusting
 * and picks the marker area's mode. Events are ignored unless the assist service's current file
 * name matches the design group resolved for the editor's file.
 */
package ui.views.editor;

import javax.swing.SwingUtilities;

class MarkerListener
implements ui.data.parse.MessageListener
{
	final ui.data.parse.DataModel messageTypes;
	final CodeEditor2 editor;

	MarkerListener(CodeEditor2 editor, ui.data.parse.DataModel messageTypes)
	{
		this.editor = editor;
		this.messageTypes = messageTypes;
	}

	@Override
	public void onParseEvent(ui.data.parse.DiagnosticMarker message)
	{
		if (editor.getAssistService() == null || message == null) return;
		String designName = editor.getAssistService().getCurrentFileName();
		ui.data.design.DesignGroup grp = editor.resolveDesignFile(editor.getFile());
		if (designName == null ||
			grp == null) return;
		if ( ! designName.equals(grp.toString())) return;


		switch(message.getEventType())
		{
			case ADD:
				addMessageMarker(message);
				break;
			case START:
				beginUpdate(message);
				break;
			case END:
				endUpdate(message);
				break;
		}
	}

	protected void addMessageMarker(ui.data.parse.DiagnosticMarker message)
	{
		int line = message.getStartLineNumber();
		// skip messages whose lines lie outside the document
		if (line < 0 || line > editor.getLineCount()) return;
		line = message.getEndLineNumber();
		if (line < 0 || line > editor.getLineCount()) return;

		// If the start line begins at offset 40 and the start column is 6, the start is 46. An end
		// column of -1 runs the marker to the end of the end line; otherwise the end is the end
		// line's start plus that column.
		int start = editor.getDocument().getLineStartOffset(message.getStartLineNumber());
		if (message.getStartColumn() != -1)
		{
			start += message.getStartColumn();
		}
		int end = editor.getDocument().getLineEndOffset(message.getEndLineNumber());
		if (message.getEndColumn() != -1)
		{
			end = editor.getDocument().getLineStartOffset(message.getEndLineNumber()) + message.getEndColumn();
		}

		// Error messages become type 0. Warnings become type 1, and info messages type 3, only
		// when the matching preference is on; any other message adds no marker.
		int type = -1;
		String msgText = "";
		int msgTextType = message.getInfoType();
		if (msgTextType == messageTypes.getErrorType())
		{
			type = 0;
			msgText += "Error: ";

		}
		else if (msgTextType == messageTypes.getWarningType() &&
			ui.frmwork.Preferences.isDisplaySyntaxWarnings())
		{
			type = 1;
			msgText += "Warning: ";

		}
		else if (msgTextType == messageTypes.getInfoType() &&
			ui.frmwork.Preferences.isDisplaySyntaxNotes())
		{
			type = 3;
			msgText += "Note: ";
		}

		if (type != -1)
		{
			msgText += message.getMessage();
			editor.getMarkerModel().addMarker(start, end, type, msgText);
		}
	}


	protected void beginUpdate(ui.data.parse.DiagnosticMarker message)
	{
		editor.getMarkerModel().clearMarkers();
		editor.getMarkerModel().setAdjusting(true);

	}

	protected void endUpdate(ui.data.parse.DiagnosticMarker message)
	{
		SwingUtilities.invokeLater(new EndUpdateTask(this));
	}

} // end class MarkerListener

// end MarkerListener.java
