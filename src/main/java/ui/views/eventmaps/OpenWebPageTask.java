/*
 * Wraps opening a URL as a framework task that a task dialog can run: runTask passes the URL's
 * text and the top-level frame of the handler's owning panel's view host to the shared environment
 * utility. The task cannot be cancelled, reports indeterminate progress, does not show its
 * progress bar immediately and does nothing when it ends.
 */
package ui.views.eventmaps;

import java.net.URL;

import ui.data.PAEnvUtils;
import ui.frmwork.Task;

/**
 * Task to open a webpage in the background.
 * 
 */
class OpenWebPageTask implements Task
{
	//~ Instance fields ----------------------------------------------------------------------------

	final URL url;
	final HyperlinkHandler handler;

	//~ Constructors -------------------------------------------------------------------------------

	OpenWebPageTask(HyperlinkHandler hndlr, URL theURL) {
		super();

		handler = hndlr;
		url = theURL;
	}

	//~ Methods ------------------------------------------------------------------------------------

	@Override
	public String getTaskTitle() {
		return "Opening web page";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Opening web page...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		// The frame comes from the handler's owner at run time, so the task needs no frame of its
		// own.
		PAEnvUtils.sharedInstance().openHTML(handler.owner.viewHost.getTopLevelFrame(),
			url.toString());
	}

	@Override
	public void endTask(int status) {
		// do nothing
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
