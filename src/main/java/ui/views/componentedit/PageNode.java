/*
 * Tree node for a GUI page in the customization tree: it shows a lock or report icon depending on
 * readOnly and sets up the panel's shared toolbar for a selected page. Its editor works on the
 * panel's current selection. It opens an EditGroupDialog filled from that element and, once the
 * dialog returns without cancel, takes the attribute pairs from buildChanges. It checks each pair
 * with ParamUtils.isValidValue and writes them through ProjectCommands.setProperty. Any invalid
 * value aborts before anything is written.
 */
package ui.views.componentedit;

import javax.swing.JOptionPane;

import ui.customizerjni.GuiElement;
import ui.customizerjni.GuiItemType;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.data.Selectable;
import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.base.ParamUtils;
import ui.icon.HIcon;
import ui.utils.swing.MessageDialogs;
import ui.views.compatibility.GuiCustomizationTreePanel;

public class PageNode extends SimulatorNodeAction
{	
	public PageNode(GuiCustomizationTreePanel view, GuiElement page, boolean readOnly)
	{
		super(view, page, readOnly);
	}
	
	@Override
	protected void updateIcon()
	{
		// readOnly and icon are inherited from SimulatorNodeAction; read-only pages get the lock
		// icon so they stand out in the tree.
		if( readOnly )
			icon = HIcon.LOCK.getSmallIcon();	
		else
			icon = HIcon.REPORT_OBJECT.getSmallIcon();
	}
	
	@Override
	public void updateButtons()
	{	
		boardView.getEditParameterButton().setVisible(false);
		boardView.getHideParameterButton().setVisible(false);
		boardView.getAddParameterButton().setVisible(!readOnly);
		// The add-parameter button stays visible on an editable page but is greyed out when the
		// panel reports no parameters left to add.
		boardView.getAddParameterButton().setEnabled(boardView.hasUnaddedParameters());
		boardView.getRemoveTextButton().setVisible(false);
		boardView.getEditTextButton().setVisible(false);
		boardView.getAddTextButton().setVisible(!readOnly);
		boardView.getRemoveGroupButton().setVisible(false);
		boardView.getEditGroupButton().setVisible(false);
		boardView.getAddGroupButton().setVisible(!readOnly);
		boardView.getRemovePageButton().setVisible(!readOnly);
		boardView.getEditPageButton().setVisible(!readOnly);
		boardView.getAddPageButton().setVisible(false);
		boardView.getAddNewPageToolButton().setEnabled(!readOnly);
		boardView.getRemoveControlToolButton().setEnabled(!readOnly);	
	}
	
	@Override
	public void openEditor()
	{
		// The element edited is the panel's selection cursor, not the element passed to this
		// node's constructor; a null or non-GuiElement selection does nothing, not even the
		// read-only message.
		Selectable userObject = boardView.getSelection().getCursor();
		if( userObject == null || !(userObject instanceof GuiElement) )
			return;
		
		if( readOnly )
		{
			MessageDialogs.showTypedMessage(boardView, "Editing the properties of BoardComponents is not allowed", "Non-editable component", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
			
		GuiElement guiPage = (GuiElement)userObject;
		// Only an element of type HACGC_GUI_PAGE hides the layout choice; any other element type
		// that reaches here keeps the layout control in the dialog.
		boolean isPage = guiPage.getType() == GuiItemType.HACGC_GUI_PAGE;
		final EditGroupDialog dlgPage = new EditGroupDialog(boardView, "Edit Page");

		dlgPage.setLayoutHidden(isPage);
		dlgPage.setInfoText("Edit properties of page " + "'" + guiPage.getName() + "'");
		dlgPage.setDisplayName(guiPage.getDisplayName());
		dlgPage.setTooltip(guiPage.getTooltip());
		dlgPage.setVerticalLayout(guiPage.isLayout());
		dlgPage.showDialog();
		
		// On cancel nothing is written; onCancel is the only follow-up.
		if( dlgPage.isCancel() )
			dlgPage.onCancel();
		else
		{
			StringPairVector props = dlgPage.buildChanges(guiPage);
			
			// validate the values
			StringPairVectorIterator it = props.iterator();
			while( it.hasNext() )
			{
				StringPair prop = it.next();
				boolean isText = false;
				// Keys are matched case-insensitively; description, display_name and tooltip are
				// validated as free text, and every other key is validated with isText false.
				if( prop.getFirst().equalsIgnoreCase("description") || prop.getFirst().equalsIgnoreCase("display_name") )
					isText = true;
				else if( prop.getFirst().equalsIgnoreCase("tooltip") )
					isText = true;
				
				// The first invalid value shows an error and returns, so setProperty and onOK are
				// skipped and none of the pairs, even valid ones, are applied.
				if( !ParamUtils.isValidValue(prop.getSecond(), isText) )
				{
					MessageDialogs.showTypedMessage(boardView, "Invalid value specified for " + prop.getFirst() + " on GUI Page", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			
			// An empty change list skips the project command entirely, so an unchanged dialog
			// issues no property update.
			if( props.size() > 0 )
				ProjectCommands.setProperty(guiPage, props);
		
			dlgPage.onOK();
		}
	}

}
