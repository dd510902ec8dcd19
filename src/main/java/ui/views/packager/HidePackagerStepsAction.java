/*
 * Close-button action for the packager steps header; on click it asks the owning view's
 * IpPackagerView to show its steps panel.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HidePackagerStepsAction extends AbstractAction
{
	final PackagerView packagerView;

	HidePackagerStepsAction(PackagerView packagerView)
	{
		super();
		this.packagerView = packagerView;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent)
	{
		packagerView.ipPackagerView.showStepsPanel();
	}
}
