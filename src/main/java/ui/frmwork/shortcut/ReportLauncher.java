package ui.frmwork.shortcut;

import java.util.Comparator;

/**
 * Orders the rows of the shortcut table by their names, ignoring case.
 */
class ReportLauncher implements Comparator<Object> {

	@Override
	public int compare(Object first, Object second) {
		return String.CASE_INSENSITIVE_ORDER.compare(nameOf(first), nameOf(second));
	}

	private static String nameOf(Object row) {
		if (row instanceof ShortcutRow) {
			String name = ((ShortcutRow) row).getName(false);
			return name != null ? name : "";
		}
		return String.valueOf(row);
	}
}
