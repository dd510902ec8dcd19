/*
 * Shows one parameter's allowed values in a titled panel, either as a group of radio buttons or as
 * a label plus a one-item combo box when exactly one value is possible. The constructor adds an
 * optional description area and an inner panel, then onModelAdded calls redraw. redraw rebuilds
 * the widgets from the parameter's range type and ends in updateButtons. updateButtons syncs
 * selection, enabled state, red error colouring and visibility with the parameter's current value.
 * Selecting a radio button makes actionPerformed send a name/value pair to the model, and
 * onModelRemoved refreshes only the tooltip.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.Border;
import javax.swing.text.DefaultCaret;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.CustomizerUtils;
import ui.customizerjni.GuiElement;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.customizerjni.RangeType;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.customizerjni.StringPairVectorIterator;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;

// A panel that shows the choices of a parameter as radio buttons,
// or as a combo box when there is a single choice.
@SuppressWarnings("serial")
public class ParamPanel extends BasePanel implements ActionListener, ParamWidgetHost
{
    /**
     * Created by the first redraw and reused after that; it holds every radio button now in the
     * inner panel. updateButtons reads it, so redraw must have run first.
     */
    ButtonGroup _buttonGroup;
    /**
     * Non-null only in the single-value modes, where it is set together with label; redraw removes
     * both before rebuilding.
     */
    private HComboBox comboBox = null;
    private HLabel label = null;
    /**
     * Stays null when the description was blank at construction; updateButtons then skips it.
     */
    private JTextArea descriptionArea;
    private JPanel panel = new JPanel();	// for radio or combo
    /**
     * MigLayout constraints for each choice: "grow, wrap" puts every choice on its own line, and
     * "grow" (for non-layout parameters) keeps them on one row.
     */
    String componentConstraints; 

    /**
     * Creates a new instance of <tt>ParamPanel</tt>.
     *
     * @param p  a reference to the enclosed
     *          set parameter object.
     */
    public ParamPanel(HACGCJModel model, HACGCGuiParam p)
    {
        super(model, p);
        setLayout(new MigLayout());
        componentConstraints = "grow, wrap";
        Parameter param = getParam().getXMLParam();
        
        // The area is created only for a description that is non-blank after trimming; for
        // example, "  " gives no area.
        if (!param.getDescription().isEmpty() && !param.getDescription().trim().isEmpty()) {
        	descriptionArea = new JTextArea();
        	// Read-only, with a null background so the parent's shows through. The caret never
        	// updates, so later setText calls in updateButtons do not move the caret or scroll.
        	descriptionArea.setEditable(false);
        	descriptionArea.setBackground(null);
            ((DefaultCaret) descriptionArea.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
        	// Added while the constraints still include "wrap", so the description always gets its
        	// own line above the choices.
        	add(descriptionArea, componentConstraints);
        }

        if (!getParam().isLayout()) {
            componentConstraints = "grow";
        }
        panel.setLayout(new MigLayout());
        add(panel, componentConstraints);		// either one row, or just 1 element if combobox
        // Performs the first redraw, which also creates _buttonGroup.
        onModelAdded(model);
    }

    /**
     * Returns the enclosed set parameter.
     *
     * @return the enclosed set parameter.
     */
    public HACGCGuiParam getParam()
    {
        return (HACGCGuiParam)super.getNode();
    }

    /**
     * Returns the enclosed set parameter.
     *
     * @return the enclosed set parameter.
     */
    public GuiElement getNode()
    {
        return (GuiElement)getParam();
    }

    /**
     * Initializes the enclosed setable.
     */
    protected void initialize()
    {
    }


    @Override
    protected Border createBorder(String displayName) {
        Border emptyBorder = null;
        return new TitledBorder2(displayName);
    }

    /**
     * Redraw the gui element in the widget display.
     *
     */
    private void redraw()
    {
        Parameter param = getParam().getXMLParam();

        String displayName = getParam().getDisplayName();
        // Falls back to the XML parameter name when no display name is set.
        if (displayName == null || displayName.length() == 0)
            displayName = param.getName();

        setBorder(createBorder(displayName));

        //Removing combo box and radio buttons
        if(comboBox != null )
        {
            // Clears the single-value widgets from an earlier redraw so they are not shown twice.
            panel.remove(label);
            panel.remove(comboBox);
            label = null;
            comboBox = null;
        }

        if (_buttonGroup != null)
        {
            JRadioButton button;
            // After each removal the enumeration is fetched again from the group, so iteration
            // restarts on the group's current contents instead of continuing over a collection
            // that has changed. The loop ends once the group is empty.
            Enumeration elements = _buttonGroup.getElements();
            while (elements.hasMoreElements())
            {
                button = (JRadioButton)elements.nextElement();
                if (button instanceof PresetRadioButton)
                {
                    PresetRadioButton preset_button = (PresetRadioButton)button;
                    _buttonGroup.remove(preset_button);
                    panel.remove(preset_button);
                    preset_button.removeActionListener(this);
                    elements = _buttonGroup.getElements();
                }
                else if (button instanceof ResourceRadioButton)
                {
                    ResourceRadioButton res_button = (ResourceRadioButton)button;
                    _buttonGroup.remove(res_button);
                    panel.remove(res_button);
                    res_button.removeActionListener(this);
                    elements = _buttonGroup.getElements();

                }
            }
        }
        else
        {
            _buttonGroup = new ButtonGroup();
        }

        // For RangeType.NONE no widgets are added; only updateButtons runs.
        if (param.getRangeType() != RangeType.NONE)
        {
            if (param.getRangeType() == RangeType.DISCRETE)
            {
                StringPair sp;
                StringPairVector spv = new StringPairVector();
                param.getChoicesList(spv);
                StringPairVectorIterator spv_it = spv.iterator();

                // If only one element then add as combo box element.
                if(spv.size() == 1)
                {
                    // Exactly one discrete choice: a label carrying the display name and a combo
                    // box holding that one choice.
                    comboBox = new HComboBox((HResource)null);
                    label = new HLabel((HResource)null);

                    sp = spv_it.next();
                    StringPair new_sp = new StringPair();
                    new_sp.setSecond(sp.getSecond());
                    new_sp.setFirst(sp.getFirst());
                    comboBox.addItem(new ComboOption(new_sp));

                    label.setText(displayName);
                    label.setLabelFor(comboBox);

                    String compBoxDescription = comboBox.getName();
                    // When both names are valid, the default text is appended in parentheses; for
                    // example, name "x" and default "4" give "x (4)".
                    if (Strings.isValid(compBoxDescription) && Strings.isValid(getDefaultText()))
                        comboBox.setName(compBoxDescription + " (" + getDefaultText() + ")");

                    panel.add(label, "grow");
                    panel.add(comboBox, componentConstraints);
                }
                // If more than one element then add as radio buttons.
                else
                {
                    // Several choices: one PresetRadioButton per pair, labelled from its
                    // ComboOption and wired to actionPerformed.
                    while (spv_it.hasNext())
                    {
                        sp = spv_it.next();
                        StringPair new_sp = new StringPair();
                        new_sp.setSecond(sp.getSecond());
                        new_sp.setFirst(sp.getFirst());

                        PresetRadioButton radio_button = new PresetRadioButton(new ComboOption(new_sp), null);
                        panel.add(radio_button, componentConstraints);
                        _buttonGroup.add(radio_button);
                        radio_button.addActionListener(this);
                    }
                }

            } else if (param.getMinimumValue().equals(param.getMaximumValue())) {
                // A continuous range whose minimum equals its maximum has just one value, shown
                // the same way as a single discrete choice, with both halves of the pair set to
                // that value.
                comboBox = new HComboBox((HResource) null);
                label = new HLabel((HResource) null);
                String value = param.getMinimumValue();
                StringPair new_sp = new StringPair();
                new_sp.setSecond(value);
                new_sp.setFirst(value);
                comboBox.addItem(new ComboOption(new_sp));

                label.setText(displayName);
                label.setLabelFor(comboBox);

                String compBoxDescription = comboBox.getName();
                if (Strings.isValid(compBoxDescription) && Strings.isValid(getDefaultText()))
                    comboBox.setName(compBoxDescription + " (" + getDefaultText() + ")");

                panel.add(label, "grow");
                panel.add(comboBox, componentConstraints);
            }
            else
            {
                // Otherwise one button per integer from minimum to maximum inclusive. For example,
                // "0" to "3" gives buttons 0, 1, 2 and 3, and a minimum above the maximum gives
                // none. hasValue and updateButtons compare against this decimal text.
                long low = CustomizerUtils.convertStringToLong(param.getMinimumValue());
                long high = CustomizerUtils.convertStringToLong(param.getMaximumValue());


                while (low <= high)
                {
                    ResourceRadioButton radio_button = new ResourceRadioButton(low + "", (HResource) null);
                    panel.add(radio_button, componentConstraints);
                    _buttonGroup.add(radio_button);
                    radio_button.addActionListener(this);
                    low++;
                }
            }
            this.add(panel);
        }

        // Runs for every range type, so state is refreshed even when no widgets were built.
        updateButtons();
    }


    @Override
    public void onModelRemoved(HACGCJModel model)
    {
        Parameter param = getParam().getXMLParam();
        // An invalid parameter shows the component's error message and sets the tooltip-updated
        // flag. When the parameter is valid again, that flag makes the next call restore the
        // normal tooltip and clear the flag, so each switch happens once.
        if (!param.isValidState())
        {
            setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, param.getComponent().getStringErrorMessage(param)) + " </html>");
            getParam().setTooltipUpdated(true);
        }
        else if (getParam().isTooltipUpdated())
        {
            setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, getParam().getTooltip()) + " </html>");
            getParam().setTooltipUpdated(false);
        }

    }

    public void onModelAdded(HACGCJModel model)
    {
        Parameter param = getParam().getXMLParam();
        
        // Without an XML parameter nothing is drawn.
        if (param != null) {
            redraw();
        }
    }

    // Returns whether the given value is one of the parameter's choices.
    protected boolean hasValue(String name)
    {
        // Discrete choices match on either half of a pair; RangeType.NONE always gives false;
        // every other type scans the integer range as text. For example, range 2 to 5 with name
        // "4" is found after three steps, but "04" is not found.
        boolean result = false;
        Parameter param = getParam().getXMLParam();
        if (param.getRangeType() != RangeType.NONE)
        {
            if (param.getRangeType() == RangeType.DISCRETE)
            {
                StringPair sp;
                StringPairVector spv = new StringPairVector();

                param.getChoicesList(spv);
                StringPairVectorIterator spv_it = spv.iterator();

                if (spv.size() >= 1)
                {
                    while (spv_it.hasNext())
                    {
                        sp = spv_it.next();
                        if (sp.getFirst().equals(name) || sp.getSecond().equals(name))
                        {
                            result = true;
                            break;
                        }
                    }
                }
            } else {
                long low = CustomizerUtils.convertStringToLong(param.getMinimumValue());
                long high = CustomizerUtils.convertStringToLong(param.getMaximumValue());

                boolean found = false;
                while (low <= high) {
                    if (("" + low).equals(name)) {
                        found = true;
                        break;
                    }
                    low++;
                }
                result = found;
            }
        }

        return result;
    }

    public void addTo(LayoutRow row, boolean fillHorizontal,
            boolean fillVertical, boolean right,
            String layoutConstraints, String columnSpec, String rowSpec) {
        // A single cell, filled when either direction is requested; the fourth argument is 1 for
        // right and 0 otherwise.
        row.addCell(new LayoutComponent(this, (fillVertical || fillHorizontal), false, (right ? 1 : 0), 1));
    }

    // Update the buttons so that only the preset value or set value
    // that corresponds to the value of the set node is highlighted.
    public void updateButtons()
    {
        JRadioButton button;
        Parameter param = getParam().getXMLParam();
        Enumeration elements = _buttonGroup.getElements();
        // Reads the current value once and compares every button against it.
        String param_value = param.getCurrentValue();

        while (elements.hasMoreElements())
        {
            button = (JRadioButton)elements.nextElement();

            if (button instanceof PresetRadioButton)
            {
                PresetRadioButton preset_button = (PresetRadioButton)button;

                // A preset button is enabled only while the parameter is enabled and unlocked and
                // its choice still appears in the parameter's choice list. It is selected when the
                // choice's first half equals the current value.
                preset_button.setEnabled(getParam().getEnabled() &&
                        !getParam().getLocked() &&
                        hasValue(preset_button.getParam().getFirst()));

                if (param_value.equals(preset_button.getParam().getFirst()))
                {
                    preset_button.setSelected(true);
                }
                else
                {
                    preset_button.setSelected(false);
                }
            }
            else
            {
                // A range button's text is its integer value, so that text is used for both the
                // enable check and the selection.
                button.setEnabled(getParam().getEnabled() &&
                        !getParam().getLocked() &&
                        hasValue(button.getText()));

                if (param_value.equals(button.getText()))
                {
                    button.setSelected(true);
                }
                else
                {
                    button.setSelected(false);
                }
            }
            // The selected button turns red while the parameter is invalid. Only a red button is
            // reset to black, so other foreground colours are left alone.
            if (button.isSelected() && !param.isValidState()) {
                button.setForeground(Color.red);
            } else if (button.getForeground().equals(Color.red)) {
                button.setForeground(Color.black);
            }

            // Called after setEnabled, so what it sets on the button is not overwritten by the
            // lines above.
            GuiParamHelper.disableIfBlockLocked(model.getDialog(), button);
        }

        setVisible(getParam().getVisible());
        setEnabled(getParam().getEnabled() && !getParam().getLocked());

        if (descriptionArea != null) {
            // The text is refreshed, and the area is hidden if the description is now blank.
            if (!param.getDescription().isEmpty() && !param.getDescription().trim().isEmpty()) {
                descriptionArea.setText(param.getDescription());

                descriptionArea.setVisible(true);
            } else{
                descriptionArea.setVisible(false);
            }
            descriptionArea.setEnabled(getParam().getEnabled() && !getParam().getLocked());
        }

        // In single-value mode the combo box and its label follow the parameter's visibility and
        // enabled/locked state.
        if(comboBox != null ) {
            comboBox.setVisible(getParam().getVisible());
            comboBox.setEnabled(getParam().getEnabled() && !getParam().getLocked());

            label.setVisible(getParam().getVisible());
            label.setEnabled(getParam().getEnabled() && !getParam().getLocked());
            GuiParamHelper.disableIfBlockLocked(model.getDialog(), comboBox);
        }
        // Lays the panel out again after the visibility changes.
        this.validate();
    }

    // Here we assume that one of the buttons is selected, updat
    // the set node to reflect the button's selected name.
    public void actionPerformed(ActionEvent evt)
    {
        ResourceRadioButton button;
        Enumeration elements = this._buttonGroup.getElements();
        StringPairVector spv = new StringPairVector();

        while (elements.hasMoreElements()) {
            // Every button in the group is a ResourceRadioButton, since PresetRadioButton extends
            // it. The group allows at most one selection, so the list holds zero or one pair.
            button = (ResourceRadioButton) elements.nextElement();
            if (button.isSelected()) {
                StringPair nsp = new StringPair();
                if (button instanceof PresetRadioButton) {
                    PresetRadioButton pb = (PresetRadioButton) button;
                    // The pair is (parameter name, chosen value). For example, for parameter WIDTH
                    // with range button "8" selected, the pair is ("WIDTH", "8").
                    nsp.setFirst(getParam().getName());
                    nsp.setSecond(pb.getParam().getFirst());
                } else {
                    nsp.setFirst(getParam().getName());
                    nsp.setSecond(button.getText());
                }
                spv.add(nsp);
            }
        }
        // Sends the collected pair to the model with the flag set to true.
        getModel().applyPairs(spv, true);
    }

    public String getDefaultText() {
        return super.getDefaultText();
    }
}
