/*
 * Flattens the highlight manager's color groups into one stream of selectables, draining each
 * group's iterator before moving to the next. hasNext itself advances past empty groups, and
 * nextSelectable calls it before every read. The result is that next returns null once everything
 * is consumed, rather than throwing.
 */
package ui.data;

import java.util.Iterator;

/**
 * Iterates over the selectables of every group held by a highlight manager.
 */
class NestedSelectableIterator implements Iterator {

	private Iterator outerIterator;
	private Iterator innerIterator;
	final HighlightManager owner;

	public NestedSelectableIterator(HighlightManager highlightManager) {
		owner = highlightManager;
		outerIterator = highlightManager.groups.iterator();
		// With no groups at all innerIterator stays null, which hasNext treats as exhausted.
		if (outerIterator.hasNext()) {
			innerIterator = (((ColorGroup) outerIterator.next())).iterator();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Iterator#hasNext()
	 */
	@Override
	public boolean hasNext() {
		if (innerIterator == null) {
			return false;
		}
		if (innerIterator.hasNext()) {
			return true;
		}
		// Skips over empty groups. The new inner iterator is kept, so a later call resumes from
		// that group instead of rescanning.
		while (outerIterator.hasNext()) {
			innerIterator = ((ColorGroup) outerIterator.next()).iterator();
			if (innerIterator.hasNext()) {
				return true;
			}
		}
		return false;
	}

	public Selectable nextSelectable() {
		if (!hasNext()) {
			return null;
		}
		// Safe to read here because the hasNext call above has already moved innerIterator onto a
		// group with an element left.
		return (Selectable) innerIterator.next();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Iterator#remove()
	 */
	@Override
	public void remove() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.util.Iterator#next()
	 */
	@Override
	public Object next() {
		return nextSelectable();
	}

}
