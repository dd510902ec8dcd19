/*
 * Runnable that restores the schematic's look after committed elements appear. It recolours the
 * expanded hierarchy, then redraws the selection and highlight, then refreshes the world view.
 */
package ui.views.schematic;

/**
 * Runs once the elements added to the schematic are committed and shown: the expanded hierarchy
 * colours, the selection and the highlight are reapplied and the world view is refreshed.
 */
class ComponentTable implements Runnable {

	final SchematicView view;

	ComponentTable(SchematicView view) {
		this.view = view;
	}

	public void run() {
		view.colorExpandedHier();
		view.schematic.refreshSelection();
		view.schematic.updateHighlight();
		// The world view is refreshed last, so it shows the colours and selection just applied.
		view.refreshWorldView(false);
	}
}
