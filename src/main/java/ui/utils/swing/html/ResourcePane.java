package ui.utils.swing.html;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.EditorPane;

/** An editor pane for resource content that does not track the viewport size.
 */
class ResourcePane extends EditorPane
	{ final HtmlPanel owner;

	ResourcePane(HtmlPanel owner, HResource rsrc)
		{ super(rsrc);
		  this.owner=owner;
		}

	/**
	 * Returning false keeps the content at its preferred size, so the scroll pane scrolls rather
	 * than wrapping lines.
	 */
	@Override
	public boolean getScrollableTracksViewportWidth()
		{ return false; }

	@Override
	public boolean getScrollableTracksViewportHeight()
		{ return false; }

	}
