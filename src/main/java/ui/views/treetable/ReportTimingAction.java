/*
 * Swing action that reports timing for the selected constraint through the owning viewer panel.
 */
package ui.views.treetable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ReportTimingAction extends AbstractAction
{
	final XdcEditorViewerPanel owner;

	ReportTimingAction(XdcEditorViewerPanel owner, String name, Icon icon)
	{
		super(name, icon);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		owner.reportTiming();
		// Refresh the hosting editor after the report so its other views pick up the results.
		owner.getOwner().refreshAll();
	}

}
