/*
 * Builds a dialog that sets how a multi-bit object is read as a real number and writes the choice
 * back to the waveform view's executive. Fixed point uses signedness and a binary point, and
 * floating point uses exponent and fraction widths. addRealSettingsControls loads the current
 * settings first, and every panel helper reads its starting values from them. The Fixed point and
 * Floating point buttons have no ButtonGroup, so updateRealType, called from their two listeners,
 * keeps exactly one of them selected and enables the matching panel. Apply and OK send all control
 * values through applySettings, and Cancel sends nothing.
 */
package ui.views.waveform.settings;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.spinner.HSpinner;
import ui.views.waveform.WaveformView;
import ui.views.waveform.executive.protobuf.WVDialogs$WVRealSettings;
import ui.views.waveform.executive.protobuf.WVDialogs$WVRealSettings$Builder;
import ui.views.waveform.executive.protobuf.WVDialogs$WVRealSettings$RealType;
import ui.views.waveform.executive.protobuf.WVNameValue$WVNameNode;

public class RealSettingsDialog extends AbstractInfoDialog {
    
    private static String dialogTitle = "Real Settings";
    
    private int objectId;
    private WVNameValue$WVNameNode node;
    private WaveformView waveformView;
    
    private ResourceRadioButton fixedPointButton;
    private JPanel fixedPointPanel;
    private ResourceRadioButton floatingPointButton;    
    private JPanel floatingPointPanel;    
    private HSpinner binaryPointSpinner;
    private ResourceRadioButton signedButton;
    private ResourceRadioButton unsignedButton;
    private ResourceRadioButton singlePrecisionButton;
    private ResourceRadioButton doublePrecisionButton;
    /**
     * Package-private so listener classes in this package can reach the custom precision controls
     * and the width spinners.
     */
    ResourceRadioButton customPrecisionButton;
    JPanel customPrecisionPanel;
    HSpinner exponentWidthSpinner;
    HSpinner fractionWidthSpinner;

    /**
     * Snapshot of the executive's settings. It supplies the starting value of each control and is
     * the base applySettings copies, so fields not edited here, such as the spinner limits, pass
     * through unchanged.
     */
    private WVDialogs$WVRealSettings settings;

    public RealSettingsDialog(WaveformView parent, int objectId, WVNameValue$WVNameNode node) {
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
        return "Please specify how a multiple-bit object is to be interpreted as a real number value.";
    }

    @Override
    protected HResource getInfoResource() {
        return RdiResource.WaveformRealSettingsDialog_SPECIFY_HOW_MULTIPLE_BIT_OBJECT;
    }

    @Override
    protected Component createActionContent() {
        GridPanel panel = new GridPanel();
        this.addRealSettingsControls(panel);
        return panel;
    }

    private void addRealSettingsControls(GridPanel panel) {
        // Must come first, because the panel helpers called below read min, max and current values
        // from this field.
        this.settings = this.waveformView.m_executive.getRealSettings();

        int location = 0;
        
        // The null group means Fixed point and Floating point are not tied together by Swing.
        // updateRealType keeps them exclusive instead.
        this.fixedPointButton = panel.createRadioButton(0, location++,
            "Fixed point", RdiResource.WaveformRealSettingsDialog_FIXED_POINT, null, true, false, true);
        this.fixedPointPanel = this.createFixedPointPanel();
        panel.addComponent(0, location++, this.fixedPointPanel, true);

        // The initial doClick is held back until both buttons, both panels and both listeners
        // exist, because updateRealType touches all four.
        this.fixedPointButton.addActionListener(new FixedPointSelectListener(this));
        
        this.floatingPointButton = panel.createRadioButton(0, location++,
            "Floating point", RdiResource.WaveformRealSettingsDialog_FLOATING_POINT, null, true, false, true);
        this.floatingPointPanel = this.createFloatingPointPanel();
        panel.addComponent(0, location, this.floatingPointPanel, true);

        this.floatingPointButton.addActionListener(new FloatingPointSelectListener(this));

        // Any stored type other than FixedPoint is shown as Floating point.
        if (this.settings.getRealType() == WVDialogs$WVRealSettings$RealType.FixedPoint)
            {this.fixedPointButton.doClick();}
        else {this.floatingPointButton.doClick();}
    }

    private JPanel createFixedPointPanel() {
        GridPanel panel = new GridPanel();
        CompoundBorder border = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
            SwingUtils.createEmptyBorder(6, 6, 6, 6));
        // Etched frame with 6-pixel padding inside, wrapped in a 20-pixel left indent so the panel
        // sits under its radio button.
        panel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0, 20, 0, 0), border));

        int location = 0;
        
        ButtonGroup buttonGroup = new ButtonGroup();
        this.signedButton = panel.createRadioButton(0, location, "Signed", RdiResource.WaveformRealSettingsDialog_SIGNED, buttonGroup, true, false, false);
        this.unsignedButton = panel.createRadioButton(1, location++, "Unsigned", RdiResource.WaveformRealSettingsDialog_UNSIGNED, buttonGroup, true, false, true);
        
        // Spinner limits and start value come straight from the settings: minimum, maximum, then
        // the current binary point.
        this.binaryPointSpinner = panel.createSpinner(0, location, "Binary point:", null, RdiResource.WaveformRealSettingsDialog_BINARY_POINT,
            this.settings.getMinBinaryPoint(), this.settings.getMaxBinaryPoint(), this.settings.getBinaryPoint(), true, false);
        this.binaryPointSpinner.setColumns(3);
        
        // Signed and Unsigned share a group, so this click leaves exactly one selected.
        if (this.settings.getIsSigned())
            {this.signedButton.doClick();}
        else {this.unsignedButton.doClick();}
        
        return panel;
    }

    private JPanel createFloatingPointPanel() {
        GridPanel floatingPointPanel = new GridPanel();
        CompoundBorder border = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
            SwingUtils.createEmptyBorder(6, 6, 6, 6));
        floatingPointPanel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0, 20, 0, 0), border));

        int location = 0;

        ButtonGroup buttonGroup = new ButtonGroup();
        this.singlePrecisionButton = floatingPointPanel.createRadioButton(0, location++,
            "Single precision", RdiResource.WaveformRealSettingsDialog_SINGLE_PRECISION, buttonGroup, true, false, false);
        // This listener writes 8 and 24 into the width spinners, the pair the detection below
        // recognises as single precision.
        this.singlePrecisionButton.addActionListener(new SinglePrecisionListener(this));

        this.doublePrecisionButton = floatingPointPanel.createRadioButton(0, location++,
            "Double precision", RdiResource.WaveformRealSettingsDialog_DOUBLE_PRECISION, buttonGroup, true, false, false);
        this.doublePrecisionButton.addActionListener(new ValuePresetListener(this));

        this.customPrecisionButton = floatingPointPanel.createRadioButton(0, location++,
            "Custom precision", RdiResource.WaveformRealSettingsDialog_CUSTOM_PRECISION, buttonGroup, true, false, false);
        this.customPrecisionPanel = this.createCustomPrecisionPanel();
        floatingPointPanel.addComponent(0, location, this.customPrecisionPanel, true);
        
        // Added before the initial doClick so the starting selection already reaches it. The
        // custom panel it works with is created just above.
        this.customPrecisionButton.addChangeListener(new EnableStateListener(this));

        // Picks the preset from the stored widths. For example, exponent 8 and fraction 24 selects
        // Single, 11 and 53 selects Double, and any other pair, such as 8 and 23, selects Custom
        // with the spinners showing those values.
        if (this.settings.getExponentWidth() == 8 && this.settings.getFractionWidth() == 24) 
            {this.singlePrecisionButton.doClick();}
        else if (this.settings.getExponentWidth() == 11 && this.settings.getFractionWidth() == 53)
            {this.doublePrecisionButton.doClick();}
        else {this.customPrecisionButton.doClick();}

        return floatingPointPanel;
    }

    private JPanel createCustomPrecisionPanel() {
        GridPanel customPrecisionPanel = new GridPanel();
        customPrecisionPanel.setBorder(SwingUtils.createEmptyBorder(0, 20, 0, 0));

        int location = 0;

        this.exponentWidthSpinner = customPrecisionPanel.createSpinner(0, location, "Exponent width:", null,
            RdiResource.WaveformRealSettingsDialog_EXPONENT_WIDTH, this.settings.getMinExponentWidth(), this.settings.getMaxExponentWidth(),
            this.settings.getExponentWidth(), true, false);
        this.exponentWidthSpinner.setColumns(3);
        
        // Column 2 is padding between the exponent spinner, which starts at column 0, and the
        // fraction spinner at column 3.
        customPrecisionPanel.addPadding(2, location, 1);
        
        this.fractionWidthSpinner = customPrecisionPanel.createSpinner(3, location, "Fraction width:", null,
            RdiResource.WaveformRealSettingsDialog_FRACTION_WIDTH, this.settings.getMinFractionWidth(), this.settings.getMaxFractionWidth(),
            this.settings.getFractionWidth(), true, false);
        this.fractionWidthSpinner.setColumns(3);

        customPrecisionPanel.addComponent(4, location, new HLabel((HResource)null), true);

        return customPrecisionPanel;
    }
    
    /**
     * Called after the clicked button has already toggled. For example, if Floating is selected
     * and the user clicks Fixed, Fixed becomes selected, isEnabled is true, the fixed panel is
     * enabled, and Floating is deselected with its panel disabled. Clicking an already-selected
     * Fixed turns it off instead, and the code then selects Floating.
     */
    final void updateRealType(boolean isFixedPoint) {
        if (isFixedPoint) {
            boolean isEnabled = this.fixedPointButton.isSelected();
            this.fixedPointPanel.setEnabled(isEnabled);
            this.floatingPointButton.setSelected(!isEnabled);
            this.floatingPointPanel.setEnabled(!isEnabled);
        }
        else {
            boolean isEnabled = this.floatingPointButton.isSelected();
            this.floatingPointPanel.setEnabled(isEnabled);
            this.fixedPointPanel.setEnabled(!isEnabled);
            this.fixedPointButton.setSelected(!isEnabled);
        }
    }

    private void applySettings() {
        WVDialogs$WVRealSettings$Builder settingsBuilder = WVDialogs$WVRealSettings.newBuilder(this.settings);
        // All three spinners and the sign are saved whichever real type is chosen, so the settings
        // of the type not in use are kept too.
        settingsBuilder.setBinaryPoint(((Integer)this.binaryPointSpinner.getValue()).intValue());
        settingsBuilder.setExponentWidth(((Integer)this.exponentWidthSpinner.getValue()).intValue());
        settingsBuilder.setFractionWidth(((Integer)this.fractionWidthSpinner.getValue()).intValue());
        settingsBuilder.setIsSigned(this.signedButton.isSelected());
        // The real type follows the Fixed point button alone, and its being unselected means
        // FloatingPoint.
        settingsBuilder.setRealType(this.fixedPointButton.isSelected() ?
            WVDialogs$WVRealSettings$RealType.FixedPoint : WVDialogs$WVRealSettings$RealType.FloatingPoint);
            
        this.waveformView.m_executive.setRealSettings(settingsBuilder.build());
    }

    @Override
    protected void onApply() {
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
        // Values already sent by an earlier Apply are not rolled back.
        super.onCancel();
    }
    
    private void saveSettings() {
        this.applySettings();
    }

}
