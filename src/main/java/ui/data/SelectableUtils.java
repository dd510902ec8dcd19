/*
 * Static helpers that rank ObjectType levels by declaration order and scan raw collections of
 * Selectable items by kind or exact class; every ordering check goes through compareLevels.
 */
package ui.data;

import java.util.Collection;
import java.util.Iterator;

public class SelectableUtils {
	// A level declared earlier ranks higher: returns 1 when level1 precedes level2.
	public static int compareLevels(ObjectType level1, ObjectType level2) {
		if (level1.ordinal() < level2.ordinal()) {
			return 1;
		} else if (level1.ordinal() > level2.ordinal()) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * True only when compareLevels gives -1, that is when level1's ordinal is greater than
	 * level2's.
	 */
	public static boolean isBefore(ObjectType level1, ObjectType level2) {
		return SelectableUtils.compareLevels(level1, level2) == -1;
	}

	public static boolean isBeforeSelectable(Selectable obj1, Selectable obj2) {
		return SelectableUtils.compareLevels((ObjectType) obj1.getKind(),
				(ObjectType) obj2.getKind()) == -1;
	}

	/**
	 * Counts leading items until one whose kind has a smaller ordinal than level; for ordinals [1,
	 * 0] and a level of ordinal 1 this returns 1, and it returns the size when no item stops it.
	 */
	public static int indexOfLevel(Collection theSelectables, ObjectType level) {
		int i = 0;

		Iterator theIterator = theSelectables.iterator();

		while (theIterator.hasNext()) {
			Selectable aSelectable = (Selectable) theIterator.next();

			if (isBefore(level, (ObjectType) aSelectable.getKind())) {
				break;
			}

			i++;
		}

		return i;
	}

	public static boolean containsInstanceOf(Collection theSelectables,
			Class type) {
		Iterator theIterator = theSelectables.iterator();

		while (theIterator.hasNext()) {
			Selectable aSelectable = (Selectable) theIterator.next();

			// Exact class match, so subclasses of type are not counted.
			if (aSelectable.getClass() == type) {
				return true;
			}

		}

		return false;
	}

	public static boolean containsLevel(Collection theSelectables, ObjectType level) {
		Iterator theIterator = theSelectables.iterator();

		while (theIterator.hasNext()) {
			Selectable aSelectable = (Selectable) theIterator.next();

			if (aSelectable.getKind() == level) {
				return true;
			}

		}

		return false;
	}

	/**
	 * Returns the first item whose kind is the same object as level, or null when none is.
	 */
	public static Selectable findByLevel(Collection theSelectables,
			ObjectType level) {
		Iterator theIterator = theSelectables.iterator();

		while (theIterator.hasNext()) {
			Selectable aSelectable = (Selectable) theIterator.next();

			if (aSelectable.getKind() == level) {
				return aSelectable;
			}

		}

		return null;
	}
}
