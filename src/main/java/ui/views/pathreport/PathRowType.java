/*
 * Lists the four top-level report sections in display order and renders each one as a bold HTML
 * heading.
 */
package ui.views.pathreport;

import java.util.ArrayList;

enum PathRowType {
	Summary,
	Source_Clock_Path,
	Data_Path,
	Destination_Clock_Path;

	public String getTitle() {
		// Underscores become spaces, so Source_Clock_Path is shown in bold as Source Clock Path.
		return "<html><b>" + toString().replace('_', ' ') + "</b></html>";
	}

	public static String[][] getAllTitles() {
		// Gives one single-entry row per constant, in declaration order.
		PathRowType[] types = values();
		ArrayList list = new ArrayList(types.length);
		for (final PathRowType type : types) {
            list.add(new String[]{type.getTitle()});
		}
		return (String[][]) list.toArray(new String[list.size()][]);
	}
}
