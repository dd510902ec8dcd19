/*
 * Renders percent-bar cells and draws a row in bold whenever the owning table's panel reports that
 * row as highlighted.
 */
package ui.dlg.incremental;

import ui.utils.jide.table.editors.PercentBarCellRenderer;

class BoldRowHighlighter extends PercentBarCellRenderer {

	BoldRowHighlighter(ExperimentTreeTable experimentTreeTable) {
		super();
		this.table = experimentTreeTable;
	}

	@Override
	protected boolean isBold(int i) {
		return table.panel.isHighlightedRow(i);
	}

	final ExperimentTreeTable table;
}
