/*
 * A text-field editor for one customizer parameter. It mirrors the parameter's state from the
 * model and writes edits back. The constructor builds the name and range labels in initialize and
 * registers itself with the model. For propagated parameters it also adds an auto/manual toggle
 * inside a side panel. onModelAdded then applies visibility, value, colour, editability and label
 * text, while onModelRemoved only maintains tooltips. Edits reach the model through commitText (on
 * Enter, or when the toggle falls back to auto) and through focusLost (only while the model is
 * initial). addTo places the label, toggle panel, field and range label as cells of a LayoutRow.
 */
package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.text.Document;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.UserParameter;
import ui.customizerjni.Parameter;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.resource.PAResourceEtoH;

public class ParamTextField
  extends OverlayTextField2
  implements ActionListener, FocusListener, ParamWidgetHost
{
  HACGCJModel model;
  HACGCGuiParam param;
  private HLabel nameLabel;
  private HLabel valueLabel = null;
  /**
   * Created only for propagated parameters and null otherwise. The toggle-related branches in
   * onModelAdded, addTo and updateToggleResource check for that null.
   */
  ResourceToggleButton autoToggle = null;
  /**
   * Holds the toggle followed by the name label, or followed by this field when there is no name
   * label. addTo places this panel instead of a separate name label.
   */
  JPanel togglePanel = null;
  Icon manualIcon = null;
  Icon autoIcon = null;
  /**
   * Border as it was after construction. It is passed to TextWrapUtil.setParamBorder on every
   * onModelAdded refresh.
   */
  private Border defaultBorder;

  public ParamTextField(HACGCJModel model, HACGCGuiParam param, HResource resource)
  {
    super(resource);

    this.model = model;
    this.param = param;
    initialize();
    this.model.addListener((ModelListener) this);
    if (this.param.getXMLParam().isPropagated()) {
      this.manualIcon = HIcon.SLIDER_MANUAL.getManualSliderIcon();
      this.autoIcon = HIcon.SLIDER_AUTO.getAutoSliderIcon();
      Icon toggleIcon;
      // The toggle starts selected, showing the manual icon, exactly when the parameter is already
      // overridden.
      if (!this.param.getXMLParam().isOverridden())
        toggleIcon = this.autoIcon;
      else
        toggleIcon = this.manualIcon;
      this.autoToggle = new ResourceToggleButton(toggleIcon, null, this.param.getXMLParam().isOverridden(), (HResource)null);

      this.autoToggle.setBorder(SwingUtils.createEmptyBorder());
      this.autoToggle.setBorderPainted(false);

      this.autoToggle.addActionListener(this);
      this.autoToggle.setContentAreaFilled(false);

      this.togglePanel = new HPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
      this.togglePanel.add(this.autoToggle);
      if (getNameLabel() != null) {
        this.togglePanel.add(getNameLabel());
        getNameLabel().setLabelFor(this.autoToggle);
        String str = this.autoToggle.getName();
        // Appends the parameter name. For example, a toggle named "Width" for parameter "P"
        // becomes "Width (P)". The name is left alone if either part is empty.
        if ((Strings.isValid(str)) && (Strings.isValid(getDefaultText())))
          this.autoToggle.setName(str + " (" + getDefaultText() + ")");
      }
      else
      {
        // Without a name label, the field itself goes into the panel. addTo then adds only the
        // panel, and the field still appears through it.
        this.togglePanel.add(this);
      }
      this.autoToggle.setEnabled(getParam().getEnabled());
      updateToggleResource();
    }
    this.defaultBorder = getBorder();

    // Applies the model's current state once, so the field starts with the right value,
    // visibility, colour and editability.
    onModelAdded(this.model);

    getInnerField().addFocusListener(this);

    ParamKeyListener keyListener = new ParamKeyListener(this);
    getInnerField().addKeyListener(keyListener);

    setValidator(new ParamStringValidator(this));
    // Bit-string parameters get the format tooltip on the overlay, and the info icon is shown from
    // the start.
    if (this.param.getXMLParam().isBitStringType()) {
      setOverlayListener(new ParamTooltipProvider(this));
    }

    if (getParam().getXMLParam().isBitStringType()) {
      getOverlayLabel().setIcon(OverlayableUtils.getPredefinedOverlayIcon("icons/overlay_info.png"));

      setOverlayVisible(true);
    }
  }

  final boolean isStringAccepted(String text) {
    // Ignores the typed text and reports the model parameter's own validity state. The overlay
    // icon therefore follows the model, not the keystrokes.
    return this.param.getXMLParam().isValidState();
  }

  protected HACGCGuiParam getParam() {
    return this.param;
  }

  public ResourceToggleButton getAutoToggle() {
    return this.autoToggle;
  }

  public JLabel getNameLabel() {
    return this.nameLabel;
  }

  public HLabel getValueLabel() {
    return this.valueLabel;
  }

  public void hideNameLabel() {
    // Callable only when the parameter displays a label, because nameLabel is created only in that
    // case.
    this.nameLabel.setVisible(false);
  }

  @Override
  protected void updateValidity(Document document)
  {
    super.updateValidity(document);
    if (this.param.getXMLParam().isBitStringType()) {
      // Re-shows the overlay for bit-string parameters after the base class has updated validity.
      setOverlayVisible(true);
    }
  }

  protected void initialize()
  {
    UserParameter modelParam = getParam().getXMLParam();
    String str = this.param.getDisplayName();
    // Falls back to the model parameter's name when the display name is null or empty.
    if ((str == null) || (str.length() == 0)) {
      str = modelParam.getName();
    }

    if (this.param.isLabelDisplayed()) {
      this.nameLabel = new HLabel(str, (HResource)null);
      this.nameLabel.setLabelFor(this);
      String name = getName();
      if ((Strings.isValid(name)) && (Strings.isValid(getDefaultText())))
        setName(name + " (" + getDefaultText() + ")");
    }
    else
    {
      // Without a displayed label, the component name is taken from the label text instead. If
      // that text is empty too, the parameter name alone is used.
      if (Strings.isValid(str)) {
        LabelNameUtils.applyNameFromText(this, str);
        if (Strings.isValid(getDefaultText()))
          setName(getName() + " (" + getDefaultText() + ")");
      }
      else if (Strings.isValid(getDefaultText()))
      {
        setName(getDefaultText());
      }
    }

    setText(modelParam.getCurrentValue());
    this.valueLabel = GuiParamHelper.createParamRangeLabel(modelParam, this.param);
  }

  public void refreshFromModel()
  {
    // Forcing the flag makes onModelRemoved rebuild the tooltip even when the parameter is valid
    // and the flag had already been cleared.
    this.param.setTooltipUpdated(true);
    onModelRemoved(this.model);
  }

  @Override
  public void onModelRemoved(HACGCJModel changedModel) {
    Parameter parameter = getParam().getXMLParam();
    if (parameter == null) {
      return;
    }
    if (parameter.isValidState()) {
      if (this.param.isTooltipUpdated()) {
        setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, getParam().getTooltip()) + " </html>");
        if (getNameLabel() != null)
          getNameLabel().setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, getParam().getTooltip()) + " </html>");
        this.param.setTooltipUpdated(false);
      }
    } else {
      String str = parameter.getComponent().getStringErrorMessage(parameter);
      // A null or empty message leaves the previous tooltip in place.
      if ((str != null) && (str.length() > 0)) {
        setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, str) + " </html>");
        if (getNameLabel() != null) {
          getNameLabel().setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, str) + " </html>");
        }
      }
      this.param.setTooltipUpdated(true);
    }
  }

  @Override
  public void onModelAdded(HACGCJModel changedModel) {
    Parameter parameter = getParam().getXMLParam();
    if (parameter == null)
      return;
    boolean visible = getParam().getVisible();

    setVisible(visible);
    if (getNameLabel() != null)
      getNameLabel().setVisible(visible && this.param.isLabelDisplayed());
    if (getValueLabel() != null)
      getValueLabel().setVisible(visible && this.param.isRangeLabelDisplayed());
    if (this.autoToggle != null) {
      // The toggle is shown only for auto_manual propagation on a parameter that may be
      // overridden. Any other propagation mode hides it.
      if ((isAutoMode()) && (this.param.getBDPropagate().equalsIgnoreCase("auto_manual")))
        this.autoToggle.setVisible(visible);
      else {
        this.autoToggle.setVisible(false);
      }
    }
    // Hidden fields stop here. Their value, colour, editability and label text stay as they were
    // until a later refresh finds them visible.
    if (!visible) return;
    setText(parameter.getCurrentValue());
    GuiParamHelper.setParamRangeText(parameter, getValueLabel());
    if (parameter.isValidState()) {
      getInnerField().setForeground(Color.black);
      recheckValidity();
    } else {
      getInnerField().setForeground(Color.red);
      recheckValidity();
    }

    boolean editable;
    // Every case requires the parameter to be enabled and unlocked. Propagated auto_manual
    // parameters are editable only while overridden, and other propagated parameters only need
    // overriding to be permitted. Non-propagated parameters must not be plain constants.
    if (this.param.getXMLParam().isPropagated()) {
      if (this.param.getBDPropagate().equalsIgnoreCase("auto_manual"))
        editable = (getParam().getEnabled()) && (!getParam().getLocked()) && (isAutoMode()) && (this.param.getXMLParam().isOverridden());
      else
        editable = (getParam().getEnabled()) && (!getParam().getLocked()) && (isAutoMode());
    }
    else {
      editable = (getParam().getEnabled()) && (!getParam().getLocked()) && (!TextWrapUtil.isPlainConstant(this.model, this.param));
    }

    getInnerField().setOverriddenByUser(false);
    setEditable(editable);

    if (getNameLabel() != null) {
      String labelText = getParam().getDisplayName();
      if ((labelText == null) || (labelText.length() == 0))
        labelText = this.param.getXMLParam().getName();
      // A propagated parameter that may not be overridden gets a suffix, for example "Width
      // (Auto)".
      if ((this.param.getXMLParam().isPropagated()) && (!isAutoMode()))
        this.nameLabel.setText(labelText + " (Auto)");
      else {
        this.nameLabel.setText(labelText);
      }
    }

    if (this.autoToggle != null) {
      this.autoToggle.setEnabled(getParam().getEnabled());
      this.autoToggle.setSelected(this.param.getXMLParam().isOverridden());
      // The toggle's selection and icon are re-synced from the model, because the override flag
      // may have changed outside this field.
      this.autoToggle.setIcon(this.param.getXMLParam().isOverridden() ? this.manualIcon : this.autoIcon);

      GuiParamHelper.disableIfBlockLocked(changedModel.getDialog(), this.autoToggle);
    }
    // Applied last, so a locked block can disable the field even after setEditable above.
    GuiParamHelper.disableIfBlockLocked(changedModel.getDialog(), this);
    TextWrapUtil.setParamBorder(this, this.param, this.defaultBorder);
  }

  private boolean isAutoMode() {
    // Returns whether the parameter permits overriding. When it does not, propagated parameters
    // are labelled "(Auto)" and are not editable.
    return this.param.canOverrideByBDOrXgui();
  }

  @Override
  public void addTo(LayoutRow row, boolean expand, boolean expandLast, boolean indent, String rowKey, String rowTitle, String rowHint)
  {
    // With a toggle present, the toggle panel takes the name label's place as the first cell. In
    // every layout, the trailing cell expands when expand or expandLast is set.
    if (this.autoToggle != null)
    {
      if (getNameLabel() != null) {
        row.addCell(new LayoutComponent(this.togglePanel, false, false, 0, 0));
        if (getValueLabel() != null) {
          row.addCell(new LayoutComponent(this, false, false, indent ? 1 : 0, 1));
          row.addCell(new LayoutComponent(getValueLabel(), (expandLast) || (expand), false, 0, 0));
        }
        else {
          row.addCell(new LayoutComponent(this, (expandLast) || (expand), false, indent ? 1 : 0, 0));
        }
      }
      else if (getValueLabel() != null) {
        row.addCell(new LayoutComponent(this.togglePanel, false, false, 0, 0));
        row.addCell(new LayoutComponent(getValueLabel(), (expandLast) || (expand), false, 0, 0));
      }
      else {
        row.addCell(new LayoutComponent(this.togglePanel, (expandLast) || (expand), false, 0, 0));
      }

    }
    else
    {
      if (getNameLabel() != null)
      {
        row.addCell(new LayoutComponent(getNameLabel(), false, false, indent ? 1 : 0, 0));
      }
      if (getValueLabel() != null) {
        row.addCell(new LayoutComponent(this, false, false, indent ? 1 : 0, 1));
        row.addCell(new LayoutComponent(getValueLabel(), (expandLast) || (expand), false, 0, 0));
      }
      else
      {
        row.addCell(new LayoutComponent(this, (expandLast) || (expand), false, 0, 1));
      }
    }
  }

  @Override
  public void focusGained(FocusEvent event)
  {
  }

  @Override
  public void focusLost(FocusEvent event) {
    // Only while the model is in its initial state is a changed value written, silently, when
    // focus is lost. Otherwise, losing focus leaves the text uncommitted.
    if (this.model.isInitial()) {
      Parameter parameter = getParam().getXMLParam();
      if ((parameter != null) && (getText().compareTo(parameter.getCurrentValue()) != 0))
        this.model.applyStringPairSilently(getParam().getName(), getText());
    }
  }

  public void commitText(boolean flag) {
    Parameter parameter = getParam().getXMLParam();
    // Sends the text only when it differs from the model's current value, so pressing Enter on an
    // unchanged field sends nothing. The flag is passed through as given: false from Enter, true
    // when the toggle returns to auto.
    if ((parameter != null) && (getText().compareTo(parameter.getCurrentValue()) != 0))
      this.model.applyStringPairWithFlag(flag, getParam().getName(), getText());
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    if ((event.getSource() instanceof ResourceToggleButton)) {
      // Only propagated, overridable auto_manual parameters react to the toggle.
      if ((this.param.getXMLParam().isPropagated()) && (this.param.getXMLParam().canOverride()) && (this.param.getBDPropagate().equalsIgnoreCase("auto_manual")))
      {
        // The selection becomes the override flag, so selected means manual.
        this.param.getXMLParam().setOverriddenByUser(this.autoToggle.isSelected());

        this.model.getCustomizer().setChangedPropParam(this.param.getXMLParam());
        // In every other case, including a disabled or locked parameter, the field shows the auto
        // icon, resets to the default value and commits that value at once with the flag set.
        if ((getParam().getEnabled()) && (!getParam().getLocked()) && (isAutoMode()) && (this.param.getXMLParam().isOverridden()))
        {
          this.autoToggle.setIcon(this.manualIcon);
        } else {
          this.autoToggle.setIcon(this.autoIcon);

          setText(getParam().getXMLParam().getDefaultValue());
          commitText(true);
        }
        setEditable((getParam().getEnabled()) && (!getParam().getLocked()) && (isAutoMode()) && (this.param.getXMLParam().isOverridden()));

        updateToggleResource();
      }
    }
  }

  public void updateToggleResource()
  {
    if (this.autoToggle != null) {
      String str;
      // Picks the toggle's resource from its selection. Unselected means the system controls the
      // value; selected means the value is a manual entry.
      if (!this.autoToggle.isSelected()) {
        str = "The value of specified parameter is controlled by system. To provide a new value, press this button.";

        this.autoToggle.setResource(PAResourceEtoH.HACGCTextField_VALUE_OF_SPECIFIED_PARAMETER);
      }
      else
      {
        str = "The value of specified parameter is a manual entry. To have auto-generated value, press this button.";

        this.autoToggle.setResource(PAResourceEtoH.HACGCTextField_VALUE_OF_SPECIFIED_PARAMETER_MANUAL);
      }
    }
  }

  @Override
  public String getDefaultText()
  {
    // Returns the parameter's internal name, which is used as the suffix in component names. It
    // returns null when no parameter is set.
    if (this.param != null) {
      return this.param.getName();
    }

    return null;
  }
}
