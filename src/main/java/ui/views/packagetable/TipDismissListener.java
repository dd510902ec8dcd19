/*
 * Hides an error tip when its text panel gets a mouse press, then removes itself from the panel so
 * it acts only once.
 */
package ui.views.packagetable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.panel.HTextPanel;

class TipDismissListener extends MouseAdapter {

    final TipHelper tip;
    final HTextPanel panel;
    final PackageTreeTable table;

	TipDismissListener(PackageTreeTable treeTable, TipHelper tip, HTextPanel textPanel) {
		table = treeTable;
		this.tip = tip;
		panel = textPanel;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		tip.hide();
		panel.removeMouseListener(this);
	}
}
