package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.Parameter;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Text field for a comma-separated option list; a button opens a dialog where options are picked,
 * and the chosen ones are written back joined by commas.
 */
public class OptionsListField extends ResourceTextField implements ActionListener,
        FocusListener, ParamWidgetHost {
    HACGCJModel model;
    HACGCGuiParam param;

    //main label
    private JLabel _label;
    //option list select button
    private JButton optionsButton;

    /**
     * Creates a new instance of OptionsListField
     * 
     * @param model -
     *            current model for this property
     * @param param -
     *            model associated model for this property
     * @param res -
     *            UI resource
     */
    public OptionsListField(HACGCJModel model, HACGCGuiParam param, HResource res) {
        super(res);

        this.model = model;
        this.param = param;

        // The label and button must exist before onModelAdded, which sets their visibility and
        // enabled state.
        initialize();

        // initialize widget from model
        onModelAdded(model);
        // Registered only after the first sync, so the initial state comes from the direct call
        // above.
        this.model.addListener(this);
    }

    protected HACGCGuiParam getParam() {
        return param;
    }

    protected JLabel getLabel() {
        return _label;
    }

    protected JButton getOptionsButton() {
        return optionsButton;
    }

    /*
     * Construct UI before adding it to the model
     */
    protected void initialize() {
        // obtain parameter
        Parameter par = getParam().getXMLParam();

        String dispName = param.getDisplayName();
        // An empty display name falls back to the parameter's own name.
        if ((dispName == null) || (dispName.length() == 0)) {
            dispName = par.getName();
        }
        // create the parameter label
        _label = new HLabel(dispName, (HResource) null);
        _label.setLabelFor(this);

        // and the name
        String n = getName();
        // The component name gets the parameter name appended only when both are non-empty.
        if (Strings.isValid(n) && Strings.isValid(getDefaultText())) {
            setName(n + " (" + getDefaultText() + ")");
        }

        // if this parameter has a value then fill the widget
        if (par.getCurrentValue().length() > 0) {
            setText(par.getCurrentValue());
        }

        // create the options button
        optionsButton = new ResourceButton2("Show possible options", PAResourceEtoH.HACGCListBoxWidget_SHOW_POSSIBLE_OPTIONS);
        optionsButton.setIcon(HIcon.CLEAN_UP_THIS_CODE.getIcon());
        optionsButton.setMaximumSize(optionsButton.getPreferredSize());
        optionsButton.addActionListener(this);

        addFocusListener(this);
        addActionListener(this);
    }


    @Override
    public void actionPerformed(ActionEvent aEvt) {
        // prepare the parameter options list
        Vector options = new Vector();
        Vector selectedOptions = new Vector();

        // Enter in the field commits only if the text changed; the button instead always
        // propagates the dialog result.
        if (aEvt.getSource().equals(this)) {
            commitValue();
        } else if (aEvt.getSource().equals(optionsButton)) {
            // obtain parameter
            Parameter par = getParam().getXMLParam();

            // The description is used as the comma-separated list of allowed options; with no
            // description the button does nothing.
            if (par.getDescription() != null) {
                // split the description (note that
                // the description contain the list
                // of possible symbols)

                String[] optionList = par.getDescription().split(",");

                for (int i = 0; i < optionList.length; i++)
                    options.addElement(optionList[i]);

                if (par.getCurrentValue() != null) {
                    String[] selectedOptionList = par.getCurrentValue().split(
                            ",");
                    for (int i = 0; i < selectedOptionList.length; i++)
                        selectedOptions.addElement(selectedOptionList[i]);
                }

                // construct the options pane
                DynamicListDialog dlg = new DynamicListDialog(
                        this.model.getDialog(), options, selectedOptions);

                // set the pane size to
                double width = 200, height = 200;

                // Without an owning dialog the picker stays at 200x200; otherwise it takes 70% of
                // the dialog width and 50% of its height, so an 800x600 dialog gives 560x300.
                if (model.getDialog() != null) {
                    Dimension d = model.getDialog().getSize();

                    width = d.getWidth() * 0.7;
                    height = d.getHeight() * 0.5;
                }

                dlg.setSize(new Dimension((int) width, (int) height));

                // set the dialog location
                dlg.setLocationRelativeTo(this.model.getDialog());

                // show() blocks while the dialog is modal, so the result is read only after it
                // closes.
                dlg.show();

                // after modality returns: check if the pane was modified
                if (dlg.getModified()) {
                    // and if that is true
                    // transfer the new values
                    // to the literal
                    String transfer = null;

                    // get options from the options pane
                    for (int i = 0; i < dlg.selectedItems.size(); i++) {
                        // With no selected items, transfer stays null and the text is set to null.
                        if (i == 0) {
                            transfer = (String) dlg.selectedItems.get(i);
                        } else {
                            transfer += ("," + dlg.selectedItems.get(i));
                        }
                    }
                    setText(transfer);
                    propagateValue();
                }
            }
        }
    }

    /**
     * update state !
     *
     * @param model
     */
    @Override
    public void onModelRemoved(HACGCJModel model) {
        Parameter par = getParam().getXMLParam();

        // On a valid state the stored tooltip is wrapped and the flag cleared; on an invalid state
        // the validator message is shown and the flag set, so the next valid pass restores the
        // normal tooltip.
        if (par != null) {
            // state is true ...
            if (par.isValidState()) {
                // ... but widget displays invalid
                if (((param.isTooltipUpdated()))) {
                    // update tooltip
                    setToolTipText("<html> "
                            + TextWrapUtil.wrapHtml(this,getParam()
                                    .getTooltip()) + " </html>");
                    if (getLabel() != null) {
                        getLabel().setToolTipText(
                                "<html> " + TextWrapUtil.wrapHtml(this,getParam().getTooltip())
                                        + " </html>");
                    }
                    // and now update it
                    param.setTooltipUpdated(false);
                }
            }
            // state is false ...
            else {
                // update the tooltip
                String tip = par.getComponent().getStringErrorMessage(par);

                // An empty validator message leaves the previous tooltip in place.
                if (tip != null && tip.length() > 0) {
                    setToolTipText("<html> " + TextWrapUtil.wrapHtml(this,tip) + " </html>");
                    if (getLabel() != null) {
                        getLabel().setToolTipText(
                                "<html> " + TextWrapUtil.wrapHtml(this,tip) + " </html>");
                    }
                }

                // change color to produce visual invalidation feedback
                param.setTooltipUpdated(true);
            }
        }
    }

    /**
     * update state
     * @param model
     */
    @Override
    public void onModelAdded(HACGCJModel model) {
        // obtain parameter
        Parameter par = getParam().getXMLParam();

        // default color: valid
        setForeground(new Color(0, 0, 0));

        if (par != null) {
            boolean visible = getParam().getVisible();
            // Despite the local name, a true value shows the label and the options button.
            boolean hideLabel = getParam().isLabelDisplayed();            
            
            this.setVisible(visible);
            optionsButton.setVisible(visible && hideLabel);
            _label.setVisible(visible && hideLabel);

            /**
             * For invisible field ignore further GUI update
             */
            if (!visible)
            {
                return;
            }


            // If the parameter is valid, display its value
            if (par.isValidState()) {
                // update text value ...
                this.removeActionListener(this);
                setText(par.getCurrentValue());
                this.addActionListener(this);
                // set color to black
                setForeground(new Color(0, 0, 0));
            }
            // otherwise set widget color to red
            else {
                // set color to red - this is 'invalid' state
                setForeground(new Color(255, 0, 0));
            }

            // Disable widget if not enabled or locked

            boolean enStatus = getParam().getEnabled()
                    && !getParam().getLocked();
            // Field, button and label are all disabled when the parameter is disabled or locked.
            setEnabled(enStatus);
            optionsButton.setEnabled(enStatus);
            _label.setEnabled(enStatus);

            // update label
            String dispName = getParam().getDisplayName();
            if ((dispName == null) || (dispName.length() == 0)) {
                dispName = par.getName();
            }
            _label.setText(dispName);
            // Runs last so a locked block overrides the enabled state set just above.
            GuiParamHelper.disableIfBlockLocked(model.getDialog(), this);
        }
    }

    /**
     * Add the returned component to the layout
     */
    @Override
    public void addTo(LayoutRow row, boolean stretchLabelH,
            boolean stretchValueH, boolean stretchActionsH, String L,
            String _M, String _N) {
        row.addCell(new LayoutComponent(getLabel(), false, false,
                stretchActionsH ? 1 : 0, 0));
        row.addCell(new LayoutComponent(this, false, false, 0, 1));
        // add the options button component too ...
        JButton button = getOptionsButton();
        // Only the options button can stretch; the label and field cells never do.
        boolean stretch = stretchLabelH || stretchValueH;
        row.addCell(new LayoutComponent(button, stretch, false, 0, 0));
    }

    @Override
    public void focusGained(FocusEvent aFE) {
        // NOP
    }

    @Override
    public void focusLost(FocusEvent aFE) {
        // Leaving the field commits only while the model reports its initial state.
        if (model.isInitial())
        {
            commitValue();
        }
    }

    /**
     * Reflect the edit to model as well
     */
    private void commitValue() {
        // Update model value for this parameter
        Parameter par = param.getXMLParam();

        // Applying only on change avoids a model round trip when focus leaves an unedited field.
        if (getText().compareTo(par.getCurrentValue()) != 0) {
            model.applyStringPairSilently(param.getName(), getText());
        }
    }

    /**
     * Always applies, even when the text is unchanged.
     */
    private void propagateValue() {
        model.applyStringPairSilently(param.getName(), getText());
    }

    @Override
    public String getDefaultText() {
        return getParam() == null ? null : getParam().getName();
    }
}
