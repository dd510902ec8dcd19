package ui.dlg.efuse;

import com.google.common.base.Predicate;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;

/**
 * Guava predicate that FilterFieldPopup uses to find the popup's "more" entry: a JMenuItem named
 * "TableColumnChooser.more". apply casts its argument, so a non-MenuElement throws, while null
 * gives false.
 */
class MoreMenuItemPredicate implements Predicate {
	final FilterFieldPopup filterField;
	MoreMenuItemPredicate(FilterFieldPopup filterField) {
		this.filterField=filterField;
	}

	public boolean isMoreItem(MenuElement obj) {
		return obj instanceof JMenuItem && "TableColumnChooser.more".equals(((JMenuItem) obj).getName());
	}

	@Override
	public boolean apply(Object obj) {
		return isMoreItem((MenuElement) obj);
	}
}
