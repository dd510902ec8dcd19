/*
 * Asks how to handle source files that would clash with existing project files, and records the
 * answer on the SrcImporter through setOverwrite when OK is pressed. importType picks the layout:
 * 2 adds an overwrite / don't-overwrite radio pair, 0 shows a yes/no question and relabels OK and
 * Cancel as Yes and No, and other values get no options panel. A View Conflicts button in the
 * description panel opens the list of conflicting files, read from the same importer.
 */
package ui.dlg.addsource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.data.design.SrcImporter;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.GridPanel;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;

public class ImportConflictDialog extends BaseDialog {
    private static final String TITLE = "Import Source Conflicts";
    /**
     * Shared with OpenConflictsListener, which reads the conflicted file names from it; onOK
     * writes the overwrite choice back into it.
     */
    SrcImporter conflicts;
    /**
     * Created only when importType is 2; it stays null otherwise, and onOK treats null as a
     * request to overwrite.
     */
    private ResourceRadioButton overwriteButton;

    public ImportConflictDialog(Dialog owner, SrcImporter conflicts) {
        // The two-argument constructors default to importType 2, the radio-button layout.
        this(owner, conflicts, 2);
    }

    public ImportConflictDialog(Dialog owner, SrcImporter conflicts, int importType) {
        super(owner, TITLE);
        this.conflicts = conflicts;
        initLayout(importType);
    }

    public ImportConflictDialog(Component owner, SrcImporter conflicts) {
        this(owner, conflicts, 2);
    }

    public ImportConflictDialog(Component owner, SrcImporter conflicts, int importType) {
        super(owner, TITLE);
        this.conflicts = conflicts;
        initLayout(importType);
    }

    private void initLayout(int importType) {
        JPanel messagePane = new JPanel(new BorderLayout());
        messagePane.add(createDescriptionPanel(importType), "Center");
        messagePane.add(createOptionsPanel(importType), "South");
        JPanel combinedContent = new JPanel(new BorderLayout());
        combinedContent.add(messagePane, "North");
        combinedContent.add(createReplyPanel(), "South");
        // Type 2 gets the extra height for its two-row radio panel.
        if (importType == 2) {
            combinedContent.setPreferredSize(SwingUtils.scaleSize(400, 270));
        } else {
            combinedContent.setPreferredSize(SwingUtils.scaleSize(400, 220));
        }
        setContentPane(combinedContent);
        if (importType == 0) {
            getOkButton().setText("Yes", ResourceStrings2.SrcConflictDialog_YES);
            getCancelButton().setText("No", ResourceStrings2.SrcConflictDialog_NO);
        }
    }

    private JPanel createOptionsPanel(int importType) {
        if (importType == 2) {
            GridPanel optionsPane = new GridPanel();
            optionsPane.setBorder(new TitledBorder2("What do you want to do?"));
            ButtonGroup group = new ButtonGroup();
            // The static caption is set immediately before each control is created and changed
            // again before the next one, so each control is built while its own text is in place.
            HResourceUtils.ms_tipUseCaption = "Import all sources and overwrite conflicting files";
            this.overwriteButton = optionsPane.createRadioButton(0, 0, "Overwrite existing files", ResourceStrings2.SrcConflictDialog_OVERWRITE_EXISTING_FILES, group, true, true, true);
            HResourceUtils.ms_tipUseCaption = "Import only sources that do not conflict with existing files";
            optionsPane.createRadioButton(0, 1, "Don't overwrite existing files", ResourceStrings2.SrcConflictDialog_DONT_OVERWRITE_EXISTING_FILES, group, true, false, true);
            return optionsPane;
        }
        if (importType == 0) {
            JPanel optionsPane2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
            HResourceUtils.ms_tipUseCaption = "Would you like to overwrite the existing files?";
            optionsPane2.add(new HLabel("<html><br>Would you like to overwrite the existing files?", ResourceStrings2.SrcConflictDialog_WOULD_YOU_LIKE_TO_OVERWRITE));
            return optionsPane2;
        }
        return null;
    }

    private JPanel createDescriptionPanel(int importType) {
        HPanel descriptionPane = new HPanel(new BorderLayout());
        TitledBorder2 border = new TitledBorder2("Description");
        descriptionPane.setBorder(border);
        ResourceMultilineLabel topLabel = null;
        if (importType == 2) {
            // Only type 2 puts the overwrite question in the description, since type 0 asks it in
            // the options panel's label.
            topLabel = new ResourceMultilineLabel("One or more source files or folders that you are attempting to copy to your project directory will conflict with existing sources in your project. Would you like to overwrite these existing files?", ResourceStrings2.SrcConflictDialog_ONE_OR_MORE_SOURCE_FILES_OR_FOLDERS_THAT);
        } else {
            topLabel = new ResourceMultilineLabel("One or more source files or folders that you are attempting to copy to your project directory will conflict with existing sources in your project.", ResourceStrings2.SrcConflictDialog_ONE_OR_MORE_SOURCE_FILES_OR_FOLDERS_THAT);
        }
        descriptionPane.add(topLabel, "North");
        JPanel controlPane = new JPanel(new FlowLayout(FlowLayout.CENTER));
        HResourceUtils.ms_tipUseCaption = "View a list of conflicting files";
        ResourceButton2 viewButton = new ResourceButton2("View Conflicts...", ResourceStrings2.SrcConflictDialog_VIEW_CONFLICTS);
        viewButton.addActionListener(new OpenConflictsListener(this));
        controlPane.add(viewButton);
        descriptionPane.add(controlPane, "South");
        return descriptionPane;
    }

    @Override // ui.dlg.common.BaseDialog
    public void onOK() {
        // No radio buttons means type 0 or another layout; reaching OK there, which is Yes for
        // type 0, sets overwrite to true.
        if (this.overwriteButton == null) {
            this.conflicts.setOverwrite(true);
        } else {
            this.conflicts.setOverwrite(this.overwriteButton.isSelected());
        }
        // The importer flag is set before the base dialog's OK handling runs, so anything
        // triggered by it already sees the choice.
        super.onOK();
    }
}
