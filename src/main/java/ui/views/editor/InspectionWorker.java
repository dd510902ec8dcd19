/*
 * Runs the code inspectors for one document change, then settles the editor's inspection state.
 * construct marks the inspection as running and sets the marker area inspecting, so
 * InspectionPainter stops drawing markers. When syntax checking is enabled, construct also writes
 * the assist copy and has each inspector fill the marker model. finished refreshes assist info,
 * ends inspecting and clears the running flag.
 */
package ui.views.editor;

import com.jidesoft.editor.CodeInspector;

import ui.frmwork.HSwingWorker;

class InspectionWorker
extends HSwingWorker
{
	final InspectionTimer timer;


	InspectionWorker(InspectionTimer timer, String what)
	{
		super(what);
		this.timer = timer;
	}

    @Override
    public void finished()
    {
        if (timer.editor.getMarkerArea() != null)
        {
            timer.editor.refreshAssistInfo();

			// keep the marker mode across the end of the inspection
			int mode = timer.editor.getMarkerArea().getMode();
            timer.editor.getMarkerArea().setInspecting(false);
            timer.editor.getMarkerArea().setMode(mode);
            // Clearing the static flag lets the next InspectionTimer firing start a worker instead
            // of restarting the timer.
            CodeEditor2.inspectionRunning = false;
            timer.editor.tooltipsReady = true;
        }
    }

    @Override
    public Object construct()
    {
        timer.start = System.nanoTime();
        CodeEditor2.inspectionRunning = true;
        if (timer.editor.getMarkerArea() != null)
        {
            timer.editor.getMarkerArea().setInspecting(true);
        }

		if (ui.frmwork.Preferences.isEnableSyntaxChecking())
		{
        timer.editor.writeAssistCopy();
        for(CodeInspector inspector : timer.editor.getCodeInspectors())
        {
            inspector.inspect(timer.editor, timer.documentEvent, timer.editor.getMarkerModel());
        }
		}
        return null;
    }
} // end class InspectionWorker

// end InspectionWorker.java
