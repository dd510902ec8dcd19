/*
 * Shows one Parameter's allowed values as a group of radio buttons, or as a label plus a one-item
 * combo box when only a single value is possible. The constructor registers with the Tcl event
 * broker. Update events rebuild the controls through redraw, and reset events unregister the
 * panel. redraw reads the parameter's range and builds the controls in optionPanel, then
 * updateButtons syncs enabled state, selection and error color from the parameter's value.
 * actionPerformed writes the selected button's value back through context.setValue, so
 * _buttonGroup is the state shared by all three.
 */
package ui.dlg.layout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

import ui.frmwork.StrPairVector;
import ui.frmwork.GuiElement;
import ui.frmwork.HCEDGuiParam;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.PairStrStrIterator;
import ui.frmwork.ParamTemplate;
import ui.frmwork.Parameter;
import ui.frmwork.StringPair;
import ui.frmwork.cedcmdi;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.radio.ResourceRadioButton;

/**
 * Panel that shows the choices of a parameter as radio buttons, or as a single-entry combo box.
 */
public class RadioChoicePanel extends HCEDBasePanel implements ActionListener, LayoutParticipant, HTclEventListener {

    /**
     * Holds every radio button currently shown. redraw creates it on its first run and empties and
     * reuses it on later runs.
     */
    ButtonGroup _buttonGroup;
    /**
     * comboBox and label are non-null only in single-value mode. redraw treats a non-null comboBox
     * as the sign that both must be removed.
     */
    private HComboBox comboBox = null;
    private HLabel label = null;
    private JPanel optionPanel = new JPanel();
    /**
     * With MigLayout, "wrap" starts a new row after each component, so wrapping elements stack
     * their choices vertically and others lay them out in one row.
     */
    String componentConstraints;


    /**
     * Constructor for a RadioChoicePanel
     *
     * @param context the parameter template
     * @param element the GUI parameter element
     */
    public RadioChoicePanel( ParamTemplate context, HCEDGuiParam element ) {
        super( context, element );

        MigLayout migLayout = new MigLayout();
        setLayout( migLayout );

        componentConstraints = "grow, wrap";
        if ( !getElement().isWrap() )
            componentConstraints = "grow";

        optionPanel.setLayout( new MigLayout() );
        add( optionPanel, componentConstraints );

        /*
         * Listen to the following events:
         * 1. CED_UPDATE_GUI_ELEMENT for re-creating the params and set the value
         * 2. CED_RESET_GUI_ELEMENT for removing the listener
         */
        HTclEventBroker.sharedInstance().addListener( RDITclEventType.CED_UPDATE_GUI_ELEMENT, null, this );
        // The panel stays registered until a CED_RESET_GUI_ELEMENT event arrives.
        HTclEventBroker.sharedInstance().addListener( RDITclEventType.CED_RESET_GUI_ELEMENT, null, this );

        // Builds the initial controls. No controls are created if the parameter is null.
        update();

    }

    @Override
    protected GuiElement getElement() {return super.getElement();}

    @Override
    protected void initialize() {
    }

    /**
     * Handle Tcl event
     *
     * @param event Tcl event
     */
    @Override
    public void handleTclEvent( HTclEvent event ) {
        RDITclEventType type = (RDITclEventType)event.getType();
        switch ( type )
        {
            case CED_UPDATE_GUI_ELEMENT:
                update();
                updateTooltip();
                break;

            case CED_RESET_GUI_ELEMENT:
                // Unregisters this panel, so later update events no longer rebuild it.
                HTclEventBroker.sharedInstance().removeListener( this );
                break;

            default:
                break;
        }
    }

    @Override
    protected Border createBorder( String label ) {
        HResource res = null;
        return new TitledBorder2( label );
    }

    private Parameter getParam() {
        // Downcasts the GUI element to HCEDGuiParam to reach the Parameter it edits. getParam is
        // called again on every access, so it always reflects the element's current parameter.
        return ( (HCEDGuiParam)cedcmdi.HCEDGuiCommon_downcast( GuiElement.getCPtr( getElement() ) ) ).getParameter();
    }

    private void redraw() {
        Parameter param = getParam();

        // label same as the element frame name
        String name = getElement().getDisplayName();
        // The parameter name is the fallback for both the border title and the single-value label.
        if ( name == null || name.length() == 0 )
            name = param.getName();
        setBorder( createBorder( name ) );

        if ( comboBox != null ) {
            optionPanel.remove( label );
            optionPanel.remove( comboBox );
            label = null;
            comboBox = null;
        }
        if ( _buttonGroup != null ) {

            // After each removal the enumeration is fetched again, so the loop never walks a list
            // that is being changed. Each pass removes the first remaining button and detaches
            // this listener from it.
            Enumeration<AbstractButton> buttons = _buttonGroup.getElements();
            while ( buttons.hasMoreElements() ) {

                JRadioButton radio = (JRadioButton)buttons.nextElement();
                if ( radio instanceof WrappedItemEntry ) {
                    WrappedItemEntry radioBtn = (WrappedItemEntry)radio;
                    _buttonGroup.remove( radioBtn );
                    optionPanel.remove( radioBtn );
                    radioBtn.removeActionListener( this );
                }
                else if ( radio instanceof ResourceRadioButton ) {
                    ResourceRadioButton radioBtn = (ResourceRadioButton)radio;
                    _buttonGroup.remove( radioBtn );
                    optionPanel.remove( radioBtn );
                    radioBtn.removeActionListener( this );
                }
                buttons = _buttonGroup.getElements();

            }
        }
        else
            _buttonGroup = new ButtonGroup();
        // A parameter with no range gets no choice controls.
        if ( param.getRangeType() != Parameter.NONE ) {  // for if no param-list
            if ( param.getRangeType() == Parameter.DISCRETE ) { //for list or group param-list
                StrPairVector component = param.getRange();
                PairStrStrIterator components = component.createIterator();
                // A discrete range with exactly one pair is shown as a label plus a combo box
                // holding that one item, instead of a lone radio button.
                if ( component.size() == 1 ) {
                    comboBox = new HComboBox( (HResource)null );
                    label = new HLabel( (HResource)null );

                    StringPair pair = components.next();
                    // The wrapper keeps its own copy of the pair rather than the object returned
                    // by the iterator.
                    StringPair wpair = new StringPair();
                    wpair.setSecond( pair.getSecond() );
                    wpair.setFirst( pair.getFirst() );
                    comboBox.addItem( new ItemWrapper( wpair ) );

                    label.setText( name );
                    label.setLabelFor( comboBox );

                    // Append parent name to the combo box name.
                    String comboName = comboBox.getName();
                    // The element name is appended to the combo box name only when both are
                    // non-blank. For example, a combo named "x" in element "y" becomes "x (y)".
                    if ( Strings.isValid( comboName ) && Strings.isValid( getElementName() ) ) {
                        comboBox.setName( comboName + " (" + getElementName() + ")" );
                    }
                    optionPanel.add( label, "grow" );
                    optionPanel.add( comboBox, componentConstraints );

                }
                else {
                    while ( components.hasNext() ) {
                        StringPair pair = components.next();
                        StringPair wpair = new StringPair();
                        wpair.setSecond( pair.getSecond() );
                        wpair.setFirst( pair.getFirst() );
                        // The pair's first value is what updateButtons compares with the parameter
                        // value and what actionPerformed stores.
                        WrappedItemEntry radioBtn = new WrappedItemEntry( new ItemWrapper( wpair ), (HResource)null );
                        optionPanel.add( radioBtn, componentConstraints );
                        _buttonGroup.add( radioBtn );
                        radioBtn.addActionListener( this );

                    }
                }
            }
            else {
                // a range with a single value is shown as a combo box
                if ( param.getMinValue().equals( param.getMaxValue() ) ) {
                    comboBox = new HComboBox( (HResource)null );
                    label = new HLabel( (HResource)null );

                    String value = param.getMinValue();
                    StringPair pair = new StringPair();
                    pair.setSecond( value );
                    pair.setFirst( value );
                    comboBox.addItem( new ItemWrapper( pair ) );

                    label.setText( name );
                    label.setLabelFor( comboBox );

                    // Append parent name to the combo box name.
                    String comboName = comboBox.getName();
                    if ( Strings.isValid( comboName ) && Strings.isValid( getElementName() ) ) {
                        comboBox.setName( comboName + " (" + getElementName() + ")" );
                    }
                    optionPanel.add( label, "grow" );
                    optionPanel.add( comboBox, componentConstraints );

                }
                else {
                    // Min and max must parse as longs, otherwise a NumberFormatException is
                    // thrown. One button is made per integer, labeled with its decimal text. For
                    // example, min "1" and max "3" give buttons "1", "2" and "3".
                    long lowerValue = Long.parseLong( param.getMinValue() );
                    long upperValue = Long.parseLong( param.getMaxValue() );
                    for ( long i = lowerValue; i <= upperValue; i++ ) {
                        ResourceRadioButton radioBtn = new ResourceRadioButton( "" + i, (HResource)null );
                        optionPanel.add( radioBtn, componentConstraints );
                        _buttonGroup.add( radioBtn );
                        radioBtn.addActionListener( this );
                    }

                }
            }
            add( optionPanel );
        }
        // Runs after every rebuild so the new buttons show the parameter's current value and
        // state.
        updateButtons();
    }

    /**
     * Update the tips
     */
    @Override
    public void updateTooltip() {
        Parameter param = getParam();
        // A validation error takes priority over the element's own tooltip. The HTML wrapper lets
        // the wrapped text show on several lines.
        if ( !param.isValid() ) {
            ToolTipManager.sharedInstance().registerComponent( this );
            setToolTipText( "<html> " + TextWrapUtils.wrapText( this, param.getErrorMessage() ) + " </html>" );
        }
        else if ( getElement().getTooltip().isEmpty() ) {
            // An empty element tooltip also unregisters the panel from the tooltip manager.
            setToolTipText( null );
            ToolTipManager.sharedInstance().unregisterComponent( this );
        }
        else {
            ToolTipManager.sharedInstance().registerComponent( this );
            setToolTipText( "<html> " + TextWrapUtils.wrapText( this, getElement().getTooltip() ) + " </html>" );
        }
    }

    /**
     * Update the updated state. Public method for updating the panel.
     */
    @Override
    public void update() {
        if ( getParam() != null )
            redraw();
    }

    /**
     * Check whether the value is available
     *
     * @param value
     * @return availability
     */
    @SuppressWarnings( "unused" )
    protected boolean isValueAvailable( String value ) {
        // For a discrete range, a value matches if it equals either element of any pair. For a
        // numeric range, it matches if it equals the decimal text of an integer from min to max.
        // Because the comparison is on text, "2" matches in the range 1 to 3 but "02" does not. A
        // parameter with no range always returns false.
        Parameter param = getParam();
        if ( param.getRangeType() != Parameter.NONE ) {  // for if no param-list
            if ( param.getRangeType() == Parameter.DISCRETE ) { //for list or group param-list
                StrPairVector component = param.getRange();
                PairStrStrIterator components = component.createIterator();
                if ( component.size() < 1 )
                    return false;
                else while ( components.hasNext() ) {
                    StringPair pair = components.next();
                    if ( pair.getFirst().equals( value ) ) {
                        return true;
                    }
                    if ( pair.getSecond().equals( value ) ) {
                        return true;
                    }

                }
            }
            else {
                long lowerValue = Long.parseLong( param.getMinValue() );
                long upperValue = Long.parseLong( param.getMaxValue() );
                for ( long i = lowerValue; i <= upperValue; i++ ) {
                    long v = i;
                    if ( ( "" + v ).equals( value ) ) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //for LayoutParticipant
    @Override
    public void layoutInto( LayoutRow layout, boolean paramByPair, boolean paramLabel, boolean expandWidth, String caption, String colId, String colId2 ) {
        boolean labeled = paramLabel || paramByPair;
        // The cell is labeled when either flag is set, and takes extra width only when expandWidth
        // is true.
        layout.addCell( new LayoutCell( this, labeled, false, expandWidth ? 1 : 0, 1 ) );
    }

    /**
     * Update radio buttons according to selected value
     */
    public void updateButtons() {
        Parameter param = getParam();

        // Requires that redraw has run, since _buttonGroup is created there.
        Enumeration<AbstractButton> buttons = _buttonGroup.getElements();
        String value = param.getValue();
        while ( buttons.hasMoreElements() ) {

            JRadioButton radio = (JRadioButton)buttons.nextElement();
            if ( radio instanceof WrappedItemEntry ) {
                WrappedItemEntry radioBtn = (WrappedItemEntry)radio;

                // A button is enabled only while the parameter is enabled and the button's value
                // is still in the parameter's range. Exactly the button whose value equals the
                // parameter's value is selected.
                radioBtn.setEnabled( param.getEnabled() && isValueAvailable( radioBtn.getItem().getFirst() ) );
                if ( value.equals( radioBtn.getItem().getFirst() ) )
                    radioBtn.setSelected( true );
                else
                    radioBtn.setSelected( false );
            }
            else {
                // Range-built buttons are matched by their label text, which is the number itself.
                radio.setEnabled( getParam().getEnabled() && isValueAvailable( radio.getText() ) );
                if ( value.equals( radio.getText() ) )
                    radio.setSelected( true );
                else
                    radio.setSelected( false );
            }
            // The selected button turns red while the parameter is invalid. Only buttons that were
            // red are reset to black, so other foreground colors stay as they are.
            if ( radio.isSelected() && !param.isValid() )
                radio.setForeground( Color.red );
            else if ( radio.getForeground().equals( Color.red ) )
                radio.setForeground( Color.black );
        }
        setVisible( getElement().isVisible() );
        setEnabled( getParam().getEnabled() );
        // In single-value mode the label and combo box follow the same visibility and enabled
        // state as the panel.
        if ( comboBox != null ) {
            comboBox.setVisible( getElement().isVisible() );
            comboBox.setEnabled( getParam().getEnabled() );
            label.setVisible( getElement().isVisible() );
            label.setEnabled( getParam().getEnabled() );
        }
        // Lays the panel out again after visibility or content changes.
        validate();
    }

    @Override
    public void actionPerformed( ActionEvent e ) {

        // Scans every button and writes the value of the selected one under the parameter's name.
        // Wrapped entries store their pair's first element, the same value updateButtons compares
        // against, so a selection survives the next refresh.
        Enumeration<AbstractButton> buttons = _buttonGroup.getElements();
        while ( buttons.hasMoreElements() ) {

            ResourceRadioButton radio = (ResourceRadioButton)buttons.nextElement();
            if ( radio.isSelected() ) {
                if ( radio instanceof WrappedItemEntry ) {

                    WrappedItemEntry radio1 = (WrappedItemEntry)radio;
                    String paramValue = getParam().getName();
                    context.setValue( paramValue, radio1.getItem().getFirst() );
                }
                else {

                    String paramValue = getParam().getName();
                    // Range-built buttons store their label text, the decimal number shown.
                    context.setValue( paramValue, radio.getText() );
                }
            }
        }
    }


    @Override
    public String getElementName() {
        // Supplies the element name used as the suffix in the combo box name.
        return super.getElementName();
    }

}
