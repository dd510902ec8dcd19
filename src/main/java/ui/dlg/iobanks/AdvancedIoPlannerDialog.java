/*
 * Hosts a two-tab dialog, an I/O instances table and a nibble groups table, both built over one
 * shared IoBankAssigner plan model, with a status banner above the tabs and a fixed reminder
 * banner below. createActionContent loads the MIG manager through PortCommands and builds the
 * tabs, then updateMessages fills the top banner. The banner shows the nibble table's errors and
 * warnings or, when there are none, each signal group's port placement state. OK runs
 * PlacePortsTask in a TaskDialog. Cancel, also reached by closing the window, asks before
 * discarding unsaved changes and unloads the MIG manager.
 */
package ui.dlg.iobanks;

import com.jidesoft.grid.TableUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import ui.cmd.PortCommands;
import ui.data.common.collections.StringVector;
import ui.data.grip.grip;
import ui.data.signal.SignalGroup;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.projecti;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BannerMessage;
import ui.views.StaleBanner;
import ui.views.ViewContext;
import ui.views.messages.Message2;
import ui.views.crossprobe.MessageSeverity;

public class AdvancedIoPlannerDialog extends AbstractInfoDialog {

    private static String TITLE = "Advanced I/O Planner";

    ViewContext view;
    /**
     * Handed to both table panels; reload clears its assignments.
     */
    private IoBankAssigner planModel;
    private NibblePlannerDialog nibbleGroupsTable;
    private IoInstancesPanel ioInstancesTable;
    /**
     * Top banner, rewritten by updateMessages; the errors, warnings and more-info popups anchor to
     * it.
     */
    StaleBanner messagePanel;
    /**
     * Set only by reload; when true, onCancel asks for confirmation before closing.
     */
    private boolean hasUnsavedChanges;

    public AdvancedIoPlannerDialog(ViewContext view) {
        super(view.getTopLevelFrame(), TITLE);
        this.view = view;

        // Created ahead of init() so it exists when createActionContent passes it to both table
        // panels.
        planModel = new IoBankAssigner(view);

        init();
        // The window does not close by itself; CancelOnCloseListener clicks Cancel instead, so the
        // confirmation and the MIG manager unload in onCancel still run.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new CancelOnCloseListener(this));
    }

    @Override
    protected String getInfoText() {

        return "Use the table below to assign i/o bank nibbles for signal groups.";
    }

    @Override
    protected HResource getInfoResource() {
        return null;
    }

    @Override
    protected Component createActionContent() {

        // Layout: the status banner at NORTH, the tabs at CENTER and the fixed reminder at SOUTH.
        HPanel panel = new HPanel(new BorderLayout());
        messagePanel = new StaleBanner(false);
        messagePanel.setBackground(this.getBackground());
        panel.add(messagePanel, BorderLayout.NORTH);

        String caption = "Advanced I/O planner";
        TabbedPane tabs = new TabbedPane(1, 1, true,
                (HResource) null);

        // Loaded before either table is built; it is unloaded again in onCancel or in
        // PlacePortsTask.endTask.
        PortCommands.loadMigManager(view.getFloorplan());

        caption = "IO Instances table";
        // Both table panels get this dialog and the same planModel.
        ioInstancesTable = new IoInstancesPanel(view, this, PaResourceKeys.NibblePlannerDialog_IO_INSTANCES_TABLE, planModel);
        ToolBar panelToolbar = ioInstancesTable.getToolbar();
        HPanel ioInstanceTab = new HPanel();
        ioInstanceTab.setLayout(new BorderLayout());
        ioInstanceTab.add(panelToolbar, BorderLayout.NORTH);
        ioInstanceTab.add(ioInstancesTable, BorderLayout.CENTER);
        tabs.addIconResourceTab("I/O Instances", null, ioInstanceTab, PaResourceKeys.NibblePlannerDialog_IO_INSTANCES);

        caption = "Nibble groups table";
        nibbleGroupsTable = new NibblePlannerDialog(view, this,
                PaResourceKeys.NibblePlannerDialog_NIBBLE_GROUPS_TABLE, planModel);

        panelToolbar = nibbleGroupsTable.getPlanPanel();
        HPanel nibbleTableTab = new HPanel();
        nibbleTableTab.setLayout(new BorderLayout());
        nibbleTableTab.add(panelToolbar, BorderLayout.NORTH);
        nibbleTableTab.add(nibbleGroupsTable, BorderLayout.CENTER);

        tabs.addIconResourceTab("Nibble Groups", null, nibbleTableTab, PaResourceKeys.NibblePlannerDialog_NIBBLE_GROUPS);

        panel.add(tabs, BorderLayout.CENTER);

        ArrayList infoMessages;
        // Fixed information banner holding one reminder; unlike messagePanel it is never
        // rewritten.
        StaleBanner sg = new StaleBanner(false);
        sg.setBackground(this.getBackground());
        sg.setIcon(HIcon.INFORMATION);

        infoMessages = new ArrayList();
        infoMessages.add(new BannerMessage(
                "Run Report DRC before saving any modified I/O constraints to ensure compliance.",
                PaResourceKeys.NibblePlannerDialog_RUN_REPORT_DRC_BEFORE_SAVING_ANY_MODIFIED));
        sg.setItems(infoMessages);

        panel.add(sg, BorderLayout.SOUTH);

        // Must come after both tables exist, because it reads messages from nibbleGroupsTable and
        // signals from ioInstancesTable.
        updateMessages();

        return panel;
    }

    /**
     * Discards all assignments and redraws. Both tables are refreshed before updateMessages so the
     * banner reflects the cleared plan, and the dialog is marked as having unsaved changes.
     */
    public void reload() {
        view.getSelection().unregister(this);
        planModel.clearAssignments();
        hasUnsavedChanges = true;
        ioInstancesTable.rebuildTree();
        TableUtils.autoResizeAllColumns(ioInstancesTable.getTable());
        nibbleGroupsTable.refreshSignals();
        updateMessages();
    }

    @Override
    public void onOK() {

        super.onOK();
        // stop listening to selection changes
        view.getSelection().unregister(this);
        // Placement runs in PlacePortsTask, whose endTask unloads the MIG manager, so OK does not
        // unload it here.
        final TaskDialog dlg = new TaskDialog(this, new PlacePortsTask(this, null),
                !HSystem.isCommandRunning());
        dlg.show();
    }

    @Override
    public void onCancel() {

        // stop listening to selection changes
        view.getSelection().unregister(this);

        boolean close = true;

        if (hasUnsavedChanges) {

            // Any answer other than No, including dismissing the box, lets the dialog close.
            int button = MessageDialogs
                    .showConfirmDialog(null, "There are unsaved changes. Ok to close?", "Advanced I/O Planner", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            close = button != JOptionPane.NO_OPTION;
        }

        if (close) {
            super.onCancel();
            // Releases the manager loaded in createActionContent; skipped when the user chooses to
            // stay.
            grip.GripMgr_unloadMigManager(projecti.Design_getGripMgr(view.getFloorplan().getDesign().getCPtr()));
        }
    }

    private void setOkButtonEnabled(boolean status) {

        // Queued on the event thread in call order, so the last call made during updateMessages
        // decides the final state.
        SwingUtilities.invokeLater(new OkButtonEnabler(this, status));
    }

    public void updateMessages() {

        // Enables OK by default; the error branch queues a later call, so when there are errors
        // the later false wins.
        setOkButtonEnabled(true);
        ArrayList messages = new ArrayList();

        List<Message2> allMessages = nibbleGroupsTable.collectMessages();

        // Messages with any other severity count toward allMessages but land in neither list.
        List<Message2> errorList = allMessages.stream().filter(
                m -> m.getLevel().equals(MessageSeverity.error)).collect(Collectors.toList());
        List<Message2> warningList = allMessages.stream().filter(
                m -> m.getLevel().equals(MessageSeverity.warning)).collect(Collectors.toList());

        // Example: one error and two warnings give the items "The current placement has", "1
        // error", " ,", "2 warnings"; OK ends disabled and the icon is ERROR. With warnings only
        // there is no separator, OK stays enabled and the icon is WARNING.
        if (!allMessages.isEmpty()) {

            String caption = "Current placement has errors";
            messages.add(new BannerMessage("The current placement has", PaResourceKeys.NibblePlannerDialog_CURRENT_PLACEMENT_HAS_ERRORS));
            Integer errorCount = errorList.size();
            Integer warningCount = warningList.size();

            caption = "Errors";
            // Singular only for exactly one; zero gives "0 errors", but that text is not added.
            String errorText = errorCount.toString() + (errorList.size() == 1 ? " error" : " errors");
            String warningText = warningCount.toString() + (warningList.size()
                    == 1 ? " warning" : " warnings");

            // Display error counter (popups with detailed lists)
            if (errorList.size() > 0) {
                messages.add(new ErrorsMenuItem(this, errorText, new ErrorsListAction(this,
                        errorList), PaResourceKeys.NibblePlannerDialog_ERRORS));
            }
            caption = "Warnings";
            if (warningList.size() > 0) {
                if (errorList.size() > 0) {
                    // The comma separator appears only when both an error item and a warning item
                    // are shown.
                    messages.add(new BannerMessage(" ,", (HResource) null));
                }
                messages.add(new WarningsMenuItem(this, warningText, new WarningsListAction(this,
                        warningList), PaResourceKeys.NibblePlannerDialog_WARNINGS));

            }
            setOkButtonEnabled(errorList.size() == 0);
            messagePanel.setIcon(errorList.size() > 0 ? HIcon.ERROR : HIcon.WARNING);

        } else {

            // Check validity of placed controllers
            List<SignalGroup> signals = ioInstancesTable.getSignals();
            // Stays true unless some group reports status "0" or "1"; a group whose status vector
            // is empty is skipped and counts as valid.
            boolean signalsValid = true;

            List<Message2> messages2 = new ArrayList();

            for (SignalGroup signal : signals) {
                StringBuilder m = new StringBuilder();

                // Element 0 is the state code. After "0" comes the total port count; after "1"
                // come the unplaced and the placed counts.
                StringVector portsTotPlPs = PortCommands
                        .getBytePlannerPortStatus(view.getFloorplan(), signal);

                if (!portsTotPlPs.isEmpty()) {
                    String status = (String) portsTotPlPs.toArrayList().get(0);
                    if (status.compareToIgnoreCase("0") == 0) {
                        m.append("Instance ").append(signal.getName()).append(
                                " is unplaced in the design. None of the ").append(portsTotPlPs.toArrayList().get(1)).
                                append(" ports is placed on the design.\n");
                        signalsValid = false;
                        Message2 msg = new Message2(m.toString(), MessageSeverity.warning);
                        messages2.add(msg);

                    } else if (status.compareToIgnoreCase("1") == 0) {
                        m.append("Instance ").append(signal.getName()).append(
                                " is partially placed in the design.").append(" Unplaced ports = ").
                                append( portsTotPlPs.toArrayList().get(1)).append(" Placed ports = ").
                                append( portsTotPlPs.toArrayList().get(2)).append("\n");
                        signalsValid = false;
                        Message2 msg = new Message2(m.toString(), MessageSeverity.warning);
                        messages2.add(msg);

                    } else {
                        m.append("The instance ").append(signal.getName()).append(
                                " is fully placed in the design.\n");
                    }

                }
            }

            // Unplaced or partly placed groups give a warning banner with a "more info" popup
            // listing their messages; otherwise a green check says all are placed.
            if (!signalsValid) {

                messages.add(new BannerMessage("There are unplaced controllers/advanced io wizard instances in the design",
                        PaResourceKeys.NibblePlannerDialog_THERE_UNPLACED_CONTROLLERS_ADVANCED));
                messages.add(new MoreInfoMenuItem(this, "more info", new MoreInfoListAction(this,
                        messages2), PaResourceKeys.NibblePlannerDialog_MORE_INFO));

                messagePanel.setIcon(HIcon.WARNING);
            } else {

                messages.add(new BannerMessage("All the controllers/advanced io wizard instances are placed in the design",
                        PaResourceKeys.MIGIOPlanningTreePanel_ALL_CONTROLLERS_PLACED_IN));
                messagePanel.setIcon(HIcon.CHECKMARK_GREEN);
            }
        }

        // An empty list leaves the old items in place but hides the banner.
        if (messages.size() > 0) {
            messagePanel.setItems(messages);
        }
        messagePanel.setVisible(messages.size() > 0);

    }
}
