/*
 * Renders each IP row as a styled label: display name with its VLNV key in gray parentheses, the
 * catalog icon if any, and the component XML path as tooltip. IPs that report a hidden reason for
 * the project's part are shown disabled with that reason as tooltip. Selection colors, font and
 * focus border follow the list's own settings.
 */
package ui.dlg.ipRepository;

import com.jidesoft.list.StyledListCellRenderer;
import com.jidesoft.plaf.UIDefaultsLookup;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.border.Border;

import ui.data.coregen.CoreContext;
import ui.data.coregen.IpData;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;

class IpListCellRenderer extends StyledListCellRenderer
{
	final IpRepositoryPanel panel;
	final ReportLeafNode ipList;

	IpListCellRenderer(ReportLeafNode nodeRef, IpRepositoryPanel parentPanel)
	{
		super();
		ipList = nodeRef;
		panel = parentPanel;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
		boolean cellHasFocus)
	{
		this.applyComponentOrientation(list.getComponentOrientation());
		if (isSelected)
		{
			this.setBackground(list.getSelectionBackground());
			this.setForeground(list.getSelectionForeground());
		}
		else
		{
			this.setBackground(list.getBackground());
			this.setForeground(list.getForeground());
		}

		this.setEnabled(list.isEnabled());
		this.setIgnoreColorSettings(isSelected);
		// This runs after setEnabled above, so the disabled state set for a hidden IP is not
		// overwritten.
		this.customizeStyledLabel(list, value, index, isSelected, cellHasFocus);
		this.setFont(list.getFont());
		Border border = null;

		if (cellHasFocus)
		{
			// With focus and selection the selected-cell border is tried first; if the look and
			// feel has none, the plain focus border is used.
			if (isSelected)
			{
				border = UIDefaultsLookup.getBorder("List.focusSelectedCellHighlightBorder");
			}

			if (border == null)
			{
				border = UIDefaultsLookup.getBorder("List.focusCellHighlightBorder");
			}
		}
		else
		{
			border = this.noFocusBorder;
		}

		this.setBorder(border);
		return this;
	}

	protected void customizeStyledLabel(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// The renderer is reused for every row, so style ranges and the icon left from the
		// previous row are reset here.
		this.clearStyleRanges();

		if (value instanceof IpData)
		{
			this.setText(String.format("%s (%s)", ((IpData) value).getDisplayName(),
				((IpData) value).getVlnv().getKey()));
			this.setToolTipText(((IpData) value).getComponentXMLPath());
			SwingUtils.setTextInParensGray(this);
			if (((IpData) value).hasCatalogIcon())
			{
				this.setIcon(new ImageIcon(((IpData) value).getCatalogIconPath(),
					((IpData) value).getDisplayName()));
			}
			else
			{
				this.setIcon(null);
			}

			CoreContext hiddenCoreCtx = new CoreContext(ipList.panel.m_project.getPart());
			String hiddenWrtGui;
			if (Strings.isValid(hiddenWrtGui = ((IpData) value).getHiddenWrtGui(hiddenCoreCtx)))
			{
				this.setEnabled(false);
				this.setToolTipText(hiddenWrtGui);
			}
		}
		else if (value != null)
		{
			this.setText(value.toString());
			this.setToolTipText("");
		}
	}
}
