/*
 * Builds a panel with three radio choices (reuse the previous run's checkpoint, specify one from a
 * combo, or disable incremental compile) plus a copy-sources checkbox, and answers queries about
 * what the user picked. The combo can hold project SourceFile entries, plain path strings added
 * through a file chooser, and two placeholder strings. Every query tells these apart by type or by
 * string equality. The listener classes in this package read the package-private fields and call
 * updateCheckpointEnabled to keep the checkbox consistent with the selection. init must run before
 * any getter, because the getters read the buttons and the combo it creates.
 */
package ui.dlg.incremental;

import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import ui.dlg.common.GridPanel;
import ui.data.design.SourceFile;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class CheckpointChooserPanel extends GridPanel {
    /**
     * These placeholder texts must match the literals used in CheckpointComboBox and the
     * listeners, because entries are recognized by string equality.
     */
    private static final String NO_EXISTING_SOURCES = "No Existing Utility Sources";
    private static final String ADD_NEW_CHECKPOINT = "Add new design checkpoint";
    Project m_project;
    Component parent;
    private String m_title;
    /**
     * Initial checkpoint path. When it is not valid, the panel starts with incremental compile
     * disabled.
     */
    String checkpointPath;

    private ButtonGroup sourceGroup = new ButtonGroup();
    private ResourceRadioButton disableIncrementalBox;
    ResourceRadioButton specifyBox;
    HComboBox checkpointCombo;
    ResourceRadioButton autoUseBox;
    ResourceCheckBox copySourcesBox;

    public CheckpointChooserPanel(Component parent, String title, Project project, String path) {
        super();
        this.parent = parent;
        this.m_title = title;
        this.m_project = project;
        this.checkpointPath = path;
        init();
    }

    private void init() {
        int row = 0;

        autoUseBox = new ResourceRadioButton(
            "Automatically use the checkpoint from the previous run", 
            sourceGroup, false, PaResourceKeys.IncrementalCompileChooserPanel_AUTOMATICALLY_USE_CHECKPOINT);
        autoUseBox.addItemListener(new SourceToggleListener(this));
		    addComponent(0, row, autoUseBox, true);
		    row++;

        specifyBox = new ResourceRadioButton(
            "Specify design checkpoint", 
            sourceGroup, true, PaResourceKeys.IncrementalCompileChooserPanel_SPECIFY_DESIGN_CHECKPOINT);
        specifyBox.addActionListener(new CheckpointActionListener(this));
		    addComponent(0, row, specifyBox, false);

        // The combo reads m_project and checkpointPath in its own constructor, so both are
        // assigned in this panel's constructor before init runs.
        HComboBox checkpointComboBox = new CheckpointComboBox(this, null);
        checkpointCombo = checkpointComboBox;
        checkpointCombo.setPreferredWidth(200);
        checkpointCombo.addActionListener(new CheckpointSelectionListener(this));
        addComponent(1, row, checkpointCombo, true);
        row++;

        copySourcesBox = new ResourceCheckBox(
            "Copy sources into project", false, PaResourceKeys.IncrementalCompileChooserPanel_COPY_SOURCES_INTO_PROJECT);
        copySourcesBox.setMnemonic('I');
        HPanel p1 = new HPanel(new FlowLayout(FlowLayout.LEFT));
        p1.add(new JLabel("  "));
        p1.add(copySourcesBox);
        addComponent(0, row++, p1, true);

        disableIncrementalBox = new ResourceRadioButton(
            "Disable incremental compile", 
            sourceGroup, false, PaResourceKeys.IncrementalCompileChooserPanel_DISABLE_INCREMENTAL_COMPILE);
        disableIncrementalBox.addItemListener(new IncrementalToggleListener(this));
		    addComponent(0, row++, disableIncrementalBox, true);

        // The checkbox state is computed before SpecifyToggleListener is attached.
        updateCheckpointEnabled();
        specifyBox.addItemListener(new SpecifyToggleListener(this));
        // With a valid path, the disable button stays off and specify keeps its initial selection.
        // Otherwise disable becomes selected, which deselects specify through the button group and
        // fires the item listeners.
        disableIncrementalBox.setSelected(!Strings.isValid(checkpointPath));
        // Set directly because setSelected(false) on an unselected button fires no event, so the
        // listeners alone would not set the combo state.
        checkpointCombo.setEnabled(specifyBox.isSelected());
    }
    
    /**
     * Copying is offered only when specify is selected and the item is a chosen path string. A
     * project SourceFile, either placeholder or any other radio choice turns it off. Example:
     * specify with "/tmp/a.dcp" enables the checkbox, and specify with "Add new design checkpoint"
     * disables it.
     */
    final void updateCheckpointEnabled() {
        if (specifyBox.isSelected() && checkpointCombo.getSelectedItem() instanceof SourceFile)
            copySourcesBox.setEnabled(false);
        else if (specifyBox.isSelected() && 
                  !NO_EXISTING_SOURCES.equals(checkpointCombo.getSelectedItem()) && 
                  !ADD_NEW_CHECKPOINT.equals(checkpointCombo.getSelectedItem()))
            copySourcesBox.setEnabled(true);
        else
            copySourcesBox.setEnabled(false);
    }

    /**
     * Returns only the last path element of getFile, or an empty string when getFile gives null.
     */
    public String getFileName() { 
        File f = this.getFile(); 
        if (f != null)
            return f.getName();
        else
            return "";
    }

    public boolean isAutoUseSelected() { return autoUseBox.isSelected(); }
    public void setAutoUseVisible(boolean b) { autoUseBox.setVisible(b); }
    /**
     * Ignored while the auto-use button is hidden, so a hidden option cannot become the selection.
     */
    public void setAutoUseChecked(boolean b) {
        if (autoUseBox.isVisible())
            autoUseBox.setSelected(b);
    }
    
    /**
     * Returns the file of a project SourceFile, a File built from a path string, or null for a
     * placeholder entry or when specify is not selected.
     */
    public File getFile() {
        if (specifyBox.isSelected()) {
            if (checkpointCombo.getSelectedItem() instanceof SourceFile)
                return ((SourceFile)checkpointCombo.getSelectedItem()).getFile();
            else if (!checkpointCombo.getSelectedItem().equals(ADD_NEW_CHECKPOINT) &&
                     !checkpointCombo.getSelectedItem().equals(NO_EXISTING_SOURCES))
                return new File(checkpointCombo.getSelectedItem().toString());
            else
                return null;
        } else
            return null;
    }
    
    /**
     * getFileName never returns null and holds only the last path element, so the placeholder is
     * rarely matched here; a selection of "Add new design checkpoint" gives an empty name and
     * fails.
     */
    public boolean validateSelection() {
        String name = this.getFileName();
        if (specifyBox.isSelected() && (name == null || name.isEmpty() || name.equals(NO_EXISTING_SOURCES))) {
            MessageDialogs.showMessage(this, "Please select an existing file.", m_title, JOptionPane.WARNING_MESSAGE);
            return false;
        } else
            return true;
    }
    
    /**
     * A disabled checkbox counts as unselected, so a tick left from an earlier path selection does
     * not apply after switching to a SourceFile.
     */
    public boolean isCopySourcesSelected() {
        return copySourcesBox != null && copySourcesBox.isEnabled() && copySourcesBox.isSelected();
    }
    
    /**
     * True only when specify is selected and the item is a path string, not a project SourceFile
     * or a placeholder.
     */
    public boolean isExistingCheckpointSelected()  {
        return (specifyBox.isSelected() && 
                       !(checkpointCombo.getSelectedItem() instanceof SourceFile) &&
                       !checkpointCombo.getSelectedItem().equals(NO_EXISTING_SOURCES) &&
                       !checkpointCombo.getSelectedItem().equals(ADD_NEW_CHECKPOINT));

    }
}
