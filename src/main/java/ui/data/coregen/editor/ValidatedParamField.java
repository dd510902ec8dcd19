/*
 * Text field for one model parameter, with an overlay icon, an optional name label and an optional
 * range label. The constructor builds the labels and registers with the model. It then syncs with
 * onModelAdded and installs the focus listener, the ParamFieldKeyHandler and the
 * ParamFieldValidator. onModelAdded pushes the parameter's value, visibility, color, editability
 * and border into the widget, and onModelRemoved manages the tooltips. commitValue writes changed
 * text back silently, on Enter or on focus loss while the model is initial. Bit-string parameters
 * get the BitStringTooltip overlay, which is forced visible on each validity update.
 */
package ui.data.coregen.editor;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.text.Document;

import ui.customizerjni.UserParameter;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.Parameter;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.textfield.OverlayTextField2;

/**
 *         <p/>
 *         The Validated Parameter Gui Widget
 */
@SuppressWarnings("unused")
public class ValidatedParamField extends OverlayTextField2 implements FocusListener, ParamWidgetHost
{

    HACGCJModel  model;
    HACGCGuiParam                   param;
    private Border originalBorder;

    public ValidatedParamField(HACGCJModel model, HACGCGuiParam param, HResource res)
    {
        super(res);
        this.model = model;
        this.param = param;

        // initialize must run before onModelAdded, since it creates the label and range label that
        // onModelAdded shows or hides.
        initialize();


        //Add Generic Model handler
        this.model.addListener((ModelListener) this);
        // The border is captured before onModelAdded so that setParamBorder is given the field's
        // starting border to work from.
        originalBorder = getBorder();

        //Sync the field with the current model state
        onModelAdded(model);

        addFocusListener(this);


        //Add key listener to support change of text
        final ParamFieldKeyHandler paramFieldKeyHandler = new ParamFieldKeyHandler(this);

        setValidator(new ParamFieldValidator(this));
        // Keys are listened for on the inner field, where the typing happens, rather than on the
        // overlay wrapper.
        getInnerField().addKeyListener(paramFieldKeyHandler);

        if (this.param.getXMLParam().isBitStringType())
        {
            //show the supported bit string formats as the overlay tooltip
            setOverlayListener(new BitStringTooltip(this));
        }

    }

    @Override
    protected void updateValidity(final Document doc)
    {
        // The superclass reevaluates validity first. For bit strings the overlay is then made
        // visible after every update, so the format tooltip and icon stay reachable.
        super.updateValidity(doc);
        //update the overlay every time
        if (param.getXMLParam().isBitStringType())
        {
            setOverlayVisible(true);
        }

    }


    /**
     * Empty text is always invalid. For any other text the result comes from the parameter's
     * stored validity, so the content of the given string is not examined here.
     */
    final boolean isValidInput(String value)
    {
        if (value.isEmpty())
        {
            return false;
        }

        //Otherwise the parameter's validity decides
        return param.getXMLParam().isValidState();
    }





    protected HACGCGuiParam getParam()
    {
        return param;
    }


    protected JLabel getLabel()
    {
        return label;
    }

    protected HLabel getValueLabel()
    {
        return valueLabel;
    }

    /**
     * Only for parameters whose label is displayed, because initialize creates label only when
     * isLabelDisplayed is true.
     */
    public void hideLabel()
    {
        label.setVisible(false);
    }



    protected void initialize()
    {
        UserParameter p = getParam().getXMLParam();

        String displayName;
        // The display name falls back to the parameter name when it is null or empty.
        if ((displayName = param.getDisplayName()) == null || displayName.length() == 0)
        {
            displayName = p.getName();
        }

        // There are three naming cases. With a visible label, the component's existing name gets
        // the parameter name added in parentheses. Without a label, the name is derived from the
        // display text and suffixed the same way, e.g. display name Width for parameter WIDTH
        // gives a name from Width followed by (WIDTH). With neither, the parameter name alone
        // becomes the name.
        if (param.isLabelDisplayed())
        {
            label = new HLabel(displayName, (HResource) null);
            label.setLabelFor(this);

            //Append the parameter name to the component name
            String s = getName();
            if (Strings.isValid(s) && Strings.isValid(getDefaultText()))
            {
                setName(s + " (" + getDefaultText() + ")");
            }

        }
        else if (Strings.isValid(displayName))
        {
            LabelNameUtils.applyNameFromText(this, displayName);

            if (Strings.isValid(getDefaultText()))
            {
                setName(getName() + " (" + getDefaultText() + ")");
            }

        }
        else if (Strings.isValid(getDefaultText()))
        {
            setName(getDefaultText());
        }

        setText(p.getCurrentValue());
        // The range label is built here and may be null; onModelAdded and addTo decide whether it
        // is shown.
        valueLabel = GuiParamHelper.createParamRangeLabel(p, param);

    }

    protected HLabel valueLabel = null;
    protected HLabel label;

    /**
     * Updates the tooltips according to the parameter's current state.
     *
     * @param  v The model view.
     */
    @Override
    public void onModelRemoved(HACGCJModel v)
    {

        Parameter hacgcParameter = getParam().getXMLParam();
        if (hacgcParameter != null)
        {
            if (hacgcParameter.isValidState())
            {

                // Restore the parameter's own tooltip
                if (param.isTooltipUpdated())
                {
                    String toolTip = getParam().getTooltip();

                    // A tooltip equal to the display name is treated as empty, so the field and
                    // label get no tooltip instead of repeating the name.
                    if (getParam().getTooltip().equals(getParam().getDisplayName()))
                    {
                        toolTip = "";
                    }

                    if (toolTip.isEmpty())
                    {
                        // Clear the tooltip
                        setToolTipText("");
                        if (getLabel() != null)
                        {
                            getLabel().setToolTipText("");
                        }
                    }
                    else
                    {

                        this.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, getParam().getTooltip()) + " </html>");
                        if (getLabel() != null)
                        {
                            getLabel().setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, getParam().getTooltip()) + " </html>");
                        }
                    }

                    // The flag marks that a message tooltip was shown. Clearing it means the
                    // parameter's own tooltip is restored once after the state becomes valid
                    // again.
                    param.setTooltipUpdated(false);
                }

                // A valid value longer than 25 characters replaces the tooltip with a path-length
                // warning and sets the flag, so a later valid call restores the normal tooltip;
                // e.g. a 30-character name shows the warning.
                if (this.getText().length() > 25)
                {

                    String message =
                        "The IP name you have specified is long. The Windows operating system has a path length " +
                        "limitations. It is recommended you use shorter names to reduce the likelihood of issues.";

                    this.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, message) + " </html>");

                    if (getLabel() != null)
                    {
                        getLabel().setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, message) + " </html>");
                    }


                    param.setTooltipUpdated(true);
                }
            }
            else
            {
                // If the field is invalid, show the current state message
                // as tooltip
                String message = hacgcParameter.getComponent().getStringErrorMessage(hacgcParameter);

                if (message != null && message.length() > 0)
                {
                    this.setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, message) + " </html>");

                    if (getLabel() != null)
                    {
                        getLabel().setToolTipText("<html> " + TextWrapUtil.wrapHtml(this, message) + " </html>");
                    }
                }

                // The flag is set even when the message is empty, so the normal tooltip comes back
                // at the next valid state.
                param.setTooltipUpdated(true);
            }
        }

    }

    /**
     * Update all the GUI elements according to the current state of the
     * "model".
     *
     * @param  v The model view.
     */
    @Override
    public void onModelAdded(HACGCJModel v)
    {
        Parameter p = getParam().getXMLParam();

        // We turn on/off the Parameter on the GUI.
        if (p == null)
        {
            // If the parameter is not there, simply return
            return;
        }

        boolean visibility = getParam().getVisible();
        setVisible(visibility);

        if (getLabel() != null)
        {
            // The label and range label also follow their own display flags, so a visible
            // parameter can still hide either of them.
            getLabel().setVisible(visibility && param.isLabelDisplayed());
        }

        if (getValueLabel() != null)
        {
            getValueLabel().setVisible(visibility && param.isRangeLabelDisplayed());
        }

        // If the parameter is not visible, just return
        if (!visibility)
        {
            // A hidden parameter keeps its old text, color and editability; none of the steps
            // below run for it.
            return;
        }

        setText(p.getCurrentValue());
        GuiParamHelper.setParamRangeText(p, getValueLabel());

        if (p.isValidState())
        {
            setForeground(Color.black);
        }
        else
        {
            setForeground(Color.red);
        }


        // The field is editable only when enabled and not locked. A propagated parameter also
        // needs canOverride and isOverridden to be true, so an enabled, unlocked, propagated but
        // not overridden parameter gives a read-only field.
        boolean enabledState = getParam().getEnabled() && !getParam().getLocked();

        if (param.getXMLParam().isPropagated())
        {
            enabledState = enabledState && param.getXMLParam().canOverride() &&
                           param.getXMLParam().isOverridden();

        }

        // The inner field's modified mark is cleared after the model value has been loaded.
        getInnerField().setModified(false);
        setEditable(enabledState);






        // This runs after setEditable, so the block-lock check is applied last.
        GuiParamHelper.disableIfBlockLocked(v.getDialog(), this);
        TextWrapUtil.setParamBorder(this, param, originalBorder);


    }

    @Override
    public void addTo(LayoutRow _top, boolean fill, boolean vg, boolean hg, String rowSpec, String columnSpec, String cellSpec)
    {
        // The row holds the optional label, then the field, then the range label when one exists
        // and is displayed. The fill-or-vg flag goes to whichever cell ends the row.
        if (getLabel() != null)
        {
            _top.addCell(new LayoutComponent(getLabel(), false, false, hg ? 1 : 0, 0));
        }

        if (getValueLabel() != null && param.isRangeLabelDisplayed())
        {
            _top.addCell(new LayoutComponent(this, false, false, hg ? 1 : 0, 1));
            _top.addCell(new LayoutComponent(getValueLabel(), fill || vg, false, 0, 0));
        }
        else
        {
            _top.addCell(new LayoutComponent(this, fill || vg, false, 0, 1));
        }
    }


    ////// Focus Listener ////////
    @Override
    public void focusGained(FocusEvent e)
    {

    }

    /**
     * Event handler method invoked when the text field loses focus.
     *
     * @param e ignored.
     */
    @Override
    public void focusLost(FocusEvent e)
    {
        // Focus loss commits only while the model reports isInitial; the Enter key in
        // ParamFieldKeyHandler commits either way.
        if (model.isInitial())
        {
            commitValue();
        }
    }

    /**
     * Commit this textfield's value to the model if it differs from the
     * parameter's current value.
     */
    public void commitValue()
    {
        Parameter p = getParam().getXMLParam();

        if (p != null)
        {

            // Only changed text is written, through applyStringPairSilently; identical text makes
            // no call to the model.
            if (getText().compareTo(p.getCurrentValue()) != 0)
            {
                model.applyStringPairSilently(getParam().getName(), getText());
            }

        }
    }


    @Override
    public String getDefaultText()
    {
        return param != null ? param.getName() : null;
    }
}
