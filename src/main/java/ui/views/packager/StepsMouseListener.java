/*
 * Mouse handler for the steps list. A left-button release re-selects the selected step by name,
 * marks it HAS_ERRORS when it reports errors, and revalidates the list. A right-button release
 * opens the step context menu for the row under the pointer.
 */
package ui.views.packager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.views.treetable.property.ParameterListItem;
import ui.views.treetable.property.StepStatus;

class StepsMouseListener extends MouseAdapter
{
	final PackagerStepsPanel stepsPanel;

	StepsMouseListener(PackagerStepsPanel stepsPanel)
	{
		super();
		this.stepsPanel = stepsPanel;
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		if(SwingUtilities.isLeftMouseButton(e))
		{
			ParameterListItem item = stepsPanel.getSelectedItem();
			if(item != null)
			{
				// Re-selecting by name goes through findItem and setSelectedValue with scrolling,
				// so the chosen step is brought into view.
				stepsPanel.selectStep(item.getName());
			}
			if(item != null && item.hasErrors())
			{
				item.setValidation(StepStatus.HAS_ERRORS);
			}
			stepsPanel.stepsList.revalidate();
		}
		else if(SwingUtilities.isRightMouseButton(e))
		{
			// The row comes from the pointer position rather than the current selection, so
			// right-clicking an unselected row still targets that row's item.
			int index = stepsPanel.stepsList.locationToIndex(e.getPoint());
			ParameterListItem item = (ParameterListItem) stepsPanel.stepListModel.get(index);
			if(item != null)
			{
				stepsPanel.showStepMenu(e, item);
			}
		}
	}
}
