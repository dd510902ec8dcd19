/*
 * Shows the step selector again: the selector appears at once, the toggle panel is hidden later on
 * the Swing event thread, and the divider is re-placed from the preference or the selector width.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowPackagerStepsAction extends AbstractAction
{
	final IpPackagerView packagerView;

	ShowPackagerStepsAction(IpPackagerView packagerView, String label)
	{
		super(label);
		this.packagerView = packagerView;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		SwingUtilities.invokeLater(() -> packagerView.stepsToggle.setVisible(false));
		packagerView.stepSelector.setVisible(true);
		packagerView.splitPane.initComponent(packagerView.stepSelector);
	}

}
