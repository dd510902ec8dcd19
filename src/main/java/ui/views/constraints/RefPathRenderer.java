package ui.views.constraints;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

import ui.utils.swing.renderer.NameColumnRenderer;

/**
 * 
 * Renders the name column of the bus skew path tree table.
 * Rows whose parent is a path row are shown as "Ref Path".
 *
 */
class RefPathRenderer extends NameColumnRenderer
{

	final PathTreePanel outer;

	/**
	 * Constructor
	 * 
	 * @param outer
	 * @param divider
	 */
	RefPathRenderer(final PathTreePanel outer, PathTreePanel divider)
	{
		super(divider);
		this.outer = outer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ui.utils.swing.renderer.NameColumnRenderer#getTableCellRendererComponent(javax.swing.JTable,
	 * java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(final JTable table, Object value, final boolean isSelected, final 
			boolean hasFocus, final int row, final int col)
	{
		
		// The base renderer runs first; the text and alignment are then overridden.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

		this.setHorizontalAlignment(JLabel.LEFT);

		// Child rows are the second path of each pair, so they get the fixed label while top-level
		// rows keep their path name.
		if (outer.m_treeTable.getRowAt(row).getParent() instanceof PathTreeRow)
		{
			setText("Ref Path");
		}

		return (this);
	}

}
