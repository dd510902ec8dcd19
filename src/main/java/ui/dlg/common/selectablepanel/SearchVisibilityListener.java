/*
 * When a searchable panel is shown, aligns the toggle button's selection with the panel's search
 * visibility and moves keyboard focus into its quick filter text field.
 */
package ui.dlg.common.selectablepanel;

import com.jidesoft.grid.QuickFilterField;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.lang.ref.WeakReference;

import javax.swing.AbstractButton;

class SearchVisibilityListener extends ComponentAdapter {
	
	/**
	 * Weak so this listener does not keep the button alive; once it is collected, syncing is
	 * skipped.
	 */
	private WeakReference buttonRef;
	
	public SearchVisibilityListener(AbstractButton button) {
		buttonRef = new WeakReference(button);
	}
	
	public void componentShown(ComponentEvent e) {
		Object srcObj = e.getSource();
		if (srcObj instanceof AbstractSearchablePanel) {
			AbstractSearchablePanel searchablePanel = (AbstractSearchablePanel) srcObj;
			AbstractButton waButton = (AbstractButton) buttonRef.get(); // get weak reference
			if (waButton != null) {
				// Example: search showing but button unselected flips the button to selected;
				// setSelected fires no action event, so SearchToggleAction is not rerun.
				if (searchablePanel.isSearchShowing() != waButton.isSelected()) {
					waButton.setSelected(!waButton.isSelected());
				}
			}
			QuickFilterField filterField = searchablePanel.getFilterField();
			if (filterField != null)
				// focus the search field
				filterField.getTextField().requestFocusInWindow();
		}
	}
}
