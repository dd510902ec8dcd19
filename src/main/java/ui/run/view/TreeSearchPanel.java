/*
 * Wraps the filter tree in a borderless scroll pane inside a searchable panel, and hands the tree
 * to the search code as its filter target.
 */
package ui.run.view;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FilterTree;

class TreeSearchPanel extends AbstractSearchablePanel {
	private final FilterTree tree;
	private final HScrollPane scrollPane;

	TreeSearchPanel(FilterTree tree) {
		super(tree.getResource());
		this.tree = tree;
		scrollPane = new HScrollPane(tree, false);
		SwingUtils.setEmptyBorder(scrollPane);
		add(scrollPane);
	}

	/**
	 * Exposed so the collapse-all toolbar button can use this same scroll pane.
	 */
	public HScrollPane getScrollPane() {
		return scrollPane;
	}

	@Override
	public Filterable getFilterable() {
		return tree;
	}
}
