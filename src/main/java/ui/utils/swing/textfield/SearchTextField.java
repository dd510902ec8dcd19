package ui.utils.swing.textfield;

import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.CompletionHints;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.list.HList;

/**
 * Search text field {@link FilterField} with HInt support.
 *
 */
@SuppressWarnings({"javadoc"})
public class SearchTextField extends JPanel {

	private FilterField filterField;
	// Set through FilterField.setFocusable in place of real focusability; the focus and key
	// listeners read it to decide Tab and hint handling.
	boolean focusTraversalEnabled = false;
	String hintText;
	
	HList list;
	JidePopup popup;
	CompletionHints autoComplete;
	// Unfiltered snapshots from the last updateItems call; applyFilter refilters copies of these,
	// so the full lists survive every filter change.
	ArrayList originalItems;
	ArrayList originalValues;
	
	/**
	 * Constructs a SearchTextField without a hint.
	 */
	public SearchTextField(HResource resource) {
		initLayout(resource);
	}
	
	/**
	 * Constructs a SearchTextField with a hint.
	 * @param hint "Type to Search" (example)
	 */
	public SearchTextField(String hint, HResource resource) {
		// The hint must be set before initLayout, because FilterField copies it into the text
		// field while it is constructed.
		setHintText(hint);
		initLayout(resource);
	}

	private void initLayout(HResource resource) {
		setLayout(new BorderLayout());
		filterField = new FilterField(this, resource);
		add(filterField);
	}

	/**
	 * Returns the search string typed by the user.
	 * This may contain the hint text, i.e. the parameter of the constructor.
	 */
	public String getText() {
		return filterField.getText();
	}

	/**
	 * Does nothing by default.
	 */
	public void onHidden() {}

	/**
	 * Called if the text field is action-performed. Do nothing by default.
	 */
	@SuppressWarnings({"unused", "javadoc"})
	public void processActionEvent() {}

	/**
	 * Called if an item is selected from the popup menu. Do nothing by default.
	 * @param selectedValue the selected string value from the pop up list.
	 */
	@SuppressWarnings("unused")
	public void onItemSelected(String selectedValue) {}

	/**
	 * Called if the text field is focused. Do nothing by default.
	 */
	@SuppressWarnings({"unused", "javadoc"})
	public void onFocusGained() {}
	
	/**
	 * Called if the mouse is pressed in the text field. Do nothing by default.
	 */
	public void onFilterPressed() {}

	/**
	 * Called when the field gains focus, to rebuild the items. Does nothing by default.
	 */
	public void refreshItems() {}

	/**
	 * Called when an item is highlighted in the popup list. Does nothing by default.
	 */
	public void showStatusFor(String name) {}

	/**
	 * Sets the items: names are matched against the text, paths are shown for them (index-aligned),
	 * icons and enabled flags are keyed by name; the popup draws the disabled ones greyed and
	 * selects only the enabled ones.
	 */
	public void setItems(List names, List paths, HashMap icons, HashMap enabled) {
		updateItems(names, paths, icons, enabled);
	}

	/**
	 * Clears the typed text and hides the popup.
	 */
	public void resetSearch() {
		filterField.getTextField().setText("");
		if (popup != null)
			popup.hidePopup();
	}

	// ***** INTERNALS **********************************************************
	
	public void setHintText(String hint) {
		hintText = hint;
	}
	
	public void setCompletionList(List completionList) {
		updateItems(completionList, null, null, null);
	}
	
	public void updateItems(List completionList, HashMap labelMap) {
		updateItems(completionList, null, labelMap, null);
	}
	
	public void updateItems(List completionList, HashMap labelMap, HashMap iconMap) {
		updateItems(completionList, null, labelMap, iconMap);
	}

	public void updateItems(List completionValues, List completionList, HashMap labelMap) {
		updateItems(completionValues, completionList, labelMap, null);
	}
	
	// completionValues are matched against the text and completionList is removed from at the same
	// indexes, so both must be index-aligned and equally long.
	public void updateItems(List completionValues, List completionList, HashMap labelMap, HashMap iconMap) {
		// Snapshots are taken first because filterItems below removes entries from the caller's
		// own lists.
		originalItems = new ArrayList(completionValues);
		originalValues = new ArrayList(completionList);
		// The first call builds the popup; later calls only filter and replace the completion
		// data.
		if (autoComplete == null)
			initPopup(completionValues, completionList, labelMap, iconMap);
		else {
			this.filterItems(completionValues, completionList);
			autoComplete.setCompletionData(completionValues, completionList, labelMap, iconMap);
		}
	}
	
	@Override
	public Insets getInsets() {
		return SwingUtils.createEmptyInsets();
	}
	
	// The list and its enclosing JidePopup are kept on the owner because the key, click and
	// selection listeners read them directly.
	private void initPopup(List completionValues, List completionList, HashMap labelMap, HashMap iconMap) {
		this.filterItems(completionValues, completionList);
		autoComplete = new CompletionHints(filterField.getTextField(),
				completionValues, completionList, labelMap, iconMap);
		list = (HList) autoComplete.getDelegateComponent();
		// Asks for up to 40 rows before the list scrolls.
		list.setVisibleRowCount(40);
		popup = (JidePopup) ComponentFinder.findAncestorOfClass(list, JidePopup.class);
		list.addPropertyChangeListener(new SelectFirstListener(this));
		list.addMouseListener(new ListClickListener(this));
		list.addListSelectionListener(new ListSelectionHandler(this));
	}

	// Removes the items whose value does not match the current text.
	final void filterItems(List completionValues, List completionList) {
		// With no filter set, every item is kept.
		if (filterField.getFilter() == null)
			return;
		int size = completionValues.size();
		String text = getText();
		// TODO optimize?
		for (int i=size-1;i>=0;i--) {
			String value = (String) completionValues.get(i);
			// matches returns false for blank text, so an empty search removes every item.
			if (!filterField.matches(value, text)) {
				completionValues.remove(i);
				completionList.remove(i);
			}
		}
	}
}
