/*
 * Background task that expands the selected cells in place through GenerateSchematicTask. The
 * constructor gathers the selected instances the schematic holds and hands them to the superclass.
 * On a first expand it also supplies a runnable that fits a small page to the view.
 */
package ui.views.schematic;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.ahier.AHInstance;

/**
 * The "Expand All" command: expands all logic inside each selected cell that is on the
 * schematic. On the first expand of a cell (the expand button of the cell itself) a small page is
 * fitted to the view afterwards.
 */
class ExpandInsideTask extends GenerateSchematicTask {

	ExpandInsideTask(SchematicView view, boolean firstExpand) {
		// The runnable is built only when firstExpand is true; otherwise the superclass gets null
		// in its place.
		super(view.schematic, selectedInstances(view), firstExpand ? new FitIfSmallRunnable(view.schematic) : null);
	}

	public String getTaskTitle() {
		return "Expand All";
	}

	/**
	 * The selected instances of the view that are on its schematic.
	 */
	private static ArrayList selectedInstances(SchematicView view) {
		// The result keeps the selection's iteration order and may be empty when no selected
		// object passes the filter.
		ArrayList instances = new ArrayList();
		for (Iterator it = view.m_selection.iterator(); it.hasNext();) {
			Object element = it.next();
			// Objects that are not AHInstance, or that the schematic does not hold, are dropped.
			// Example: a selection of a net and two instances, one of them not on the page, yields
			// a list of one instance.
			if (element instanceof AHInstance && view.schematic.instanceExists((AHInstance) element)) {
				instances.add(element);
			}
		}
		return instances;
	}

	/**
	 * Fits a small page to the view once the expansion is done.
	 */
	static class FitIfSmallRunnable implements Runnable {
		final SchematicView2 schematic;

		FitIfSmallRunnable(SchematicView2 schematic) {
			this.schematic = schematic;
		}

		public void run() {
			schematic.fitIfSmall();
		}
	}
}
