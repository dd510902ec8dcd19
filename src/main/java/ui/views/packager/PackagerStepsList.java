/*
 * Filterable resource list for packager steps that keeps its custom cell-painting UI across
 * look-and-feel changes and suppresses tooltips while a command runs.
 */
package ui.views.packager;

import java.awt.event.MouseEvent;

import javax.swing.ListModel;

import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.list.FilterableResourceList;

class PackagerStepsList extends FilterableResourceList
{
	final PackagerStepsPanel stepsPanel;

	PackagerStepsList(PackagerStepsPanel stepsPanel, ListModel listModel, HResource toolTipResource)
	{
		super(listModel, toolTipResource);
		this.stepsPanel = stepsPanel;
	}

	@Override
	public void updateUI()
	{
		super.updateUI();
		// updateUI runs on every look-and-feel switch, so installing PackagerStepsListUI after
		// super keeps the inset painting instead of the default delegate.
		setUI(new PackagerStepsListUI());
		invalidate();
	}

	@Override
	public String getToolTipText(MouseEvent event)
	{
		if(HSystem.isCommandRunning())
		{
			return null;  //Disable tooltips during command execution
		}

		return super.getToolTipText(event);
	}
}
