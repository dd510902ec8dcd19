package ui.utils.swing.html;

import java.io.IOException;

import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.EditorPane;

/** An editor pane loaded from a URL that does not track the viewport size.
 */
class UrlPane extends EditorPane
	{ final HtmlPanel owner;

	UrlPane(HtmlPanel owner, String url, HResource rsrc) throws IOException
		{ super(url, rsrc);
		  this.owner=owner;
		}

	/**
	 * Returning false keeps the content at its preferred width and height, so the scroll pane
	 * scrolls instead of wrapping to the viewport.
	 */
	@Override
	public boolean getScrollableTracksViewportWidth()
		{ return false; }

	@Override
	public boolean getScrollableTracksViewportHeight()
		{ return false; }

	}
