package ui.views.eventmaps;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.data.Selectable;
import ui.data.ssn.SsnResult;
import ui.dlg.common.TaskDialog;

/**
 * Handles hyperlink clicks by opening a web page or selecting the referenced element.
 * 
 */
class HyperlinkHandler implements HyperlinkListener
{
	//~ Instance fields ----------------------------------------------------------------------------

	final SsnDetailPanel owner;

	//~ Constructors -------------------------------------------------------------------------------

	/**
	 * The package private constructor.
	 */
	HyperlinkHandler(SsnDetailPanel panel) {
		super();

		owner = panel;
	}

	//~ Methods ------------------------------------------------------------------------------------

	@Override
	public void hyperlinkUpdate(HyperlinkEvent event) {
		// Only clicks react; hover enter and exit events are ignored.
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			URL url = event.getURL();

			// Links that do not resolve to a URL are treated as references into the floorplan,
			// looked up by their description text.
			if (url != null) {
				// open the web page in a task dialog
				OpenWebPageTask task = new OpenWebPageTask(this, url);

				// The page opens through a task dialog, keeping the frame responsive while the
				// page loads.
				new TaskDialog(owner.viewHost.getTopLevelFrame(), task, true).startLongTask();
			} else {
				// select the reference
				Selectable item =
					SsnResult.findByPath(owner.viewHost.getFloorplan(), event.getDescription());

				// A reference with no match is ignored; a match is selected with this handler as
				// the source.
				if (item != null)
					owner.viewHost.getSelection().select(item, this);
			}
		}
	}
}
