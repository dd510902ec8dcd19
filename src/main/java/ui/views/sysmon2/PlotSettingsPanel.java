/*
 * Builds an options dialog with two radio-button groups, JTAG scan rate and plot track time, and
 * binds each button to a command handler looked up from viewContext. init creates the buttons,
 * lays them out in a scrollable grid under a title bar, and then arms PlotSettingsListener
 * instances that run the clicked button's command. attach supplies the target and plot view that
 * the listener pushes into PlotView before each command, and it refreshes which buttons are
 * enabled from canRunCommand. setRefreshRate moves the scan selection to match a rate set
 * elsewhere while the scan listener is detached.
 */
package ui.views.sysmon2;

import java.awt.BorderLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.jdesktop.swingx.VerticalLayout;

import ui.dlg.common.GridPanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.SyntheticaTitleBar;
import ui.utils.swing.options.DialogOwner2;
import ui.utils.swing.options.OptionsDialog;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;
import ui.views.sysmon.chart.PlotView;
import ui.data.labtools.sysmon.LabConfig;

public class PlotSettingsPanel extends OptionsDialog
{
    private static final String TITLE = "Plot Settings";

    // jtag scan rate
    CommandHandler rate1sCommand;
    CommandHandler rate5sCommand;
    CommandHandler rate10sCommand;
    CommandHandler rate30sCommand;
    CommandHandler rate1mCommand;
    CommandHandler manualScanCommand;

    /**
     * Radio buttons paired one to one with the scan commands above; PlotSettingsListener reads
     * these package-private fields to map a clicked button to its command.
     */
    ResourceRadioButton rate1sButton;
    ResourceRadioButton rate5sButton;
    ResourceRadioButton rate10sButton;
    ResourceRadioButton rate30sButton;
    ResourceRadioButton rate1mButton;
    ResourceRadioButton manualButton;

    // plot track time
    CommandHandler trackTime1mCommand;
    CommandHandler trackTime5mCommand;
    CommandHandler trackTime10mCommand;
    CommandHandler trackTime20mCommand;

    ResourceRadioButton trackTime1mButton;
    ResourceRadioButton trackTime5mButton;
    ResourceRadioButton trackTime10mButton;
    ResourceRadioButton trackTime20mButton;

    /**
     * The listener currently attached to each group. removeListeners detaches these exact
     * instances, and addListeners replaces them with new ones each time it runs.
     */
    private PlotSettingsListener scanListener;
    private PlotSettingsListener trackListener;

    /**
     * Keeps the selection exclusive within each group, so selecting one scan rate clears the one
     * selected before.
     */
    private ButtonGroup scanGroup;
    private ButtonGroup trackGroup;

    /**
     * Set by attach and cleared by cleanup; PlotSettingsListener passes them to PlotView before
     * running a command.
     */
    LabConfig target;
    PlotView plotView;


    public PlotSettingsPanel(DialogOwner2 dialogOwner2, ViewContext2 viewContext)
    {
        super(dialogOwner2, viewContext, TITLE);
        init();

        setPreferredSize(SwingUtils.scaleSize(160, 500));
    }

    private void init()
    {
        // The buttons must exist before the grid and the listeners use them, so both create steps
        // run first.
        createScanRateControls();
        createTrackTimeControls();

        HScrollPane scrollPane = new HScrollPane(createContentGrid());
        scrollPane.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
        setContent(scrollPane);

        // The button panel built here is placed in the title bar, which is added at the north
        // edge.
        JPanel buttonPanel = createButtonPanel(false);

        SyntheticaTitleBar titleBar = new SyntheticaTitleBar(TITLE, (HResource) null);
        titleBar.setButtonPanel(buttonPanel);
        add(titleBar, BorderLayout.NORTH);
        registerListeners();
    }

    private void registerListeners()
    {
        // Arms both groups at construction.
        addListeners(true, true);
    }

    private void addListeners(boolean arm4Scan, boolean arm4Track)
    {
        if (arm4Scan)
        {
            // A new listener is created on every call, so a later removeListeners detaches only
            // the most recent instance.
            scanListener = new PlotSettingsListener(this);

            rate1sButton.addActionListener(scanListener);
            rate5sButton.addActionListener(scanListener);
            rate10sButton.addActionListener(scanListener);
            rate30sButton.addActionListener(scanListener);
            rate1mButton.addActionListener(scanListener);
            manualButton.addActionListener(scanListener);
        }

        if (arm4Track)
        {
            trackListener = new PlotSettingsListener(this);

            trackTime1mButton.addActionListener(trackListener);
            trackTime5mButton.addActionListener(trackListener);
            trackTime10mButton.addActionListener(trackListener);
            trackTime20mButton.addActionListener(trackListener);
        }
    }

    private void removeListeners(boolean arm4Scan, boolean arm4Track)
    {
        if (arm4Scan)
        {
            // Detaches the instances stored by the last addListeners; the scan and track groups
            // can be detached independently.
            rate1sButton.removeActionListener(scanListener);
            rate5sButton.removeActionListener(scanListener);
            rate10sButton.removeActionListener(scanListener);
            rate30sButton.removeActionListener(scanListener);
            rate1mButton.removeActionListener(scanListener);
            manualButton.removeActionListener(scanListener);
        }

        if (arm4Track)
        {
            trackTime1mButton.removeActionListener(trackListener);
            trackTime5mButton.removeActionListener(trackListener);
            trackTime10mButton.removeActionListener(trackListener);
            trackTime20mButton.removeActionListener(trackListener);
        }
    }

    private void createScanRateControls()
    {
        // Commands are looked up once here. Whether they can run is read when each button is
        // created and again in updateEnabledState.
        rate1sCommand = viewContext.findCommand(ActionCommand.SET_1S_JTAG_SCAN_RATE);
        rate5sCommand = viewContext.findCommand(ActionCommand.SET_5S_JTAG_SCAN_RATE);
        rate10sCommand = viewContext.findCommand(ActionCommand.SET_10S_JTAG_SCAN_RATE);
        rate30sCommand = viewContext.findCommand(ActionCommand.SET_30S_JTAG_SCAN_RATE);
        rate1mCommand = viewContext.findCommand(ActionCommand.SET_1M_JTAG_SCAN_RATE);
        manualScanCommand = viewContext.findCommand(ActionCommand.SET_MANUAL_JTAG_SCAN);

        scanGroup = new ButtonGroup();

        // 1s starts selected in the scan group, as 1m does in the track group.
        rate1sButton = createRadioButton("1s", scanGroup, true, ResourceStrings2.SysMonPlotOptions_1S, rate1sCommand);
        rate5sButton = createRadioButton("5s", scanGroup, false, ResourceStrings2.SysMonPlotOptions_5S, rate5sCommand);
        rate10sButton = createRadioButton("10s", scanGroup, false, ResourceStrings2.SysMonPlotOptions_10S, rate10sCommand);
        rate30sButton = createRadioButton("30s", scanGroup, false, ResourceStrings2.SysMonPlotOptions_30S, rate30sCommand);
        rate1mButton = createRadioButton("1m", scanGroup, false, ResourceStrings2.SysMonPlotOptions_1M, rate1mCommand);
        manualButton = createRadioButton("Manual", scanGroup, false, ResourceStrings2.SysMonPlotOptions_MANUAL, manualScanCommand);
    }

    private void createTrackTimeControls()
    {
        trackTime1mCommand = viewContext.findCommand(ActionCommand.SET_1M_TRACKER_TIME);
        trackTime5mCommand = viewContext.findCommand(ActionCommand.SET_5M_TRACKER_TIME);
        trackTime10mCommand = viewContext.findCommand(ActionCommand.SET_10M_TRACKER_TIME);
        trackTime20mCommand = viewContext.findCommand(ActionCommand.SET_20M_TRACKER_TIME);

        trackGroup = new ButtonGroup();
        trackTime1mButton = createRadioButton("1m", trackGroup, true, ResourceStrings2.SysMonPlotOptions_1M, trackTime1mCommand);
        trackTime5mButton = createRadioButton("5m", trackGroup, false, ResourceStrings2.SysMonPlotOptions_5M, trackTime5mCommand);
        trackTime10mButton = createRadioButton("10m", trackGroup, false, ResourceStrings2.SysMonPlotOptions_10M, trackTime10mCommand);
        trackTime20mButton = createRadioButton("20m", trackGroup, false, ResourceStrings2.SysMonPlotOptions_20M, trackTime20mCommand);
    }

    private ResourceRadioButton createRadioButton(String text, ButtonGroup group, boolean selected, HResource tip,
                                                  CommandHandler command)
    {
        ResourceRadioButton button = new ResourceRadioButton(text, group, selected, tip);
        // The enabled state reflects whether the command could run at creation time;
        // updateEnabledState applies this again later.
        button.setEnabled(command.canRunCommand());
        return button;
    }

    private GridPanel createContentGrid()
    {
        GridPanel panel = new GridPanel();
        // y goes up by one per section, which puts scan rate in row 0 and track time in row 1 of
        // column 0.
        int y = 0;
        // Assigns a static field of HResourceUtils, so this caption is state shared beyond this
        // panel.
        HResourceUtils.ms_tipUseCaption = "System Monitor scan rate settings.";

        JPanel radioPanel = new HPanel(new VerticalLayout());
        radioPanel.add(rate1sButton);
        radioPanel.add(rate5sButton);
        radioPanel.add(rate10sButton);
        radioPanel.add(rate30sButton);
        radioPanel.add(rate1mButton);
        radioPanel.add(manualButton);

        // The six-button scan box gets a scaled preferred height of 150, against 120 for the
        // four-button track box.
        radioPanel.setPreferredSize(SwingUtils.scaleSize(75, 150));
        panel.addComponent(0, y++, new TitledPanel("JTAG Scan Rate", radioPanel), true);

        JPanel trackTimePanel = new HPanel(new VerticalLayout());
        trackTimePanel.add(trackTime1mButton);
        trackTimePanel.add(trackTime5mButton);
        trackTimePanel.add(trackTime10mButton);
        trackTimePanel.add(trackTime20mButton);

        trackTimePanel.setPreferredSize(SwingUtils.scaleSize(75, 120));
        panel.addComponent(0, y++, new TitledPanel("Plot Track Time", trackTimePanel), true);

        return panel;
    }

    // rates are in milliseconds, 0 means manual scan
    public void setRefreshRate(int newRate)
    {
        // Returns without touching the buttons when the rate exactly matches the scan button
        // already selected, for example 5000 with 5s selected.
        if (newRate == 0 && manualButton.isSelected())
        {
            return;
        }
        else if (newRate == 1000 && rate1sButton.isSelected())
        {
            return;
        }
        else if (newRate == 5000 && rate5sButton.isSelected())
        {
            return;
        }
        else if (newRate == 10000 && rate10sButton.isSelected())
        {
            return;
        }
        else if (newRate == 30000 && rate30sButton.isSelected())
        {
            return;
        }
        else if (newRate == 60000 && rate1mButton.isSelected())
        {
            return;
        }
        // Only the scan listeners are detached while the selection changes in code, and they are
        // re-armed afterwards with a fresh instance; the track-time listeners stay attached.
        removeListeners(true, false);
        // Each rate maps to the smallest bucket that holds it: 0 selects manual, 2000 falls
        // through to the 5000 branch and selects 5s, and any negative rate selects 1s. A rate
        // above 60000 matches no branch and leaves the selection unchanged.
        if (newRate == 0)
        {
            manualButton.setSelected(true);
        }
        else if (newRate <= 1000)
        {
            rate1sButton.setSelected(true);
        }
        else if (newRate <= 5000)
        {
            rate5sButton.setSelected(true);
        }
        else if (newRate <= 10000)
        {
            rate10sButton.setSelected(true);
        }
        else if (newRate <= 30000)
        {
            rate30sButton.setSelected(true);
        }
        else if (newRate <= 60000)
        {
            rate1mButton.setSelected(true);
        }
        addListeners(true, false);
    }

    public void updateEnabledState()
    {
        // rate1sButton is checked as a sign that the controls were built; while it is null, the
        // update is skipped.
        if (rate1sButton == null)
        {
            return;
        }

        // Each button's enabled state is read again from its command, in both groups.
        rate1sButton.setEnabled(rate1sCommand.canRunCommand());
        rate5sButton.setEnabled(rate5sCommand.canRunCommand());
        rate10sButton.setEnabled(rate10sCommand.canRunCommand());
        rate30sButton.setEnabled(rate30sCommand.canRunCommand());
        rate1mButton.setEnabled(rate1mCommand.canRunCommand());
        manualButton.setEnabled(manualScanCommand.canRunCommand());

        trackTime1mButton.setEnabled(trackTime1mCommand.canRunCommand());
        trackTime5mButton.setEnabled(trackTime5mCommand.canRunCommand());
        trackTime10mButton.setEnabled(trackTime10mCommand.canRunCommand());
        trackTime20mButton.setEnabled(trackTime20mCommand.canRunCommand());
    }

    public void cleanup()
    {
        // Clears only the attached target and plot view; buttons, commands and listeners stay in
        // place.
        target = null;
        plotView = null;
    }

    public void attach(LabConfig target, PlotView plotView)
    {
        this.target = target;
        this.plotView = plotView;
        // The enabled states are refreshed right after the new target and plot view are stored.
        updateEnabledState();
    }
}
