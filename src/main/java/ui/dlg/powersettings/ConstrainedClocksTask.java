/*
 * Background job that asks TimingAnalysis for the clocks of the workspace floorplan and shows them
 * in the dialog's constrained clocks panel. runTask must come before endTask, because endTask
 * reads the clocks that runTask stored. endTask clears the panel and then adds either a sortable
 * two-column table built on ClockTableModel or a label saying there are no constrained clocks. It
 * then revalidates the panel.
 */
package ui.dlg.powersettings;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import ui.data.timing.ClockInfo;
import ui.data.timing.TimingAnalysis;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.ElideStyle;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.editors.FormattedCellRenderer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.messages.BackgroundTask;

class ConstrainedClocksTask extends BackgroundTask {



    /**
     * Set only by runTask, and endTask calls getSize on it without a null check, so runTask must
     * have run first.
     */
    private ClockInfo clocks;

    /**
     * Created in createPanel and kept so that endTask can size its columns after the panel is
     * added.
     */
    private ExtendedTable table;


    final PowerSettingsDialog dialog;

    // === Methods ===
    public ConstrainedClocksTask(PowerSettingsDialog dialog) {
        super();
        this.dialog = dialog;

    }


    //------------------------------------------------------------
    // BackgroundTask implementation
    //------------------------------------------------------------
    public boolean canCancelTask() {
        // The timing query cannot be cancelled from the task dialog.
        return false;
    }

    public void endTask(int state) {
        // Old content is removed first so that repeated toggles do not stack one table on another.
        this.dialog.constrainedClocksPanel.removeAll();
        if (this.clocks.getSize() > 0) {
            JPanel content = createPanel(new ClockTableModel(this.clocks));
            this.dialog.constrainedClocksPanel.add(content, BorderLayout.CENTER);
            // The name column gets a preferred width of 300 scaled by SwingUtils.scaleSize, and
            // the period column is stretched to fill the remaining width.
            HTableUtils.setPreferredColumnWidth(this.table, 0, SwingUtils.scaleSize(300f));
            HTableUtils.stretchToFitColumn(this.table, 1);
        } else {
            // no constrained clocks in the design
            HLabel noClocksLabel = new HLabel("There are no constrained clocks in the design.", PaResourceKeysTtoZ.XPowerSettingsDialog_THERE_NO_CONSTRAINED_CLOCKS_IN);
            this.dialog.constrainedClocksPanel.add(noClocksLabel, BorderLayout.NORTH);
        }
        // Components were added and removed after layout, so revalidation is needed for the panel
        // to show them.
        this.dialog.constrainedClocksPanel.revalidate();
    }

    private JPanel createPanel(ClockTableModel tableModel) {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.setOpaque(false);
        panel.setBorder(SwingUtils.createLineBorder());
        String TABLE_NAME = "Power Settings Table";
        this.table = new ExtendedTable(tableModel, PaResourceKeysTtoZ.XPowerSettingsDialog_POWER_SETTINGS_TABLE);
        this.table.disableCellSelection();
        // Header cells use HeaderRenderer, which paints the task background and border colors.
        this.table.getTableHeader().setDefaultRenderer(new HeaderRenderer());
        // Enable table sorting.
        this.table.setSortable(true);
        this.table.sizeAllColumns();
        // Set the name column formatter to elide in the middle.
        TableColumn nameColumn = this.table.getColumnModel().getColumn(0);
        // Long clock names are shortened in the middle so that both ends stay readable.
        FormattedCellRenderer ForwardPinRenderer = new FormattedCellRenderer();
        ForwardPinRenderer.setElideStyle(ElideStyle.MIDDLE);
        nameColumn.setCellRenderer(ForwardPinRenderer);
        // Period cells are drawn with left alignment by RightAlignRenderer.
        this.table.getColumnModel().getColumn(1).setCellRenderer(new RightAlignRenderer(this.dialog));

        // Arrange table and column header.
        panel.add(this.table.getTableHeader(), BorderLayout.PAGE_START);
        panel.add(this.table, BorderLayout.CENTER);
        return panel;
    }



    public String getTaskInitialMessage() {
        return "Analyzing constraints...";
    }



    public String getTaskTitle() {
        return "Constrained Clocks";
    }



    public void runTask() {
        // Only stores the result, and all component changes are made later in endTask.
        this.clocks = TimingAnalysis.getClockInformation(this.dialog.workspace.getFloorplan());
    }



}
