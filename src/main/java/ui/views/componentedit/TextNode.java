/*
 * Tree node for a static text element. Editable nodes show edit/remove text and enable the remove
 * tool. Its editor opens a TextDialog with the display-name row hidden and the current text filled
 * in, then validates the changed text and tooltip as free text. If every value passes, the changes
 * are written through ProjectCommands.setProperty.
 */
package ui.views.componentedit;

import javax.swing.JOptionPane;

import ui.customizerjni.GuiElement;
import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.data.Selectable;
import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.base.ParamUtils;
import ui.icon.HIcon;
import ui.utils.swing.MessageDialogs;
import ui.views.compatibility.GuiCustomizationTreePanel;

public class TextNode extends SimulatorNodeAction
{
	public TextNode(GuiCustomizationTreePanel view, GuiElement text, boolean readOnly)
	{
		super(view, text, readOnly);
	}
	
	@Override
	protected void updateIcon()
	{
		if( readOnly )
			icon = HIcon.LOCK.getSmallIcon();
		else
			icon = HIcon.TEXT.getSmallIcon();
	}
	
	@Override
	public void setUserObject(Object userObject)
	{
		// Stores the object directly in the userObject field without calling the superclass
		// implementation.
		this.userObject = userObject;
	}
	
	@Override
	public void updateButtons()
	{
		boardView.getEditParameterButton().setVisible(false);
		boardView.getHideParameterButton().setVisible(false);
		boardView.getAddParameterButton().setVisible(false);
		boardView.getRemoveTextButton().setVisible(!readOnly);
		boardView.getEditTextButton().setVisible(!readOnly);
		boardView.getAddTextButton().setVisible(false);
		boardView.getRemoveGroupButton().setVisible(false);
		boardView.getEditGroupButton().setVisible(false);
		boardView.getAddGroupButton().setVisible(false);
		boardView.getRemovePageButton().setVisible(false);
		boardView.getEditPageButton().setVisible(false);
		boardView.getAddPageButton().setVisible(false);
		boardView.getAddNewPageToolButton().setEnabled(false);
		boardView.getRemoveControlToolButton().setEnabled(!readOnly);
	}
		
	@Override
	public void openEditor()
	{
		// The edited element is the panel's selection cursor; a null or non-GuiElement selection
		// does nothing.
		Selectable userObject = boardView.getSelection().getCursor();
		if( userObject == null || !(userObject instanceof GuiElement) )
			return;

		if( readOnly )
		{
			MessageDialogs.showTypedMessage(boardView, "Editing the properties of BoardComponents is not allowed", "Non-editable component", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
			
		// The selection must be an HACGCGuiText, or this cast throws.
		HACGCGuiText guiText = (HACGCGuiText)(GuiElement)userObject;
		final TextDialog dlgText = new TextDialog(boardView, "Edit Static Text");
		dlgText.setInfoText("Edit properties of text" + " '" + guiText.getName() + "'");
		// Must be set before showDialog, because TextDialog reads the flag when it builds its
		// content.
		dlgText.setDisplayNameVisible(false);
		dlgText.setTextContent(guiText.getText());
		dlgText.showDialog();
		
		if( dlgText.isCancel() )
			dlgText.onCancel();
		else
		{
			StringPairVector props = dlgText.buildChanges(guiText);
			// validate the values
			StringPairVectorIterator it = props.iterator();
			while( it.hasNext() )
			{
				StringPair prop = it.next();
				boolean isText = false;
				// Both keys that buildChanges can produce (text, tooltip) are validated as free
				// text.
				if( prop.getFirst().equalsIgnoreCase("text") )
					isText = true;
				else if( prop.getFirst().equalsIgnoreCase("tooltip") )
					isText = true;
				
				// One invalid value aborts the whole edit, so no pair is written and onOK is not
				// called.
				if( !ParamUtils.isValidValue(prop.getSecond(), isText) )
				{
					MessageDialogs.showTypedMessage(boardView, "Invalid value specified for " + prop.getFirst() + " on GUI Text", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			if( props.size() > 0 )
				ProjectCommands.setProperty(guiText, props);
		
			dlgText.onOK();
		}
	}
}
