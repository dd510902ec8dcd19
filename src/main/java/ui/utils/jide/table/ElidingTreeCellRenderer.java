/*
 * Tree table cell renderer that formats each cell through HTableUtils. For elide styles other than
 * DEFAULT and RIGHT, it also shortens String values so they fit the cell. The expandable panel it
 * creates is a RendererExpandablePanel. getPreferredRendererSize reads that panel back and reports
 * a size only when an actual renderer and a node are present, otherwise null. The elide style is
 * set per renderer and starts as DEFAULT.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.TreeExpandablePanel;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.grid.TreeTableCellRenderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.border.Border;

import ui.utils.ElideStyle;

public class ElidingTreeCellRenderer extends TreeTableCellRenderer {
	private ElideStyle m_elideStyle = ElideStyle.DEFAULT;
	/** The tree table this renderer belongs to */
	final HTreeTable owner;
	
	public ElidingTreeCellRenderer(HTreeTable table) {
		super();
		owner = table;
	}

	/**
	 * Formats the renderer and, depending on the elide style, abbreviates
	 * string values to fit the cell.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
		HTableUtils.formatRenderer(c, value);

		Rectangle rect = null;
		Insets insets = null;
		// The cell bounds, including intercell spacing, and the renderer's border insets are only
		// needed for abbreviation, so they are fetched just for the cropping styles.
		if (m_elideStyle != ElideStyle.DEFAULT
				&& m_elideStyle != ElideStyle.RIGHT) {
			rect = table.getCellRect(row, column, true);
			Border b = this.getBorder();
			insets = b.getBorderInsets(c);
		}

		// Optionally crop renderer text
		if (m_elideStyle != ElideStyle.DEFAULT
				&& m_elideStyle != ElideStyle.RIGHT) {
			if (value instanceof String) {
				String s = (String) value;
				String newText = HTableUtils.getAbbreviatedString(table, s,
						rect, insets, m_elideStyle);
				// setValue runs only when abbreviation changed the text; values that are not
				// Strings keep what the superclass rendered.
				if (!newText.equals(s)) {
					setValue(newText);
				}
			}
		}

		return c;
	}

	public Dimension getPreferredRendererSize() {
		Dimension size = null;
		assert (_cellRenderer instanceof RendererExpandablePanel || _cellRenderer == null);
		if (_cellRenderer != null && _cellRenderer.getActualRenderer() != null
				&& ((RendererExpandablePanel) _cellRenderer).getNode() != null) {
			size = _cellRenderer.getPreferredSize();
		}
		return size;
	}

	protected TreeExpandablePanel createTreeExpandablePanel(TreeTable treeTable) {
		return new RendererExpandablePanel(this, treeTable);
	}

	public void setElideStyle(ElideStyle style) {
		m_elideStyle = style;
	}
}
