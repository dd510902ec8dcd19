/*
 * Builds the Bitstream page of the project settings dialog: a status banner above a property table
 * of bitgen options, kept in step with the implementation page's option table. Edits here reach
 * the implementation page through syncProperties(false). The value listener calls it deferred
 * through scheduleSync, and the table's stopCellEditing calls it at once. syncProperties(true)
 * with refresh goes the other way. The page reads dialog.implementationPage throughout, and
 * initComponents must run before any sync does work, since optionsTable stays null until then.
 */
package ui.dlg.ipsettings;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.data.common.OptGroup;
import ui.data.experiment.ExpFlowStep;
import ui.data.experiment.ExperimentRun;
import ui.dlg.PropertyDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.OptionsPage;
import ui.icon.HIcon;
import ui.project.Design;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.StaleBanner;
import ui.views.ViewContext;
import ui.views.ViewContext2;

/**
 * Project settings page for the bitstream options.
 */
public class BitstreamPage extends OptionsPage {

    protected Project m_project;
    protected ProjectSettingsDialog dialog;
    protected GridPanel gridPanel;
    /**
     * When true, ValueChangeListener ignores changes to this page's table. applyPendingEdits sets
     * the implementation page's suppressEvents flag, and only while pushing values there.
     */
    protected boolean suppressSync;

    /**
     * Run whose strategy supplies the bitgen step and, when the implementation page has no panel,
     * the option pairs; refresh re-reads it from the project.
     */
    private ExperimentRun experimentData;
    PropertyDialog optionsTable;
    private Container container;

    public BitstreamPage(ProjectSettingsDialog dialog, String name) {
        super(name, HIcon.RUN_BITGEN.get32Icon());
        this.dialog = dialog;
        m_project = dialog.getProject();
        experimentData = m_project.getSimExperimentRun();
    }

    /**
     * Copies values between this table and the implementation page's table: true pulls the
     * implementation values in, false pushes this table's values out. Rows match when the
     * categories are equal and the names are equal once every '*' is stripped, so "opt*" matches
     * "opt". The counter i tracks the row of the list being scanned so setValueAt can address
     * column 1, the value column. Does nothing until both tables exist.
     */
    public void syncProperties(boolean useProperties) {
        if (dialog.implementationPage.getOptionsPanel() == null || optionsTable == null) {
            return;
        }
        PropertyTableModel implPropertyTableModel = dialog.implementationPage.getOptionsPanel().getPropertyTable().getPropertyTableModel();
        List implProperties = implPropertyTableModel.getProperties();

        if (useProperties) {
            // Reloads the banner and rows before copying, so the pull starts from the current
            // strategy options rather than from earlier edits.
            refresh(); // reload properties once
        }

        PropertyTableModel componentPropertyTableModel = optionsTable.getPropertyTable().getPropertyTableModel();
        List componentProperties = componentPropertyTableModel.getProperties();

        if (useProperties) {
            // copy the implementation page's values into this table
            for (Iterator iterImplProps = implProperties.iterator(); iterImplProps.hasNext();) {
                Property implProp = (Property) iterImplProps.next();
                int i = 0;
                for (Iterator iterHostProps = componentProperties.iterator(); iterHostProps.hasNext();) {
                    Property prop = (Property) iterHostProps.next();
                    if (prop.getCategory().equals(implProp.getCategory()) && Strings.stripChar(prop.getName(), '*').equals(Strings.stripChar(implProp
                        .getName(), '*'))) {
                        if ((prop.getValue() == null) || (implProp.getValue() == null)) {
                            continue;
                        }
                        // Only differing values are written; the name is copied too, so this row
                        // takes the implementation page's exact name, including any '*'.
                        if (!prop.getValue().equals(implProp.getValue())) {
                            componentPropertyTableModel.setValueAt(implProp.getValue(), i, 1);
                            prop.setName(implProp.getName());
                        }
                        // Each implementation property updates at most the first matching row
                        // here.
                        break;
                    }
                    i++;
                }
            }
        } else {
            // push the values edited in this table to the implementation page
            for (Iterator iterHostProps = componentProperties.iterator(); iterHostProps.hasNext();) {
                Property prop = (Property) iterHostProps.next();
                int i = 0;
                for (Iterator iterImplProps = implProperties.iterator(); iterImplProps.hasNext();) {
                    Property implProp = (Property) iterImplProps.next();
                    if (prop.getCategory().equals(implProp.getCategory()) && Strings.stripChar(prop.getName(), '*').equals(Strings.stripChar(implProp
                        .getName(), '*'))) {
                        // Strings and nulls are compared by whether they hold a valid value
                        Object prop_value = prop.getValue();
                        Object impl_prop_value = implProp.getValue();
                        // When both values are strings or null, a valid value here is pushed if it
                        // differs. Otherwise a valid value there is overwritten with this one, so
                        // clearing an option here clears it on the implementation page. Two
                        // invalid values leave it alone.
                        if (((prop_value instanceof String) || (prop_value == null)) && ((impl_prop_value instanceof String) || (impl_prop_value == null))) {
                            if (Strings.isValid(prop_value)) {
                                if (!prop_value.equals(impl_prop_value)) {
                                    implPropertyTableModel.setValueAt(prop_value, i, 1);
                                }
                            } else if (Strings.isValid(impl_prop_value)) {
                                implPropertyTableModel.setValueAt(prop_value, i, 1);
                            }
                            break;
                        }

                        // Values of other types are pushed only when both are non-null and
                        // unequal.
                        if ((prop_value == null) || (impl_prop_value == null)) {
                            continue;
                        }
                        if (!prop_value.equals(impl_prop_value)) {
                            implPropertyTableModel.setValueAt(prop_value, i, 1);
                        }
                        break;
                    }
                    i++;
                }
            }
        }
    }

    @Override
    public void initComponents() {
        super.initComponents();

        // When the implementation page has no options panel yet, the dialog switches to that page
        // and back to this one before this table is filled; syncProperties and refresh both read
        // that panel.
        if (dialog.implementationPage.optionsPanel == null) {
            dialog.selectPage(ProjectSettingsDialog.IMPLEMENTATION_PAGE);
            dialog.selectPage("Bitstream");
        }

        // create a table to support the correct kind of properties for this step
        ExpFlowStep step = experimentData.getStrategyForRun().getBitgenFlowStep();
        // The table starts with the bitgen step's options from the run's strategy; refresh later
        // replaces them with the current flow option pairs.
        OptGroup currentRunOpts = experimentData.createOptionsForStep(step);

        // create the options table with its listeners
        ValueChangeListener valueChangeListener = new ValueChangeListener(this);
        TableContextMenuListener tableContextMenuListener = new TableContextMenuListener(this);
        String optionsTableText = "Options Table";
        optionsTable =
            new OptionsTablePanel(this, valueChangeListener, tableContextMenuListener, PAResourceKey2.ProjectSettingsBitstreamPage_OPTIONS_TABLE);
        PropertyTable propTable = optionsTable.getPropertyTable();
        // Copying from this table goes through TableTransferHandler, which exports the lead
        // selected cell.
        propTable.setTransferHandler(new TableTransferHandler(this, propTable));

        // fill the table with the options of the current step
        Iterator groups = Collections.singletonList(currentRunOpts).iterator();
        optionsTable.reloadProperties(groups, true);

        gridPanel = new GridPanel();
        // The banner sits in its own container so refresh can swap it without rebuilding the grid.
        container = new Container();
        container.setLayout(new BorderLayout());
        container.add(createBitstreamSection());
        gridPanel.addComponent(0, 0, container, true, true);
        gridPanel.addToCenter(optionsTable, 4, 4, 4, 4);
        dialog.implementationPage.reloadEditorLater();
        addMainComponent(gridPanel);
    }

    /**
     * Shows the link to ConfigureBitstreamAction only when the first active project tab shows a
     * design that has a floorplan; a missing tab, context, project, design or floorplan gives the
     * note instead.
     */
    private Component createBitstreamSection() {
        // action behind the banner link
        ConfigureBitstreamAction configureBitstreamAction = new ConfigureBitstreamAction(this);
        final ViewContext2 activeTab = PlanAhead.sharedInstance().getFirstActiveProjectTab();
        final ViewContext context = (activeTab != null) ? activeTab.asCompositeTab() : null;
        final Design design = ((context != null) && (context.getProject() != null)) ? context.getDesign() : null;

        final boolean stale = ((design != null) && (design.getFloorplan() != null));

        // with an open design the banner links to the configuration, otherwise it shows a note
        BannerMessage message = null;
        final StaleBanner banner = new StaleBanner(false);
        if (stale) {
            message = new BannerMessage("Configure additional bitstream settings.", configureBitstreamAction, PAResourceKey2.ProjectSettingsBitstreamPage_CONFIGURE_ADDITIONAL_BITSTREAM_SETTINGS);
        } else {
            message = new BannerMessage("Note: Additional bitstream settings will be available once you open an implemented design.", PAResourceKey2.ProjectSettingsBitstreamPage_NOTE_ADDITIONAL_BITSTREAM_SETTINGS);
        }
        banner.setItems(new ArrayList<BannerMessage>(Arrays.asList(message)));
        banner.setLevel(BannerLevel.STATUS);
        return banner;
    }

    /**
     * Nothing is applied here, because edits already reach the implementation page as they are
     * made.
     */
    @Override
    protected boolean applyPage() {
        return true;
    }

    public PropertyDialog getOptionsTable() {
        return optionsTable;
    }

    /**
     * Rebuilds the banner, since an implemented design may have been opened or closed since it was
     * made, then reloads the table. Option pairs come from the implementation page's strategy when
     * its panel exists, so both tables list the same options; otherwise they come from the run's
     * strategy. The banner is rebuilt even before the table exists.
     */
    protected void refresh() {
        if (container != null) {
            container.removeAll();
            container.add(createBitstreamSection());
        }
        if (optionsTable == null) return; // table not created yet
        experimentData = m_project.getSimExperimentRun();

        Iterator properties = null;
        if ((dialog.implementationPage != null) && (dialog.implementationPage.optionsPanel != null)) {
            // use the options held by the implementation page
            properties = dialog.implementationPage.optionsPanel.getStrategy().getCurrentFlowOptionPairs();
        } else {
            // use the options of the run
            properties = experimentData.getStrategyHandle().getCurrentFlowOptionPairs();
        }
        optionsTable.reloadProperties(properties, true);
    }

    @Override
    protected void onCancel() {
        // Cancel drops the edits made here by reloading from the strategy.
        refresh();
    }
    
    /**
     * With true, the push is queued with invokeLater and runs after the events already pending on
     * the event thread. With false, it runs at once, which stopCellEditing relies on when OK is
     * pressed.
     */
    protected void scheduleSync(boolean async) {
        if (!async) {
            applyPendingEdits();
        } else {
            SwingUtilities.invokeLater(() -> applyPendingEdits());
        }
    }
    private void applyPendingEdits() {
        dialog.implementationPage.suppressEvents = true;
        syncProperties(false);
        dialog.implementationPage.suppressEvents = false;
    }
}
