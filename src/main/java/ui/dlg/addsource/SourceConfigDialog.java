/*
 * Dialog for setting a source file's library and HDL source type through two combo boxes. A null
 * list hides its combo; otherwise the combo offers the list plus the preselected value. Each item
 * change re-checks both combos against the values they started with, and OK is enabled only while
 * a visible combo differs. Callers read the result through getLibraryName and getSourceTypeName.
 */
package ui.dlg.addsource;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Vector;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.combobox.HComboBox;

public class SourceConfigDialog extends AbstractInfoDialog implements ItemListener {
    private HComboBox libraryCombo;
    private HComboBox sourceTypeCombo;
    private String originalLibrary;
    private String originalSourceType;

    public SourceConfigDialog(Dialog parent, List libraries, String preselectedLibrary, List sourceTypes, String preselectedSourceType) {
        super(parent, "Configure Sources");
        // A hidden, empty combo still exists so the other methods need no null checks;
        // isComboChanged ignores it because it is invisible.
        if (libraries == null) {
            this.libraryCombo = new HComboBox(new Vector(), ResourceStrings.SourceConfigDialog_SELECT_LIBRARY);
            this.libraryCombo.setVisible(false);
        } else {
            this.libraryCombo = new HComboBox("Select a library", libraries.toArray(), ResourceStrings.SourceConfigDialog_SELECT_LIBRARY);
            this.libraryCombo.setEditable(true);
            // The preselected value is appended when the list lacks it, so it can still be shown
            // as the selection.
            if (!libraries.contains(preselectedLibrary)) {
                this.libraryCombo.addItem(preselectedLibrary);
            }
            HComboBox hComboBox = this.libraryCombo;
            // The starting value is kept for isComboChanged; this combo is editable, so a new
            // library name can also be typed.
            this.originalLibrary = preselectedLibrary;
            hComboBox.setSelectedItem(preselectedLibrary);
        }
        if (sourceTypes == null) {
            this.sourceTypeCombo = new HComboBox(new Vector(), ResourceStrings.SourceConfigDialog_SELECT_SOURCE_TYPE);
            this.sourceTypeCombo.setVisible(false);
        } else {
            this.sourceTypeCombo = new HComboBox("Select a source type", sourceTypes.toArray(), ResourceStrings.SourceConfigDialog_SELECT_SOURCE_TYPE);
            if (!sourceTypes.contains(preselectedSourceType)) {
                this.sourceTypeCombo.addItem(preselectedSourceType);
            }
            HComboBox hComboBox2 = this.sourceTypeCombo;
            this.originalSourceType = preselectedSourceType;
            hComboBox2.setSelectedItem(preselectedSourceType);
        }
        createPanels();
        // Runs after setup, so OK starts disabled until something changes.
        updateOkButton();
    }

    public String getLibraryName() {
        return (String) this.libraryCombo.getSelectedItem();
    }

    public String getSourceTypeName() {
        return (String) this.sourceTypeCombo.getSelectedItem();
    }

    @Override // java.awt.event.ItemListener
    public void itemStateChanged(ItemEvent evt) {
        updateOkButton();
    }

    @Override
    public void closeDialog() {
        // Listeners added in createActionContent are removed before the base class closes the
        // dialog.
        this.libraryCombo.removeItemListener(this);
        this.sourceTypeCombo.removeItemListener(this);
        super.closeDialog();
    }

    @Override
    protected String getInfoText() {
        return "Set source file properties.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.SourceConfigDialog_SET_SOURCE_FILE_PROPERTIES;
    }

    @Override
    protected Component createActionContent() {
        // row tracks the grid row: the source type row lands on 1 when the library row is shown
        // and on 0 when it is hidden.
        int row = 0;
        GridPanel panel = new GridPanel();
        if (this.libraryCombo.isVisible()) {
            panel.createLabel(0, 0, "Library", ResourceStrings.SourceConfigDialog_LIBRARY, this.libraryCombo, null);
            panel.addComponent(1, 0, this.libraryCombo, true);
            int row2 = 0 + 1;
            panel.addGap(2, 0);
            row = row2;
        }
        // Listeners are attached even to hidden combos; closeDialog removes both.
        this.libraryCombo.addItemListener(this);
        if (this.sourceTypeCombo.isVisible()) {
            panel.createLabel(0, row, "HDL source for", ResourceStrings.SourceConfigDialog_HDL_SOURCE, this.sourceTypeCombo, null);
            panel.addComponent(1, row, this.sourceTypeCombo, true);
            panel.addGap(2, row);
        }
        this.sourceTypeCombo.addItemListener(this);
        return panel;
    }

    private void updateOkButton() {
        this.m_okButton.setEnabled(isModified());
    }

    private boolean isModified() {
        return isComboChanged(this.libraryCombo, this.originalLibrary) || isComboChanged(this.sourceTypeCombo, this.originalSourceType);
    }

    /**
     * Worked cases: original lib_a with current lib_b gives true; original null with nothing
     * selected gives false; an invisible combo gives false whatever it holds.
     */
    private boolean isComboChanged(HComboBox combo, String originalvalue) {
        String currentValue = combo.getSelectedItem() != null ? combo.getSelectedItem().toString() : null;
        return combo.isVisible() && (originalvalue != null ? !originalvalue.equals(currentValue) : currentValue != null);
    }
}
