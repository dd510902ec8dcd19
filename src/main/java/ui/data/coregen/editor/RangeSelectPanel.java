/*
 * Builds a titled panel that lets the user pick a parameter's value from its current range and
 * writes the choice back to the model. On each model update afterUpdate calls redraw, which tears
 * down the previous controls and rebuilds them from the range. A single allowed value becomes a
 * labelled one-item combo box, and several values become radio buttons in one ButtonGroup.
 * updateButtons then syncs enabled state, selection and error colour with the parameter, and
 * actionPerformed stores the selected button's value. The button group and content panel are
 * shared by these steps and reused across redraws.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.jmodel.ConfigEntry;
import ui.jmodel.GuiElement;
import ui.jmodel.ParamDef;
import ui.jmodel.UpdateState;
import ui.jmodel.XPG_ContinousRange;
import ui.jmodel.XPG_DiscreteRange;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;
import ui.jmodel.XPG_Range;

/**
 * RangeSelectPanel lets the user pick a parameter value from its range,
 * either with radio buttons or, for a single value, with a combo box.
 */
public class RangeSelectPanel extends ElementPanel implements ActionListener, ParamFieldHost {

    /**
     * Holds every radio button of the current range; redraw empties and refills it, and
     * updateButtons and actionPerformed read from it.
     */
    ButtonGroup _buttonGroup;
    /**
     * Created only when the parameter has a non-blank description at construction time; it stays
     * null otherwise.
     */
    private JTextArea descriptionArea;
    //for value ranges of length 1
    private HComboBox valueCombo = null;

    /**
     * Created together with valueCombo for a single-value range and null otherwise, so both are
     * removed and reset as a pair.
     */
    private HLabel valueLabel = null;

    /**
     * Holds the value controls inside the titled panel, so redraw can swap them without touching
     * the description area.
     */
    private JPanel contentPanel = new HPanel((LayoutManager) null);
    String wrapConstraint;

    public RangeSelectPanel(XPG_JModel model, XPG_GuiParam param) {
        super(model, param);
        setLayout(new MigLayout());

        // MigLayout constraint used for each value control: "grow, wrap" puts each one on its own
        // row, while the horizontal format below drops wrap so they share a row. The description
        // area is added before that check and so always gets its own row.
        wrapConstraint = "grow, wrap";
        ParamDef deps = getParam().getXMLParam();
        //Description
        if (deps.getDescription().isEmpty() == false && deps.getDescription().trim().isEmpty() == false) {
            descriptionArea = new JTextArea();
            descriptionArea.setEditable(false);
            descriptionArea.setBackground(null);
            add(descriptionArea, wrapConstraint); // visibility and text are set in updateButtons
        }

        if (getParam().getFormat().equalsIgnoreCase("horizontal")) {
            wrapConstraint = "grow";
        }

        contentPanel.setLayout(new MigLayout());
        add(contentPanel, wrapConstraint);
        // Builds the value controls immediately so the panel is complete before the first model
        // update.
        afterUpdate(model);
    }

    protected XPG_GuiParam getParam() {
        return (XPG_GuiParam) super.getElement();
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected Border createTitledBorder(String title) {
        Border titledBorder = null;
        // check for user_modified state
        if ((getParam().getXMLParam()).getModificationType() == UpdateState.USER_UPDATED) {
            titledBorder = new TitledBorder(SwingUtils.createLineBorder(Color.BLUE), title, TitledBorder.LEADING, TitledBorder.DEFAULT_POSITION);
        } else {
            titledBorder = new TitledBorder2(title);
        }
        return titledBorder;
    }

    @SuppressWarnings("deprecation")
    private void redraw() {
        ParamDef deps = getParam().getXMLParam();
        String displayName = getParam().getDisplayName();
        // Falls back to the parameter definition's name when the display name is null or empty.
        if ((displayName == null) || (displayName.length() == 0)) {
            displayName = deps.getName();
        }
        setBorder(createTitledBorder(displayName));

        // The combo and its label are always created together, so checking the combo is enough to
        // remove both.
        if (valueCombo != null) {
            contentPanel.remove(valueLabel);
            contentPanel.remove(valueCombo);
            valueLabel = null;
            valueCombo = null;
        }

        if (_buttonGroup != null) {
            // Each pass fetches the enumeration again because the previous pass removed a button
            // from the group; the loop continues until the group is empty.
            for (Enumeration<AbstractButton> buttons = _buttonGroup.getElements(); buttons.hasMoreElements(); buttons = _buttonGroup.getElements()) {
                JRadioButton b = (JRadioButton) buttons.nextElement();

                if (b instanceof ParamTableAction) {
                    ParamTableAction a = (ParamTableAction) b;
                    _buttonGroup.remove(a);
                    contentPanel.remove(a);
                    // Listeners are detached so a discarded button can no longer write to the
                    // model.
                    a.removeActionListener(this);

                } else if (b instanceof ResourceRadioButton) {
                    ResourceRadioButton radioBtn = (ResourceRadioButton) b;
                    _buttonGroup.remove(radioBtn);
                    contentPanel.remove(radioBtn);

                    radioBtn.removeActionListener(this);
                }
            }
        } else {
            // On the first redraw there are no old buttons to remove, only an empty group to
            // create.
            _buttonGroup = new ButtonGroup();
        }

        if (deps.getCurrentRange() != null) {
            XPG_Range range = (XPG_Range) XPG_JModel.downcastRange(deps.getCurrentRange());
            if (range instanceof XPG_DiscreteRange) {
                XPG_DiscreteRange drange = (XPG_DiscreteRange) range;
                // A single allowed value is shown as a one-item combo box labelled with the
                // display name.
                if (drange.size() == 1) {
                    //a single value is shown in a combo box instead of radio buttons
                    valueCombo = new HComboBox((HResource) null);
                    valueLabel = new HLabel((HResource) null);
                    valueCombo.addItem(new ComboItem(drange.getItem(0)));
                    valueLabel.setText(displayName);
                    valueLabel.setLabelFor(valueCombo);
                    String valueComboName = valueCombo.getName();
                    String defaultText = getDefaultText();
                    // The name is changed only when both parts are present; for example, name x
                    // and default text y give x (y). Otherwise the name is left as it is.
                    if (Strings.isValid(valueComboName) && Strings.isValid(defaultText)) {
                        valueCombo.setName(valueComboName + " (" + defaultText + ")");
                    }
                    contentPanel.add(valueLabel, "grow");
                    contentPanel.add(valueCombo, wrapConstraint);
                } else {
                    // Creates one ParamTableAction per range item. Its target entry carries the
                    // value that updateButtons compares and actionPerformed writes.
                    for (int i = 0; i < drange.size(); i++) {
                        ParamTableAction action = new ParamTableAction(new ComboItem(drange.getItem(i)), (HResource) null);
                        String description = drange.getToolTip(drange.getItem(i).getFirst());

                        contentPanel.add(action, wrapConstraint);
                        _buttonGroup.add(action);
                        action.addActionListener(this);
                    }
                }
            } else
            {
                XPG_ContinousRange crange = (XPG_ContinousRange) range;
                // A continuous range whose minimum equals its maximum is treated like a single
                // discrete value: the number is formatted as text and used as both fields of a
                // config entry.
                if (crange.getMin() == crange.getMax()) {
                    //a single value is shown in a combo box instead of radio buttons
                    valueCombo = new HComboBox((HResource) null);
                    valueLabel = new HLabel((HResource) null);
                    String val = String.format("%d", crange.getMin());
                    ConfigEntry entry = new ConfigEntry();
                    entry.setFirst(val);
                    entry.setSecond(val);
                    valueCombo.addItem(new ComboItem(entry));
                    valueLabel.setText(displayName);
                    valueLabel.setLabelFor(valueCombo);
                    String valueComboName = valueCombo.getName();
                    String defaultText = getDefaultText();
                    if (Strings.isValid(valueComboName) && Strings.isValid(defaultText)) {
                        valueCombo.setName(valueComboName + " (" + defaultText + ")");
                    }
                    contentPanel.add(valueLabel, "grow");
                    contentPanel.add(valueCombo, wrapConstraint);
                } else {
                    // Creates one radio button per integer in the inclusive range, labelled with
                    // the number; for example, min 2 and max 4 give buttons 2, 3 and 4. The label
                    // text is what the model later receives.
                    for (long i = crange.getMin(); i <= crange.getMax(); i++) {
                        JRadioButton radioButton = new ResourceRadioButton("" + i, (HResource) null);
                        contentPanel.add(radioButton, wrapConstraint);
                        _buttonGroup.add(radioButton);
                        radioButton.addActionListener(this);
                    }
                }
            }
            add(contentPanel);
        }
        // Runs on every redraw, including when the range is null and no controls were built, so
        // visibility and enabled state still follow the parameter.
        updateButtons();
    }

    @Override
    public void beforeUpdate(XPG_JModel model) {
        ParamDef deps = getParam().getXMLParam();
        if (deps.getCurrentRange() != null) {
            XPG_Range range = (XPG_Range) XPG_JModel.downcastRange(deps.getCurrentRange());
            if (range instanceof XPG_DiscreteRange) {
                XPG_DiscreteRange drange = (XPG_DiscreteRange) range;
                // For a single value the tooltip goes on the combo box, and only when that item's
                // description is not empty.
                if (drange.size() == 1) {
                //set the tooltip for the combo box

                    String description = drange.getToolTip(drange.getItem(0).getFirst());;
                    if (description.isEmpty() == false) {
                        valueCombo.setToolTipText("<html>" + GuiParamHelper.wrapText(valueCombo, description) + "</html>");
                    }
                } else {
                    for (int i = 0; i < drange.size(); i++) {
                        ParamTableAction action = new ParamTableAction(new ComboItem(drange.getItem(i)), (HResource) null);
                        String description = drange.getToolTip(drange.getItem(i).getFirst());
                        if (description.isEmpty() == false) {
                            action.setToolTipText("<html>" + GuiParamHelper.wrapText(action, description) + "</html>");
                        }
                    }
                }
            }

            //set the error message if the current value is invalid
            if (deps.isValidState() == false) {
                // An invalid value shows the error message and sets the tooltip flag, so the next
                // valid update restores the parameter's normal tooltip through the branch below.
                setToolTipText("<html> " + GuiParamHelper.wrapText(this, getParam().getErrorMessage()) + " </html>");
                getParam().setTooltipUpdated(true);
            } else if (getParam().isTooltipUpdated()) {
                setToolTipText("<html> " + GuiParamHelper.wrapText(this, getParam().getTooltip()) + " </html>");
                getParam().setTooltipUpdated(false);
            }
        }
    }

    @Override
    public void afterUpdate(XPG_JModel model) {
        // Every model update rebuilds all value controls, as long as the parameter definition
        // exists.
        if (getParam().getXMLParam() != null) {
            redraw();
        }
    }

    /**
     * Returns true when value appears in the current range. For discrete ranges it must match an
     * item's first field; for continuous ranges it must equal the decimal form of some integer
     * from min to max. With range 1 to 3, "2" matches but "02" does not, because strings are
     * compared. With no definition or no range the result is false.
     */
    protected boolean isValueAvailable(String value) {
        //iterate through all the values in the range and compare to each value.
        boolean avoid = false;
        ParamDef temp = getParam().getXMLParam();
        if (temp != null) {
            if (temp.getCurrentRange() != null) {
                XPG_Range range = (XPG_Range) XPG_JModel.downcastRange(temp.getCurrentRange());
                if (range instanceof XPG_DiscreteRange) {
                    XPG_DiscreteRange drange = (XPG_DiscreteRange) range;
                    for (int i = 0; i < drange.size(); i++) {
                        if (drange.getItem(i).getFirst().equals(value)) {
                            avoid = true;
                            break;
                        }
                    }
                } else {
                    XPG_ContinousRange crange = (XPG_ContinousRange) range;
                    for (long i = crange.getMin(); i <= crange.getMax(); i++) {
                        if (("" + i).equals(value)) {
                            avoid = true;
                            break;
                        }
                    }
                }
            }
        }
        return avoid;
    }

    @Override
    public void addLayoutComponents(LayoutRow2 layout, boolean selected,
            boolean rightAligned, boolean hasNoNonExpandableComponentRightToMe,
            String backgroundColor, String foregroundColor, String IDHexColor) {

        // Unlike the text elements, this panel always passes 1 as the last argument.
        boolean full = rightAligned || selected;
        layout.addComponent(
                new LayoutComponent(this, full, false,
                        hasNoNonExpandableComponentRightToMe ? 1 : 0, 1));
    }

    public void updateButtons() {
        ParamDef deps = getParam().getXMLParam();
        Enumeration<AbstractButton> buttons = _buttonGroup.getElements();
        String currentValue = deps.getCurrentValue();
            while (buttons.hasMoreElements()) {
            JRadioButton b = (JRadioButton) buttons.nextElement();
            if (b instanceof ParamTableAction) {
                ParamTableAction a = (ParamTableAction) b;
                // A button is enabled only while the parameter is enabled and unlocked and the
                // button's value lies in the current range.
                a.setEnabled(getParam().getEnabled() && !getParam().getLocked() && isValueAvailable(a.getTarget().getFirst()));
                // ParamTableAction buttons are matched on their target's first field, plain radio
                // buttons on their label text.
                if (currentValue.equals(a.getTarget().getFirst())) {
                    a.setSelected(true);
                } else {
                    a.setSelected(false);
                }
            } else {
                b.setEnabled(getParam().getEnabled() && !getParam().getLocked() && isValueAvailable(b.getText()));
                if (currentValue.equals(b.getText())) {
                    b.setSelected(true);
                } else {
                    b.setSelected(false);
                }
            }

            // The selected button turns red while the parameter is in an invalid state. Black is
            // restored only on buttons that are currently red, so other colours are left
            // untouched.
            if (b.isSelected() && !deps.isValidState()) {
                b.setForeground(Color.red);
            } else if (b.getForeground().equals(Color.red)) {
                b.setForeground(Color.black);
            }

            // Runs after the enabled state is set, so a locked block can still disable the button.
            GuiParamHelper.disableIfBlockLocked(model.getDialog(), b);
        }

        this.setVisible(getParam().getVisible() == true);
        this.setEnabled(getParam().getEnabled() == true && getParam().getLocked() == false);

        //Description
        if (descriptionArea != null) {
            // The description is re-read on each update; an area whose description has become
            // blank is hidden rather than removed.
            if (deps.getDescription().isEmpty() == false && deps.getDescription().trim().isEmpty() == false) {
                descriptionArea.setText(deps.getDescription());
                descriptionArea.setVisible(true);
            } else {
                descriptionArea.setVisible(false);
            }
            descriptionArea.setEnabled(getParam().getEnabled() == true && getParam().getLocked() == false);
        }

        if (valueCombo != null) {
            valueCombo.setVisible(getParam().getVisible() == true);
            valueCombo.setEnabled(getParam().getEnabled() == true && getParam().getLocked() == false);
            valueLabel.setVisible(getParam().getVisible() == true);
            valueLabel.setEnabled(getParam().getEnabled() == true && getParam().getLocked() == false);
            GuiParamHelper.disableIfBlockLocked(model.getDialog(), valueCombo);
        }
        // Re-lays out the panel after controls were added, removed or hidden.
        validate();
    }

    @Override
    public void actionPerformed(ActionEvent action) {
        // A ButtonGroup allows at most one selected button, so at most one value is written per
        // event.
        Enumeration<AbstractButton> buttons = _buttonGroup.getElements();
        while (buttons.hasMoreElements()) {
            JRadioButton b = (JRadioButton) buttons.nextElement();
            if (b.isSelected()) {
                if (b instanceof ParamTableAction) {
                    ParamTableAction a = (ParamTableAction) b;
                    // Discrete choices store the target's first field under the parameter's name;
                    // numeric choices store the label text.
                    getModelData().setValue(getParam().getName(), a.getTarget().getFirst());
                } else {
                    getModelData().setValue(getParam().getName(), b.getText());
                }
            }
        }
    }

    @Override
    public String getDefaultText() {
        return super.getDefaultText();
    }

    @Override
    protected GuiElement getElement() {
        // Returns the element typed as the parameter, through getParam.
        return getParam();
    }
}
