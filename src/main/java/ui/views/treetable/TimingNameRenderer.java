/*
 * Renders the constraint-name column (column type 1). Invalid timing entries and generic
 * constraints get INVALID_PREFIX, painted red with a style range. Other timing constraints are
 * shown by name, in a link-style colour when they are not committed and unmodified.
 */
package ui.views.treetable;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.SdcCommand;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.renderer.NameColumnRenderer;

class TimingNameRenderer extends NameColumnRenderer{
	final TreeTableView owner;

	TimingNameRenderer(TreeTableView tr, XdcViewerTreeTablePanel model){
		super(model);
		owner = tr;
	}

	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
	{
		Component c = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
		// Removes any icon from the shared component, so this column never shows one.
		setIcon(null);
		Selectable node = owner.model.getSelectableAt(row);
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		if ( node instanceof ui.data.timing.sdc.Constraint )
		{
			ui.data.timing.sdc.Constraint sdcTree = (ui.data.timing.sdc.Constraint)node ;
			if (sdcTree.getTypeId() == SdcCommand.SC_INVALID_TIMING.getId())
			{					
				setText(XdcEditorViewerPanel.INVALID_PREFIX + sdcTree.getName());
				// The red range covers only the prefix characters, from 0 to the prefix length.
				if (c instanceof StyledLabel)
					((StyledLabel)c).addStyleRange(new StyleRange(0,XdcEditorViewerPanel.INVALID_PREFIX.length(),0,Color.RED));
				setEnabled( true );
			} else {
				setText(sdcTree.getName());
				// The hyperlink colour is used under the Synthetica look and feel, and plain blue
				// otherwise.
				Color constraintTextColor = HLookAndFeel.isSyntheticaLNF() ? HColorUtils.getHyperlinkDefaultColor() : Color.BLUE;
				// Only COMMITTED_UNMODIFIED constraints keep the normal or selected foreground.
				setForeground( sdcTree.getOwner() != CommitState.COMMITTED_UNMODIFIED ? constraintTextColor : (isSelected ? table.getSelectionForeground() : table.getForeground()) );
				setEnabled( !sdcTree.isValid() );
			}
		} else if ( node instanceof ui.data.constraint.Constraint )
		{
			ui.data.constraint.Constraint style =  (ui.data.constraint.Constraint)node ;
			// Prefers the netlist path name and falls back to the constraint's own name when the
			// path is empty.
			String pathStr = owner.model.view.getFloorplan().getDesign().getNetlist().getPathName( style );
			if (pathStr.isEmpty())
				pathStr = style.getName();
			setText(XdcEditorViewerPanel.INVALID_PREFIX + pathStr);
			// Style ranges left over from an earlier row are cleared before the red prefix range
			// is added.
			clearStyleRanges();
			addStyleRange(new StyleRange(0,XdcEditorViewerPanel.INVALID_PREFIX.length(),0,Color.RED));
			setEnabled( true );
		}
		return this;
	}
}
