/*
 * List view for repository rows; its popup menu gets extra items from the owning
 * RepositoryListPanel and its tooltip can fall back to a repository's path.
 */
package ui.dlg.ipRepository;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;

import ui.data.coregen.IPRepository;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.list.HList;

class RepositoryListView extends HList
{

	final RepositoryListPanel repoList;

	RepositoryListView(RepositoryListPanel panelRef, ListModel listModel, HResource resource)
	{
		super(listModel, resource);
		repoList = panelRef;
	}

	public void addNotify()
	{
		super.addNotify();
		// The popup menu is enabled only while the list is displayable.
		this.setPopupMenuEnabled(true);
	}

	public void removeNotify()
	{
		this.setPopupMenuEnabled(false);
		super.removeNotify();
	}

	protected JPopupMenu createPopupMenu()
	{
		JPopupMenu menu = super.createPopupMenu();
		repoList.addPopupMenuItems(menu);
		return menu;
	}

	public String getToolTipText(MouseEvent event)
	{
		String toolTipText = super.getToolTipText(event);
		// If the base tooltip fails Strings.isValid or contains "@", the IPRepository under the
		// mouse supplies its path; other rows and null events keep the base text.
		if (!Strings.isValid(toolTipText) || toolTipText.contains("@"))
		{
			if (event == null)
			{
				return toolTipText;
			}

			int index = locationToIndex(event.getPoint());
			if (index > -1)
			{
				Object value = getModel().getElementAt(index);
				if (value != null && value instanceof IPRepository)
				{
					toolTipText = ((IPRepository) value).getRepositoryPath();
				}
			}
		}
		return toolTipText;
	}

	@Override
	protected boolean needToolTip(JLabel label)
	{
		return true;
	}

	@Override
	public boolean showInlineTooltips()
	{
		return false;
	}

}
