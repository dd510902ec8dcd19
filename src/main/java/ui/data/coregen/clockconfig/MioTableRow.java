/*
 * One row of the MIO table, which maps each PinProperty column to a GUI parameter entry found with
 * findParam. The three constructors build different kinds of row: one from enable (peripheral) and
 * IO parameter ids, one from a pin index, and one from a single IO pin parameter. A pin-index row
 * takes four consecutive pin parameters and reads its names from '#'-separated model strings.
 * getValue and getCellComponent return a model value or an editor for each column, and
 * parameter-backed columns give null while the row is disabled. A row with no enable parameter
 * always counts as enabled.
 */
package ui.data.coregen.clockconfig;

import java.util.HashMap;

import javax.swing.JComponent;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.UserParameter;
import ui.customizerjni.Parameter;

public class MioTableRow extends AbstractParamRow {
    /**
     * Enable parameter; null for pin-index and pin-only rows, which makes isEnabled true for them.
     */
    GuiParamEntry peripheralParam = null;
    GuiParamEntry ioParam = null;
    /**
     * Set only by pin-index rows; it is "NA" when the index falls outside the signal list.
     */
    String signal;
    String ioLabel;
    GuiParamEntry ioTypeParam = null;
    GuiParamEntry speedParam = null;
    GuiParamEntry pullupParam = null;
    GuiParamEntry directionParam = null;
    GuiParamEntry resetParam = null;

    /**
     * True only for rows built from a pin index; getValue then shows ioLabel in the IO column
     * instead of the IO parameter's value.
     */
    boolean fromIndex = false;
    
    public  MioTableRow( HACGCJModel model, HashMap paramDefs, String peripheralsParam, String ioParam ){
        super(model, paramDefs);
        setPeripheral( peripheralsParam );
        setIoParam( ioParam );
    }

    public MioTableRow( HACGCJModel model, HashMap paramDefs, final int index) {
        super(model, paramDefs);

    	fromIndex = true;
    	// peripheralParam and ioParam stay null here, so this row is always enabled and its IO
    	// cell shows the label.
    	markParams( index);
    }

  public MioTableRow( HACGCJModel model, HashMap paramDefs, String ioPinParam ) {
      super(model, paramDefs);
      fromIndex = false;
      peripheralParam = null;
      setIoParam( ioPinParam );
      // The row name comes from the IO pin parameter's definition, because this kind of row has no
      // enable parameter to name it.
      m_name = findParam( ioPinParam).getDefinition().lookup("name");
  }

    private void markParams( final int index ) {
        int id = 0;

        // each MIO pin has four parameters: pullup, I/O type, direction, speed
        id = index * 4;
        // Example: index 3 gives id 12, so entries 12 to 15 of MIO_PIN_PARAMS become pullup, IO
        // type, direction and speed, in that order.
        pullupParam = findParam(ClockParamIds.MIO_PIN_PARAMS[ id ]) ;
        ioTypeParam = findParam(ClockParamIds.MIO_PIN_PARAMS[ id + 1 ]);
        directionParam = findParam(ClockParamIds.MIO_PIN_PARAMS[ id + 2 ]);
        speedParam = findParam(ClockParamIds.MIO_PIN_PARAMS[ id + 3 ]) ;

        ioLabel = "MIO " + index;

        String availableNames = model.getParamValue(ClockParamIds.MIO_PERIPHERAL_NAMES) ;
        // The model string holds one name per pin index; for example, "A#B#C" with index 1 gives
        // "B", and index 5 falls back to "NA".
        String[] nameTokens = availableNames.split("#");
        m_name = "NA";

        if (index >= 0 && index < nameTokens.length)
            m_name = nameTokens[index]; /* get actual peripheral name based on mio index */

        availableNames = model.getParamValue(ClockParamIds.MIO_SIGNAL_NAMES) ;
        nameTokens = availableNames.split("#");

        signal = "NA";

        if (index >= 0 && index < nameTokens.length)
            signal = nameTokens[index]; /* get actual signal name based on mio index*/

        // Only rows whose signal is "reset" can get a polarity parameter; every other row keeps
        // resetParam null, so its POLARITY cell stays empty.
        setResetParam( signal, m_name );
    }

    private void setResetParam( String signal, String peripheralName ) {
        // Each of the three peripheral names below selects its own reset parameter; any other name
        // also leaves resetParam null.
        if( !signal.equals( "reset" ) ) {
            return;
        }

        if( peripheralName.equals( "ENET Reset" ) ){

            resetParam = findParam(ClockParamIds.ENET_RESET_PARAM);
        }

        if( peripheralName.equals( "USB Reset" ) ){
             resetParam = findParam(ClockParamIds.USB_RESET_PARAM);
        }

        if( peripheralName.equals( "I2C Reset" ) ){
             resetParam  = findParam(ClockParamIds.I2C_RESET_PARAM);
        }
    }

    public JComponent getCellComponent( int col ) {
        // The column index is turned into a PinProperty through the shared column list, so col
        // must be a valid index into that list.
        PinProperty value = (PinProperty) PinProperty.getColumns( ).get( col );

        switch( value ) {
            case PERIPHERAL:
                // The enable editor takes precedence; a row without one shows its IO editor in
                // this column as well, or null if it has no IO parameter.
                if( peripheralParam != null ) {
                    return peripheralParam.getEditor( );
                }
                return getEditorOf( ioParam );

            case SIGNAL:
                // The signal column is never editable.
                return null;

            case IO:
                return getEditorOf( ioParam );

            case IOTYPE:
                return getEditorOf( ioTypeParam );

            case SPEED:
                return getEditorOf( speedParam );

            case PULLUP:
                return getEditorOf( pullupParam );

            case DIRECTION:
                return getEditorOf( directionParam );

            case POLARITY:
                if( resetParam != null ) {
                    return getEditorOf( resetParam );
                }
                return null;
        }

        return null;
    }

    public Object getValue( int col ) {
        PinProperty value = (PinProperty) PinProperty.getColumns( ).get( col );

        switch( value ) {
            case PERIPHERAL:
                return   m_name;

            case SIGNAL:
                return signal;

            case IO:
                if(isFromIndex()){
                	return ioLabel;
                }else{
                    // The "<Select>" placeholder is reported as null, so an IO that has not been
                    // chosen reads as empty.
                    String ioValue = (String)getParamValue2( ioParam );
                    if (ioValue != null) {
                        if (ioValue.equals("<Select>")){
                        	ioValue = null;                      	
                        }                  
                    }
                    return ioValue;
                }

            case IOTYPE:
                return getParamValue2( ioTypeParam );

            case SPEED:
                return getParamValue2( speedParam );

            case PULLUP:
                return getParamValue2( pullupParam );

            case DIRECTION:
                return getParamValue2( directionParam );

            case POLARITY:
                if( resetParam != null ) {
                    return getParamValue2( resetParam );
                }
                return null;
        }

        return null;
    }

    protected Object getParamValue2( GuiParamEntry param ) {
        // Returns null for a missing parameter or a disabled row, so every parameter cell of a
        // disabled row is blank.
        if( param == null || !isEnabled( ) ) {
            return null;
        }

        return model.getParamValue(param.getDefinition().lookup("param"));
    }

    protected JComponent getEditorOf( GuiParamEntry param ) {
        if( param == null || !isEnabled( ) ) {
            return null;
        }

        return param.getEditor( );
    }

    public String getIoLabel( ) {
        return ioLabel;
    }

    public String getSignal( ) {
        return signal;
    }

    public String getHint( String propertyName ) {
        if( propertyName == null ) {
            return null;
        }

        // The hint is the parameter id of whichever parameter, enable or IO, currently holds a
        // value equal to propertyName; the enable parameter is checked first.
        if( peripheralParam != null && propertyName.compareTo( (String)getPeripheralValue( ) ) == 0 ) {
            return peripheralParam.getDefinition().lookup("param");
        }

        if( ioParam != null && propertyName.compareTo( (String)getIoParamValue( ) ) == 0 ) {
            return ioParam.getDefinition().lookup("param");
        }

        return null;
    }

    public boolean isEnabled( ) {
        // A row counts as enabled only when the enable value is exactly "1"; rows without an
        // enable parameter reach this through the default in getPeripheralValue.
        return ((String)getPeripheralValue( )).equals( "1" );
    }

    public Object getIoParamValue( ) {
        if( ioParam != null ) {
            return model.getParamValue(ioParam.getDefinition().lookup("param"));
        }

        return null;
    }

    /**
     * The model parameter id of the row's enable (peripheral) parameter; null when the row has none.
     */
    public String getEnableParamId( ) {
        return ( peripheralParam != null ) ? peripheralParam.getDefinition().lookup("param") : null;
    }

    /**
     * The model parameter id of the row's IO parameter; null when the row has none.
     */
    public String getIoParamId( ) {
        return ( ioParam != null ) ? ioParam.getDefinition().lookup("param") : null;
    }

    public Object getPeripheralValue( ) {
        if( peripheralParam != null ) {
            return model.getParamValue(peripheralParam.getDefinition().lookup("param"));
        }

        // Default value that makes rows without an enable parameter count as enabled.
        return "1";
    }

    private void setPeripheral( String peripheral ) {
        peripheralParam = findParam(peripheral);
        m_name = peripheralParam.getDefinition().lookup("name");
    }

    private void setIoParam( String ioParam ) {
        if( ioParam != null ) {
            this.ioParam = findParam(ioParam);
        } else {
            this.ioParam = null;
        }
    }

    public boolean isFromIndex( ) {
        return fromIndex;
    }

    /**
     * A row is invalid only when its IO parameter has a GUI entry that reports an invalid state or
     * a non-empty error message; rows with no IO parameter, or with no GUI entry for its id, are
     * valid.
     */
    public boolean isValid( ) {
        if( ioParam != null ){
            String paramId = ioParam.getDefinition().lookup("param");
            HACGCGuiParam guiParam = (HACGCGuiParam) HACGCJModel.downcastGuiParam(model.getCustomizer().getGuiData().getGuiParam(paramId,false));

            if( guiParam != null ) {
                UserParameter n = guiParam.getXMLParam();
                if( !n.isValidState() || !n.getComponent().getStringErrorMessage( (Parameter)n ).isEmpty( ) ) {
                    return false;
                }
            }
        }
        return true;
    }

    public String getToolTip( ) {
        if( ioParam != null ) {
            return getToolTipText( ioParam);
        }

        // Rows without an IO parameter get an empty tooltip rather than null.
        return "";
    }
}
