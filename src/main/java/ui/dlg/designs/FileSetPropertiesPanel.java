/*
 * Shows the properties of one design or constraint file set in a tabbed property panel. The
 * general tab is built and managed here; the file-set tab and other tab indexes go to the base
 * panel. applySelectable must run before any field is read, because it stores the file set, builds
 * the panels and then fills the fields from the model. Ticking the active box only marks the tab
 * as modified, and on apply a view command makes the set active. The blackbox-stub box instead
 * commits through its own listener as soon as it is clicked.
 */
package ui.dlg.designs;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.data.netlist.HeiOptions;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.PropertiesView2;
import ui.views.ViewContext2;

public class FileSetPropertiesPanel extends PropertyPanelBase {

    private static final int TAB_GENERAL = 0;
    private static final int TAB_FILE_SET = 1;
    private static final int TAB_OPTIONS = 2;

    /**
     * File set being shown. applySelectable sets it, and the blackbox listener and the loading and
     * check methods read it, so they assume it is non-null.
     */
    DesignGroup fileSet;

    private PropertyPanel generalPanel;
    private ResourceTextField defaultDirectoryField;
    private ResourceTextField fileCountField;
    private ResourceTextField targetConstraintFileField;
    private JLabel targetConstraintFileLabel;
    private ResourceTextField topFileField;
    private JLabel topFileLabel;
    private ResourceCheckBox activeCheckBox;
    private HLabel formatLabel;
    private ResourceTextField formatField;
    /**
     * Package-visible so BlackBoxStubListener can read whether it is ticked.
     */
    ResourceCheckBox blackBoxStubCheckBox;

    /**
     * Ctor.
     * 
     * @param context
     *            The application context
     * @param component
     *            The target category object on which to show the property panel
     */
    public FileSetPropertiesPanel(ViewContext2 context, Component component) {
        super(context, component);
    }


    @Override
    public JPanel getPanel(int tabIndex) {
        if (tabIndex == TAB_GENERAL) {
            return generalPanel;
        } else return super.getPanel(tabIndex);
    }

    @Override
    public String getPanelName(int tabIndex) {
        if (tabIndex == TAB_GENERAL) {
            return generalPanel.getName();
        } else return super.getPanelName(tabIndex);
    }

    @Override
    public HResource getPanelResource(int tabIndex) {

        if (tabIndex == TAB_GENERAL) {
            String tipOrCaption = "General";
            return PAResourceEtoH.FileSetPropPanels_GENERAL;
        }

        return super.getPanelResource(tabIndex);
    }

    /**
     * Returns how many property pages this panel has
     */
    @Override
    public int getPanelCount() {
        return 2;
    }

    @Override
    public void clear() {
        getParentView().setTitleEditable(false);
        super.clear();
    }

    /**
     * Forces the model to be updated if an option has changed
     */
    @Override
    public void onPanelApply(int tabIndex) {
        // On the general tab, a modified panel triggers the make-active command before the base
        // apply runs.
        if (tabIndex == TAB_GENERAL) makeActiveIfModified();
        // When checkReadOnlyProject returns false, pending edits on the file-set tab are rolled
        // back through onPanelCancel before the base apply runs.
        if (tabIndex == TAB_FILE_SET && !view.checkReadOnlyProject()) onPanelCancel(tabIndex);
        super.onPanelApply(tabIndex);
    }

    private void makeActiveIfModified() {

        if (isModified()) {
            // Design source sets use the make-active-design command and all other types use the
            // constraint-set command; the command runs only if it reports that it can.
            CommandHandler makeActiveAction = view.findCommand(isDesignType() ? ActionCommand.MAKE_ACTIVE_DESIGN
                    : ActionCommand.MAKE_ACTIVE_CNSSET);
            assert makeActiveAction != null;
            if (makeActiveAction.canRunCommand()) makeActiveAction.runCommand();
        }
    }

    /**
     * Restores the original option values if cancelled.
     */
    @Override
    public void onPanelCancel(int tabIndex) {
        // Reapplying the stored file set reloads the general fields from the model, which discards
        // checkbox changes that were not applied.
        if (tabIndex == TAB_GENERAL) applySelectable(fileSet);
        super.onPanelCancel(tabIndex);
    }

    /**
     * Returns true if anything has been modified.
     */
    @Override
    public boolean isPanelModified(int tabIndex) {

        if (tabIndex == TAB_GENERAL) {
            return isTabModified();
        }
        return super.isPanelModified(tabIndex);
    }

    private boolean isTabModified() {
        // Modified when either checkbox disagrees with the model. That is, the active box differs
        // from "is the active constraint set", or the blackbox box differs from usesBlackBoxStub().
        return (!isActiveFileSet(fileSet) == activeCheckBox.isSelected()) || !(blackBoxStubCheckBox.isSelected() == fileSet.usesBlackBoxStub());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel listens to the active checkbox, so ticking it only flags the panel as
        // modified; the model is untouched until apply.
        notifyModified();
    }


    @Override
    public void cleanup() {
        super.cleanup();

    }

    @Override
    protected boolean supportsEditing() {
        return false;
    }

    @Override
    protected void buildPanels() {
        // Only the general tab is built here; the file-set tab is set up through the base class's
        // initPanel.
        buildGeneralPanel();
        initPanel(TAB_FILE_SET);
    }


    protected void buildGeneralPanel() {

        generalPanel = new PropertyPanel();

        GridPanel gridPanel = generalPanel.getGridPanel();

        // Each label/field row uses x++ then x--, so the label sits in column 0 and its field in
        // column 1, and y++ then moves to the next row. For example, the format label goes to
        // (0,2), its field to (1,2), and the next row starts at (0,3).
        int x = 0, y = 0;

        defaultDirectoryField = gridPanel.createPropertyField(x, y++, "Default directory: ", "",
                PAResourceEtoH.FileSetPropPanels_DEFAULT_DIRECTORY, false);

        fileCountField = gridPanel.createPropertyField(x, y++, "File count: ", "", PAResourceEtoH.FileSetPropPanels_FILE_COUNT,
                false);

        HResourceUtils.ms_tipUseCaption = "Constraint set format";
        formatLabel = gridPanel.createLabel(x++, y, "Format: ", PAResourceEtoH.FileSetPropPanels_FORMAT);
        formatField = gridPanel.createPropertyField(x--, y++, null, "", PAResourceEtoH.FileSetPropPanels_FORMAT, false);
        formatLabel.setLabelFor(formatField);

        targetConstraintFileLabel = gridPanel.createLabel(x++, y, "Target constraint file: ",
                PAResourceEtoH.FileSetPropPanels_TARGET_CONSTRAINT_FILE);
        targetConstraintFileField = gridPanel.createPropertyField(x--, y++, null, "",
                PAResourceEtoH.FileSetPropPanels_TARGET_CONSTRAINT_FILE, false);
        targetConstraintFileLabel.setLabelFor(targetConstraintFileField);

        topFileLabel = gridPanel.createLabel(x++, y, "Top file: ", PAResourceEtoH.FileSetPropPanels_TOP_FILE);
        topFileField = gridPanel.createPropertyField(x--, y++, null, "", PAResourceEtoH.FileSetPropPanels_TOP_FILE, false);
        topFileLabel.setLabelFor(topFileField);

        activeCheckBox = gridPanel.createCheckBox(x, y++, "Active", false, PAResourceEtoH.FileSetPropPanels_ACTIVE, true, false);

        // y is not incremented here because nothing is placed after this checkbox.
        blackBoxStubCheckBox = gridPanel.createCheckBox(x, y, "Use auto-generated blackbox stub for top level synthesis", false, PAResourceEtoH.FileSetPropPanels_USE_AUTO_GENERATED_BLACKBOX_STUB, true, true);

    }

    @Override
    protected void applySelectable(Selectable obj) {
        assert obj instanceof DesignGroup;
        // The file set must be stored before loadFields, which reads it.
        fileSet = (DesignGroup) obj;
        createPanels();
        loadFields();
        showObject(fileSet);
    }

    protected void loadFields() {

        getParentView().setTitleEditable(false);

        assert fileSet.getFileSetType().isDesignSourceSet() || fileSet.getFileSetType().supportsBlackBoxStub()
                || fileSet.getFileSetType().isConstraintSet() || fileSet.getFileSetType().supportsTopModule()
                || fileSet.getFileSetType().isUtilitySources();

        boolean isDesignSet = fileSet.getFileSetType().isDesignSourceSet();
        boolean isConstraintSet = fileSet.getFileSetType().isConstraintSet();

        defaultDirectoryField.setText(fileSet.getDirectory());

        fileCountField.setFormattedInteger(Integer.valueOf(fileSet.getSourceFileCount()), true);

        // Format, target constraint file and the active box are shown only for constraint sets,
        // and the top file only for design source sets.
        formatLabel.setVisible(isConstraintSet);
        formatField.setVisible(isConstraintSet);
        // getDesignType() must be non-null for every file set type, since name() is called even when
        // the field is hidden.
        formatField.setText(fileSet.getDesignType().name());

        SourceFile sourceFile = fileSet.getTargetConstrsFile();
        targetConstraintFileLabel.setVisible(isConstraintSet);
        targetConstraintFileField.setVisible(isConstraintSet);
        // A set without a target constraint file passes null as the field text.
        targetConstraintFileField.setText(sourceFile != null ? sourceFile.getName() : null);

        HeiOptions heiOptions = fileSet.getHeiOptions();
        assert !isDesignSet || heiOptions != null;
        topFileLabel.setVisible(isDesignSet);
        topFileField.setVisible(isDesignSet);
        // Non-design sets may have no top-level options, in which case null is passed as the text.
        topFileField.setText(heiOptions != null ? heiOptions.getTopFile() : null);

        activeCheckBox.setVisible(isConstraintSet);
        // "Active" means equal to the project's default constraint set.
        activeCheckBox.setSelected(isActiveFileSet(fileSet));

        activeCheckBox.addActionListener(this);

        // The box is disabled once the set is the default constraint set, so it can be switched on
        // here but not switched off.
        activeCheckBox.setEnabled(!isActiveFileSet(fileSet));

        // Whether the blackbox option is shown depends on supportsBlackBoxStub, not on the
        // design-set flag.
        boolean isDesign = fileSet.getFileSetType().supportsBlackBoxStub();


        blackBoxStubCheckBox.setVisible(isDesign);
        blackBoxStubCheckBox.setSelected(fileSet.usesBlackBoxStub());
        // A new listener is created on each load and commits the choice immediately through
        // DesignCommands.
        BlackBoxStubListener blackBoxStubListener = new BlackBoxStubListener(this);
        blackBoxStubCheckBox.addActionListener(blackBoxStubListener);

    }

    @Override
    protected void refreshProperties() {
        // The toolbar is refreshed only when both the properties view and the panel exist.
        if (propertiesView != null && panel != null) {
            propertiesView.updateToolbar();
        }
    }

    private boolean isDesignType() {
        assert fileSet != null : "FileSet object is null";
        assert fileSet.getFileSetType().isDesignSourceSet() || fileSet.getFileSetType().isConstraintSet()
                || fileSet.getFileSetType().supportsTopModule();
        return fileSet.getFileSetType().isDesignSourceSet();
    }

    private boolean isTopOrActive() {
        assert fileSet != null : "FileSet object is null";
        assert fileSet.getFileSetType().isDesignSourceSet() || fileSet.getFileSetType().isConstraintSet()
                || fileSet.getFileSetType().supportsTopModule();
        DesignIndex designIndex = m_project != null ? m_project.getDesignMgr() : null;
        assert designIndex != null : "FileMgr should never be null here";
        return fileSet.equals(designIndex.getDefaultConstrsSet()) || fileSet.equals(designIndex.getDefaultSrcSet());
    }

    private boolean isActiveFileSet(DesignGroup t) {
        // m_project and its design manager must be non-null, and t must be non-null, since equals
        // is called on it.
        return t.equals(m_project.getDesignMgr().getDefaultConstrsSet());
    }

    private PropertiesView2 getParentView() {
        // The host component must be a PropertiesView2; any other type yields null, which the
        // assert rejects when assertions are enabled.
        PropertiesView2 view = component instanceof PropertiesView2 ? (PropertiesView2) component : null;
        assert view != null;
        return view;
    }

}
