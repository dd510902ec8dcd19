/*
 * Builds a dialog that shows the waveform view's analog display settings and writes the edited
 * values back. addSettingsControls first loads the current settings from the view's executive into
 * the settings field. Every panel helper then reads its starting values from that field, so the
 * load must happen before any of them runs. Radio buttons are preset with doClick so that
 * listeners already attached see the starting selection. Apply and OK both build a new settings
 * message from the loaded one plus the control values and hand it to the executive, while Cancel
 * sends nothing.
 */
package ui.views.waveform.settings;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.HSpinner;
import ui.utils.swing.textfield.DoubleField;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVDialogs$WVAnalogSettings;
import ui.views.waveform.executive.protobuf.WVDialogs$WVAnalogSettings$Builder;
import ui.views.waveform.executive.protobuf.WVDialogs$WVAnalogSettings$InterpolationStyle;
import ui.views.waveform.executive.protobuf.WVDialogs$WVAnalogSettings$OffScaleStyle;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;

public class AnalogSettingsDialog extends AbstractInfoDialog {
    
    private static String dialogTitle = "Analog Settings";
    
    private int objectId;
    private WVNameValue$WVNameNode node;
    private WaveformView waveformView;
    
    private ResourceRadioButton autoRangeButton;
    /**
     * Package-private, like yRangePanel and the two horizontal line fields, because
     * YRangeFixedListener and HorizontalLineToggleListener read them directly.
     */
    ResourceRadioButton fixedRangeButton;
    private ResourceRadioButton linearButton;
    private ResourceRadioButton holdButton;
    private ResourceRadioButton hideOffScaleButton;
    private ResourceRadioButton clipOffScaleButton;
    private ResourceRadioButton overlapOffScaleButton;
    private HSpinner rowHeightSpinner;
    private DoubleField yMinField;
    private DoubleField yMaxField;
    /**
     * Holds the inner panel with the Min and Max fields, not the titled Y Range panel around it,
     * and this inner panel is what YRangeFixedListener enables or disables.
     */
    JPanel yRangePanel;
    private JPanel horizontalLinePanel;

    DoubleField horizontalLineValueField;
    ResourceCheckBox horizontalLineCheckBox;
    
    /**
     * Snapshot taken in addSettingsControls. It supplies each control's initial value and is the
     * base that applySettings copies, so fields the dialog never edits, such as the row height
     * limits, pass through unchanged.
     */
    private WVDialogs$WVAnalogSettings settings;
    
    public AnalogSettingsDialog(WaveformView parent, int objectId, WVNameValue$WVNameNode node) {
        super(parent.getTopLevelFrame(), dialogTitle, DialogOption.APPLY_OK_CANCEL_OPTION);
        this.objectId = objectId;
        this.node = node;
        this.waveformView = parent;

        this.init();
        this.setCheckBackgroundProgressBar(false);
        this.setPreferredWidth(SwingUtils.scaleSize(425.0f));
    }

    @Override
    protected String getInfoText() {
        return "Please specify the display settings for viewing the selected objects as analog waveforms.";
    }

    @Override
    protected HResource getInfoResource() {
        return RdiResource.WaveformAnalogSettingsDialog_SPECIFY_DISPLAY_SETTINGS;
    }

    @Override
    protected Component createActionContent() {
        GridPanel panel = new GridPanel();
        this.addSettingsControls(panel);
        return panel;
    }

    private void addSettingsControls(GridPanel panel) {
        // Must stay the first statement, because createRowHeightPanel, createYRangePanel and
        // createHorizontalLinePanel all read this field.
        this.settings = this.waveformView.m_executive.getAnalogSettings();

        // Grid row counter: row height goes in row 0, Y range in 1, interpolation in 2, off scale
        // in 3 and horizontal line in 4. Controls sharing a row (a label and its radio buttons)
        // use the same value, and the counter is advanced after the row is done.
        int location = 0;
        
        panel.addComponent(0, location++, this.createRowHeightPanel(), true);
        panel.addComponent(0, location++, this.createYRangePanel(), true);
        panel.createLabel(0, location, "Interpolation style:", RdiResource.WaveformAnalogSettingsDialog_INTERPOLATION_STYLE, false);

        // Linear and Hold share one ButtonGroup so only one stays selected, and any stored style
        // other than LinearInterpolation is shown as Hold.
        ButtonGroup buttonGroup1 = new ButtonGroup();
        this.linearButton = panel.createRadioButton(1, location, "Linear", RdiResource.WaveformAnalogSettingsDialog_LINEAR, buttonGroup1, true, false, false);
        this.holdButton = panel.createRadioButton(2, location, "Hold", RdiResource.WaveformAnalogSettingsDialog_HOLD, buttonGroup1, true, false, false);
        if (this.settings.getInterpolationStyle() == WVDialogs$WVAnalogSettings$InterpolationStyle.LinearInterpolation)
            {this.linearButton.doClick();}
        else {this.holdButton.doClick();}
        location++;
    
        panel.createLabel(0, location, "Off scale:", RdiResource.WaveformAnalogSettingsDialog_OFF_SCALE, false);
        ButtonGroup buttonGroup2 = new ButtonGroup();
        this.hideOffScaleButton = panel.createRadioButton(1, location, "Hide", RdiResource.WaveformAnalogSettingsDialog_HIDE, buttonGroup2, true, false, false);
        this.clipOffScaleButton = panel.createRadioButton(2, location, "Clip", RdiResource.WaveformAnalogSettingsDialog_CLIP, buttonGroup2, true, false, false);
        this.overlapOffScaleButton = panel.createRadioButton(3, location, "Overlap", RdiResource.WaveformAnalogSettingsDialog_OVERLAP, buttonGroup2, true, false, false);
        // A stored style that is neither HideOffScale nor ClipOffScale falls through to Overlap.
        if (this.settings.getOffScaleStyle() == WVDialogs$WVAnalogSettings$OffScaleStyle.HideOffScale)
            {this.hideOffScaleButton.doClick();}
        else if (this.settings.getOffScaleStyle() == WVDialogs$WVAnalogSettings$OffScaleStyle.ClipOffScale)
            {this.clipOffScaleButton.doClick();}
        else {this.overlapOffScaleButton.doClick();}
        location++;
        
        this.horizontalLineCheckBox = panel.createCheckBox(0, location, "Horizontal line", false, RdiResource.WaveformAnalogSettingsDialog_HORIZONTAL_LINE, true, false);
        this.horizontalLinePanel = this.createHorizontalLinePanel();
        panel.addComponent(1, location, this.horizontalLinePanel, true);
        // On user clicks, this keeps the Y value field enabled only while the box is ticked.
        this.horizontalLineCheckBox.addActionListener(new HorizontalLineToggleListener(this));
        this.horizontalLineCheckBox.setSelected(this.settings.getHasHorizontalLine());
        // setSelected fires no action, so the Y value field is set to match here.
        this.horizontalLineValueField.setEnabled(this.horizontalLineCheckBox.isSelected());
    }

    private JPanel createRowHeightPanel() {
        JPanel rowHeightPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            HLabel rowHeightLabel;    
            rowHeightPanel.add(rowHeightLabel = new HLabel("Row height:", RdiResource.WaveformAnalogSettingsDialog_ROW_HEIGHT));
                // Step 1 makes each spinner arrow change the height by one pixel.
                // SpinnerNumberModel throws IllegalArgumentException if the stored row height lies
                // outside the stored min..max limits.
                SpinnerNumberModel rowHeightSpinnerModel =
                    new SpinnerNumberModel(this.settings.getRowHeight(), this.settings.getMinRowHeight(), this.settings.getMaxRowHeight(), 1);
                this.rowHeightSpinner = new HSpinner(rowHeightSpinnerModel, RdiResource.WaveformAnalogSettingsDialog_ROW_HEIGHT);
                this.rowHeightSpinner.setColumns(3);
                // Ties the label to the spinner's text field so the R mnemonic moves focus into
                // it.
                rowHeightLabel.setLabelFor(this.rowHeightSpinner.getTextField());
                rowHeightLabel.setDisplayedMnemonic('R');
            rowHeightPanel.add(this.rowHeightSpinner);
            rowHeightPanel.add(new HLabel("pixels", RdiResource.WaveformAnalogSettingsDialog_PIXELS));
        return rowHeightPanel;
    }

    private JPanel createYRangePanel() {
        // This local is the outer titled panel and shadows the yRangePanel field, which is
        // assigned the inner Min/Max panel below.
        GridPanel yRangePanel = SwingUtils.createTitledGridPanel("Y Range");
        int location = 0;
        ButtonGroup buttonGroup = new ButtonGroup();
        this.autoRangeButton = yRangePanel.createRadioButton(0, location++, "Auto", RdiResource.WaveformAnalogSettingsDialog_AUTO, buttonGroup, true, false, false);
        this.fixedRangeButton = yRangePanel.createRadioButton(0, location++, "Fixed", RdiResource.WaveformAnalogSettingsDialog_FIXED, buttonGroup, true, false, true);
        this.yRangePanel = this.createYRangeContentPanel();
        yRangePanel.addComponent(0, location, this.yRangePanel, true);

        // Registered before the initial doClick so that, when the stored range is Fixed, the
        // click's state changes already reach the listener and set the Min/Max panel's enabled
        // state.
        this.fixedRangeButton.addChangeListener(new YRangeFixedListener(this));

        // Selects Auto when the stored flag is set and Fixed otherwise, so the group starts with
        // exactly one choice.
        if (this.settings.getIsAutoYRange()) {
            this.autoRangeButton.doClick();
        }
        else {
            this.fixedRangeButton.doClick();
        }
        return yRangePanel;
    }

    private JPanel createMinPanel() {
        GridPanel minPanel = new GridPanel(false);
        this.yMinField = minPanel.createDoubleField(0, 0, "Min:",
            this.settings.getYRangeLow(), true, 'n', RdiResource.WaveformAnalogSettingsDialog_MIN, true, true);
        return minPanel;
    }

    private JPanel createMaxPanel() {
        GridPanel maxPanel = new GridPanel(false);
        this.yMaxField = maxPanel.createDoubleField(0, 0, "Max:",
            this.settings.getYRangeHigh(), true, 'x', RdiResource.WaveformAnalogSettingsDialog_MAX, true, true);
        return maxPanel;
    }

    private JPanel createYRangeFieldsPanel() {
        JPanel yRangeFieldsPanel = new JPanel();
        yRangeFieldsPanel.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
        yRangeFieldsPanel.setLayout(new BoxLayout(yRangeFieldsPanel, BoxLayout.X_AXIS));
        yRangeFieldsPanel.add(this.createMinPanel());
        // Glue between the two field panels pushes Max to the right edge as the row widens.
        yRangeFieldsPanel.add(Box.createHorizontalGlue());
        yRangeFieldsPanel.add(this.createMaxPanel());

        return yRangeFieldsPanel;
    }

    private JPanel createYRangeContentPanel() {
        GridPanel yRangeContentPanel = new GridPanel();
        // The 20-pixel left inset indents the Min/Max fields under the Auto and Fixed buttons.
        yRangeContentPanel.setBorder(SwingUtils.createEmptyBorder(0, 20, 0, 0));
        yRangeContentPanel.addComponent(0, 0, this.createYRangeFieldsPanel(), true);

        return yRangeContentPanel;
    }

    private JPanel createHorizontalLinePanel() {
        JPanel horizontalLinePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        HLabel yValueLabel;
        horizontalLinePanel.add(yValueLabel = new HLabel("Y Value:", RdiResource.WaveformAnalogSettingsDialog_Y_VALUE));
        // Assigned here because addSettingsControls attaches the toggle listener and calls
        // setEnabled on this field right after the panel is built.
        this.horizontalLineValueField = new DoubleField(
            (float)this.settings.getHorizontalLineValue(), 10, true, RdiResource.WaveformAnalogSettingsDialog_Y_VALUE);
        yValueLabel.setLabelFor(this.horizontalLineValueField.getTextField());
        yValueLabel.setDisplayedMnemonic('Y');
        horizontalLinePanel.add(this.horizontalLineValueField);
        return horizontalLinePanel;
    }
  
    private void applySettings() {
        // Starts from a copy of the loaded settings, so only the fields set below change and
        // everything else keeps the executive's values.
        WVDialogs$WVAnalogSettings$Builder settingsBuilder = WVDialogs$WVAnalogSettings.newBuilder(this.settings);

        settingsBuilder.setHasHorizontalLine(this.horizontalLineCheckBox.isSelected());
        // The Y value is stored even when the box is unticked, so it is still there the next time
        // the dialog opens.
        settingsBuilder.setHorizontalLineValue(this.horizontalLineValueField.getValue());
        settingsBuilder.setRowHeight(((Integer)this.rowHeightSpinner.getValue()).intValue());
        // Both bounds are stored whether Auto or Fixed is selected. They are read from the raw
        // text through Double.parseDouble, which throws NumberFormatException for text that is not
        // a number, before setAnalogSettings is reached.
        settingsBuilder.setYRangeLow(Double.parseDouble(this.yMinField.getText()));
        settingsBuilder.setYRangeHigh(Double.parseDouble(this.yMaxField.getText()));
        if (this.autoRangeButton.isSelected())
            {settingsBuilder.setIsAutoYRange(true);}
        else {settingsBuilder.setIsAutoYRange(false);}
        if (this.linearButton.isSelected())
            {settingsBuilder.setInterpolationStyle(WVDialogs$WVAnalogSettings$InterpolationStyle.LinearInterpolation);}
        else {settingsBuilder.setInterpolationStyle(WVDialogs$WVAnalogSettings$InterpolationStyle.HoldInterpolation);}
        if (this.hideOffScaleButton.isSelected())
            {settingsBuilder.setOffScaleStyle(WVDialogs$WVAnalogSettings$OffScaleStyle.HideOffScale);}
        else if (this.clipOffScaleButton.isSelected())
            {settingsBuilder.setOffScaleStyle(WVDialogs$WVAnalogSettings$OffScaleStyle.ClipOffScale);}
        else {settingsBuilder.setOffScaleStyle(WVDialogs$WVAnalogSettings$OffScaleStyle.OverlapOffScale);}

        // The only place the dialog changes the executive's state.
        this.waveformView.m_executive.setAnalogSettings(settingsBuilder.build());
    }

    @Override
    protected void onApply() {
        // Settings go to the executive before the base class handles Apply.
        this.saveSettings();
        super.onApply();
    }

    @Override
    public void onOK() {
        this.saveSettings();
        super.onOK();
    }

    @Override
    public void onCancel() {
        // Cancel only defers to the base class, so values already sent by an earlier Apply stay in
        // the executive.
        super.onCancel();
    }
    
    private void saveSettings() {
        this.applySettings();
    }
}
