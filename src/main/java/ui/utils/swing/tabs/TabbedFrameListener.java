package ui.utils.swing.tabs;

import javax.swing.JComponent;

/**
 * Receives the close requests the pane vetoed. It is called on the event dispatch thread via
 * invokeLater.
 */
public interface TabbedFrameListener {

	/**
	 * Gets called when the User tries to close a Document, with the
	 * component belonging to that document.
	 * 
	 * @param doc the component of the document that is tried to be closed.
	 */
	public void closeRequested( JComponent doc );
}
