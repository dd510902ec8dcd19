/*
 * Text field that edits one frequency parameter of the model, showing values in MHz while the
 * model stores them in Hz. The constructor builds the name and range labels and, for propagated
 * parameters, an auto/manual toggle; it then registers with the model and attaches focus,
 * validation and key listeners. beforeUpdate refreshes tooltips, and afterUpdate refreshes text,
 * visibility, color and editability from the model. commitValue writes changed text through the
 * model's top object and is reached from Enter, focus loss, and the toggle switching to auto.
 * addLayoutComponents places the field, its labels and the toggle into a layout row.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.text.Document;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeysTtoZ;
import ui.resource.utils.HResourceUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.jmodel.LicenseProvider;
import ui.jmodel.ModelListener;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_ContinousRange;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;
import ui.jmodel.XPG_Range;

public class ParamEditField extends OverlayTextField2 implements ActionListener, FocusListener, ParamFieldHost {
    
    XPG_JModel model;

    /**
     * GUI-side wrapper of the parameter; getXMLParam yields the ParamDef holding the current
     * value, range and override state.
     */
    XPG_GuiParam guiParam;

    private HLabel nameLabel;

    private HLabel rangeLabel = null;

    /**
     * Built only for propagated parameters and null otherwise; the update, layout and tooltip code
     * check for null before using it.
     */
    ResourceToggleButton autoManualButton = null;

    /**
     * Holds the toggle, plus the name label or the field itself, so they lay out as one unit;
     * built only together with the toggle.
     */
    JPanel controlPanel = null;

    Icon manualIcon = null;

    Icon autoIcon = null;

    /**
     * Baseline border passed to GuiParamHelper.setUpdatedBorder on every afterUpdate.
     */
    private Border originalBorder;

    public ParamEditField(XPG_JModel model, XPG_GuiParam guiParam, HResource tooltip) {
        super(tooltip);
        
        this.model = model;
        this.guiParam = guiParam;
        
        initialize();
        
        this.model.addListener((ModelListener)this);
        
        // The toggle starts selected and shows the manual icon when the value is already
        // overridden; otherwise it shows the auto icon.
        if (this.guiParam.getXMLParam().isPropagated()) {
            manualIcon = HIcon.SLIDER_MANUAL.getManualSliderIcon();
            autoIcon = HIcon.SLIDER_AUTO.getAutoSliderIcon();
            Icon icon = this.guiParam.getXMLParam().isOverridden() ? manualIcon : autoIcon;
            
            autoManualButton = new ResourceToggleButton(icon, null, this.guiParam.getXMLParam().isOverridden(),
                    PaResourceKeysTtoZ.XPG_ClockField_VALUE_OF_SPECIFIED_PARAMETER_MANUAL);
            autoManualButton.setBorder(SwingUtils.createEmptyBorder());
            autoManualButton.setBorderPainted(false);
            autoManualButton.addActionListener(this);
            autoManualButton.setFocusPainted(false);
            autoManualButton.setContentAreaFilled(false);
            
            controlPanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
            controlPanel.add(autoManualButton);
            
            // The name label joins the toggle and is associated with it through setLabelFor. The
            // toggle's component name also gains the parameter name in parentheses.
            if (getNameLabel() != null) {
                controlPanel.add(getNameLabel());
                getNameLabel().setLabelFor(autoManualButton);
                
                String name = autoManualButton.getName();
                if(Strings.isValid(name) && Strings.isValid(getDefaultText())) {
                    autoManualButton.setName(name + " ("+ getDefaultText()+")");
                }
            }
            else {
                // Here the field itself goes into controlPanel, so addLayoutComponents adds only
                // the panel in this case.
                controlPanel.add(this);
            }

            autoManualButton.setEnabled(getGuiParam().getEnabled());
            updateButtonTooltip();
        }
        
        // Captured after initialize and the toggle setup but before afterUpdate applies
        // setUpdatedBorder.
        this.originalBorder = getBorder();
        
        // One update pass makes visibility, text, color and editability match the model before the
        // listeners below are attached.
        afterUpdate(model);
        getInnerField().addFocusListener(this);
        
        setValidator(new ValidationListener(this));
        
        EditKeyHandler keyHandler = new EditKeyHandler(this);
        getInnerField().addKeyListener(keyHandler);
    }
    
    /**
     * Empty text is invalid. Otherwise the result comes from the model's current state for the
     * parameter, so the typed string matters only for being empty.
     */
    final boolean isValidInput(String value) {
        if (value.isEmpty()) return false;
        
        return guiParam.getXMLParam().isValidState();
    }

    protected XPG_GuiParam getGuiParam() {
        return guiParam;
    }

    public ResourceToggleButton getAutoManualButton() {
        return autoManualButton;
    }

    public HLabel getNameLabel() {
        return nameLabel;
    }

    public HLabel getRangeLabel() {
        return rangeLabel;
    }

    /**
     * Only valid when isLabelDisplayed was true at construction; otherwise nameLabel is null.
     */
    public void hideNameLabel() {
        nameLabel.setVisible(false);
    }
    
    /**
     * Called once from the constructor, before the toggle exists. It sets the component name, the
     * initial text and the optional range label. For example, with an existing name "Freq" and a
     * GUI parameter named "a.b", the component name becomes "Freq (a.b)".
     */
    protected void initialize() {
        // look up the param definition
        ParamDef currentParam = getGuiParam().getXMLParam();
        
        // The name label gets the display name (if any), otherwise it
        // gets the param name.
        String name = currentParam.getDisplayName();
        if (name == null || name.length() == 0) {
            name = currentParam.getName();
        }

        if (guiParam.isLabelDisplayed()) {
            nameLabel = new HLabel(name, null);
            nameLabel.setLabelFor(this);
            
            String paramName = getName();
            if(Strings.isValid(paramName) && Strings.isValid(getDefaultText())) {
                setName(paramName + " ("+ getDefaultText()+")");
            }
        }
        else {
            // No name label: derive the component name from the display name.
            if(Strings.isValid(name)) {
                // The component name is derived from the label text, then the parameter name is
                // appended in parentheses.
                LabelNameUtils.applyNameFromText(this, name);
                if(Strings.isValid(getDefaultText())) {
                    setName(getName() + " ("+ getDefaultText()+")");
                }
            }
            else if(Strings.isValid(getDefaultText())) {
                // With no usable display name, the GUI parameter's name alone becomes the
                // component name.
                setName(getDefaultText());
            }

        }
        
        setText(toDisplayValue(currentParam.getCurrentValue()));

        XPG_Range range = currentParam.getCurrentRange();
        // A range label is built only when the GUI asks for one, the parameter has a range and
        // that range is continuous. Its long min and max are in Hz and shown in MHz; for example,
        // 100000000 becomes "100".
        if (range != null && guiParam.isRangeLabelDisplayed()) {
            range = (XPG_Range)XPG_JModel.downcastRange(range);
            if(currentParam.hasRange() && range instanceof XPG_ContinousRange) {
                XPG_ContinousRange continousRange = (XPG_ContinousRange)range;
                String minValue = Long.toString(continousRange.getMin());
                String maxValue = Long.toString(continousRange.getMax());
                
                rangeLabel = SwingUtils.createRangeLabel(toDisplayValue(minValue), toDisplayValue(maxValue));
            }
        }
    }
    
    @Override
    protected void updateValidity(Document doc)
    {
        super.updateValidity(doc);
    }
    
    /**
     * The tooltipUpdated flag makes the normal tooltip be applied once per return to the valid
     * state. An error pass shows the error message and sets the flag, so the next valid pass
     * restores the normal tooltip and clears the flag. Wrapping in html lets the text from
     * wrapText render across lines.
     */
    @Override
    public void beforeUpdate(XPG_JModel model) {
        String tooltip = null;
        
        ParamDef currentParam = getGuiParam().getXMLParam();
        
        if (currentParam == null) {
            return; // defensive
        }
        
        if (currentParam.isValidState()) {
            if (guiParam.isTooltipUpdated()) {
                tooltip = getGuiParam().getTooltip();
                setToolTipText("<html> " + GuiParamHelper.wrapText(this, tooltip) + " </html>");
                if (getNameLabel() != null) getNameLabel().setToolTipText("<html> " + GuiParamHelper.wrapText(this, tooltip) + " </html>");
                guiParam.setTooltipUpdated(false);
            }
        } else {
            tooltip = getGuiParam().getErrorMessage();
            if (tooltip != null && tooltip.length() > 0) {
                setToolTipText("<html> " + GuiParamHelper.wrapText(this, tooltip) + " </html>");
                if (getNameLabel() != null) getNameLabel().setToolTipText("<html> " + GuiParamHelper.wrapText(this, tooltip) + " </html>");
            }
            guiParam.setTooltipUpdated(true);
        }
    }

    /**
     * Visibility is handled first; the text, range label, color, editability, label text, toggle
     * and border are refreshed only when the field is visible.
     */
    @Override
    public void afterUpdate(XPG_JModel model) {
        // look up the param definition
        ParamDef currentParam = getGuiParam().getXMLParam();
        
        if (currentParam == null) {
            return; // defensive
        }
        
        // should process "visible"
        boolean visible = getGuiParam().getVisible();
        setVisible(visible);
        if (getNameLabel() != null) getNameLabel().setVisible(visible && guiParam.isLabelDisplayed());
        if (getRangeLabel() != null) getRangeLabel().setVisible(visible && guiParam.isRangeLabelDisplayed());
        if (autoManualButton != null) {
            // The toggle shows only when the parameter can be overridden and the propagate mode is
            // "auto_manual"; otherwise it is hidden even if the field is visible.
            if(isAutoEnabled() && guiParam.getBDPropagate().equalsIgnoreCase("auto_manual")) {
                autoManualButton.setVisible(visible);
            }
            else {
                // Make sure the button will be invisible.
                autoManualButton.setVisible(false);
            }
        }
        
        // dont need to process others if not visible
        if (!visible) {
            // A hidden field keeps the text and enabled state from its last visible update.
            return;
        }
        
        setText(toDisplayValue(currentParam.getCurrentValue()));

        XPG_Range range = currentParam.getCurrentRange();
        // The range text is updated only when initialize created the label.
        if (getRangeLabel() != null && range != null) {
            range = (XPG_Range)XPG_JModel.downcastRange(range);
            if(currentParam.hasRange() && range instanceof XPG_ContinousRange) {
                XPG_ContinousRange continousRange = (XPG_ContinousRange)range;
                String minValue = Long.toString(continousRange.getMin());
                String maxValue = Long.toString(continousRange.getMax());
                minValue = toDisplayValue(minValue);
                maxValue = toDisplayValue(maxValue);
                
                getRangeLabel().setText(SwingUtils.createRangeString(minValue, maxValue));
            }
        }

        // Red marks an invalid model state, which matches the coloring done on key release.
        if (currentParam.isValidState()) {
            getInnerField().setForeground(Color.black);
        }
        else {
            getInnerField().setForeground(Color.red);
        }
        
        // should process "enable"
        boolean enable;
        // Every case requires the parameter to be enabled and unlocked. A propagated parameter in
        // "auto_manual" mode also needs to be overridable and overridden. Any other propagated
        // parameter needs only to be overridable. A non-propagated parameter must not be a plain
        // constant. For example, a propagated "auto_manual" parameter left on auto stays read-only
        // until the toggle selects manual.
        if (guiParam.getXMLParam().isPropagated()) {
            if (guiParam.getBDPropagate().equalsIgnoreCase("auto_manual")) {
                enable = getGuiParam().getEnabled() && !getGuiParam().getLocked()
                         && isAutoEnabled() && guiParam.getXMLParam().isOverridden();
            }
            else {
                enable = getGuiParam().getEnabled() && !getGuiParam().getLocked()
                         && isAutoEnabled();
            }
        }
        else {
            enable = getGuiParam().getEnabled() && !getGuiParam().getLocked()
                     && !GuiParamHelper.isPlainConstant(this.model, guiParam);
        }
        
        // The license is checked against the part of the name before the first dot, e.g.
        // "core.freq" gives "core".
        String ipdName = guiParam.getName().split("\\.")[0];
        enable = enable && LicenseProvider.isLicensed(model.getXPGTop(), ipdName);
        if(guiParam.getXMLParam().isRestricted()) {
            enable = enable && !model.getXPGTop().isReadOnly();
        }
        getInnerField().setHighlighted(false);
        setEditable(enable);
        setEnabled(enable);

        if (getNameLabel() != null) {
            String name = getGuiParam().getDisplayName();
            if (name == null || name.length() == 0) {
                name = getGuiParam().getXMLParam().getName();
            }
            // "(Auto)" is appended only for propagated parameters that cannot be overridden;
            // "(MHz)" matches the units from toDisplayValue.
            if ((!guiParam.getXMLParam().isPropagated()) || (isAutoEnabled())) {
                nameLabel.setText(name + " (MHz)");
            }
            else {
                nameLabel.setText(name + " (MHz) (Auto)");
            }
        }
        
        // The toggle's selection and icon follow the override state. Its enabled state depends
        // only on the GUI enabled flag, before any block-lock disabling is applied.
        if (autoManualButton != null) {
            autoManualButton.setEnabled(getGuiParam().getEnabled());
            autoManualButton.setSelected(guiParam.getXMLParam().isOverridden());
            autoManualButton.setIcon(guiParam.getXMLParam().isOverridden() ? manualIcon : autoIcon);
            GuiParamHelper.disableIfBlockLocked(model.getDialog(), autoManualButton);
        }
        GuiParamHelper.disableIfBlockLocked(model.getDialog(), this);
        
        GuiParamHelper.setUpdatedBorder(this, currentParam, originalBorder);
    }
    
    private boolean isAutoEnabled() {
        return guiParam.canOverrideByBDOrXgui();
    }
    
    /**
     * In every branch, the hide-or-disable flag goes to the last component added to the row: the
     * range label if there is one, otherwise the field or controlPanel.
     */
    @Override
    public void addLayoutComponents(LayoutRow2 row, boolean hide, boolean disable, boolean grow,
            String width, String leftBorder, String rightBorder) {
        if (autoManualButton != null) {
            if (getNameLabel() != null) {
                // The final LayoutComponent argument is 1 only for the field that has a range label
                // after it, and in the no-button path for the field itself.
                row.addComponent(new LayoutComponent(controlPanel, false, false, 0, 0));

                if (getRangeLabel() != null) {
                    row.addComponent(new LayoutComponent(this, false, false, grow ? 1 : 0, 1));
                    HLabel rangeLabel = getRangeLabel();
                    row.addComponent(new LayoutComponent(rangeLabel, disable || hide, false, 0, 0));
                } else {
                    row.addComponent(new LayoutComponent(this, (disable || hide), false, grow ? 1 : 0,
                            0));
                }
            } else {
                // Without a name label the field already sits inside controlPanel, so only the
                // panel is added.
                if (getRangeLabel() != null) {
                    row.addComponent(new LayoutComponent(controlPanel, false, false, 0, 0));
                    HLabel rangeLabel = getRangeLabel();
                    row.addComponent(new LayoutComponent(rangeLabel, disable || hide, false, 0, 0));
                } else {
                    row.addComponent(new LayoutComponent(controlPanel, (disable || hide), false, 0, 0));
                }
            }
        } else {
            if (getNameLabel() != null) {
                row.addComponent(new LayoutComponent(this.getNameLabel(), false, false, grow ? 1 : 0, 0));
            }

            if (getRangeLabel() != null) {
                row.addComponent(new LayoutComponent(this, false, false, grow ? 1 : 0, 1));
                HLabel rangeLabel = getRangeLabel();
                row.addComponent(new LayoutComponent(rangeLabel, disable || hide, false, 0, 0));
            } else {
                row.addComponent(new LayoutComponent(this, (disable || hide), false, 0, 1));
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // When commit-on-focus-lost is off, Enter is the only key that commits.
        if (model.isCommitOnFocusLost()) {
            commitValue();
        }
    }

    /**
     * Converts the display text to Hz and writes it, keyed by the GUI parameter name, only when
     * the string differs from the stored value. For example, the text "100" becomes "100000000",
     * and nothing is written if that is already the current value.
     */
    public void commitValue() {
        ParamDef currentParam = getGuiParam().getXMLParam();
        String value = toStorageValue(getText());
        if (currentParam != null && value.compareTo(currentParam.getCurrentValue()) != 0) {
            model.getXPGTop().setValue(getGuiParam().getName(), value);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Acts only for propagated, overridable parameters in "auto_manual" mode. It records the
        // selection as the user override and reports the changed propagated parameter to the top
        // object. Switching to auto resets the text to the default value and commits it.
        if (e.getSource() instanceof ResourceToggleButton) {
            // if the bd propagate bit is on and bit is enabled for change, do it
            if ((guiParam.getXMLParam().isPropagated()) && (guiParam.getXMLParam().canOverride())
                    && (guiParam.getBDPropagate().equalsIgnoreCase("auto_manual"))) {
                guiParam.getXMLParam().setOverriddenByUser(autoManualButton.isSelected());
                model.getXPGTop().setChangedPropParam(guiParam.getXMLParam());
                boolean enabled = getGuiParam().getEnabled() && !getGuiParam().getLocked()
                                  && isAutoEnabled() && guiParam.getXMLParam().isOverridden();
                if (enabled) {
                    autoManualButton.setIcon(manualIcon);
                } else { // change to auto mode
                    autoManualButton.setIcon(autoIcon);

                    // display the default value and commit it to the param
                    String defValue = getGuiParam().getXMLParam()
                            .getDefaultValue();
                    setText(toDisplayValue(defValue));
                    commitValue();
                }
                // Editability is computed again after commitValue, since the commit goes through
                // the model and may change its state.
                enabled = getGuiParam().getEnabled() && !getGuiParam().getLocked()
                          && isAutoEnabled() && guiParam.getXMLParam().isOverridden();
                String ipdName = guiParam.getName().split("\\.")[0];
                setEditable(enabled && LicenseProvider.isLicensed(model.getXPGTop(), ipdName));
                // set tooltip for the toggle button
                updateButtonTooltip();
            }
        }
    }
    
    /**
     * The unselected (auto) and selected (manual) states each get their own resource description
     * as the tooltip.
     */
    public void updateButtonTooltip() {
        if (autoManualButton != null) {
            if (!autoManualButton.isSelected()) {
                String tooltip = "The value of specified parameter is controlled by system. To provide a new value, press this button.";
                tooltip = HResourceUtils.getDescription(PaResourceKeysTtoZ.XPG_ClockField_VALUE_OF_SPECIFIED_PARAMETER);
                autoManualButton.setToolTipText(tooltip);
            }
            else {
                String tooltip = "The value of specified parameter is a manual entry. To have auto-generated value, press this button.";
                tooltip = HResourceUtils.getDescription(PaResourceKeysTtoZ.XPG_ClockField_VALUE_OF_SPECIFIED_PARAMETER_MANUAL);
                autoManualButton.setToolTipText(tooltip);
            }
        }
    }
    
    //-------------------------------------------------------------------------
    // Values are stored in Hz and displayed in MHz.
    
    @Override
    public String getDefaultText()
    {
        // This name is the suffix appended in parentheses to component names; it is null while
        // guiParam is unset.
        return guiParam != null ? guiParam.getName() : null;
    }
    
    /**
     * Converts MHz text to a whole number of Hz. Only strings made of digits and dots are
     * converted, so "abc" or "-5" come back unchanged, as does "1.2.3", which matches the pattern
     * but fails to parse. For example, "2.5" times 1000000 gives "2500000", and "0.0000015" gives
     * 1.5, which rounds to "2".
     */
    public String toStorageValue(String val) {
        
        if (val.isEmpty()) return "";
        if (!val.matches("[.0-9]+")) return val;
        
        try {
            Double dval = Double.parseDouble(val);
            dval = Double.parseDouble(new BigDecimal(dval.doubleValue()).multiply(new BigDecimal(1000000)).toPlainString());
            
            // return the whole number as string (drop decimals) 
            return ((Long)Math.round(dval)).toString();
        }
        catch(Exception ex) {
            // it's not a number, can't convert to double - just return what you were given
            return val;
        }
    }
    
    /**
     * Converts Hz text to MHz as an exact decimal. Dividing by 10^6 always terminates, so
     * BigDecimal.divide needs no scale; for example, "2500000" becomes "2.5" and "100000000"
     * becomes "100". Text other than digits and dots is returned as given.
     */
    public String toDisplayValue(String val) {

        if (val.isEmpty()) return "";
        if (!val.matches("[.0-9]+")) return val;
        
        try {
            // input assumed to be in Hz - convert to MHz
            Double dval = Double.parseDouble(val);
            return new BigDecimal(dval.doubleValue()).divide(new BigDecimal(1000000)).toPlainString();
        }
        catch(Exception ex) {
            // it's not a number, can't convert to double - just return what you were given
            return val;
        }
    }
}
