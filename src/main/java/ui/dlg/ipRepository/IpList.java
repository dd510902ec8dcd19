/*
 * List view for the IPs of a repository; its popup menu gets items from the owning ReportLeafNode
 * and its tooltips can fall back to an IP's component XML path.
 */
package ui.dlg.ipRepository;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;

import ui.data.coregen.IpData;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.list.HList;

class IpList extends HList
{
	final ReportLeafNode ipList;

	IpList(ReportLeafNode nodeRef, ListModel listModel, HResource resource)
	{
		super(listModel, resource);
		ipList = nodeRef;
	}

	public void addNotify()
	{
		super.addNotify();
		// The popup menu is on only while the list is displayable.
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
		ipList.addPopupMenuItems(menu);
		return menu;
	}

	public String getToolTipText(MouseEvent event)
	{
		String toolTipText = super.getToolTipText(event);
		// If the base tooltip fails Strings.isValid or contains "@", the IpData under the mouse
		// supplies its component XML path; other rows and null events keep the base text.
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
				if (value != null && value instanceof IpData)
				{
					toolTipText = ((IpData) value).getComponentXMLPath();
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
