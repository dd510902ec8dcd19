package ui.utils.jide;

import com.jidesoft.list.CompoundListDataEvent;
import com.jidesoft.list.DefaultListModelWrapper;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;

/**
 * List model wrapper that supports displaying duplicate elements.
 */
class DuplicateAwareListModelWrapper extends DefaultListModelWrapper {
    final ProbeList panel;

	public DuplicateAwareListModelWrapper(ProbeList panel) {
		super();
        this.panel = panel;
	}

	public DuplicateAwareListModelWrapper(ProbeList panel, ListModel model) {
		super(model);
        this.panel = panel;
	}

	@Override
	public void reallocateIndexes() {
		super.reallocateIndexes();
	}

	@Override
	public void fireEvents(int[] old, int[] newIndexes) {
		// With duplicates allowed and ProbeList.containsAllIndices true for both arrays, one
		// contents-changed event replaces the default per-index events.
		if (panel.isAllowDuplicates() && ProbeList.containsAllIndices(old, newIndexes)) {
			// create a complex list data event
			CompoundListDataEvent e = createCompoundListDataEvent();
			int length = Math.min(old.length, newIndexes.length);
			// If either array is empty, nothing is fired.
			if (length > 0) {
				e.addEvent(new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, length - 1));
				// fire a complex list data event
				CompoundListDataEvent.fireListDataEvent(this, e);
			}
		} else {
			super.fireEvents(old, newIndexes); // otherwise, use default behavior
		}
	}
}
