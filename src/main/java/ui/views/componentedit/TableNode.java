/*
 * Tree node for a table element. It reports no selectable and hides or disables every parameter,
 * text, group and page control in updateButtons, and its editor does nothing.
 */
package ui.views.componentedit;

import ui.customizerjni.GuiElement;
import ui.icon.HIcon;
import ui.views.compatibility.GuiCustomizationTreePanel;

/**
 * Read-only node. The constructor always passes true for readOnly, so it shows the lock
 * icon.
 */
public class TableNode extends SimulatorNodeAction
{
	public TableNode(GuiCustomizationTreePanel view, GuiElement text)
	{
		super(view, text, true);
	}
	
	@Override
	public boolean hasSelectable()
	{
		return false;
	}
	
	@Override
	protected void updateIcon()
	{
		// The REPORT_OBJECT branch only applies if readOnly is changed after construction.
		if( readOnly )
			icon = HIcon.LOCK.getSmallIcon();
		else
			icon = HIcon.REPORT_OBJECT.getSmallIcon();
	}
	
	@Override
	public void updateButtons()
	{
		boardView.getHideParameterButton().setVisible(false);
		boardView.getEditParameterButton().setVisible(false);
		boardView.getAddParameterButton().setVisible(false);
		// The add-parameter button is both hidden and disabled, unlike the other nodes that only
		// toggle its visibility.
		boardView.getAddParameterButton().setEnabled(false);
		boardView.getRemoveTextButton().setVisible(false);
		boardView.getEditTextButton().setVisible(false);
		boardView.getAddTextButton().setVisible(false);
		boardView.getRemoveGroupButton().setVisible(false);
		boardView.getEditGroupButton().setVisible(false);
		boardView.getAddGroupButton().setVisible(false);
		boardView.getRemovePageButton().setVisible(false);
		boardView.getEditPageButton().setVisible(false);
		boardView.getAddPageButton().setVisible(false);
		boardView.getAddNewPageToolButton().setEnabled(false);
		boardView.getRemoveControlToolButton().setEnabled(false);
	}

	@Override
	public void openEditor()
	{
	}
}
