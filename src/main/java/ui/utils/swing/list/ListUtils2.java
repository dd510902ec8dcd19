/*
 * Helpers for scrolling, searching, measuring and selecting in a JList. Most come as a plain call
 * plus a MaybeOnEdt variant. When edt is true and the caller is off the event dispatch thread, the
 * variant runs the Swing call through SwingUtilities.invokeAndWait, which blocks until the call
 * finishes, and passes any result back through a local list. If invokeAndWait throws, the
 * exception is swallowed and a fallback is returned: -1, null, false, or no change. In every other
 * case the call runs directly on the current thread.
 */
package ui.utils.swing.list;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;

public class ListUtils2 {

	// ----------------------------------------------------------------------------
	// Scrolling
	// ----------------------------------------------------------------------------

	public static void scrollCellToVisible(final JList list, final int index) {
		// getCellBounds returns null for an index outside the model, such as -1 or one at or past
		// the size, so an invalid index scrolls nothing.
		final Rectangle rect = list.getCellBounds(index, index);
		if (rect != null) {
			list.scrollRectToVisible(rect);
		}
	}

	public static void scrollCellToVisibleMaybeOnEdt(final JList list, final int index, final boolean edt) {
		if (edt && !SwingUtilities.isEventDispatchThread()) {
			try {
				// The isEventDispatchThread check keeps invokeAndWait from being called on the EDT
				// itself, where it would throw; an interruption or failure here drops the scroll
				// silently.
				SwingUtilities.invokeAndWait(() -> scrollCellToVisible(list, index));
			} catch (final Exception e) {
			}
		} else {
			scrollCellToVisible(list, index);
		}
	}

	public static void scrollRectToVisibleMaybeOnEdt(final JList list, final Rectangle rect, final boolean edt) {
		if (edt && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> list.scrollRectToVisible(rect));
			} catch (final Exception e) {
			}
		} else {
			list.scrollRectToVisible(rect);
		}
	}

	// ----------------------------------------------------------------------------
	// Search
	// ----------------------------------------------------------------------------

	public static int getListSize(final JList list) {
		return list.getModel().getSize();
	}

	public static int indexOfValue(final JList list, final String value) {
		// A value that Strings.isValid rejects gives -1 without scanning the model.
		if (!Strings.isValid(value)) {
			return -1;
		}

		final ListModel model = list.getModel();

		for (int i = 0; i < model.getSize(); i++) {
			// Matching is by each element's toString, so every element must be non-null. The first
			// equal element wins; for example, in a model holding "a", "b", "a", searching "a"
			// gives 0.
			if (model.getElementAt(i).toString().equals(value)) {
				return i;
			}
		}

		return -1;
	}

	public static int indexOfValueMaybeOnEdt(final JList list, final String value, final boolean edt) {
		if (edt && !SwingUtilities.isEventDispatchThread()) {
			// A lambda can only capture effectively final locals, so the index comes back through
			// this list; the list stays empty if the runnable never completed.
			final List<Integer> result = new ArrayList<>();

			try {
				SwingUtilities.invokeAndWait(() -> {
					final int i = indexOfValue(list, value);
					result.add(i);
				});

			} catch (final Exception e) {
			}

			return result.isEmpty() ? -1 : result.get(0);
		}

		return indexOfValue(list, value);
	}

	// ----------------------------------------------------------------------------
	// Rect and Bounds
	// ----------------------------------------------------------------------------

	public static Rectangle getVisibleRectMaybeOnEdt(final JList list,
			final boolean edt) {
		if (edt && !SwingUtilities.isEventDispatchThread()) {
			final List<Rectangle> result = new ArrayList<>();

			try {
				SwingUtilities.invokeAndWait(() -> {
					final Rectangle rect = list.getVisibleRect();
					if (rect != null) {
						result.add(rect);
					}
				});

			} catch (final Exception e) {
			}

			// null here means the dispatch failed.
			return result.isEmpty() ? null : result.get(0);
		}

		return list.getVisibleRect();
	}

	public static Rectangle getCellBoundsMaybeOnEdt(final JList list, final int index1, final int index2,
			final boolean edt) {
		// Both indices -1 on an empty model give a zero-sized rectangle at the origin, where
		// getCellBounds would return null. This check runs before any thread handling.
		if (index1 == -1 &&	index2 == -1 &&	list.getModel().getSize() == 0) {
			return new Rectangle();
		}

		if (edt && !SwingUtilities.isEventDispatchThread()) {
			final List<Rectangle> result = new ArrayList<>();

			try {
				SwingUtilities.invokeAndWait(() -> {
					final Rectangle rect = list.getCellBounds(index1, index2);
					if (rect != null) {
						result.add(rect);
					}
				});

			} catch (final Exception e) {
			}

			// null covers both an invalid index range, where getCellBounds returned null, and a
			// failed dispatch.
			return result.isEmpty() ? null : result.get(0);
		}

		return list.getCellBounds(index1, index2);
	}

	// ----------------------------------------------------------------------------
	// Selection
	// ----------------------------------------------------------------------------

	public static boolean isSelectionEmptyOrLeadUnset(final JList list,
			final boolean edt) {
		// With edt false only emptiness is checked; with edt true an unset lead index also counts.
		if (!edt) {
			return list.isSelectionEmpty();
		}

		// Evaluated on the calling thread, without dispatching to the EDT
		return list.isSelectionEmpty() || list.getLeadSelectionIndex() < 0;
	}

	public static boolean isIndexSelected(final JList list, final int index,
			final boolean edt) {
		// Used when no dispatch is requested or the caller is already on the EDT; an empty
		// selection gives an empty array and so false.
		if (!edt || SwingUtilities.isEventDispatchThread()) {
			final int[] indices = list.getSelectedIndices();
			if (indices == null) {
				return false;
			}

			for (final int i : indices) {
				if (i == index) {
					return true;
				}
			}
			return false;
		}

		{
			final List<Boolean> results = new ArrayList<>();

			try {
				// Off the EDT, results gets true on a match and false only when indices is null. A
				// non-null array without the index leaves results empty, and the return maps empty
				// to false.
				SwingUtilities.invokeAndWait(() -> {
					final int[] indices = list.getSelectedIndices();
					if (indices != null) {
						for (final int i : indices) {
							if (i == index) {
								results.add(true);
								return;
							}
						}
					} else {
						results.add(false);
					}
				});

			} catch (final Exception e) {
			}

			return results.isEmpty() ? false : results.get(0);
		}
	}

	public static int[] getSelectedIndicesMaybeOnEdt(final JList list,
			final boolean edt) {
		if (edt && !SwingUtilities.isEventDispatchThread()) {
			final List<Integer> result = new ArrayList<>();

			try {
				SwingUtilities.invokeAndWait(() -> {
					final int[] indices = list.getSelectedIndices();
					if (indices != null) {
						result.addAll(HCollectionUtils.toList(indices));
					}
				});

			} catch (final Exception e) {
			}

			// Off the EDT, an empty selection or a failed dispatch comes back as null; the direct
			// path below returns getSelectedIndices unchanged.
			return result.isEmpty() ? null : HCollectionUtils.toIntArray(result);
		}

		return list.getSelectedIndices();
	}

	public static void setSelectedIndexMaybeOnEdt(final JList list, final int index,
			final boolean edt) {
		if (!edt || SwingUtilities.isEventDispatchThread()) {
			list.setSelectedIndex(index);
			return;
		}

		try {
			// invokeAndWait returns only after setSelectedIndex, and the selection listeners it
			// fires, have run on the EDT.
			SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(index));
		} catch (final Exception e) {
		}
	}

	public static void setSelectedIndicesMaybeOnEdt(final JList list, final int[] indices,
			final boolean edt) {
		if (!edt || SwingUtilities.isEventDispatchThread()) {
			list.setSelectedIndices(indices);
			return;
		}

		try {
			SwingUtilities.invokeAndWait(() -> list.setSelectedIndices(indices));
		} catch (final Exception e) {
		}
	}

}
