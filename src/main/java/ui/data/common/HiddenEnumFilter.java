/*
 * Guava predicate that accepts only EnumRange entries whose isHidden is false; apply casts its
 * argument, so any other type throws ClassCastException.
 */
package ui.data.common;

import com.google.common.base.Predicate;

class HiddenEnumFilter implements Predicate {
	final AttrSpec owner;

	HiddenEnumFilter(final AttrSpec attrSpec) {
		owner = attrSpec;
	}

	public boolean isNotHidden(final EnumRange enumRange) {
		return !enumRange.isHidden().booleanValue();
	}

	public boolean apply(final Object obj) {
		return isNotHidden((EnumRange) obj);
	}
}
