/*
 * Renders the name column (column type 0) of the constraint tree table. It starts from the base
 * name-column rendering and resolves the row's node through the owner's model. It sets the icon
 * and foreground, then replaces the text according to the node's type: a timing constraint shows
 * its stamp, a generic constraint shows nothing, and a source file or group shows a short name
 * followed by its full path. The parenthesised part of that text is then shown in gray.
 */
package ui.views.treetable;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.design.SourceFile;
import ui.data.timing.sdc.SdcCommand;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.renderer.NameColumnRenderer;

class NodeNameRenderer extends NameColumnRenderer{
	final TreeTableView owner;

	NodeNameRenderer(TreeTableView tr, XdcViewerTreeTablePanel model){
		super(model);
		owner = tr;
	}

	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
	{
		Component c = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
		// The node is looked up by the row index the table passes in, not taken from the value
		// argument.
		Selectable node = owner.model.getSelectableAt(row);

		// Get the icon for the object, if any.
		setIcon(m_parent.getIconForObject( node ));
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		if ( node instanceof ui.data.timing.sdc.Constraint )
		{
			ui.data.timing.sdc.Constraint sdcTree = (ui.data.timing.sdc.Constraint)node ;
			// Invalid timing entries show no stamp and stay enabled.
			if (sdcTree.getTypeId() == SdcCommand.SC_INVALID_TIMING.getId())
			{
				setText("");
				setEnabled( true );
			} else {
				// A stamp of -1 means there is none, so the cell is left blank.
				long stamp = sdcTree.getStamp();
				((JLabel)c).setText(stamp == -1 ? "" : Strings.toString( stamp ));
				setEnabled( !sdcTree.isValid() );
			}
		} else if ( node instanceof ui.data.constraint.Constraint )
		{
			setText("");
			clearStyleRanges();
			setEnabled( true );
		} else if (node instanceof SourceFile){
			setEnabled( true );
			SourceFile xs = (SourceFile)node;
			// Read-only or locked files get the read-only icon.
			if (xs.isReadOnly() || xs.isLockedForEdit())
				setIcon(HIcon.XDC_FILE_READ_ONLY.getIcon());

			if ( xs.isLockedForEdit())
				setText(xs.getName()+" ("+xs.getFullPath()+")");
			else
				setText(xs.getName()+" ("+xs.getFullPath()+")");
			SwingUtils.setTextInParensGray( this );
		}else if (node instanceof SelectableGroup){
			setEnabled( true );
			// The unsaved group keeps whatever text the base renderer produced.
			if (!node.getName().equals( XdcEditorViewerPanel.UNSAVED_LABEL)){
				String temp =  node.getName(), res;
				boolean isIp = false;
				if ( temp.contains( XdcEditorViewerPanel.IP_LABEL ) )
				{
					isIp = true;
					// Cuts the name just before the IP label, dropping the single character in
					// front of it as well.
					temp = temp.substring( 0, temp.indexOf( XdcEditorViewerPanel.IP_LABEL )-1 );
				}
				// Uses "/" if the path has one, otherwise "\". For "C:\proj\top.xdc", pos is 7 and
				// the text becomes "top.xdc (C:\proj\top.xdc)". With no separator, pos is -1 and
				// the whole name is used.
				int pos =  temp.lastIndexOf( temp.contains("/") ? "/" : "\\" );
				res = temp.substring( pos+1, temp.length() );
				if ( isIp )
					res += " " + XdcEditorViewerPanel.IP_LABEL;
				setText(res+" ("+temp+")");
				SwingUtils.setTextInParensGray( this );
			}
		}
		return this;
	}
}
