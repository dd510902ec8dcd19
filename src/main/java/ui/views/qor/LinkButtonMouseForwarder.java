/*
 * Passes mouse presses on a suggestion link button through to the HTreeTable that hosts it,
 * converting the event into the table's coordinates first. This lets a click on a link also drive
 * the table's own press handling. Presses from other sources, or on a button whose parent is not
 * an HTreeTable, are ignored.
 */
package ui.views.qor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.utils.jide.table.HTreeTable;

class LinkButtonMouseForwarder extends MouseAdapter {

	final SuggestionLinkButton linkButton;
	final QorSuggestionTreePanel panel;
	
	LinkButtonMouseForwarder( SuggestionLinkButton linkButton, QorSuggestionTreePanel panel)
	{
		this.linkButton = linkButton;
		this.panel = panel;
	}

    public void mousePressed(MouseEvent e) {
        Object c = e.getSource();
        if (!(c instanceof SuggestionLinkButton)) {
            return;
        }
        // The event source is used here rather than the stored field, which this local variable
        // shadows.
        SuggestionLinkButton linkButton = (SuggestionLinkButton)c;
        if (!(linkButton.getParent() instanceof HTreeTable)) {
            return;
        }
        // Forward the press to the table so the clicked row becomes selected
        MouseEvent event = SwingUtilities.convertMouseEvent(linkButton, e, (HTreeTable)linkButton.getParent());
        
        ((HTreeTable)linkButton.getParent()).processMousePressedEvent(event);
    }
}
