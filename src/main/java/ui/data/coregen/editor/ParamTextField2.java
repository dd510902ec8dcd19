/*
 * Edits one parameter's value in an overlay text field and keeps it in step with the parameter
 * model. The constructor fills the labels and text from the ParamDef, registers the field as a
 * model listener, then attaches focus and key handlers. The model calls beforeUpdate to set the
 * tooltips and afterUpdate to refresh the text, visibility, colour and editability. Typed text
 * reaches the model through commitText, on Enter via TextFieldKeyHandler or on focus loss, and
 * only when it differs from the current value. Bit-string parameters also get an info icon overlay
 * whose tooltip lists the accepted formats.
 */
package ui.data.coregen.editor;

import com.jidesoft.swing.OverlayableUtils;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.text.Document;

import ui.frmwork.resource.HResource;
import ui.jmodel.ParamDef;
import ui.jmodel.XPG_GuiParam;
import ui.jmodel.XPG_JModel;
import ui.jmodel.XPG_Range;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.LabelNameUtils;
import ui.utils.swing.textfield.OverlayTextField2;

/**
 * Overlay text field for editing a parameter value.
 * 
 */
public class ParamTextField2 extends OverlayTextField2 implements FocusListener, ParamFieldHost
{

    /**
     * The entire parameter model
     */
    XPG_JModel paramModel;


    /**
     * The gui parameter
     */
    XPG_GuiParam guiParam;


    /**
     * Constructor
     */
    public ParamTextField2( XPG_JModel _paramModel, XPG_GuiParam _guiParam, HResource rh )
    {
        super( rh );
        this.paramModel = _paramModel;
        this.guiParam = _guiParam;

        //  Acquire information into fields here.
        initialize();

        paramModel.addListener(this);

        // The border is read before afterUpdate runs, because afterUpdate passes defaultBorder to
        // setUpdatedBorder as its baseline; a null here would give that call no baseline.
        defaultBorder = getBorder();

        // One refresh runs now, so visibility, colour and editability match the model before the
        // first model change arrives.
        afterUpdate(_paramModel);

        // The focus and key listeners are added to the inner field returned by getInnerField, not
        // to this wrapper.
        getInnerField().addFocusListener( this );

        TextFieldKeyHandler keyHandler = new TextFieldKeyHandler( this );
        getInnerField().addKeyListener( keyHandler );

        ParamDef pd = getParam().getXMLParam();
        setValidator( new ParamStringValidator( this ) );

        // The overlay listener and the info icon below both depend on the same isTypeBitString
        // test, so other parameters get neither.
        if( pd.isTypeBitString() )
        {
            setOverlayListener( new BitStringTooltip4( this ) );
        }

        // If parameter is some type of bit string, we want to attach a listener
        // to represent an information icon. to show the valid formats.
        if ( pd.isTypeBitString() )
        {

            getOverlayLabel().setIcon( OverlayableUtils.getPredefinedOverlayIcon( "icons/overlay_info.png" ) );
            setOverlayVisible( true );
        }

    }


    // ======================================================================


    final boolean isInputValid( String s )
    {
        // Empty text is rejected at once. For any other text, the result is the parameter's stored
        // validity flag rather than a check of s itself.
        if( s.isEmpty() )
        {
            return false;
        }

        return guiParam.getXMLParam().isValidState();

    }


    protected XPG_GuiParam getParam()
    {
        return guiParam;
    }


    protected JLabel getTitleLabel()
    {
        return titleLabel;
    }


    protected HLabel getRangeLabel()
    {
        return rangeLabel;
    }


    public void hideLabel()
    {
        titleLabel.setVisible( false );
    }

    @Override
    protected void updateValidity( Document aDocument )
    {
        // After the base validity update, a bit-string field turns its overlay on again, so the
        // info icon stays visible whatever the base call did.
        super.updateValidity( aDocument );

        if ( guiParam.getXMLParam().isTypeBitString() )
        {
            setOverlayVisible( true );

        }

    }


    protected void initialize()
    {
        ParamDef pd = getParam().getXMLParam();

        // The label text falls back to the internal name when the display name is null or empty;
        // for example, a null display name with the name "WIDTH" gives the label "WIDTH".
        String s = pd.getDisplayName();
        if ( s == null || s.length() == 0 )
        {
            s = pd.getName();
        }

        // With a shown label, the parameter name is added in parentheses to any existing component
        // name, for example "Width" becomes "Width (W)". Without a label, the name comes from the
        // label text through LabelNameUtils, or is just the parameter name when there is no text.
        if ( guiParam.isLabelDisplayed() )
        {
            titleLabel = new HLabel( s, (HResource) null );
            titleLabel.setLabelFor( this );

            String t = getName();

            if ( Strings.isValid( t ) && Strings.isValid( getDefaultText() ) )
            {
                setName( t + " (" + getDefaultText() + ")" );
            }
        }
        else
        {
            if ( Strings.isValid( s ) )
            {
                LabelNameUtils.applyNameFromText( this, s );
                if ( Strings.isValid( getDefaultText() ) )
                {
                    setName( getName() + " (" + getDefaultText() + ")" );
                }
            }
            else
            {
                if ( Strings.isValid( getDefaultText() ) )
                {
                    setName( getDefaultText() );
                }
            }
        }

        setText( pd.getCurrentValue() );

        XPG_Range range = pd.getCurrentRange();
        // A range label is created only when a current range exists and the parameter asks for
        // one. Otherwise rangeLabel stays null, and the layout and refresh code check for that.
        if ( range != null && guiParam.isRangeLabelDisplayed() )
        {
            rangeLabel = GuiParamHelper.createRangeLabel( pd, range );
        }

    }


    protected HLabel rangeLabel = null;
    private Border defaultBorder;
    protected HLabel titleLabel;


    @Override
    public void beforeUpdate( XPG_JModel _paramModel )
    {
        ParamDef pd = this.getParam().getXMLParam();
        if ( pd != null )
        {
            if ( pd.isValidState() )
            {
                if ( guiParam.isTooltipUpdated() )
                {
                    // A tooltip that only repeats the display name is blanked; for example,
                    // display name "Width" with tooltip "Width" clears the tooltip on both the
                    // field and the label.
                    String tip = getParam().getTooltip().equals(getParam().getDisplayName()) ? "" : getParam().getTooltip();
                    if ( tip.isEmpty() )
                    {
                        this.setToolTipText( "" );
                        if ( getTitleLabel() != null )
                        {
                            getTitleLabel().setToolTipText( "" );
                        }
                    }
                    else
                    {
                        this.setToolTipText( "<html> " + TextWrapUtil.wrapHtml( this, getParam().getTooltip() ) + " </html>" );
                        if ( getTitleLabel() != null )
                        {
                            getTitleLabel().setToolTipText( "<html> " + TextWrapUtil.wrapHtml( this, getParam().getTooltip() ) + " </html>" );
                        }
                    }

                    // Clearing the flag means the regular tooltip is rebuilt only after something
                    // sets it again.
                    guiParam.setTooltipUpdated( false );
                }

                // Text longer than 25 characters replaces the tooltip with a path-length warning,
                // so 26 characters triggers it and 25 does not. Setting the flag back to true
                // makes the regular tooltip return on a later update once the text is short again.
                if ( getText().length() > 25 )
                {
                    String msg = "The IP name you have specified is long. The Windows operating system has a path length limitations. It is recommended you use shorter names to reduce the likelihood of issues.";
                    this.setToolTipText( "<html> " + TextWrapUtil.wrapHtml( this, msg ) + " </html>" );

                    if ( getTitleLabel() != null )
                    {
                        getTitleLabel().setToolTipText( "<html> " + TextWrapUtil.wrapHtml( this, msg ) + " </html>" );
                    }

                    guiParam.setTooltipUpdated( true );
                }
            }
            else
            {
                // An invalid value shows its error message instead, and a null or empty message
                // leaves the previous tooltip in place. Setting the flag makes the regular tooltip
                // come back once the value is valid.
                String toolTipInvalid = getParam().getErrorMessage();
                if ( toolTipInvalid != null && toolTipInvalid.length() > 0 )
                {
                    this.setToolTipText( "<html> " + GuiParamHelper.wrapText( this, toolTipInvalid ) + " </html>" );
                    if ( getTitleLabel() != null )
                    {
                        getTitleLabel().setToolTipText( "<html> " + GuiParamHelper.wrapText( this, toolTipInvalid ) + " </html>" );
                    }
                }
                guiParam.setTooltipUpdated( true );
            }

            // This runs on every update that has a ParamDef, whether the value is valid or not.
            GuiParamHelper.disableIfBlockLocked( _paramModel.getDialog(), this );
        }
    }


    @Override
    public void afterUpdate( XPG_JModel _paramModel )
    {
        ParamDef pd = getParam().getXMLParam();
        if ( pd == null )
        {
            return;
        }

        // Visibility is applied to the field and to both labels before the early return, so a
        // hidden parameter also hides its labels; each label also needs its own display flag to be
        // shown.
        boolean isVisible = getParam().getVisible();
        setVisible( isVisible );
        if ( getTitleLabel() != null )
        {
            getTitleLabel().setVisible( isVisible && guiParam.isLabelDisplayed() );
        }

        if ( getRangeLabel() != null )
        {
            getRangeLabel().setVisible( isVisible && guiParam.isRangeLabelDisplayed() );
        }

        if ( !isVisible )
        {
            return;
        }

        // The text is reloaded from the model on every visible refresh, which replaces anything
        // typed but not yet committed.
        setText( pd.getCurrentValue() );

        XPG_Range range = pd.getCurrentRange();

        if ( getRangeLabel() != null && range != null )
        {
            GuiParamHelper.setRangeText( pd, range, getRangeLabel() );
        }

        if ( pd != null )
        {
            // Check to see if parameter value is valid (ignore enabled
            // state)
            if ( pd.isValidState() )
            {
                // Red marks an invalid value, whether or not the field is enabled.
                getInnerField().setForeground( Color.black );
            }
            else
            {
                getInnerField().setForeground( Color.red );
            }


            boolean isEnabled = getParam().getEnabled();
            boolean isLocked = getParam().getLocked();
            // Being locked overrides being enabled: a parameter that is both enabled and locked
            // gives a read-only field.
            isEnabled = isEnabled && !isLocked;

            // If a parameter is propagated, we must use its propagation
            // settings
            if ( guiParam.getXMLParam().isPropagated() )
            {
                // A propagated parameter is editable only when it may be overridden and is
                // overridden.
                isEnabled = isEnabled && guiParam.getXMLParam().canOverride() && guiParam.getXMLParam().isOverridden();
            }

            getInnerField().setEmptyBorderWhenLocked( false );

            // The result drives setEditable rather than setEnabled.
            setEditable( isEnabled );


            // setUpdatedBorder gets the border captured in the constructor as its baseline.
            GuiParamHelper.setUpdatedBorder( this, pd, defaultBorder );
        }
    }


    /**
     * Adds the title label, this field and the range label to the row.
     */
    @Override
    public void addLayoutComponents(
            LayoutRow2 row, boolean firstInRow,
            boolean lastInRow, boolean verticalLabels,
            String anchor, String fill, String padding )
    {
        if ( getTitleLabel() != null )
        {
            row.addComponent( new LayoutComponent(
                    getTitleLabel(), false, false,
                    verticalLabels ? 1 : 0, 0 ) );
        }

        /**
         * If you want a label on the same line as the element, and the
         * element on the next line, then you must first add the element,
         * and then add the label, with newline attribute set to false
         */
        if ( getRangeLabel() != null )
        {
            // When there is a range label, the field is added with no new line and the range label
            // follows it, carrying the new-line flag that the field carries in the other branch.
            row.addComponent( new LayoutComponent(
                    this, false, false,
                    verticalLabels ? 1 : 0, 1 ) );

            HLabel newColumn = getRangeLabel();
            // The new-line flag is true when the field is either first or last in the row.
            boolean newRow = lastInRow || firstInRow;
            row.addComponent( new LayoutComponent( newColumn, newRow, false, 0, 0 ) );

        }
        else
        {
            boolean newRow = lastInRow || firstInRow;
            row.addComponent( new LayoutComponent( this, newRow, false, 0, 1 ) );
        }

    }


    @Override
    public void focusGained( FocusEvent fe )
    {
        // no-op
    }


    @Override
    public void focusLost( FocusEvent fe )
    {
        // While the model has a change pending, losing focus commits nothing.
        if ( paramModel.isPending() )
        {
            return;
        }

        this.commitText();
    }


    public void commitText()
    {
        ParamDef pd = getParam().getXMLParam();
        // Only changed text is sent, so tabbing through an unchanged field or pressing Enter on it
        // triggers no setValue call on the model.
        if ( pd != null && getText().compareTo( pd.getCurrentValue() ) != 0 )
        {
            paramModel.getXPGTop().setValue( getParam().getName(), getText() );
        }
    }


    @Override
    public String getDefaultText()
    {
        return ( guiParam != null ? guiParam.getName() : null );
    }
}
