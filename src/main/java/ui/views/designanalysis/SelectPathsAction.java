package ui.views.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;

/**
 * Listener for Select Timing Paths on timing paths button. 
 *
 */
class SelectPathsAction implements ActionListener {
	final HyperlinkEditorRenderer owner;
	
	/**
	 * @param owner renderer whose cell paths are selected
	 */
	SelectPathsAction(HyperlinkEditorRenderer owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Holding Ctrl while choosing the item sets noDR to true.
		boolean noDR = ((e.getModifiers() & InputEvent.CTRL_MASK) == InputEvent.CTRL_MASK);
		owner.selectTimingPaths(noDR);
	}
}
