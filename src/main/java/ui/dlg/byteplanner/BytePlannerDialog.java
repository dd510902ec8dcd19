/*
 * Shows the memory bank and byte planner: an info banner, a titled tree table with its toolbar,
 * and a reminder to run the DRC report, all built around the MigTreePanel created in
 * createActionContent. The dialog passes itself to that panel and implements setOkEnabled, so the
 * OK button can be turned on or off. OK shows the panel's MIG dialog, while cancel and close
 * unload the panel's MIG manager. Closing the window is routed to the Cancel button, so unsaved
 * changes are confirmed first.
 */
package ui.dlg.byteplanner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import ui.data.Floorplan;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.ColorBannerPanel;
import ui.views.BannerMessage;
import ui.views.StaleBanner;

/**
 * Dialog for assigning bytes for signal groups
 */
public class BytePlannerDialog extends AbstractInfoDialog implements OkEnabledListener {
    /**
     * Set in createActionContent; onOK, onCancel and onClose all use it, so they depend on the
     * content having been built.
     */
    private MigTreePanel treePanel;
    private static String TITLE = "Memory Bank/Byte Planner";
    private Floorplan device;   // device

    /**
     * Construct the dialog
     *
     * @param parent the parent component
     * @param device device for this view
     */
    public BytePlannerDialog(Component parent, Floorplan device) {
        super(parent, TITLE);
        this.device = device;
        init();
        // override default cancel-on close behavior of DefaultCloseOperation so that windowClosing() is invoked
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // The adapter clicks the Cancel button when it is visible, so a window close takes the
        // same path as onCancel, including the unsaved-changes prompt.
        this.addWindowListener(new CancelOnCloseAdapter(this));
    }

    @Override
    protected String getInfoText() {
        return "Use the table below to assign byte lanes for memory signal groups.";
    }

    @Override
    protected HResource getInfoResource() {
        return PaResourceKeys.MigIOPlanningDlg_USE_TABLE_BELOW_TO_ASSIGN_BYTE_LANES;
    }

    @Override
    protected Component createActionContent() {
        JPanel panel = new JPanel(new BorderLayout());

        String title = "Tree Panel";
        // The panel gets the design and this dialog, and it supplies the toolbar and the stale
        // banner that are laid out below.
        this.treePanel = new MigTreePanel(null, true, true, PaResourceKeys.MigIOPlanningDlg_TREE_PANEL, this.device,
                                          this);

        ToolBar toolBar = treePanel.getToolBar();
        StaleBanner banner = this.treePanel.getInfoPanel();
        banner.setBorder(SwingUtils.createEmptyBorder(0, 0, 5, 0));
        panel.add(banner, BorderLayout.NORTH);

        HPanel tablePanel = SwingUtils.createTitledPanel("Memory Signal Group Assignment", false);
        tablePanel.setLayout(new BorderLayout());
        tablePanel.add(SwingUtils.createPanelWithToolBar(toolBar, treePanel), BorderLayout.CENTER);
        panel.add(tablePanel, BorderLayout.CENTER);

        ColorBannerPanel runReportText = new ColorBannerPanel(false, panel.getBackground());
        runReportText.setIcon(HIcon.INFORMATION);
        ArrayList<BannerMessage> messageList = new ArrayList<BannerMessage>();
        String text = "Run Report DRC before saving any modified I/O constraints to ensure compliance.";
        messageList.add(
                new BannerMessage(text, PaResourceKeys.MigIOPlanningDlg_RUN_REPORT_DRC_BEFORE_SAVING_ANY_MODIFIED));
        runReportText.setItems(messageList);
        panel.add(runReportText, BorderLayout.SOUTH);

        return panel;
    }


    /**
     * Performs the "Ok" button action and passes it on to the tree panel.
     */
    @Override
    public void onOK() {
        super.onOK();
        treePanel.showMigDialog();
    }

    @Override
    public void onCancel() {

            boolean doCancel = true;
            // Only a modified panel asks for confirmation; any answer other than No closes the
            // dialog and unloads the MIG manager, while No keeps the dialog open with its changes.
            if (treePanel.isModified()) {
                int option = MessageDialogs.showConfirmDialog(null, "There are unsaved changes. Ok to close?",
                                                              "Memory Bank/Byte Planner",
                                                                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (option == JOptionPane.NO_OPTION)
                    doCancel = false;
            }
            if (doCancel) {
                super.onCancel();
                treePanel.unloadMigManager();
            }
    }

    @Override
    public void onClose() {
        super.onClose();
        treePanel.unloadMigManager();

    }


    @Override
    public void setOkEnabled(boolean enabled) {
        // The OK button may not exist, so each branch checks for it before changing its state.
        if (enabled) {
            if (this.getOKButton() != null) {
                this.getOKButton().setEnabled(true);
            }
        }
        else {
            if (this.getOKButton() != null) {
                this.getOKButton().setEnabled(false);
            }
        }
    }
}
