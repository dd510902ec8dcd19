/*
 * Shows one row per valid channel slot, each with two check labels for its bits, plus check labels
 * for the temperature and average options and a Settings link in a top bar. refreshState reads the
 * BitStateTracker from the monitor data and sets each check icon from it; without a core or
 * monitor data it clears every mark and disables Settings. Settings opens SettingsDialog, and
 * accepted changes are applied to the monitor data and sent as add and remove commands through
 * ChannelUpdateTask, stopping a running monitor first when needed. When that task ends without
 * failure, TaskEndListener calls refreshState on this panel.
 */
package ui.views.activity;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.labtools.buffer.HbmCell;
import ui.data.labtools.buffer.MonitorData;
import ui.data.labtools.buffer.MonitorDataListener;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.ibert.hbm.BitStateTracker;
import ui.dlg.ibert.hbm.SettingsDialog;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseTab;

/**
 * The selector panel displays the available channels, reads in activity selections
 * and calls the core configuration code to set it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ChannelSelectorPanel extends PropertyPanel implements ActionListener, MonitorDataListener {

    private BaseTab baseTab;
    // Package-visible: SettingsButton reads core for its tooltip, and SettingsChangeListener reads
    // both fields; cleanup sets both to null.
    HbmCell core;
    MonitorData monitorData;
    private HyperlinkButton settingsButton;
    private String[] channelNames;
    // channelLabels and channelSlots are parallel lists: the n-th row label belongs to the slot
    // stored at index n of channelSlots.
    private ArrayList channelLabels;
    private ArrayList channelSlots;
    // channelPairs maps a channel name to its Pair of bit labels, and labelPairs maps each row
    // label to the same Pair.
    private HashMap channelPairs;
    private HashMap labelPairs;
    private ChannelCheckLabel temperatureLabel;
    private ChannelCheckLabel averageLabel;
    // Valid-slot count read at construction; it sets how many grid rows the channel grid spans in
    // initLayout.
    private int channelCount;
    private GridPanel channelGrid;
    private BitStateTracker selection;

    public ChannelSelectorPanel(BaseTab baseTab, HbmCell core, MonitorData monitorData, boolean enabled) {
        this.baseTab = baseTab;
        this.core = core;
        this.monitorData = monitorData;
        // The selection, its valid count and the names must be read before initLayout, which
        // builds the rows from them.
        this.selection = monitorData.getDialog();
        channelCount = selection.getValidCount();
        channelNames = selection.getNames();
        channelLabels = new ArrayList();
        channelSlots = new ArrayList();
        labelPairs = new HashMap();
        channelPairs = new HashMap();
        initLayout();
    }

    private HPanel createOptionsPanel() {
        GridPanel panel = new GridPanel(SwingUtils.createEmptyBorder(5, 0, 5, 0));
        String name;
        int row;

        row = 0;

        name = "Show Average of Selected Channels";
        // Built with showAverage set, so an unchecked option shows a close icon rather than a
        // blank.
        averageLabel = new ChannelCheckLabel(this, name, PAResourceEtoH.HbmSelectorPanel_SHOW_AVERAGE_OF_SELECTED_CHANNELS, true);
        panel.addComponent(0, row++, averageLabel, false);

        name = "Show Temperature";
        temperatureLabel = new ChannelCheckLabel(this, name, PAResourceEtoH.HbmSelectorPanel_SHOW_TEMPERATURE, true);
        panel.addComponent(0, row++, temperatureLabel, false);

        return panel;
    }

    private HPanel buildChannelGrid() {
        channelGrid = new GridPanel(SwingUtils.createEmptyBorder(7, 10, 10, 10));
        // Clears the name, label and slot collections so the rows are rebuilt from scratch.
        channelPairs.clear();
        channelLabels.clear();
        channelSlots.clear();
        int column;
        int row = 0;

        // Walks all CHANNEL_COUNT slots but adds rows only for valid ones, so rows stay
        // contiguous: with valid slots 0, 2 and 5, rows 0 to 2 record slots 0, 2 and 5.
        for (int i = 0; i < ChannelUtils.CHANNEL_COUNT; i++) {
            if (!selection.isValidSlot(i)) {
                continue;
            }

            Pair pair = (Pair) channelPairs.get(channelNames[i]);

            // Slots with the same name share one Pair of labels, keyed by the name.
            if (pair == null) {
                String inputLable = ChannelUtils.PLOT_CHANNEL_PREFIX + "_";
                // The two bit labels read PC_0 and PC_1 on every row.
                ChannelCheckLabel cap1 = new ChannelCheckLabel(this, inputLable + ChannelUtils.COLOR_INDEX_0, null);
                ChannelCheckLabel cap2 = new ChannelCheckLabel(this, inputLable + ChannelUtils.COLOR_INDEX_1, null);
                pair = new Pair(cap1, cap2);
                channelPairs.put(channelNames[i], pair);
            }

            // Each row has five columns: gap, channel name label, gap, first bit label, second bit
            // label.
            column = 0;
            channelGrid.addHorizontalGap(column++, row, false);
            String chLabel = channelNames[i] + " : ";
            ChannelCheckLabel channelLabel = new ChannelCheckLabel(this, chLabel, null);
            channelGrid.addComponent(column++, row, channelLabel, false);
            channelLabels.add(channelLabel);
            channelSlots.add(i);
            channelGrid.addHorizontalGap(column++, row, false);

            channelGrid.addComponent(column++, row, (Component) pair.getFirst(), false);
            channelGrid.addComponent(column++, row++, (Component) pair.getSecond(), false);
            labelPairs.put(channelLabel, pair);
        }
        return channelGrid;
    }

    private void buildTopBar() {
        JPanel p = new JPanel(new BorderLayout(5, 0));

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));

        settingsButton = new SettingsButton(this, "Settings...", PAResourceEtoH.HbmSelectorPanel_SETTINGS);
        settingsButton.addActionListener(this);
        buttonPanel.add(settingsButton);
        buttonPanel.add(new JLabel("   "));
        p.add(buttonPanel, BorderLayout.EAST);

        JLabel label = new JLabel("Activity Monitor");
        Font f = label.getFont();
        label.setFont(new Font(f.getName(), Font.BOLD, f.getSize()));

        p.add(label, BorderLayout.WEST);

        add(p, BorderLayout.NORTH);
    }

    private void initLayout() {
        GridPanel grid = getGridPanel();
        String name;
        int row;
        row = 0;

        name = "Channels";
        grid.createLabel(0, row++, name, PAResourceEtoH.HbmSelectorPanel_CHANNELS, false);

        HPanel channelGrid = buildChannelGrid();
        channelGrid.setBorder(SwingUtils.createSeparator());
        // The channel grid spans channelCount rows, so row jumps past them before the gap and the
        // options panel are placed.
        grid.addComponentY(0, row, channelCount, 18, 0, 1.0, channelGrid);
        row += channelCount;

        grid.addVerticalGap(0, row++);

        grid.addComponentY(0, row++, 4, 18, 0, 1.0,
                createOptionsPanel());
        grid.addVerticalGap(0, row++);

        buildTopBar();
    }

    public void setCore(HbmCell core) {
        this.core = core;

    }

    public void setMonitorData(MonitorData monitorData) {
        this.monitorData = monitorData;
        // Null is accepted; initSelectors is called only for non-null data.
        if (this.monitorData != null) {
            this.monitorData.initSelectors();
        }
    }

    public void update(HbmCell core, MonitorData monitorData) {
        // The new core and data are stored before refreshState, which needs both to show the
        // selection.
        setCore(core);
        setMonitorData(monitorData);
        refreshState();
    }

    // The monitor data was reset: the grid follows it.
    public void onReset() {
        refreshState();
    }

    public void cleanup() {
        // Detaches from the monitor data; with both fields null, later refreshState calls clear
        // every mark.
        if (monitorData != null) {
            monitorData.removeView(this);
        }
        core = null;
        monitorData = null;
    }

    public void refreshState() {
        if (core != null && monitorData != null) {
            // Re-read on each refresh, since setDialog may have replaced the tracker inside
            // monitorData.
            selection = monitorData.getDialog();

            int cnt = selection.getValidCount();
            if (channelCount != cnt) {

            }
            // The option labels are set directly: a checkmark when the monitor data has the
            // option, otherwise the close icon scaled to the checkmark width.
            if (temperatureLabel != null) {
                temperatureLabel.setIcon(monitorData.hasTemperature() ? HIcon.CHECKMARK_BLACK.getIcon()
                        : HIcon.copyToSize(HIcon.getCloseIcon(), HIcon.CHECKMARK_BLACK.getIcon().getIconWidth()));
            }

            if (averageLabel != null) {

                averageLabel.setIcon(monitorData.hasSelAverage() ? HIcon.CHECKMARK_BLACK.getIcon()
                        : HIcon.copyToSize(HIcon.getCloseIcon(), HIcon.CHECKMARK_BLACK.getIcon().getIconWidth()));
            }

            // The index counts row labels; each row's slot was recorded when the grid was built.
            int i = 0;
            for (Object entry : channelLabels) {
                ChannelCheckLabel label = (ChannelCheckLabel) entry;
                int slot = (Integer) channelSlots.get(i);
                // Bits 0 and 1 of the row's slot drive the first and second labels; for slot 2
                // with only bit 0 set, PC_0 shows a checkmark and PC_1 an empty icon.
                boolean cap1 = selection.getBit(slot, 0);
                boolean cap2 = selection.getBit(slot, 1);
                i++;
                Pair pair = (Pair) labelPairs.get(label);

                // A row label with no Pair is left unchanged.
                if (pair == null) {
                    continue;
                }

                ((ChannelCheckLabel) pair.getFirst()).setChecked(cap1);
                ((ChannelCheckLabel) pair.getSecond()).setChecked(cap2);
            }

            // Settings is usable only while the core and the monitor data are both present.
            settingsButton.setEnabled(true);
        } else {
            if (temperatureLabel != null) {
                temperatureLabel.setIcon(HIcon.copyToSize(HIcon.getCloseIcon(), HIcon.CHECKMARK_BLACK.getIcon().getIconWidth()));
            }
            if (averageLabel != null) {
                averageLabel.setIcon(HIcon.copyToSize(HIcon.getCloseIcon(), HIcon.CHECKMARK_BLACK.getIcon().getIconWidth()));
            }
            // Row name labels and all bit labels get empty icons, because they were built without
            // showAverage.
            for (Object entry : channelLabels) {
                ChannelCheckLabel label = (ChannelCheckLabel) entry;
                label.setChecked(false);

            }
            for (Object o : channelPairs.values()) {
                Pair pair = (Pair) o;

                ((ChannelCheckLabel) pair.getFirst()).setChecked(false);
                ((ChannelCheckLabel) pair.getSecond()).setChecked(false);
            }
            settingsButton.setEnabled(false);
        }
    }

    // Runs the add/remove commands in a modal task dialog; on success, parent is refreshed only
    // when it is a ChannelSelectorPanel.
    static void startUpdateTask(ArrayList addList, ArrayList removeList, HbmCell core, MonitorData monitorData,
                                Component parent) {
        ChannelUpdateTask task = new ChannelUpdateTask(addList, removeList, core, monitorData);

        // TaskEndListener refreshes the parent after the task unless the task failed.
        task.addTaskListener(new TaskEndListener(parent));

        TaskDialog dlg = new TaskDialog(parent, task);
        dlg.startLongTask();
    }

    //  Event listener
    @Override
    public void actionPerformed(ActionEvent ev) {
        // Only the settings button is handled; other sources are ignored.
        if (ev.getSource().equals(settingsButton)) {

            SettingsDialog dlg = new SettingsDialog(baseTab, core, monitorData);

            dlg.showDialog();

            // Changes are applied only when the dialog was accepted and reports changes; otherwise
            // the dialog's model is still stored back in the else branch.
            if (dlg.isOK() && dlg.hasChanges()) {
                // A running monitor must be stopped first: the user is asked, and
                // SettingsChangeListener applies the settings once the stop task has finished.
                if (core.isAMonOn()) {
                    //  Stop current running task.
                    Object[] options = {"Stop Monitor", "Cancel"};
                    int answer = MessageDialogs.showOptionDialog(dlg, "Activity Monitor is running. " +
                                    "It must be stopped before changing settings.", "Activity Monitor Running",
                            JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options,
                            options[0]);

                    // OK_OPTION is 0, the position of "Stop Monitor" in options; choosing Cancel
                    // leaves everything unchanged.
                    if (answer == JOptionPane.OK_OPTION) {
                        HbmLogView.runMonitorTask(core, 13, dlg, new SettingsChangeListener(this, dlg));
                    }
                } else {

                    // With the monitor idle, the settings go into the monitor data first; then the
                    // added and removed items are sent in a modal task, and this panel is
                    // refreshed afterwards.
                    monitorData.applySettings(dlg.getSelection(), dlg.getOptions(),
                            dlg.isTemperatureChecked(), dlg.isAverageChecked());

                    startUpdateTask(dlg.getAddedItems(), dlg.getRemovedItems(), core, monitorData, ChannelSelectorPanel.this);
                }
            } else {
                // Cancelled or unchanged: the dialog's model is stored as the current selection,
                // and all views are refreshed later on the event thread.
                monitorData.setDialog(dlg.getModel());

                SwingUtilities.invokeLater(() -> {
                    monitorData.refreshAllViews();
                });
            }
        }
    }

    public void triggerSettings() {
        // doClick fires the button's listeners, so this runs the same actionPerformed path as a
        // user click.
        settingsButton.doClick();
    }
}
