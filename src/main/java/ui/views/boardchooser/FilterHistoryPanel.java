package ui.views.boardchooser;

import com.jidesoft.grid.QuickFilterField;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.swing.SwingUtils;

/**
 * this panel displays a search panel that remembers its filter texts, so the user is allowed
 * to select past entries:
 *
 */
abstract class FilterHistoryPanel extends AbstractSearchablePanel implements FilterPanel {
	
    private String m_text;

    FilterHistoryPanel(HResource resources) {
		super(resources);
	}
    
    @Override
    public void update() {
        // nothing to do
    }

    @Override
    public void reset() {
        getFilterField().setText("");
        getFilterField().applyFilter();
    }

	/**
	 * Showing saves the current text and clears the field; hiding restores that text. Calls must
	 * alternate, otherwise it throws.
	 */
	public void setAdjusting(boolean showing) {
        if ((showing ? m_text != null : m_text == null)) {
            throw new IllegalStateException("can only set one filter panel mode at a time");
        }

        String text = (showing ? (getFilterField().getText() != null ? getFilterField().getText() : "") : null);

        getFilterField().setText(showing ? "" : m_text);
        getFilterField().applyFilter();

        m_text = text;
    }

    public List loadFilterHistory() {
        final Preferences prefs = Preferences.getInstance();
        String csv = prefs.getPreference(FILTER_HISTORY_KEY, "");
        // The history is stored as one comma-separated string, so a text that contains a comma
        // comes back split into several entries.
        List history = HCollectionUtils.toList(csv.split(","));
        history.removeIf(new BlankStringPredicate(this));
        return history;
    }


    /**
     * When adding a value to the history, we just want to save the most
     * recent 20 items on the history line:
     */
    public void saveFilterHistory() {
        final Preferences prefs = Preferences.getInstance();
        String keyValue = FILTER_HISTORY_KEY;
        String added = getFilterField().getText();
        if (Strings.isValid(added)) {

            List history = loadFilterHistory();
            // An entry already in the history is moved to the front and not added to the combo
            // again, so the combo holds no duplicates.
            if (!history.remove(added)) {
                // only need to continuously add into the history if
                // it hasn't yet been seen before:
                JComboBox combo = (JComboBox)SwingUtilities.getAncestorOfClass(JComboBox.class, getFilterField());
                combo.insertItemAt(added, 0);
                combo.setSelectedItem(added);
            }
            // always update the history, though:
            history.add(0, added);
            int historyMaxCount = 20;
            if (history.size() > historyMaxCount) {
                // subList is a view of the loaded list; it is only read for saving, which is why
                // it is not copied.
                history = history.subList(0, historyMaxCount);
            }

            prefs.setPreference(keyValue, HCollectionUtils.toString(history));
        }
    }

    @Override
    protected Component createFilterContainer(QuickFilterField filterField) {
        filterField.setWildcardEnabled(true);
        filterField.setBorder(SwingUtils.createEmptyBorder());
        JComboBox combo = new JComboBox();
        // force the height of the quickfilterfield to match the height of the combo:
        Dimension ffSize = filterField.getPreferredSize();
        // The extra 10 pixels of width leave room for the combo's arrow button.
        ffSize.setSize(ffSize.width + 10, combo
                .getPreferredSize().height);
        combo.setPreferredSize(ffSize);
        combo.setMaximumSize(ffSize);
        // set the editor
        
        
        combo.setEditable(true);
        combo.setEditor(new FilterComboBoxEditor(this, filterField));
        List history = loadFilterHistory();
        for (Iterator i = history.iterator(); i.hasNext(); ) {
            combo.addItem(i.next());
        }
        // Clears the field, since adding items to the editable combo may have sent one to the
        // editor.
        filterField.setText(null);
        return combo;
    }
    
    private static final String FILTER_HISTORY_KEY = "PART_CHOOSER_FILTER_HISTORY";
}
