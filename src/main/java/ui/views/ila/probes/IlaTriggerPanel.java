/*
 * Shows the trigger and capture controls for one ILA core. A card layout switches between the
 * capture panel and a "No content" placeholder, depending on whether a live core object is held. A
 * vertical toolbar carries run, run-immediate, stop, compile and auto-retrigger controls; each
 * press selects the core in the window, dispatches the matching framework command and then
 * refreshes the button states. Hardware ILA change events for the same core refresh the toolbar on
 * the Swing event thread. setConnected swaps the core in or out by its stored full name, and
 * cleanup must be called to unregister from the shared event broker.
 */
package ui.views.ila.probes;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;
import ui.views.hardware.HardwareView;

public final class IlaTriggerPanel extends JPanel
        implements ActionListener, HTclEventListener {

    private ViewContext2 window;
    private DeviceOptions ilaCore;
    /**
     * Full name captured at construction, so setConnected can look the core up again after a
     * disconnect has set ilaCore to null.
     */
    private String coreName;
    protected JPanel cardPanel;
    /**
     * Card names used by updateCardVisibility: the connected card holds the capture panel, and the
     * disconnected card holds the placeholder label.
     */
    static final String CONNECTED = "Connected";
    static final String DISCONNECTED = "Disconnected";
    /**
     * Built in buildContent but not added to this panel; callers obtain it through getToolbar.
     */
    protected ToolBar m_toolBar;
    private JideButton runButton;
    private JideButton runImmediateButton;
    private JideButton autoRetriggerButton;
    private ResourceButton stopButton;
    private JideButton compileButton;
    private TriggerCapturePanel contentPanel = null;

    public IlaTriggerPanel(ViewContext2 context, DeviceOptions core) {
        this.window = context;
        this.ilaCore = core;
        this.coreName = ilaCore.getFullName();

        // Order matters: buildContent creates cardPanel and the toolbar, which
        // updateCardVisibility and updateToolbar both use. The listener is registered last, after
        // all the widgets exist.
        buildContent();
        updateCardVisibility();
        registerListener();
    }

    private void buildContent() {
        this.setLayout(new BorderLayout());

        this.cardPanel = new JPanel(new CardLayout());
        this.add(cardPanel, BorderLayout.CENTER);

        JPanel connectedPanel = new JPanel(new BorderLayout());
        // The capture panel is created once; setConnected later hands it the new core or null
        // instead of rebuilding it.
        contentPanel = new TriggerCapturePanel(window, ilaCore);
        connectedPanel.add(contentPanel, BorderLayout.CENTER);
        this.m_toolBar = createToolbar();
        updateToolbar();
        cardPanel.add(connectedPanel, CONNECTED);

        JPanel disconnectedPanel = new JPanel(new BorderLayout());
        disconnectedPanel.setBackground(Color.white);
        JLabel hLabel = new HLabel(
                "No content",
                PaResourceKeysTtoZ.TriggerStatusPanel_NO_CONTENT);
        hLabel.setDoubleBuffered(false);
        hLabel.setForeground(Color.gray);
        hLabel.setHorizontalAlignment(SwingConstants.CENTER);

        hLabel.setVerticalAlignment(SwingConstants.CENTER);
        disconnectedPanel.add(hLabel);
        cardPanel.add(disconnectedPanel, DISCONNECTED);

    }

    private void registerListener() {
        // Subscribes to every HW_ILA_CHANGE event; handleTclEvent filters them down to this core.
        HTclEventBroker.sharedInstance().addListener(
                RDITclEventType.HW_ILA_CHANGE, null, this);
    }

    private void updateCardVisibility() {
        // A null core, as after setConnected(false), shows the placeholder card.
        String visible = (ilaCore != null) ? CONNECTED : DISCONNECTED;
        ((CardLayout) this.cardPanel.getLayout()).show(this.cardPanel, visible);
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        RDITclEventType type = (RDITclEventType) event.getType();

        switch (type) {
            case HW_ILA_CHANGE:
                // The event carries a native pointer, and wrapping it in a DeviceOptions lets
                // equals decide whether it is this panel's core; changes to other cores are
                // ignored. The refresh is posted with invokeLater, so the widgets are touched on
                // the Swing event thread.
                if (new DeviceOptions(event.getDataCPtr()).equals(ilaCore)) {
                    SwingUtilities.invokeLater(() -> updateToolbar());
                }
                break;
           default:
                break;
        }
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        // Every branch first selects this core, so the command handler found next applies to it. A
        // handler that cannot run is skipped without any message.
        final ArrayList selObjs = new ArrayList(1);
        selObjs.add(ilaCore);
        final String cmd = evt.getActionCommand();
        if (cmd.equals(ActionCommand.RUN_TRIGGER.getKey())) {
            this.window.getSelection().select(selObjs.iterator(), this);
            CommandHandler handler = this.window.findCommand(ActionCommand.RUN_TRIGGER);
            if (handler.canRunCommand()) {
                handler.runCommand();
            }
        } else if (cmd.equals(ActionCommand.TRIGGER_IMMEDIATE.getKey())) {
            this.window.getSelection().select(selObjs.iterator(), this);
            CommandHandler handler = this.window.findCommand(ActionCommand.TRIGGER_IMMEDIATE);
            if (handler.canRunCommand()) {
                handler.runCommand();
            }
        } else if (cmd.equals(ActionCommand.STOP_TRIGGER.getKey())) {
            this.window.getSelection().select(selObjs.iterator(), this);
            CommandHandler handler = this.window.findCommand(ActionCommand.STOP_TRIGGER);
            if (handler.canRunCommand()) {
                handler.runCommand();
            }
        } else if (cmd.equals(ActionCommand.COMPILE_TSM.getKey())) {
            this.window.getSelection().select(selObjs.iterator(), this);
            CommandHandler handler = this.window.findCommand(ActionCommand.COMPILE_TSM);
            if (handler.canRunCommand()) {
                handler.runCommand();
            }
        } else if (cmd.equals("auto_retrigger")) {
            // Auto re-trigger is not a framework command. It flips a per-core flag kept by the
            // hardware view and keyed by the core's full name, so a second press restores the
            // previous mode.
            this.window.getSelection().select(selObjs.iterator(), this);
            HardwareView hardwareView = this.window.getHardwareView();
            hardwareView.setAutoRetrigger(this.ilaCore.getFullName(), !hardwareView.isAutoRetrigger(this.ilaCore.getFullName()));
        }

        // Runs for every action, including unmatched ones, so enabled and selected states follow
        // whatever the command changed.
        updateToolbar();
    }

    private ToolBar createToolbar() {
        // This panel is passed as the listener, so every button press reaches actionPerformed,
        // which routes it by the button's action command key.
        this.m_toolBar = new ToolBar("ILA", this, this.window);
        this.m_toolBar.setOrientation(SwingConstants.VERTICAL);

        // The toggle uses the literal key auto_retrigger, which actionPerformed matches with the
        // same string.
        this.autoRetriggerButton = this.m_toolBar.addToggleButton("auto_retrigger",
                "Toggle auto re-trigger mode for this ILA core", PaResourceKeysTtoZ.TriggerStatusPanel_TOGGLE_AUTO_RE_TRIGGER_MODE);
        this.runButton = this.m_toolBar.addButton(ActionCommand.RUN_TRIGGER.getKey(), HIcon.RUN_TRIGGER,
                "Run trigger for this ILA core", PaResourceKeysTtoZ.TriggerStatusPanel_RUN_TRIGGER_FOR_THIS_ILA_CORE);
        this.runImmediateButton = this.m_toolBar.addButton(ActionCommand.TRIGGER_IMMEDIATE.getKey(), HIcon.RUN_TRIGGER_IMMEDIATE,
                "Run trigger immediate for this ILA core", PaResourceKeysTtoZ.TriggerStatusPanel_RUN_TRIGGER_IMMEDIATE_FOR_THIS_ILA_CORE);
        this.stopButton = this.m_toolBar.addButton(ActionCommand.STOP_TRIGGER.getKey(), HIcon.STOP,
                "Stop trigger for this ILA core", PaResourceKeysTtoZ.TriggerStatusPanel_STOP_TRIGGER_FOR_THIS_ILA_CORE);
        // Stop is marked as not requiring Tcl, and updateToolbar also keeps it enabled, so it
        // stays usable while a command or long task runs.
        this.stopButton.setRequiresTcl(false);
        this.compileButton = this.m_toolBar.addButton(ActionCommand.COMPILE_TSM.getKey(), HIcon.COMPILE_TSM,
                "Compile trigger state machine", PaResourceKeysTtoZ.TriggerStatusPanel_COMPILE_TRIGGER_STATE_MACHINE);

        updateToolbar();

        if (HSystem.isLinux() && !HLookAndFeel.isSyntheticaLNF()) {
            this.m_toolBar.add(new JSeparator(SwingConstants.VERTICAL), BorderLayout.EAST);
        }

        return this.m_toolBar;
    }

    public ToolBar getToolbar() {
        return m_toolBar;
    }

    public void updateToolbar() {
        // Returns early when called before the toolbar exists.
        if (m_toolBar == null) {
            return;
        }
        // Without a core, the whole toolbar is hidden and no button is touched, since the checks
        // below dereference ilaCore.
        final boolean b = (ilaCore != null);
        m_toolBar.setVisible(b);
        if (!b) {
            return;
        }
        // Run and run-immediate are disabled while a long task or a command is running.
        final boolean isBusy = HSystem.isLongTaskRunning() || HSystem.isCommandRunning();
        runButton.setEnabled(!isBusy);
        runImmediateButton.setEnabled(!isBusy);
        stopButton.setEnabled(true);
        // Compile needs both advanced-trigger support and a non-empty state machine file path on
        // the core; TsmEditorTab.refreshState applies the same rule.
        compileButton.setEnabled(ilaCore.isAdvancedTriggerSupported() && !ilaCore.getFsmFile().isEmpty() );
        // The toggle state is read again from the hardware view on each refresh rather than stored
        // here.
        autoRetriggerButton.setSelected(this.window.getHardwareView().isAutoRetrigger(ilaCore.getFullName()));
        m_toolBar.updateToolbar();

    }

    public void setConnected(boolean b) {
        // true looks the core up again by the full name saved at construction, and false clears
        // it. The visible card and the capture panel's device both follow the result.
        DeviceOptions core = null;
        if (b == true) {
            core = LabTools.findHwIlaByName(coreName);
        }
        this.ilaCore = core;
        updateCardVisibility();
        contentPanel.setDevice(this.ilaCore);
    }

    public void cleanup() {
        // Only unregisters the event listener; the widgets are left as they are.
        HTclEventBroker.sharedInstance().removeListener(this);
    }
}
