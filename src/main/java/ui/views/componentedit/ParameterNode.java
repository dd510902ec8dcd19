/*
 * Tree node for a GUI parameter. On selection it hides the text, group and page buttons and shows
 * edit/hide parameter and enables removal only for editable parameters other than the panel's
 * component-name key. Its editor refuses read-only nodes and the 'Component Name' entry. Otherwise
 * it looks up the matching UserParameter in the parent view's current IP, opens
 * EditParameterDialog on it, and refreshes the tree and toolbar afterwards.
 */
package ui.views.componentedit;

import javax.swing.JOptionPane;

import ui.customizerjni.GuiElement;
import ui.customizerjni.GuiParam;
import ui.data.Selectable;
import ui.data.coregen.UserParameter;
import ui.dlg.definition.create.EditParameterDialog;
import ui.icon.HIcon;
import ui.utils.swing.MessageDialogs;
import ui.views.packager.IpPackagerView;
import ui.views.compatibility.GuiCustomizationTreePanel;

public class ParameterNode extends SimulatorNodeAction
{
	
	public ParameterNode(GuiCustomizationTreePanel view, GuiParam parameter, boolean readOnly)
	{
		super(view, parameter, readOnly);
	}
	
	@Override
	protected void updateIcon()
	{
		if( readOnly )
			icon = HIcon.LOCK.getSmallIcon();
		else
			icon = HIcon.PACKAGER_PARAMETER.getSmallIcon();
	}

	@Override
	public void updateButtons()
	{
		// m_name is inherited; the component-name parameter is treated like a read-only one here,
		// so it cannot be edited, hidden or removed from the toolbar.
		if( m_name.equals(boardView.getComponentNameKey()) || readOnly )
		{
			boardView.getEditParameterButton().setVisible(false);
			boardView.getHideParameterButton().setVisible(false);
			boardView.getRemoveControlToolButton().setEnabled(false);
		}
		else
		{
			boardView.getEditParameterButton().setVisible(true);
			boardView.getHideParameterButton().setVisible(true);
			boardView.getRemoveControlToolButton().setEnabled(true);
		}
		
		boardView.getAddParameterButton().setVisible(false);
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
	}

	@Override
	public void openEditor()
	{
		Selectable userObject = boardView.getSelection().getCursor();
		// As in the other nodes, the panel's selection cursor is edited, and a null or
		// non-GuiElement selection returns silently.
		if( userObject == null || !(userObject instanceof GuiElement) )
			return;

		if( readOnly )
		{
			MessageDialogs.showTypedMessage(boardView, "Editing the properties of BoardComponents is not allowed", "Non-editable component", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
				
		GuiElement guiElement = (GuiElement)userObject;
		// This check compares the display name exactly, separately from the name-key check in
		// updateButtons.
		if( guiElement.getDisplayName().equals("Component Name") )
		{
			MessageDialogs.showTypedMessage(boardView, "Editing the properties of 'Component Name' is not allowed", "Non-editable parameter", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		editParameter(guiElement, boardView.getParentView());
	}
	
	private void editParameter(GuiElement element, IpPackagerView view)
	{
		String reselect = null;
		// The element is wrapped as a GuiParam only to obtain its parameter name for the lookup
		// below.
		GuiParam parameter = new GuiParam(GuiParam.fromGuiElement(element), false);
		UserParameter pp = view.getCurrentIp().getUserParameter(parameter.getName());
		// With no matching user parameter the method returns before opening a dialog, so no
		// refresh happens either.
		if (pp == null)
			return;

		// open dialog
		EditParameterDialog dlgParameter = new EditParameterDialog(view, pp);
		dlgParameter.showDialog();
		
		// The dialog edits the UserParameter, not the tree, so the tree and toolbar are rebuilt
		// afterwards to reflect any change.
		boardView.refreshTree();
		boardView.updateToolBar();
	}
}
