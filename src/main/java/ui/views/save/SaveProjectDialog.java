/*
 * Builds the save prompt shown before an action that could lose work. It shows one row per
 * modified design, one for modified text editors and one per dirty IP package, each starting
 * ticked and pre-added to the shared selection sets or flags. Each checkbox listener edits those
 * package-visible fields and calls updateSaveButton, so Save stays enabled only while
 * hasAnySelection holds. Button listeners set cancelled or discarded, clearing every selection for
 * Don't Save, before calling onCancel or onOK. The caller then reads the outcome through the
 * getters.
 */
package ui.views.save;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import ui.PlanAhead;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.common.GridPanel;
import ui.dlg.common.MessageDialog;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;
import ui.views.codeview.SourceFile;
import ui.views.packager.IpPackagerView;

class SaveProjectDialog extends MessageDialog {
    /**
     * Supplies the tab, project and acceptOnly setting that the constructors and row builders
     * read.
     */
    final UnsavedChangesGuard owner;

    private String infoText;
    private GridPanel dataPanel;
    /**
     * Next free grid row; every row builder takes it and increments it, so rows appear in creation
     * order.
     */
    private int rowIndex = 0;
    /**
     * Designs whose rows are ticked; filled as each row is built, since rows start ticked, and
     * then edited by DesignListener.
     */
    HashSet selectedProjects = new HashSet();
    /**
     * IP definitions whose rows are ticked; pre-filled per row and then edited by
     * PackageIpListener.
     */
    HashSet selectedIpPackages = new HashSet();
    /**
     * True only while a text-editors row exists and stays ticked.
     */
    boolean textEditorsChecked = false;
    /**
     * Counts toward hasAnySelection; Don't Save clears it with the rest.
     */
    boolean extraSelected = false;
    /**
     * Whether the Don't Save button is added; addProjectCheckBox can switch it off for a row that
     * must be saved.
     */
    private boolean showDontSave = false;
    private boolean showCancel = true;
    private ResourceButton2 saveButton;
    /**
     * When non-null, narrows the listed designs to that task and changes the title and prompt.
     */
    private DesignTask checkpoint;
    /**
     * Set only by CancelListener; read by the caller through isCancelled.
     */
    boolean cancelled = false;
    /**
     * Set only by DontSaveListener, which also empties every selection, so a discarded dialog
     * reports nothing to save.
     */
    boolean discarded = false;

    /**
     * Same as the five-argument form with the Cancel button shown.
     */
    public SaveProjectDialog(UnsavedChangesGuard owner, String actionName, boolean showDontSave, DesignTask checkpoint) {
        this(owner, actionName, showDontSave, true, checkpoint);
    }

    /**
     * Builds the prompt from the action name and calls init() last, after infoText and both button
     * flags are assigned.
     */
    public SaveProjectDialog(UnsavedChangesGuard owner, String actionName, boolean showDontSave, boolean showCancel, DesignTask checkpoint) {
        super(
                owner.m_planAheadTab.getTopLevelFrame(),
                3,
                (checkpoint != null) ? "Save " + checkpoint.getCaption() : UnsavedChangesGuard.getSaveLabel(owner.m_project));
        this.owner = owner;
        String word = "";

        this.checkpoint = checkpoint;

        // Quotes the project name only when more than one project is open. For example, with
        // project top and action "Close Project ", the prompt reads "Save project 'top' before
        // close project?".
        if (PlanAhead.sharedInstance().getAllProjects().size() > 1) {
            word += " '" + owner.m_planAheadTab.getProject().getName() + "'";
        }

        if (this.checkpoint == null) {
            // Built only for checkpoint projects, the only case in which the next statement reads
            // its name.
            File checkpointFile = (owner.m_project.isCheckpointProject()) ? new File(owner.m_project.getCurrentDesignSession().getDesignPath()) : null;
            infoText = (owner.m_project.isCheckpointProject()) ?
                    "Save checkpoint '"
                            + checkpointFile.getName() + "'"
                    :
                    "Save project" + word;

            infoText += " before " + actionName.trim().toLowerCase() + "?";
        } else {
            infoText = "Save " + checkpoint.getDesignName()
                    + " before " + actionName;
            infoText = infoText.trim().toLowerCase() + "?";
        }

        this.showDontSave = showDontSave;
        this.showCancel = showCancel;


        init();
    }

    /**
     * Plain save prompt with no action: Don't Save is hidden, Cancel keeps its default, and the
     * text only names the checkpoint or project.
     */
    public SaveProjectDialog(UnsavedChangesGuard owner) {
        super(
                owner.m_planAheadTab.getTopLevelFrame(),
                1,
                UnsavedChangesGuard.getSaveLabel(owner.m_project));
        this.owner = owner;

        File checkpointFile = (owner.m_project.isCheckpointProject()) ? new File(owner.m_project.getCurrentDesignSession().getDesignPath()) : null;
        String docType = (owner.m_project.isCheckpointProject()) ? "checkpoint '" + checkpointFile.getName() + "'" : "project '" + owner.m_planAheadTab.getProject().getName() + "'";
        infoText = "Save " + docType;

        showDontSave = false;

        init();
    }

    @Override
    protected String getInfoText() {
        return infoText;
    }

    @Override
    protected HResource getInfoResource() {
        return null;
    }

    @Override
    protected Component createActionContent() {
        // Panel that every row builder below appends to, so it has to exist before they run.
        dataPanel = getBorderedPanel("Data to Save");

        // The design sessions are cast to a CopyOnWriteArrayList of Design for iteration.
        for (Design desi : (CopyOnWriteArrayList<Design>) owner.m_planAheadTab.getProject().getDesignSessions()) {
            // with a task given, skip designs that belong to another task
            if (!(desi.isDummy())) {
                // Non-dummy designs whose kind maps to a different task than the given one are
                // skipped.
                if ((checkpoint != null) && (!checkpoint.equals(DesignTask.fromProjectDesignType(desi.getDesignKind()))))
                    continue;
            }
            // Designs with a design source stay only for the IP_INTEGRATOR task when a task is
            // given; without a task nothing is skipped here.
            if (desi.hasDesignSource()) {
                if ((checkpoint != null) && (!checkpoint.equals(DesignTask.IP_INTEGRATOR)))
                    continue;
            }
            // A row is added only when the design or its design source holds unsaved edits.
            if ((desi.hasUnsavedChanges()) || (desi.hasDesignSource() && desi.getDesignSource().isModified()))
                addProjectCheckBox(desi);
        }

        ViewContext2 w = owner.m_planAheadTab.getActiveProjectTab();

        Collection fileList = new ArrayList();
        // Without a task, every modified editor in the active tab is offered. With one, only
        // target files of designs already selected are offered, which depends on the loop above
        // having filled selectedProjects.
        if (checkpoint == null) {
            fileList = w.getViewManager().getModifiedEditors();
        } else {
            for (Iterator i1 = this.selectedProjects.iterator(); i1.hasNext(); ) {

                Design design = (Design) i1.next();
                SourceFile sourceFile = UnsavedChangesGuard.findTargetFile(design);
                if (sourceFile != null)
                    fileList.add(sourceFile);

            }
        }

        // Adds no row for a null or empty list.
        addTextEditorsCheckBox(fileList);

        // IP package rows come from the project manager tab and are left out in labtools
        // standalone mode.
        if (!HSystem.isLabtoolsStandaloneMode())
            addIpPackageCheckBoxes(owner.m_planAheadTab.getActiveTabFor(DesignTask.PROJECT_MANAGER));

        return dataPanel;
    }

    private void addIpPackageCheckBoxes(ViewContext2 projectManager) {
        ArrayList packages = projectManager.getViewManager().getIpPackagerViews();
        if (packages.isEmpty()) return;

        for (Iterator pit = packages.iterator(); pit.hasNext(); ) {
            IpPackagerView ipPackager = (IpPackagerView) pit.next();
            IPComponentDefinition ip = ipPackager.getCurrentIp();
            // Only IP that is loaded, editable and dirty gets a row; it is pre-selected to match
            // its ticked box.
            if (ip != null && !ip.isReadOnly() && ip.getDirty()) {
                String label = "Package IP - " + ip.getName() + " " + ip.getVersion();
                selectedIpPackages.add(ip);
                ResourceCheckBox cb = dataPanel.createCheckBox(0, rowIndex++, label, true, null, true, true);
                cb.setFocusable(false);
                cb.addActionListener(new PackageIpListener(this, cb, ip));
            }
        }
    }

    private void addProjectCheckBox(Design d) {
        // Added before the row is built because every design row starts ticked, including the
        // disabled one below.
        selectedProjects.add(d);
        String suffix = "";
        // The name prefix only appears when the project has several designs of this kind. Each
        // such label then gains "<name> - " before its top design name.
        if (owner.m_project.getDesignSessionsOfType(d.getDesignKind()).size() > 1)
            suffix = d.getName() + " - ";

        String tail = "Design";
        String tail2 = "Block Design";
        // The tooltip uses resource strings while the visible label uses literal text; both name
        // either the block design source or the design type and top design.
        String tip = (d.hasDesignSource()) ?
                ResourceStrings2.SaveProjectUtils_BLOCK_DESIGN + " - " + d.getDesignSource().getName()
                :
                d.getTypeName() + " " + ResourceStrings2.SaveProjectUtils_DESIGN + " - " + suffix + d.getTopDesign().getName();
        String name = (d.hasDesignSource()) ?
                "Block Design - " + d.getDesignSource().getName()
                :
                d.getTypeName() + " Design - " + suffix + d.getTopDesign().getName();

        // Non-block rows append their constraint files. One file is named; several show a count
        // such as " - 3 files"; with none, the target constraints file is named if it exists.
        if (!d.hasDesignSource()) {
            ArrayList fileList = d.getFloorplan().getTimingModel().getFiles(d.getTopDesign());
            ui.data.design.SourceFile constFile = d.getTopDesign().getTargetConstrsFile();
            String fileName = "";
            if (fileList.size() == 1) {

                fileName = " - " + ((ui.data.design.SourceFile) fileList.get(0)).getName();

            } else if (fileList.size() > 1) {

                fileName = " - " + fileList.size() + " files";

            } else if (constFile != null)
                fileName = " - " + constFile.getName();


            name += fileName;
        }

        // Zero marks a block design under acceptOnly: Don't Save is dropped and the row is shown
        // ticked but disabled.
        int useNonNullDesign = (d.getDesignSource() != null && owner.acceptOnly) ? 0 : 1;

        if (useNonNullDesign == 0)
            this.showDontSave = false;

        ResourceCheckBox cb;

        if (useNonNullDesign != 0) {
            cb = dataPanel.createCheckBox(0, rowIndex++, name, true, null, true, true);
        } else //display design as selected but greyed out
        {
            // The disabled box and its label are laid out by hand in a BorderLayout panel, instead
            // of the grid's own checkbox row.
            cb = new ResourceCheckBox("", true, null);
            cb.setEnabled(false);
            JPanel checkLabelCombo = new JPanel(new BorderLayout(0, 0));
            checkLabelCombo.add(cb, BorderLayout.WEST);
            checkLabelCombo.add(new HLabel(name, null), BorderLayout.CENTER);

            dataPanel.addComponent(0, rowIndex++, checkLabelCombo, true);
        }

        // Tooltip and listener are attached in both cases; a disabled box ignores clicks, so that
        // design stays in selectedProjects.
        cb.setToolTipText(tip);
        cb.setFocusable(false);
        cb.addActionListener(new DesignListener(this, cb, d));
    }

    private void addTextEditorsCheckBox(Collection documentList) {
        if (documentList == null || documentList.size() == 0) return;

        // The text-editors row starts ticked, so the flag is set to match.
        textEditorsChecked = true;
        String label = UnsavedChangesGuard.describeFileList("Text Editors - ", documentList);
        ResourceCheckBox cb = dataPanel.createCheckBox(0, rowIndex++, label, true, null, true, true);
        cb.setFocusable(false);
        cb.addActionListener(new TextEditorsListener(this, cb));
    }

    /**
     * Called by every checkbox listener after it updates the selection.
     */
    final void updateSaveButton() {
        saveButton.setEnabled(hasAnySelection());
    }

    @Override
    protected void addReplyPanelButtons(JPanel panel) {
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        // Static caption set before createButton; Don't Save and Cancel are both created while it
        // still holds "Proceed without Saving".
        HResourceUtils.ms_tipUseCaption = "Save Selected Data";
        saveButton = createButton("Save", ResourceStrings2.SaveProjectUtils_SAVE);

        HResourceUtils.ms_tipUseCaption = "Proceed without Saving";
        ResourceButton2 dontSaveButton = createButton("Don't Save", ResourceStrings2.SaveProjectUtils_DONT_SAVE);
        ResourceButton2 cancelButton = createButton("Cancel", ResourceStrings2.SaveProjectUtils_CANCEL);

        saveButton.addActionListener(new OkListener(this));
        dontSaveButton.addActionListener(new DontSaveListener(this));
        cancelButton.addActionListener(new CancelListener(this));

        // All three buttons are created and wired, but only the shown ones are widened and added.
        // Width is the wider of Save and Don't Save, so widths of 60 and 90 give every shown
        // button 90.
        int max = Math.max(0, saveButton.getPreferredSize().width);
        max = Math.max(max, dontSaveButton.getPreferredSize().width);

        SwingUtils.setPreferredWidth(saveButton, max);
        if (showDontSave) {
            SwingUtils.setPreferredWidth(dontSaveButton, max);
        }
        if (showCancel) {
            SwingUtils.setPreferredWidth(cancelButton, max);
        }

        panel.add(saveButton);

        if (showDontSave) panel.add(dontSaveButton);

        if (showCancel) panel.add(cancelButton);

        // Enter triggers Save.
        getRootPane().setDefaultButton(saveButton);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDiscarded() {
        return discarded;
    }

    /**
     * Returns the live set, not a copy.
     */
    public Collection getSelectedProjects() {
        return selectedProjects;
    }

    public Collection getSelectedIpPackages() {
        return selectedIpPackages;
    }

    public boolean isProjectSelected(Design design) {
        return selectedProjects.contains(design);
    }

    public boolean isTextEditorsChecked() {
        return textEditorsChecked;
    }

    public boolean isExtraSelected() {
        return extraSelected;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // At least 400 scaled units wide, or wider if the content needs it.
        size.width = Math.max(SwingUtils.scaleSize(400.0f), size.width);
        return size;
    }

    /**
     * False only when no design, IP package, text-editor or extra selection remains; this decides
     * whether Save is enabled.
     */
    public boolean hasAnySelection() {
        return textEditorsChecked
                || selectedProjects.size() > 0
                || extraSelected
                || selectedIpPackages.size() > 0;
    }
}
