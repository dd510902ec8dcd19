/*
 * Timer that, on firing, prepares an InspectionWorker for its document change. It starts that
 * worker unless an inspection is already running; in that case it restarts the editor's inspection
 * timer to try again.
 */
package ui.views.editor;

import javax.swing.event.DocumentEvent;

import ui.utils.HTimer;

class InspectionTimer
extends HTimer
{
	long start;

	final CodeEditor2 editor;
	final DocumentEvent documentEvent;


	InspectionTimer(CodeEditor2 editor, int delayMillis, String threadName,
		DocumentEvent documentEvent)
	{
		super(delayMillis, threadName);
		this.editor = editor;
		this.documentEvent = documentEvent;
	}

    @Override
    public void timerActionPerformed()
    {
        editor.inspectionWorker = new InspectionWorker(this,"Code Inspector");
        // inspectionRunning is static, so an inspection in any editor holds this one back.
        if (CodeEditor2.inspectionRunning)
        {
            editor._inspectionTimer.restart();
        }
        else
        {
            editor.inspectionWorker.start(1);
        }
    }
} // end class InspectionTimer

// end InspectionTimer.java
