/*
 * Switches the tree between two row layouts: a variable height with HtmlRowRenderer, or a fixed
 * LargeRowRenderer.rowHeight with the large model.
 */
package ui.views.crossprobe;

import javax.swing.event.HyperlinkListener;

class ViewModeCommand implements Command {

	final boolean compact;
	final MessageTreePanel view;

	ViewModeCommand(MessageTreePanel view, boolean compact) {
		this.view = view;
		this.compact = compact;
	}

	@Override
	public void execute() {
		view.treeModel.setCompact(!compact);
		HyperlinkListener listener = view.createHyperlinkListener();
		if (compact) {
			// A row height of 0 makes the tree ask the renderer for each row's height. The large
			// model needs a fixed height, so it is turned off.
			view.treeView.setRowHeight(0);
			view.treeView.setLargeModel(false);
			view.treeView.setCellRenderer(new HtmlRowRenderer(listener));
		} else {
			// The fixed-height path pairs LargeRowRenderer.rowHeight with the large model for
			// faster layout.
			view.treeView.setRowHeight(LargeRowRenderer.rowHeight);
			view.treeView.setLargeModel(true);
			view.treeView.setCellRenderer(new LargeRowRenderer(listener));
		}
	}
}
