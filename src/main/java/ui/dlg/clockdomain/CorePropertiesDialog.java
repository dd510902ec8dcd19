/*
 * Property sheet for a debug core with three pages. General shows type, full instance name and a
 * notice for HDL-derived cores, Options is an editable parameter table, and Port lists the core's
 * ports. applySelectable stores the core, creates the panels and fills each page. Option edits are
 * tracked through OptionsChangeListener, which sets optionsChanged when the table differs from the
 * core's parameter set. Applying validates against the core spec's ranges and sends the changes
 * with DebugCommands.configDebugCore, while cancelling reloads the table from the core.
 */
package ui.dlg.clockdomain;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.chipscope.DebugCore;
import ui.data.common.OptGroup;
import ui.dlg.PropertyDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.cmd.DebugCommands;

/**
 * This is the Property Sheet for viewing debug cores.
 *
 *
 */
public class CorePropertiesDialog extends PropertyPanelBase {

    /**
     * General page.
     */
    public static final int GENERAL_PAGE = 0;
    /**
     * Options Page
     */
    public static final int OPTIONS_PAGE = 1;
    /**
     * Port page.
     */
    public static final int PORT_PAGE = 2;
    /**
     * Number of panels.
     */
    public static final int PAGE_COUNT = 3;
    /**
     * Set by applySelectable and read by the page builders and the update methods, so these must
     * not run before a core is applied.
     */
    private DebugCore core;
    private DebugPortTablePanel portList;
    private ResourceTextField typeField;
    private ResourceTextField fullNameField;
    private JLabel cannotModifyLabel;
    private PropertyPanel generalPanel;
    /**
     * These three fields are package-visible because OptionsChangeListener reads optionsTable and
     * optionsSource and writes optionsChanged.
     */
    PropertyDialog optionsTable;
    OptGroup optionsSource;
    /**
     * True while the options table holds edits that differ from the core's parameter set;
     * isPanelModified reports it for the Options page.
     */
    boolean optionsChanged;

    /**
     * Creates a new CorePropertiesDialog.
     */
    public CorePropertiesDialog(ViewContext2 view, Component parent) {
        super(view, parent);
    }

    /** {@inheritDoc} */
    @Override
    public void buildPanels() {
        createGeneralPanel();
        createOptionsTable();
        createPortList();
    }

    private void createPortList() {
        portList = new DebugPortTablePanel(view);
        portList.removeObjects(core.getPorts().iterator());
        portList.setParentComponent(component);
    }

    private void createOptionsTable() {
        // The listener is wired into the options table so every edit recomputes optionsChanged.
        OptionsChangeListener changeListener = new OptionsChangeListener(this);
        String TITLE = "Options Table";
        optionsTable = new PropertyDialog(changeListener, null, ResourceStrings.DebugCorePropPanels_OPTIONS_TABLE);

    }

    private void createGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel grid = generalPanel.getGridPanel();

        // The row counter places Type at row 0 and Full Name at row 1. It is not advanced after
        // the label, so the notice sits at row 2.
        int row = 0;
        String TITLE = "Type";
        typeField = grid.createPropertyField(0, row++, "Type: ", "",ResourceStrings.DebugCorePropPanels_TYPE, false);
        String TITLE1 = "Full Name";
        fullNameField = grid.createPropertyField(0, row++, "Full Name: ", "",ResourceStrings.DebugCorePropPanels_FULL_NAME, false);
        cannotModifyLabel = grid.createLabel(0, row, "This core and its parameters cannot be modified",ResourceStrings.DebugCorePropPanels_THIS_CORE_AND_ITS_PARAMETERS_CANNOT, true);

    }




    /** {@inheritDoc} */
    @Override
    public void applySelectable(Selectable object) {
        core = (DebugCore)object;
        // The core is stored before createPanels because createPortList reads core.getPorts().
        createPanels();
        updateGeneralFields();
        updateOptionsTable();
        portList.removeObjects(core.getPorts().iterator());

    }

    private void updateGeneralFields() {
        String displayName = core.getDisplayName();
        typeField.setText(displayName);
        String fullName = view.getNetlist().getFullName((Element2)core.getInstance());
        fullNameField.setText(fullName);
        // The notice appears only for cores that come from HDL; the same condition makes the
        // options table read-only in updateOptionsTable.
        if (core.isFromHdl()) {
            cannotModifyLabel.setVisible(true);
        } else {
            cannotModifyLabel.setVisible(false);
        }

    }

    private void updateOptionsTable() {
        // Reloading discards any pending edits, so the modified flag is cleared first.
        optionsChanged = false;
        optionsSource = core.getParamSet();
        // When the core has no parameter set, the table is not reloaded and keeps its previous
        // contents.
        if (optionsSource != null) {
            Iterator<OptGroup> settings = Collections.singletonList(optionsSource).iterator();
            // Options are editable only when the project is not read-only and the core does not
            // come from HDL.
            optionsTable.reloadProperties(settings,
                                                        (!m_project.isReadOnly() &&
                                                         !core.isFromHdl()));
        }
    }

    /** {@inheritDoc} */
    @Override
    public int getPanelCount() {
        return PAGE_COUNT;
    }

    /** {@inheritDoc} */
    @Override
    public JPanel getPanel(int pageIndex) {
        switch (pageIndex) {
                case GENERAL_PAGE:
                    return generalPanel;
                case OPTIONS_PAGE:
                    return optionsTable;
                case PORT_PAGE:
                    return portList;
                default:
                    return super.getPanel(pageIndex);
        }

    }

    /** {@inheritDoc} */
    @Override
    public String getPanelName(int pageIndex) {
        switch (pageIndex) {
                case GENERAL_PAGE:
                    return "General";
                case OPTIONS_PAGE:
                    return "Options";
                case PORT_PAGE:
                    return "Port";
                default:
                    return super.getPanelName(pageIndex);
        }

    }

    /** {@inheritDoc} */
    @Override
    public HResource getPanelResource(int pageIndex) {
        String label = null;
        HResource resource;
        switch (pageIndex) {
                case GENERAL_PAGE:
                    label = "General";
                    resource = ResourceStrings.DebugCorePropPanels_GENERAL;
                    break;
                case OPTIONS_PAGE:
                    label = "Options";
                    resource = ResourceStrings.DebugCorePropPanels_OPTIONS;
                    break;
                case PORT_PAGE:
                    label = "Port";
                    resource = ResourceStrings.DebugCorePropPanels_PORT;
                    break;

                default:
                    resource = super.getPanelResource(pageIndex);
                    break;
        }
        return resource;
    }

    /** {@inheritDoc} */
    @Override
    protected boolean supportsEditing() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isPanelModified(int pageIndex) {
        // Only the Options page tracks its own modified state; the other pages defer to the base
        // class.
        switch (pageIndex) {
                case OPTIONS_PAGE:
                    return optionsChanged;
                default:
                    return super.isPanelModified(pageIndex);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onPanelApply(int pageIndex) {
        switch (pageIndex) {
                case OPTIONS_PAGE:
                    // applyOptionChanges clears optionsChanged only after changes are sent. If
                    // validation fails, the flag stays true and the table is not reloaded, so the
                    // user's edits remain visible for correction.
                    applyOptionChanges();
                    // make sure the option table stays updated
                    if (!optionsChanged) {
                        // After a successful apply, or when nothing differed, the table is
                        // reloaded so it shows the values the core now holds.
                        updateOptionsTable();
                    }
                    // force correct isDirty state
                    onPanelSelected(OPTIONS_PAGE);
                    break;
                default:
                    super.onPanelApply(pageIndex);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onPanelCancel(int pageIndex) {
        switch (pageIndex) {
                case OPTIONS_PAGE:
                    // Cancelling on Options reloads from the core, dropping unapplied edits; other
                    // pages do nothing on cancel.
                    updateOptionsTable();
                    break;
                default:
                    break;
        }
    }

    private void applyOptionChanges() {
        // Ranges are checked against the core spec's parameter definitions, which are passed as a
        // one-element iterator.
        Iterator tmp = Collections.singletonList(core.getCoreSpec().getParamSpec()).iterator();
        if (optionsTable.validateRanges(tmp)) {
            // Changes are collected relative to the core's current parameter set.
            tmp = Collections.singletonList(core.getParamSet()).iterator();
            ArrayList<OptGroup> settings =
                optionsTable.collectChanges(tmp);
            // An empty change list sends no command and leaves optionsChanged as it was.
            if (settings.size() > 0) {
                new DebugCommands().configDebugCore(view.getProject(),
                                                view.getDesign(),
                                                core,
                                                settings);
                optionsChanged = false;
            }
        }

    }

    /**
     * Gets the optionsPageIndex.
     *
     * @return Returns the optionsPageIndex.
     */
    public static Integer getOptionsPageIndex() {
        // Returns OPTIONS_PAGE boxed as an Integer, with value 1.
        return OPTIONS_PAGE;
    }


}
