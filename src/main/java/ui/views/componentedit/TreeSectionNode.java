/*
 * Check-tree node for a section heading in the GUI customization tree. It shows its given name and
 * a window icon. When selected it shows the add parameter, text, group and page buttons and hides
 * every edit/remove button; its editor does nothing.
 */
package ui.views.componentedit;

import javax.swing.Icon;

import ui.data.Selectable;
import ui.icon.HIcon;
import ui.utils.swing.tree.CheckTreeNode;
import ui.views.compatibility.GuiCustomizationTreePanel;

public class TreeSectionNode extends CheckTreeNode
{
	public TreeSectionNode(GuiCustomizationTreePanel view, String name)
	{
		// Section nodes created with only a name carry a null user object.
		this(view, name, null);
	}
	
	public TreeSectionNode(GuiCustomizationTreePanel view, String name, Selectable userObject)
	{
		super(userObject);
		m_name = name;
		boardView = view;
		// The user object is set again after the superclass constructor has received it.
		setUserObject(userObject);
		// Called from the constructor, so an override runs before the subclass's own constructor
		// body.
		updateIcon();
	}
	
	public Icon getIcon()
	{
		return icon;
	}
	
	protected void updateIcon()
	{
		icon = HIcon.WINDOW.getSmallIcon();
	}
	
	public void updateButtons()
	{
		boardView.getHideParameterButton().setVisible(false);
		boardView.getEditParameterButton().setVisible(false);
		boardView.getAddParameterButton().setVisible(true);
		// Add parameter stays visible but is disabled once the panel reports no unadded
		// parameters.
		boardView.getAddParameterButton().setEnabled(boardView.hasUnaddedParameters());
		boardView.getRemoveTextButton().setVisible(false);
		boardView.getEditTextButton().setVisible(false);
		boardView.getAddTextButton().setVisible(true);
		boardView.getRemoveGroupButton().setVisible(false);
		boardView.getEditGroupButton().setVisible(false);
		boardView.getAddGroupButton().setVisible(true);
		boardView.getRemovePageButton().setVisible(false);
		boardView.getEditPageButton().setVisible(false);
		boardView.getAddPageButton().setVisible(true);
		boardView.getAddNewPageToolButton().setEnabled(true);
		boardView.getRemoveControlToolButton().setEnabled(false);
	}
		
	@Override
	public String toString()
	{
		return m_name;
	}
		
	public void openEditor()
	{
	}
	
	Icon icon;
	String m_name;
	GuiCustomizationTreePanel boardView;
}
