/*
 * List UI delegate that paints each step cell through the renderer as BasicListUI does, but shifts
 * the renderer down by a fixed inset under the Synthetica look and feel.
 */
package ui.views.packager;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

import javax.swing.plaf.basic.BasicListUI;
import ui.utils.lnf.HLookAndFeel;

class PackagerStepsListUI extends BasicListUI
{
	/**
	 * This is zero outside Synthetica, so painting then uses the full row bounds unchanged.
	 */
	private static final int syntheticaInset = HLookAndFeel.isSyntheticaLNF()
											   ? 7 : 0;

	@Override
	protected void paintCell(Graphics g, int row, Rectangle rowBounds,
		ListCellRenderer cellRenderer, ListModel dataModel, ListSelectionModel selModel,
		int leadIndex)
	{
		Object value = dataModel.getElementAt(row);

		boolean hasFocus = list.hasFocus() && (row == leadIndex);
		boolean isSelected = selModel.isSelectedIndex(row);

		Component rendererComponent = cellRenderer.getListCellRendererComponent(list, value, row, isSelected, hasFocus);

		int cx = rowBounds.x;
		// Example: a row at y=40 with height 30 paints at y=47 with height 23 under Synthetica,
		// and the renderer leaves the top 7 pixels untouched.
		int cy = rowBounds.y + syntheticaInset;
		int cw = rowBounds.width;
		int ch = rowBounds.height - syntheticaInset;

		rendererPane.paintComponent(g, rendererComponent, list, cx, cy, cw, ch, true);
	}
}
