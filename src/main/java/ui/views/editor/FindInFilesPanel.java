/*
 * Adapts the find-and-replace panel for a find-in-files dialog. Each create* override calls the
 * base builder, then stores the combo boxes, check boxes and panels it finds into fields of the
 * shared dialog object, where classes such as FindAllAction read them. The options builder also
 * adds a Scope panel of check boxes backed by preferences, and an open-in-new-tab box. The install
 * overrides return early while the dialog field is still null, as it is during the base
 * constructor, so the constructor calls them again once the field is bound. saveData pushes the
 * typed find text to the base panel and copies both histories into static fields of the dialog.
 */
package ui.views.editor;

import com.jidesoft.search.FindAndReplace;
import com.jidesoft.search.FindAndReplacePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.dlg.common.GridPanel;
import ui.frmwork.Preferences;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;

class FindInFilesPanel extends FindAndReplacePanel {

	FindInFilesPanel(FindInFilesDialog fairDialog, FindAndReplace findAndReplace) {
		super(findAndReplace);
		// Must be assigned before the install calls below, because every create* override
		// dereferences dialog.
		this.dialog = fairDialog;
		// The base constructor installed nothing while dialog was unbound: built now
		installComponents();
		installListeners();
	}

	@Override
	protected JComponent createFindComboBox() {
		// Keeps the first JComboBox among the base component's direct children. Asserts run only
		// when enabled, so with them off a missing combo surfaces later as a NullPointerException.
		JComponent comp = super.createFindComboBox();
		for (Component c : comp.getComponents()) {
			if (c instanceof JComboBox) {
				dialog.findComboBox = (JComboBox)c;
				break;
			}
		}
		assert dialog.findComboBox != null;

		String selectedText = dialog.getSelectedText();
		dialog.presetFindText(selectedText);

		dialog.findComboBox.setName("pa.FindAndReplaceAllDialog_FIND_COMBO_BOX");
		dialog.bindComboBoxEditor(dialog.findComboBox);
		// Deferred with invokeLater so the focus request runs after the current construction pass,
		// not while the combo is still being assembled.
		SwingUtilities.invokeLater(()->dialog.findComboBox.requestFocus());
		return comp;
	}

	@Override
	protected JComponent createReplaceComboBox() {
		JComponent comp = super.createReplaceComboBox();
		for (Component c : comp.getComponents()) {
			if (c instanceof JComboBox) {
				dialog.replaceComboBox = (JComboBox)c;
				break;
			}
		}
		assert dialog.replaceComboBox != null;
		dialog.replaceComboBox.setName("pa.FindAndReplaceAllDialog_REPLACE_COMBO_BOX");
		dialog.bindComboBoxEditor(dialog.replaceComboBox);
		return comp;
	}

	@Override
	protected JComponent createOptionsPanel() {
		JComponent comp = super.createOptionsPanel();
		comp.setBorder(SwingUtils.createTitledBorder("Options"));
		// Controls are matched by their visible text against the target's resource strings, so a
		// lookup stays null if a label differs. Radio buttons are searched one panel level deeper
		// than check boxes.
		for (Component c : comp.getComponents()) {
			if (c instanceof JCheckBox) {
				JCheckBox b = (JCheckBox)c;
				if (b.getText().equals(dialog._findAndReplace.getTarget().getResourceString("FindAndReplace.use"))) {
					dialog.regexOrWildcardCheck = b;
				}
			}
			if (c instanceof JPanel) {
				for (Component c2 : ((JPanel)c).getComponents()) {
					if (c2 instanceof JRadioButton) {
						JRadioButton b = (JRadioButton)c2;
						if (b.getText().equals(dialog._findAndReplace.getTarget().getResourceString("FindAndReplace.regularExpressions"))) {
							dialog.regexRadio = b;
						}
					}
				}
			}
		}

		Preferences prefs = Preferences.getInstance();
		// y is the grid row, and each scope box that is added takes the next one, so these blocks
		// give the top-to-bottom order: disabled design sources at row 0 through enabled
		// simulation at row 5, and reports at row 6.
		int y = 0;
		GridPanel panel = new GridPanel(
			SwingUtils.createTitledBorder("Scope"),
			new Insets(3, 3, 3, 3));
		dialog.disabledDesignSourcesBox = new ResourceCheckBox(
				"Search disabled design source files", PAResourceEtoH.FindAndReplaceAllDialog_SEARCH_DISABLED_DESIGN_SOURCE_FILES);
		dialog.disabledDesignSourcesBox.setName("Disabled design sources");
		// Each box starts from a stored preference with its own default; this is the only one that
		// defaults to false.
		boolean b = prefs.getPreference("FindInFilesDisabledDesignSources", false);
		dialog.disabledDesignSourcesBox.setSelected(b);
		panel.addComponent(0, y, dialog.disabledDesignSourcesBox, true);
		y++;

		dialog.enabledDesignSourcesBox = new ResourceCheckBox(
				"Search enabled design source files", PAResourceEtoH.FindAndReplaceAllDialog_SEARCH_ENABLED_DESIGN_SOURCE_FILES);
		dialog.enabledDesignSourcesBox.setName("Enabled design sources");
		b = prefs.getPreference("FindInFilesEnabledDesignSources", true);
		dialog.enabledDesignSourcesBox.setSelected(b);
		panel.addComponent(0, y, dialog.enabledDesignSourcesBox, true);
		y++;

		dialog.disabledConstraintsBox = new ResourceCheckBox(
				"Search disabled constraint files", PAResourceEtoH.FindAndReplaceAllDialog_SEARCH_DISABLED_CONSTRAINT_FILES);
		dialog.disabledConstraintsBox.setName("Disabled constraints");
		b = prefs.getPreference("FindInFilesDisabledConstraints", true);
		dialog.disabledConstraintsBox.setSelected(b);
		panel.addComponent(0, y, dialog.disabledConstraintsBox, true);
		y++;

		dialog.disabledSimulationBox = new ResourceCheckBox(
				"Search disabled simulation files", PAResourceEtoH.FindAndReplaceAllDialog_SEARCH_DISABLED_SIMULATION_FILES);
		dialog.disabledSimulationBox.setName("Disabled constraints");
		b = prefs.getPreference("FindInFilesDisabledConstraints", true);
		dialog.disabledSimulationBox.setSelected(b);
		panel.addComponent(0, y, dialog.disabledSimulationBox, true);
		y++;

		dialog.enabledConstraintsBox = new ResourceCheckBox(
				"Search enabled constraint files", PAResourceEtoH.FindAndReplaceAllDialog_SEARCH_ENABLED_CONSTRAINT_FILES);
		dialog.enabledConstraintsBox.setName("Enabled constraints");
		b = prefs.getPreference("FindInFilesEnabledConstraints", true);
		dialog.enabledConstraintsBox.setSelected(b);
		panel.addComponent(0, y, dialog.enabledConstraintsBox, true);
		y++;

		dialog.enabledSimulationBox = new ResourceCheckBox(
				"Search enabled simulation files", PAResourceEtoH.FindAndReplaceAllDialog_SEARCH_ENABLED_SIMULATION_FILES);
		dialog.enabledSimulationBox.setName("Enabled simulation sources");
		b = prefs.getPreference("FindInFilesEnabledSimulation", true);
		dialog.enabledSimulationBox.setSelected(b);
		panel.addComponent(0, y, dialog.enabledSimulationBox, true);
		y++;

		dialog.reportsBox = new ResourceCheckBox(
				"Search report files", PAResourceEtoH.FindAndReplaceAllDialog_SEARCH_REPORT_FILES);
		// In replace mode the reports box is created but left unselected and kept off the panel,
		// so report files cannot be chosen as scope. The field is still set, so code that reads it
		// gets a box rather than null.
		if (dialog._findAndReplace.isReplace()) {
			dialog.reportsBox.setSelected(false);
		} else {
			dialog.reportsBox.setName("Reports");
			b = prefs.getPreference("FindInFilesReports", true);
			dialog.reportsBox.setSelected(b);
			panel.addComponent(0, y, dialog.reportsBox, true);
		}

		// FindAllAction writes this same preference key before each search, so the last choice
		// carries over to the next dialog.
		b = prefs.getPreference("FindInFilesOpenNewTab", true);
		dialog.openInNewTabBox = new ResourceCheckBox(
				"Open in a new tab", b,
				PAResourceEtoH.FindAndReplaceAllDialog_OPEN_IN_NEW_TAB);
		dialog.openInNewTabBox.setMnemonic('B');

		// The wrapper is returned in place of the base options panel: options on top, the scope
		// grid in the middle and the new-tab box at the bottom.
		JPanel p2 = new JPanel(new BorderLayout());
		p2.add(comp, BorderLayout.NORTH);
		p2.add(panel, BorderLayout.CENTER);
		p2.add(dialog.openInNewTabBox, BorderLayout.SOUTH);

		// Runs only after every scope box is assigned, because refreshScope reads those fields.
		dialog.refreshScope();
		return p2;
	}

	@Override
	protected void installComponents() {
		if (dialog == null) return; // unbound while the base constructor runs
		super.installComponents();
        // Hides the whole container holding the direction panel, which createDirectionPanel has
        // already hidden itself. The origin panel is removed from its parent instead. The null
        // checks cover create hooks that were never called or results that were never parented.
        if (dialog.directionPanel != null) {
    		Container parent = dialog.directionPanel.getParent();
    		if (parent != null) {
    			parent.setVisible(false);
            }
        }
        if (dialog.originPanel != null) {
    		Container parent = dialog.originPanel.getParent();
    		if (parent != null) {
    			parent.remove(dialog.originPanel);
            }
        }
	}

	@Override
	protected void installListeners() {
		if (dialog == null) return; // unbound while the base constructor runs
		super.installListeners();
	}

	@Override
	protected JComponent createDirectionPanel() {
		// The reference is kept so installComponents can reach this panel's parent once the base
		// layout is done; createOriginPanel does the same for the origin panel.
		dialog.directionPanel = super.createDirectionPanel();
		dialog.directionPanel.setVisible(false);
		return dialog.directionPanel;
	}

	@Override
	protected JComponent createOriginPanel() {
		dialog.originPanel = super.createOriginPanel();
		dialog.originPanel.setVisible(false);
		return dialog.originPanel;
	}

	@Override
	protected JComponent createTargetPanel() {
		return super.createTargetPanel();
	}

	@Override
	public void saveData() {
		// Reads the text straight from the editor component, which can differ from the combo's
		// selected item while the user is typing. Text that fails Strings.isValid leaves the
		// current find text unchanged.
		JTextField text = (JTextField) dialog.findComboBox.getEditor().getEditorComponent();
		String s = text.getText();
		if (Strings.isValid(s)) {
			setFindText(s);
		}

		// The histories are copied after the base save, so they include this search. They go into
		// static fields, which every FindInFilesDialog instance shares.
		super.saveData();
		FindInFilesDialog.findHistory = dialog._findAndReplace.getFindHistory();
		FindInFilesDialog.replaceHistory = dialog._findAndReplace.getReplaceHistory();
	}

	final FindInFilesDialog dialog;
}
