/*
 * Swing settings panel for three editor tab preferences: whether the tab character is used, the
 * tab width, and whether a whole line is indented when any part of it is selected. buildPanel
 * creates the controls, and loadFromOptions copies the stored Preferences into them. isModified
 * compares the control state with Preferences, and applyChanges writes it back. Checkbox clicks
 * and edits of the size field fire boolean property changes whose new value says whether that
 * setting now differs from the stored one.
 */
package ui.views.editor;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

import ui.dlg.common.GridPanel;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.Strings;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.FormattedField;

public class TabOptionsPanel extends JComponent implements ActionListener {
	/**
	 * Property names fired by actionPerformed and TabSizeListener; each event's new value is true
	 * while that control disagrees with Preferences.
	 */
	public static final String USE_TABS = "useTabs";
	public static final String TAB_SIZE = "tabSize";
	public static final String ALWAYS_TAB_LINE_IF_SELECTION = "alwaysTabLineIfSelection";
	private JPanel optionsPanel;
	private ResourceCheckBox useTabsCheckBox;
	private ResourceCheckBox alwaysTabLineCheckBox;
	private FormattedField tabSizeField;
	private JLabel tabSizeLabel;

	public TabOptionsPanel() {
		super();
		setLayout(new GridLayout());
		add(buildPanel());
	}

	public boolean isTabSizeEmpty() {
		return tabSizeField.getText().trim().isEmpty();
	}

	/**
	 * Falls back to 1 when the field is blank, fails Strings.isValid, or cannot be parsed, so
	 * callers always get a number; under the two-digit mask a typed "12" yields 12.
	 */
	public int getTabSize() {
		try {
			String text = tabSizeField.getText().trim();
			if (!text.isEmpty()) {
				return Strings.isValid(text) ? Integer.parseInt(text) : 1;
			} else {
				return 1;
			}
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/**
	 * The checkbox is worded positively, so replacing tabs with spaces is its inverse.
	 */
	public boolean isReplaceTabWithSpace() {
		return !useTabsCheckBox.isSelected();
	}

	public boolean isAlwaysTabLineIfSelection() {
		return alwaysTabLineCheckBox.isSelected();
	}

	public boolean isModified() {
		return Preferences.isAlwaysTabLineIfSelection() != isAlwaysTabLineIfSelection() || Preferences.isReplaceTabWithSpace() != isReplaceTabWithSpace() ||
				Preferences.getTabSize() != getTabSize();
	}

	/**
	 * Writes all three settings whenever any one differs, and returns true only if something was
	 * written, so callers can tell whether preferences changed.
	 */
	public boolean applyChanges() {
		if (isModified()) {
			Preferences.setTabSize(getTabSize());
			Preferences.setReplaceTabWithSpace(isReplaceTabWithSpace());
			Preferences.setAlwaysTabLineIfSelection(isAlwaysTabLineIfSelection());
			return true;
		}
		return false;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		alwaysTabLineCheckBox.setEnabled(enabled);
		useTabsCheckBox.setEnabled(enabled);
		tabSizeField.setEnabled(enabled);
		tabSizeLabel.setEnabled(enabled);
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		if (source instanceof ResourceCheckBox) {
			boolean newValue;
			if (source.equals(useTabsCheckBox)) {
				// True when the checkbox disagrees with the stored setting: with
				// replaceTabWithSpace stored false, ticking the box gives true != true, which is
				// false, so no change is flagged.
				newValue = useTabsCheckBox.isSelected() != !Preferences.isReplaceTabWithSpace();
				super.firePropertyChange(USE_TABS, !newValue, newValue);
			} else if (source.equals(alwaysTabLineCheckBox)) {
				newValue = alwaysTabLineCheckBox.isSelected() != Preferences.isAlwaysTabLineIfSelection();
				super.firePropertyChange(ALWAYS_TAB_LINE_IF_SELECTION, !newValue, newValue);
			}
		}
	}

	public void loadFromOptions() {
		alwaysTabLineCheckBox.setSelected(Preferences.isAlwaysTabLineIfSelection());
		useTabsCheckBox.setSelected(!Preferences.isReplaceTabWithSpace());
		tabSizeField.setText(Integer.toString(Preferences.getTabSize()));
	}

	protected GridPanel buildPanel() {
		int row = 0;
		GridPanel grid = new GridPanel();
		String descr = "The whole line will be indented, if any part of the line is selected.";
		boolean selected = Preferences.isAlwaysTabLineIfSelection();
		alwaysTabLineCheckBox = grid.createCheckBox(0, row++, "Always indent the line if there is a selection", selected, RdiResource.TabOptions_WHOLE_LINE_WILL_BE_INDENTED_IF, true, true);
		alwaysTabLineCheckBox.setMnemonic(KeyEvent.VK_A);
		alwaysTabLineCheckBox.addActionListener(this);
		descr = "Use tab character";
		selected = Preferences.isReplaceTabWithSpace();
		useTabsCheckBox = grid.createCheckBox(0, row++, "Use tab character", selected, RdiResource.TabOptions_USE_TAB_CHARACTER, true, true);
		useTabsCheckBox.setMnemonic(KeyEvent.VK_U);
		useTabsCheckBox.addActionListener(this);
		tabSizeField = new FormattedField(RdiResource.TabOptions_TAB_SIZE);
		try {
			MaskFormatter formatter = new MaskFormatter("##");
			formatter.install(tabSizeField);
			tabSizeField.setFocusLostBehavior(JFormattedTextField.REVERT);
		} catch (ParseException e) {
			tabSizeField = new FormattedField((HResource) null);
		}
		// Registered after the catch so the listener is attached to whichever field object
		// remains.
		tabSizeField.getDocument().addDocumentListener(new TabSizeListener(this));
		tabSizeField.setColumns(2);
		// Caps the width at two columns so the horizontal box does not stretch the field.
		tabSizeField.setMaximumSize(tabSizeField.getPreferredSize());
		tabSizeLabel = new HLabel("Tab size: ", RdiResource.TabOptions_TAB_SIZE);
		tabSizeLabel.setDisplayedMnemonic('s');
		tabSizeLabel.setLabelFor(tabSizeField);
		// Loads the stored values last, once every control exists, overriding the initial
		// selection states passed to createCheckBox.
		loadFromOptions();
		Box box = Box.createHorizontalBox();
		box.add(tabSizeLabel);
		box.add(tabSizeField);
		box.setAlignmentX(0.0F);
		grid.addComponent(0, row++, box, true);
		return grid;
	}
}
