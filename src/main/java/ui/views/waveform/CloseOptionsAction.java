/*
 * Collapses the nearest enclosing LazyComponentPanel and deselects the waveform view's options
 * button when there is one. If there is no such ancestor, the action does nothing and the button
 * is left as it is.
 */
package ui.views.waveform;

import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.utils.swing.dock.LazyComponentPanel;

class CloseOptionsAction extends AbstractAction {

	final WaveformOptionsPanel owner;

	CloseOptionsAction(final WaveformOptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		final Container parent = SwingUtilities.getAncestorOfClass(LazyComponentPanel.class, owner);
		if (parent instanceof LazyComponentPanel) {
			((LazyComponentPanel) parent).setExpanded(false);

			if (owner.waveformView.getOptionsButton() != null) {
				owner.waveformView.getOptionsButton().setSelected(false);
			}
		}
	}
}
