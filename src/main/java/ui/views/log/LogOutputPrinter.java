/*
 * Receives run output for a RunLogView. Each chunk first triggers limitOutput, which may trim the
 * document, then is appended to the console. The caret is scrolled into view later on the event
 * thread.
 */
package ui.views.log;

import javax.swing.SwingUtilities;

import ui.data.experiment.OutputSink;
import ui.views.editor.CodeEditor2;

class LogOutputPrinter implements OutputSink {
	final RunLogView owner;
	
	LogOutputPrinter(RunLogView master) {
		this.owner = master;
	}
	
	@Override
	public void print(String text) {
		owner.limitOutput(text);

		final CodeEditor2 editor = owner.console.getEditor();
		
		// The listener hears onOutputStarted only while the document is still empty and an
		// experiment is attached, that is, on the first chunk after a clear.
		if (owner.getExperiment() != null && editor.getDocumentLength() == 0 && owner.listener != null) {
			owner.listener.onOutputStarted(owner);
		}

		editor.append(text);
	   	
    	SwingUtilities.invokeLater(() -> editor.scrollToCaret());
	   	
	}			
}
