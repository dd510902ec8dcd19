package ui.views.ila.probes;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.MaskFormatter;

import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;
import ui.cmd.HwCommands;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.jide.tip.TipHelper;
import ui.utils.jide.tip.TipPosition;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.LabeledSpinnerPanel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.FormattedField;
import ui.utils.swing.textfield.RangeTextField;
import ui.views.ViewContext2;
import ui.views.hardware.ChannelColors;

/**
 * The TriggerCaptureControlPanel allows the user to set the trigger mode and some of the
 * capture mode configuration options of an ILA core.
 * 
 */
public class TriggerCaptureControlPanel extends PropertyPanel implements HTclEventListener {
    /** 
     * Background color for fields that have invalid input. 
     */
    static Color errorBackground = HColorUtils.getErrorBackgroundColor();

    /** The view context that owns this panel's dialogs */
    ViewContext2 viewContext;
    
    /** The ILA core being controlled */
    DeviceOptions ilaCore;
    private String coreName;
    private ActionListener modeListener;

    private TipHelper tipWindow;
    
    /** The panel that contains the Connected and Disconnected cards */
    protected JPanel cardPanel;
    
    /** The "Connected" card that is shown when an ILA core is present */
    static final String CONNECTED = "Connected";
    
    /** The "Disconnected" card that is shown when no ILA core is being monitored */
    static final String DISCONNECTED = "Disconnected";

    /** The trigger mode combo box */
    private HComboBox triggerModeBox;
    /** The TRIG_OUT mode combo box */
    private HComboBox trigOutModeBox;
    /** The TRIG_OUT mode label */
    private HLabel trigOutModeLabel;
    /** The capture mode combo box */
    private HComboBox captureModeBox;
    /** The .tsm file chooser field */
    private FileChooserField tsmFileChooser = null;
    /** The .tsm file label */
    private HLabel tsmFileLabel;

    /** The trigger position text field */
    RangeTextField triggerPositionField;
    /** The trigger position range label that shows the allowable range of values */
    private HLabel triggerPositionLabel;
    /** The window count text field */
    RangeTextField windowCountField;
    /** The window count range label that shows the allowable range of values */
    private HLabel windowCountLabel;
    /** The data depth combo box */
    HComboBox dataDepthBox;
    /** The data depth label */
    private HLabel dataDepthLabel;

    /** The data core refresh rate text field. */
    private RangeTextField refreshRateField;
    
    /** The input component whose value is waiting to be applied, or null if none. */
    Object pendingInput = null;
    
    /**
     * Construct a ILA core configuration control panel.
     * 
     * @param viewContext represents a view that can own dialogs
     * @param ilaCore the ILA core being controlled
     */
    public TriggerCaptureControlPanel(ViewContext2 viewContext, DeviceOptions ilaCore) {
        this.viewContext = viewContext;
        this.ilaCore = ilaCore;
        
        this.coreName = ilaCore.getCoreName();
        
        // Build the connected and disconnected card panels and register for TCL events
        buildUi();
        refreshControls();
        // Registered last, so an event cannot reach controls before they exist.
        HTclEventBroker.sharedInstance().addListener(RDITclEventType.HW_ILA_CHANGE, null, this);
    }
    
    /**
     * Construct the connected and disconnected card panels.
     */
    private void buildUi() {
        // The panel for the whole view is a "card" panel that shows either the <Connected view to a device>
        //   or the <No Content> view
        cardPanel = new JPanel(new CardLayout());
        add(cardPanel, BorderLayout.CENTER);
        
        // Construct a property panel to contain the various capture and trigger controls 
        PropertyPanel propertyPanel = new PropertyPanel();
        if (HLookAndFeel.isSyntheticaLNF()) {
            propertyPanel.getGridPanel().setBorder(SwingUtils.createEmptyBorder(0, 7, 3, 0));
            propertyPanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
        }
        
        int y = 0;
        GridPanel gridPanel = propertyPanel.getGridPanel();
        
        //  Trigger group
        JPanel group = new JPanel(new BorderLayout(0, 0));
        group.setBorder(SwingUtils.createTitledBorder("Trigger Mode Settings"));
        GridPanel panel = new GridPanel(false, new Insets(3, 3, 3, 3)); 
        int panelRow = 0;
        // Tool tip for the trigger mode
        HResourceUtils.ms_tipUseCaption = "Trigger mode controls the detection of real-time hardware events that are represented by the trigger marker in the capture window.  Use BASIC_ONLY to trigger when a basic AND/OR function of debug probe comparison results is satisfied.  Use ADVANCED_ONLY to trigger as specified by a user-defined finite state machine.  Use TRIG_IN_ONLY to trigger only when the TRIG_IN port transitions from low-to-high.  Use BASIC_OR_TRIG_IN or ADVANCED_OR_TRIG_IN to use a logical OR-ed combination of the basic/advanced internal trigger and the TRIG_IN pin.";
        triggerModeBox = panel.createComboBox(0, panelRow++, "Trigger mode:", PaResourceKeysTtoZ.TriggerCaptureControlPanel_TRIGGER_MODE, DeviceOptions.getTriggerModeChoices(ilaCore).iterator(), false, false);
        triggerModeBox.setEnabled(triggerModeBox.getItemCount() > 1);
        // Tool tip for the TRIG_OUT mode
        HResourceUtils.ms_tipUseCaption = "TRIG_OUT mode controls the propagation of the trigger event to the TRIG_OUT pin.  Use DISABLED to disable the TRIG_OUT port.  Use TRIGGER_ONLY to enable the result of the basic/advanced trigger condition to propagate to the TRIG_OUT port.  Use TRIG_IN_ONLY to propagate the TRIG_IN port to the TRIG_OUT port.  Use TRIGGER_OR_TRIG_IN to enable the result of a logical OR-ing of the basic/advanced trigger condition and TRIG_IN port to propagate to the TRIG_OUT port.";
        trigOutModeBox = new HComboBox("TRIG_OUT mode:", DeviceOptions.getTrigOutModeChoices(ilaCore).iterator(), null);
        trigOutModeBox.setEnabled(trigOutModeBox.getItemCount() > 1);
        panel.addComponent(1, panelRow, trigOutModeBox, true);
        trigOutModeLabel = panel.createLabel(0, panelRow++, "TRIG_OUT mode:", PaResourceKeysTtoZ.TriggerCaptureControlPanel_TRIG_OUT_MODE);
        tsmFileChooser = new TsmFileChooser(this, viewContext.getTopLevelFrame(),
                                               "Choose trigger state machine file",
                                               "Trigger State Machine Files",
                                               false,
                                               PaResourceKeysTtoZ.TriggerCaptureControlPanel_CHOOSE_TRIGGER_STATE_MACHINE_FILE,
                                               HFileView.getTsmExtensions());
        tsmFileLabel = panel.createLabel(0, panelRow, "Trigger state machine: ", PaResourceKeysTtoZ.TriggerCaptureControlPanel_TRIGGER_STATE_MACHINE, false);
        panel.addComponent(1, panelRow, tsmFileChooser, false);
        panel.addHorizontalGap(2, panelRow, true);
        tsmFileChooser.getTextComponent().setColumns(20);
        tsmFileChooser.getTextComponent().addFocusListener(createFocusListener());
        tsmFileChooser.getBrowseButton().addFocusListener(createFocusListener());
        tsmFileChooser.getTextComponent().addKeyListener(createKeyListener());
        tsmFileChooser.setPreferredSize(new Dimension(200, tsmFileChooser.getPreferredSize().height));
        group.add(panel, BorderLayout.WEST);
        gridPanel.addComponent(0, y++, group, true, false);
        
        //  Capture group
        group = new JPanel(new BorderLayout(0, 0));
        group.setBorder(SwingUtils.createTitledBorder("Capture Mode Settings"));
        panel = new GridPanel(false, new Insets(3, 3, 3, 3));
        panelRow = 0;
        // Tool tip for the capture mode
        HResourceUtils.ms_tipUseCaption = "Capture mode controls how data is captured by the ILA core. Use ALWAYS to capture probe data on every clock cycle. Use BASIC to capture probe data when a basic AND/OR function of debug probe comparison results is satisfied.";
        captureModeBox = panel.createComboBox(0, panelRow++, "Capture mode:", PaResourceKeysTtoZ.TriggerCaptureControlPanel_CAPTURE_MODE, ilaCore.getCaptureModeChoices().iterator(), false, false);
        captureModeBox.setEnabled(ilaCore.isCaptureModeEnabled());
        int captureDepth = (int) ilaCore.getMaxDepth();
        // Tool tip for the window count
        HResourceUtils.ms_tipUseCaption = "The ILA capture buffer can be sub-divided into one or more smaller windows of captured data.  Each window has its own trigger marker.";
        panel.createLabel(0, panelRow, "Number of windows:", PaResourceKeysTtoZ.TriggerCaptureControlPanel_NUMBER_OF_WINDOWS);
        windowCountField = new RangeTextField(6, null);
        // If the mask cannot be built, a plain field is used instead, and the listeners and limits
        // below are still applied to it.
        try {
            MaskFormatter windowCountMaskFormatter = new MaskFormatter("#####");
            windowCountMaskFormatter.install(windowCountField);
            windowCountField.setFocusLostBehavior(JFormattedTextField.PERSIST);
        } catch (ParseException e1) {
            windowCountField = new RangeTextField(6, null);
        }
        windowCountField.addFocusListener(createFocusListener());
        windowCountField.addKeyListener(createKeyListener());
        windowCountField.setMin(1);
        LabeledSpinnerPanel spinnerPanel = new LabeledSpinnerPanel(windowCountField, "1", "1", (HResource) null);
        panel.addComponent(1, panelRow++, spinnerPanel, false);
        windowCountLabel = spinnerPanel.getRangeLabel();
        windowCountField.setInputVerifier(new WindowCountVerifier(this));
        Vector<Integer> dataDepthChoices = new Vector<Integer>();
        int power = 0;
        // Builds the power-of-two depth list 1, 2, 4 … up to the capture depth; refreshControls
        // rebuilds it later with the actual limits.
        for (int depth = 1; depth <= captureDepth;
             depth = (int) Math.pow(2, ++power)) 
        {
            dataDepthChoices.add(Integer.valueOf(depth));
        }
        // Tool tip for the window data depth
        HResourceUtils.ms_tipUseCaption = "The window data depth represents how many samples that are captured in each capture window.";
        dataDepthBox = panel.createComboBox(0, panelRow, "Window data depth:", PaResourceKeysTtoZ.TriggerCaptureControlPanel_WINDOW_DATA_DEPTH, dataDepthChoices.iterator(), false, false);
        spinnerPanel = new LabeledSpinnerPanel(dataDepthBox, "1", "1", PaResourceKeysTtoZ.TriggerCaptureControlPanel_WINDOW_DATA_DEPTH);
        panel.addComponent(1, panelRow++, spinnerPanel, false);
        dataDepthLabel = spinnerPanel.getRangeLabel();
        String toolTip = "The position of the trigger marker within each capture window.  Setting the trigger position to 0 places the trigger marker on the first (or left-most) data sample.  Setting the trigger position to (window data depth) - 1 places the trigger marker on the last (or right-most) data sample.  If the ILA core is a DDR ILA type, the trigger position is restricted to even numbers.";
        panel.createLabel(0, panelRow, "Trigger position in window: ", PaResourceKeysTtoZ.TriggerCaptureControlPanel_POSITION_OF_TRIGGER_MARKER_WITHIN);
        triggerPositionField = new RangeTextField(6, null);
        try {
            MaskFormatter triggerPositionMaskFormatter = new MaskFormatter("#####");
            triggerPositionMaskFormatter.install(triggerPositionField);
            triggerPositionField.setFocusLostBehavior(JFormattedTextField.PERSIST);
        } catch (ParseException e1) {
            triggerPositionField = new RangeTextField(6, PaResourceKeysTtoZ.TriggerCaptureControlPanel_POSITION_OF_TRIGGER_MARKER_WITHIN);
        }
        triggerPositionField.addFocusListener(createFocusListener());
        triggerPositionField.addKeyListener(createKeyListener());
        triggerPositionField.setMin(0);
        spinnerPanel = new LabeledSpinnerPanel(triggerPositionField, "1", "1", (HResource) null);
        panel.addComponent(1, panelRow, spinnerPanel, false);
        triggerPositionLabel = spinnerPanel.getRangeLabel();
        triggerPositionField.setInputVerifier(new TriggerPositionVerifier(this));
        group.add(panel, BorderLayout.WEST);
        gridPanel.addComponent(0, y++, group, true, false);
        
        //  General group
        group = new JPanel(new BorderLayout(0, 0));
        group.setBorder(SwingUtils.createTitledBorder("General Settings"));
        panel = new GridPanel(false, new Insets(3, 3, 3, 3));
        panelRow = 0;
        panel.createLabel(0, panelRow, "Refresh rate:", PaResourceKeysTtoZ.TriggerCaptureControlPanel_REFRESH_RATE_SPECIFIES_AMOUNT);
        toolTip = "The refresh rate specifies the amount of time between ILA core status polling events.";
        refreshRateField = new RangeTextField(8, 0, Integer.MAX_VALUE, null);
        try {
            MaskFormatter refreshRateMaskFormatter = new MaskFormatter("#####");
            refreshRateMaskFormatter.install(refreshRateField);
            refreshRateField.setFocusLostBehavior(JFormattedTextField.PERSIST);
        } catch (ParseException e1) {
            refreshRateField = new RangeTextField(8, null);
        }
        refreshRateField.addFocusListener(createFocusListener());
        refreshRateField.addKeyListener(createKeyListener());
        spinnerPanel = new LabeledSpinnerPanel(refreshRateField, "ms", (HResource) null);
        panel.addComponent(1, panelRow, spinnerPanel, false);
        group.add(panel, BorderLayout.WEST);
        gridPanel.addComponent(0, y, group, true, false);

        // Add the property sheet panel to the card panel that represents the connected view of the device.
        cardPanel.add(propertyPanel, CONNECTED);
        
        // Add a panel to the card panel to display the <No Content> view when no device is connected.
        JPanel noContent = new JPanel(new BorderLayout());
        noContent.setBackground(Color.white);
        JLabel label = new HLabel("No content", PaResourceKeysTtoZ.TriggerCaptureControlPanel_NO_CONTENT);
        label.setDoubleBuffered(false);
        label.setForeground(Color.gray);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setVerticalAlignment(SwingConstants.CENTER);
        noContent.add(label);
        cardPanel.add(noContent, DISCONNECTED);
        updateCardView();
        
        // Construct a mode combo box change listener that is shared among the trigger, capture
        //   mode, TRIG OUT mode, and data depth combo boxes.
        modeListener = new ModeComboListener(this);
    }

    /**
     * Initialize the controls to their proper state based on the settings of the ILA core.
     */
    private void refreshControls() {
    {
        // Set the appropriate controls based on the ILA core settings
        triggerModeBox.removeActionListener(modeListener);
        triggerModeBox.removeAllItems();
        
        Iterator<String> itr = DeviceOptions.getTriggerModeChoices(ilaCore).iterator();
        while (itr.hasNext()) {
            triggerModeBox.addItem(itr.next());
        }
        triggerModeBox.setEnabled(triggerModeBox.getItemCount() > 1);
        triggerModeBox.setSelectedItem(ilaCore.getTriggerMode());
        triggerModeBox.addActionListener(modeListener);
        trigOutModeBox.removeActionListener(modeListener);
        trigOutModeBox.removeAllItems();
        itr = DeviceOptions.getTrigOutModeChoices(ilaCore).iterator();
        while (itr.hasNext()) {
            trigOutModeBox.addItem(itr.next());
        }
        trigOutModeBox.setEnabled(trigOutModeBox.getItemCount() > 1);
        trigOutModeBox.setSelectedItem(ilaCore.getTrigOutMode());
        trigOutModeBox.addActionListener(modeListener);
        if (tsmFileChooser != null) {
            tsmFileChooser.setPath(ilaCore.getFsmFile());
        }
        captureModeBox.removeActionListener(modeListener);
        captureModeBox.setSelectedItem(ilaCore.getCaptureMode());
        captureModeBox.addActionListener(modeListener);
        captureModeBox.setEnabled(ilaCore.isCaptureModeEnabled());
        int maxDepth = (int) ilaCore.getMaxDepth();
        // The trigger position range is 0 to maxDepth - 1. On a DDR core it is rounded down to an
        // even number; for example 1023 becomes 1022.
        int triggerPosition = maxDepth - 1;
        int dataDepth = (int) ilaCore.getDataDepth();
        int windowCount = maxDepth;
        if (ilaCore.isDdr()) {
            // A DDR core allows only half as many windows, and a data depth of 1 is raised to 2.
            windowCount /= 2;
            triggerPosition = triggerPosition - (triggerPosition % 2);
            dataDepth = dataDepth == 1 ? 2 : dataDepth;
        }
        triggerPositionField.setValue(ilaCore.getTriggerPosition());
        triggerPositionField.setMax(triggerPosition);
        windowCountField.setValue(ilaCore.getWindowCount());
        windowCountField.setMax(windowCount);
        dataDepthBox.removeActionListener(modeListener);
        dataDepthBox.removeAllItems();
        int power = 0;
        // Data depth choices are the powers of two up to the max depth;
        // for example a max depth of 1024, on a DDR core as well, gives the loop
        // 1, 2, 4 … 1024.
        for (int depth = 1; depth <= maxDepth; depth = (int) Math.pow(2, ++power)) {
            dataDepthBox.addItem(Integer.valueOf(depth));
        }
        dataDepthBox.setSelectedItem(Integer.valueOf(dataDepth));
        dataDepthBox.addActionListener(modeListener);
        refreshRateField.setValue(ilaCore.getRefreshRateMillSec());
    }
        
        // Since the updates above may result in changes of selection or item availability in some combo boxes,
        //   validate all of the selections again to insure that any dependencies are applied properly.
        validateSelections(null);
    }

    /**
     * Update the panel view to show the connected or disconnected view, depending on whether an ILA core is present.
     */
    private void updateCardView() {
        CardLayout cardLayout = (CardLayout) cardPanel.getLayout();
        String card = (ilaCore != null) ? CONNECTED : DISCONNECTED;
        cardLayout.show(cardPanel, card);
    }

    /**
     * Validate the current ILA core configuration selections. This can be used to force UI changes when
     * the current settings have dependencies that must be accounted for, such as the relationship between
     * trigger and TRIG_OUT modes.
     * 
     * @param source the control that changed, or null if none
     */
    final void validateSelections(Object source) {
        if (ilaCore == null) {
            return;
        }
        
        // A TRIG_IN based TRIG_OUT mode requires a TRIG_IN based trigger mode. If the two don't match,
        //   tell the user and revert the control that was changed.
        if (DeviceOptions.isTrigInModeValue(trigOutModeBox.getSelectedValue())
            && !DeviceOptions.isTrigInModeValue(triggerModeBox.getSelectedValue())) 
        {
            // A TRIG_IN-based TRIG_OUT mode needs a TRIG_IN-based trigger mode. Whichever box the
            // user just changed is reverted to the core's value. With a null source, for example
            // after a refresh, the mismatch is left and checking continues.
            if (source == trigOutModeBox) {
                StringBuilder sb = new StringBuilder();
                boolean isFirst = true;
                Iterator<String> itr = DeviceOptions.getTriggerModeChoices(ilaCore).iterator();
                while (itr.hasNext()) {
                    String name = itr.next();
                    if (DeviceOptions.isTrigInModeValue(name)) {
                        sb.append(isFirst ? "" : " or ");
                        sb.append(name);
                        isFirst = false;
                    }
                }
                String caption = "TRIG_OUT Mode Requires Trigger Mode Change";
                String msg = "The selected TRIG_OUT mode '" + trigOutModeBox.getSelectedValue() + 
                "' requires a change to the Trigger mode '" + triggerModeBox.getSelectedValue() + 
                "'. Please change the Trigger mode to " + sb.toString();
                MessageDialogs.showWarning(viewContext.getTopLevelFrame(), msg, caption, JOptionPane.WARNING_MESSAGE);
                // The modal warning can let a disconnect clear ilaCore, so it is checked again
                // before the revert reads it.
                if (ilaCore == null) {
                    // The ILA core went away while the message box was shown
                    return;
                }
                // The listener is detached while reverting so the programmatic selection does not
                // fire applyChanges again.
                trigOutModeBox.removeActionListener(modeListener);
                trigOutModeBox.setSelectedItem(ilaCore.getTrigOutMode());
                trigOutModeBox.addActionListener(modeListener);
                return;
            } else if (source == triggerModeBox) {
                boolean isFirst = true;
                StringBuilder sb = new StringBuilder();
                Iterator<String> itr = DeviceOptions.getTrigOutModeChoices(ilaCore).iterator();
                while (itr.hasNext()) {
                    String name = itr.next();
                    if (!DeviceOptions.isTrigInModeValue(name)) {
                        sb.append(isFirst ? "" : " or ");
                        sb.append(name);
                        isFirst = false;
                    }
                }
                String caption = "Trigger Mode Requires TRIG_OUT Mode Change";
                String msg = "The selected Trigger mode '" + triggerModeBox.getSelectedValue()
                + "' requires a change to the TRIG_OUT mode '" + trigOutModeBox.getSelectedValue()
                + "'. Please change the TRIG_OUT mode to " + sb.toString();
                MessageDialogs.showWarning(viewContext.getTopLevelFrame(), msg, caption, JOptionPane.WARNING_MESSAGE);
                if (ilaCore == null) {
                    // The ILA core went away while the message box was shown
                    return;
                }
                // As above, this stops the revert from re-entering through the mode listener.
                triggerModeBox.removeActionListener(modeListener);
                triggerModeBox.setSelectedItem(ilaCore.getTriggerMode());
                triggerModeBox.addActionListener(modeListener);
                return;
            }
        }
        
        // The maximum number of trigger windows is equal to the capture depth unless DDR is enabled, then it is 1/2 that
        int captureDepth = (int) ilaCore.getMaxDepth();
        int maxWindowCount = captureDepth;
        if (ilaCore.isDdr()) {
            maxWindowCount = maxWindowCount / 2;
        }
        int windowCount = windowCountField.getIntValue(0);
        // An empty or zero window count would make the division below divide by zero, so it is
        // forced to 1 first.
        if (windowCount == 0) {
            windowCountField.setText("1");
            windowCount = 1;
        }

        windowCountLabel.setText(SwingUtils.createRangeString("1", String.valueOf(maxWindowCount)));
        windowCountField.setMax(maxWindowCount);
        boolean isWindowCountLocked = ChannelColors.isWindowCountReadOnly(viewContext, ilaCore);
        windowCountField.setEnabled(!isWindowCountLocked);
        windowCountLabel.setVisible(!isWindowCountLocked);

        // The maximum depth for each window comes from splitting the capture buffer evenly across
        // the windows; for example 4096 / 8 windows gives 512 before ChannelColors adjusts it.
        int maxDepthForWindows = ChannelColors.floorPowerOfTwo(captureDepth / windowCount);
        // The data depth is derived from the selected index, not the item, because the choices are
        // consecutive powers of two starting at 1; index 3 means depth 8. This depends on the list
        // always starting at 1 with no gaps.
        int dataDepth = (int) Math.pow(2, dataDepthBox.getSelectedIndex());
        if (ilaCore.isDdr()) {
            if (dataDepth == 1) {
                dataDepth = 2;
                dataDepthBox.setSelectedIndex(1);
            }
        }
        
        if (dataDepth > maxDepthForWindows) {
            // Ask whether the window count should be reduced so that the desired data depth
            //   is possible; otherwise the data depth is reduced
            boolean reduceDataDepth = true;
            // The window count that would fit the requested depth; for example 4096 / 1024 gives
            // 4. It is never 0 here because depth never exceeds captureDepth, but the dialog is
            // shown only when it is positive.
            int reducedWindowCount = captureDepth / dataDepth;
            // The user is asked only when the data depth itself changed. Any other change silently
            // shrinks the data depth instead.
            if ((source == dataDepthBox) && reducedWindowCount > 0) {
                String prompt = "For " + windowCountField.getText() + " windows, the maximum window data depth is "
                                + Integer.toString(maxDepthForWindows)
                                + ". Do you want keep the window data depth '" + dataDepth
                                + "' by reducing the number of windows to " + reducedWindowCount + "?";
                int response = MessageDialogs.showConfirm(viewContext.getTopLevelFrame(), prompt, "Reduce Number of Windows", JOptionPane.YES_NO_OPTION);
                // The confirmation dialog is modal, so events may disconnect the core while it is
                // shown. ilaCore must be checked again before it is used.
                if (ilaCore == null) {
                    // The ILA core went away while the message box was shown
                    return;
                }
                reduceDataDepth = (response == JOptionPane.NO_OPTION);
            }
            if (reduceDataDepth) {
                dataDepth = maxDepthForWindows;
                dataDepthBox.setSelectedItem(Integer.valueOf(maxDepthForWindows));
            } else {
                // Reduce the window count instead
                windowCount = captureDepth / dataDepth;
                windowCountField.setValue(windowCount);
                maxDepthForWindows = ChannelColors.floorPowerOfTwo(captureDepth / windowCount);
            }
        }
        dataDepthLabel.setText(SwingUtils.createRangeString(ilaCore.isDdr() ? "2" : "1",
                                                 String.valueOf(maxDepthForWindows)));
        
        // The trigger position can reach at most dataDepth - 1, made even on DDR cores; for
        // example a depth of 8 gives 7 normally and 6 on DDR.
        int triggerPosition = dataDepth - 1;
        if (ilaCore.isDdr()) {
            triggerPosition = triggerPosition - (triggerPosition % 2);
        }
        triggerPositionLabel.setText(SwingUtils.createRangeString("0", String.valueOf(triggerPosition)));
        triggerPositionField.setMax(triggerPosition);

        // Clamp the current trigger position into the allowed range
        int currentPosition = triggerPositionField.getIntValue(0);
        if (currentPosition < 0) {
            triggerPositionField.setValue(0);
        } else if (currentPosition > triggerPosition) {
            triggerPositionField.setValue(triggerPosition);
        }
        triggerModeBox.setEnabled(triggerModeBox.getItemCount() > 1);
        trigOutModeBox.setVisible(ilaCore.isTrigOutVisible());
        trigOutModeLabel.setVisible(ilaCore.isTrigOutVisible());
        trigOutModeBox.setEnabled(trigOutModeBox.getItemCount() > 1);
        boolean tsmTrigger = DeviceOptions.isAdvancedTriggerMode(triggerModeBox.getSelectedItem().toString());
        tsmFileLabel.setVisible(tsmTrigger);
        if (tsmFileChooser != null) {
            tsmFileChooser.setVisible(tsmTrigger);
        }
        captureModeBox.setEnabled(ilaCore.isCaptureModeEnabled());
        
        // Since changing one input may affect other fields, validate all of them whenever changes occur
        windowCountField.getInputVerifier().verify(windowCountField);
        triggerPositionField.getInputVerifier().verify(triggerPositionField);
    }

    /**
     * Send a TCL command to the ILA core that sets the path of a .tsm file.
     * 
     * @param tsmFilePath the .tsm path to be sent
     */
    final void sendTsmFile(String tsmFilePath) {
        ArrayList<String> params = new ArrayList<String>();
        params.add("CONTROL.TSM_FILE");
        params.add(tsmFilePath);
        HwCommands.configIla(ilaCore, params);
    }

    /**
     * Use a TCL command to send all changed ILA core settings.
     * 
     * @param source the control that changed, or null if none
     */
    final void applyChanges(Object source) {
        if (ilaCore == null) {
            return;
        }
        // Nothing is sent while a long task is running; the pending edit stays in the controls.
        if (HSystem.checkLongTaskRunning(viewContext.getTopLevelFrame())) {
            return;
        }

        // Validate related changes
        validateSelections(source);
        // validateSelections may show modal dialogs, during which the core can disconnect.
        if (ilaCore == null) {
            // The ILA core went away while a message box was shown
            return;
        }
        
        ArrayList<String> params = new ArrayList<String>();
        // The trigger mode is sent first
        if (isTriggerModeChanged()) {
            params.add("CONTROL.TRIGGER_MODE");
            params.add(triggerModeBox.getSelectedItem().toString());
        }
        if (isTrigOutModeChanged()) {
            params.add("CONTROL.TRIG_OUT_MODE");
            params.add(trigOutModeBox.getSelectedItem().toString());
        }
        if (isDataDepthChanged()) {
            params.add("CONTROL.DATA_DEPTH");
            params.add(dataDepthBox.getSelectedItem().toString());
        }
        if (isTriggerPositionChanged()) {
            params.add("CONTROL.TRIGGER_POSITION");
            params.add(Integer.toString(triggerPositionField.getIntValue(0)));
        }
        if (isWindowCountChanged()) {
            params.add("CONTROL.WINDOW_COUNT");
            params.add(Integer.toString(windowCountField.getIntValue(0)));
        }
        if (isCaptureModeChanged()) {
            params.add("CONTROL.CAPTURE_MODE");
            params.add(captureModeBox.getSelectedItem().toString());
        }
        if (isTsmFileChanged()) {
            params.add("CONTROL.TSM_FILE");
            // getResolvedText may be null; isTsmFileChanged already excludes that case.
            params.add(tsmFileChooser.getResolvedText());
        }
        if (isRefreshRateChanged()) {
            params.add("CORE_REFRESH_RATE_MS");
            params.add(Integer.toString(refreshRateField.getIntValue(0)));
        }
        if (!params.isEmpty()) {
            HwCommands.configIla(ilaCore, params);
        }
    }

    /**
     * Returns true if the selected trigger mode has been changed by the user from its original state.
     * 
     * @return true if modified
     */
    boolean isTriggerModeChanged() {
        return !triggerModeBox.getSelectedItem().equals(ilaCore.getTriggerMode());
    }
    /**
     * Returns true if the selected TRIG_OUT mode has been changed by the user from its original state.
     * 
     * @return true if modified
     */
    boolean isTrigOutModeChanged() {
        return !trigOutModeBox.getSelectedItem().equals(ilaCore.getTrigOutMode());
    }

    /**
     * Returns true if the selected trigger position has been changed by the user from its original state.
     *   
     * @return true if modified
     */
    private boolean isTriggerPositionChanged() {
        // An empty field reads as 0, so clearing the field counts as a change whenever the core's
        // position is not 0.
        return triggerPositionField.getIntValue(0) != (int) ilaCore.getTriggerPosition();
    }

    /**
     * Returns true if the selected window count has been changed by the user from its original state.
     * 
     * @return true if modified
     */
    private boolean isWindowCountChanged() {
        return windowCountField.getIntValue(0) != ilaCore.getWindowCount();
    }

    /**
     * Returns true if the selected capture mode has been changed by the user from its original state.
     * 
     * @return true if modified
     */
    boolean isCaptureModeChanged() {
        return !captureModeBox.getSelectedItem().equals(ilaCore.getCaptureMode());
    }

    /**
     * Returns true if the selected data depth has been changed by the user from its original state.
     * 
     * @return true if modified
     */
    private boolean isDataDepthChanged() {
        // Compares by index the same way validateSelections does, so it relies on the same
        // power-of-two ordering of the data depth items.
        return (int) Math.pow(2, dataDepthBox.getSelectedIndex()) != (int) ilaCore.getDataDepth();
    }

    /**
     * Return true if the selected .tsm file path has been changed by the user from its original state.
     * 
     * @return true if modified
     */
    private boolean isTsmFileChanged() {
        String newPath = tsmFileChooser.getResolvedText();
        String originalPath = ilaCore.getFsmFile();
        return newPath != null && !newPath.equals(originalPath);
    }
    
    /**
     * Returns true if the refresh rate has been changed by the user from its original state.
     * 
    * @return true if modified
    */
    boolean isRefreshRateChanged()  {
        // An empty refresh rate field is treated as 500 ms, so an empty field counts as changed
        // unless the core's rate is 500.
        return refreshRateField.getIntValue(500) != (int) ilaCore.getRefreshRateMillSec();
    }

    @Override
    public void handleTclEvent(HTclEvent tclEv) {
        RDITclEventType type = (RDITclEventType) tclEv.getType();
        
        switch (type) {
        case HW_ILA_CHANGE:
            // Events for other cores are ignored by comparing native pointers.
            if (ilaCore != null && tclEv.getDataCPtr() == ilaCore.getCPtr()) {
                refreshControls();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Called when the view is connected or disconnected or a ILA core becomes available or unavailable.
     * 
     * @param isConnected flag indicating whether the device is attached or not
     */
    public void setConnected(boolean isConnected) {
        // Fetch the interface for this device
        this.ilaCore = isConnected ? LabTools.findHwIlaByName(coreName) : null;

        // Refresh the controls from the core's settings
        if (ilaCore != null) {
            refreshControls();
        }
        
        // Change the view based on whether an ILA core is available
        updateCardView();
    }
    
    /**
     * Create a default focus adapter to assist with applying input from text fields.
     * 
     * @return the default focus adapter
     */
    protected FocusAdapter createFocusListener() {
        return new ControlFocusListener(this);
    }

    /**
     * Create a default key adapter to assist with applying input from text fields.
     * 
     * @return the default key adapter
     */
    protected KeyAdapter createKeyListener() {
        return new ControlKeyListener(this);
    }

    /**
     * Request that the current pending input, as determined by setting pendingInput to a non null value, be applied.
     */
    public void applyPendingInput() {
        if (pendingInput != null) {
            // Input is applied only when it verifies. If it fails, an error balloon is shown and
            // nothing is sent.
            if (!HSystem.isLongTaskRunning() && verifyInput(pendingInput, true)) {
                applyChanges(pendingInput);
            }
        }
    }

    /**
     * Ensure that the given input field has valid input. If not, optionally show an error.
     * 
     * @param component the component to be verified
     * @param isUnconditional if true, show an error when the input is invalid
     * @return true if the input is valid
     */
    protected boolean verifyInput(Object component, boolean isUnconditional)
    {
        boolean isValid = true;
        // Only the trigger position and window count fields have verifiers. Every other component
        // counts as valid.
        if (component instanceof FormattedField) {
            if (component.equals(triggerPositionField)) {
                isValid = triggerPositionField.getInputVerifier().verify(triggerPositionField);
            } else if (component.equals(windowCountField)) {
                isValid = windowCountField.getInputVerifier().verify(windowCountField);
            }
        }
        if (!isValid && isUnconditional) {
            showInputError(component);
        }
        return isValid;
    }

    /**
     * Show an appropriate message mentioning valid value range for the given input field.
     * 
     * @param component the component that has invalid data
     */
    final void showInputError(Object component) {
        if (ilaCore == null) {
            // The ilaCore may be null if the device was disconnected in the interim. If so, just return.
            return;
        }
        Toolkit.getDefaultToolkit().beep();
        
        // Figure out what the minimum and maximum range is supposed to be.
        int minIndex = -9999;
        int maxIndex = -9999;
        String type = " a value ";
        if (component.equals(windowCountField)) {
            minIndex = windowCountField.getMin();
            maxIndex = windowCountField.getMax();
        } else if (component.equals(triggerPositionField)) {
            minIndex = triggerPositionField.getMin();
            maxIndex = triggerPositionField.getMax();
            if (ilaCore.isDdr()) {
                type = " an even value ";
            }
        }
        
        String defaultMessage = "Enter a valid value.";
        String data = defaultMessage;
        if (minIndex != -9999 && maxIndex != -9999) {
            data = "Enter" + type + "between " + minIndex + " and " + maxIndex + " inclusive.";
        }
        
        // Show a tool tip balloon on the component
        if (component instanceof JComponent) {
            showTip(data, PaResourceKeysTtoZ.TriggerCaptureControlPanel_ENTER_VALID_VALUE, (JComponent) component);
        }
    }
    
    /**
     * Release any references to prevent memory leaks.
     */
    public void cleanup() {
        HTclEventBroker.sharedInstance().removeListener(this);
        // The listener is removed first so that no event refreshes controls while they are being
        // cleared. ilaCore is set to null last, which makes the later guards return early.
        SwingUtils.removeAllListeners(this);
        clearAll();
        
        ilaCore = null;
    }

    /**
     * Show a message in a timed tip balloon.
     * 
     * @param message the message to show
     * @param help the help resource
     * @param component the component the balloon is shown at
     */
    private void showTip(final String message, HResource help, final JComponent component) {
        // The balloon is filled and shown later on the event thread, after the current focus or
        // key handling has finished.
        TipDelayTimer tip = new TipDelayTimer(this, 3000, true, false, "timer");

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                JLabel label = (JLabel) getTipWindow().getContent();
                label.setText(message);
                TipHelper tipWindow = getTipWindow();
                tipWindow.setPosition(TipPosition.TOP);
                tipWindow.showRelativeTo(component);
            }
        });
    }

    /**
     * Get the tool tip helper instance associated with this panel.
     * 
     * @return the tip window object
     */
    public TipHelper getTipWindow() {
        // The balloon is created hidden on first use and reused for every later message.
        if (tipWindow == null) {
            tipWindow = new TipHelper(new HLabel("", (HResource) null));
            tipWindow.hide();
        }
        return tipWindow;
    }
}
