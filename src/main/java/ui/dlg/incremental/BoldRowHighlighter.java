package ui.dlg.incremental;

import ui.utils.jide.table.editors.PercentBarCellRenderer;

class BoldRowHighlighter extends PercentBarCellRenderer {

	BoldRowHighlighter(ExperimentTreeTable experimenttreetable) {
		this.table = experimenttreetable;
		super();
	}

	@Override
	protected boolean isBold(int i) {
		// Bold rows follow the panel's highlight state.
		return table.panel.isHighlightedRow(i);
	}

	final ExperimentTreeTable table;
}
