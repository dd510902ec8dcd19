/*
 * Answers whether a named peripheral is enabled by reading its enable parameter from the
 * HACGCJModel, and maps display labels to lookup keys. isPeripheralEnabled matches the name
 * against a fixed list, ignoring case. A numbered name checks one enable parameter, while a bare
 * family name such as "uart" is true when either instance 0 or 1 is enabled, and "gpio" combines
 * two parameters. getKeyForLabel folds both numbered labels of a family into one family key and
 * passes it to resolveKey, which returns null in this class, so every label yields null here. A
 * parameter counts as enabled only when its value is exactly the string "1".
 */
package ui.data.coregen.clockconfig;

import java.io.File;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;

public class PeripheralStateModel extends TitledConfigPanel
{
    // / Serial version ID
    public static final long serialVersionUID = 2L;

    protected HACGCJModel     model;

    public PeripheralStateModel( HACGCJModel model, String title, String iconKey )
    {
        // Only iconKey is passed to the superclass.
        super( iconKey );
        this.model = model;
        setVisible( true );
        File iconUrl = new File( title );
    }

    public boolean isPeripheralEnabled( String peripheral )
    {
        // A null name yields false instead of throwing.
        if( peripheral == null ) return false;

        // The comparison is on the whole string ignoring case, so "QSPI" matches but "qspi0" does
        // not, and "sd" never matches "sd0".
        if( peripheral.compareToIgnoreCase( "qspi" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.QSPI_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "sram" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.SRAM_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "nand" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.NAND_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "enet0" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.ENET0_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "enet1" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.ENET1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "usb0" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.USB0_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "usb1" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.USB1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "sd0" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.SD0_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "sd1" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.SD1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "sd" ) == 0 )
        {
            // For example, with SD0 at "0" and SD1 at "1", "sd" returns true while "sd0" returns
            // false.
            return isParamEnabled( ClockParamIds.SD0_ENABLE ) || isParamEnabled( ClockParamIds.SD1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "uart0" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.UART0_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "uart1" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.UART1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "uart" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.UART0_ENABLE ) || isParamEnabled( ClockParamIds.UART1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "i2c0" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.I2C0_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "i2c1" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.I2C1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "i2c" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.I2C0_ENABLE ) || isParamEnabled( ClockParamIds.I2C1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "spi0" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.SPI0_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "spi1" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.SPI1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "spi" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.SPI0_ENABLE ) || isParamEnabled( ClockParamIds.SPI1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "can0" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.CAN0_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "can1" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.CAN1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "can" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.CAN0_ENABLE ) || isParamEnabled( ClockParamIds.CAN1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "trace" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.TRACE_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "ttc0" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.TTC0_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "ttc1" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.TTC1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "ttc" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.TTC0_ENABLE ) || isParamEnabled( ClockParamIds.TTC1_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "swdt" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.SWDT_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "pjtag" ) == 0 )
        {
            return isParamEnabled( ClockParamIds.PJTAG_ENABLE );
        }
        else if( peripheral.compareToIgnoreCase( "gpio" ) == 0 )
        {
            // GPIO is enabled when either its base enable or its extended enable parameter is "1".
            return isParamEnabled( ClockParamIds.GPIO_ENABLE ) || isParamEnabled( ClockParamIds.GPIO_EXT_ENABLE );
        }
        // Unknown names return false, as do spaced forms such as "uart 0".
        return false;
    }
    
    /**
     * Resolve the key for a peripheral; this base version returns null.
     */
    public String resolveKey(String peripheral)
    {
        return null;
    }

    /**
     * Get the Key from Label mapping
     */
    public String getKeyForLabel( String label )
    {
        // The label must be non-null; unlike isPeripheralEnabled, there is no null check here.
        if( label.compareToIgnoreCase( "Quad SPI Flash" ) == 0 )
        {
            return resolveKey( "QSPI" );
        } 
        else if( label.compareToIgnoreCase( "SRAM/NOR Flash" ) == 0 )
        {
            return resolveKey( "SRAM" );
        }
        else if( label.compareToIgnoreCase( "NAND Flash" ) == 0 )
        {
            return resolveKey( "NAND" );
        }
        else if( label.compareToIgnoreCase( "ENET 0" ) == 0 || label.compareToIgnoreCase( "ENET 1" ) == 0 )
        {
            // Both numbered labels collapse into one family key, so "ENET 0" and "ENET 1" resolve
            // the same way.
            return resolveKey( "ENET" );
        }
        else if( label.compareToIgnoreCase( "USB 0" ) == 0 || label.compareToIgnoreCase( "USB 1" ) == 0 )
        {
            return resolveKey( "USB" );
        }
        else if( label.compareToIgnoreCase( "SD 0" ) == 0 || label.compareToIgnoreCase( "SD 1" ) == 0 )
        {
            return resolveKey( "SD" );
        }
        else if( label.compareToIgnoreCase( "UART 0" ) == 0 || label.compareToIgnoreCase( "UART 1" ) == 0 )
        {
            return resolveKey( "UART" );
        }
        else if( label.compareToIgnoreCase( "I2C 0" ) == 0 || label.compareToIgnoreCase( "I2C 1" ) == 0 )
        {
            return resolveKey( "I2C" );
        }
        else if( label.compareToIgnoreCase( "SPI 0" ) == 0 || label.compareToIgnoreCase( "SPI 1" ) == 0 )
        {
            return resolveKey( "SPI" );
        }
        else if( label.compareToIgnoreCase( "CAN 0" ) == 0 || label.compareToIgnoreCase( "CAN 1" ) == 0 )
        {
            return resolveKey( "CAN" );
        }
        else if( label.compareToIgnoreCase( "Trace" ) == 0 )
        {
            return resolveKey( "TRACE" );
        }
        else if( label.compareToIgnoreCase( "Timer 0" ) == 0 || label.compareToIgnoreCase( "Timer 1" ) == 0 )
        {
            // Timer labels map to the "TTC" key, which matches the "ttc" name in
            // isPeripheralEnabled.
            return resolveKey( "TTC" );
        }
        else if( label.compareToIgnoreCase( "Watchdog" ) == 0 )
        {
            // "Watchdog" maps to the "SWDT" key.
            return resolveKey( "SWDT" );
        }
        else if( label.compareToIgnoreCase( "PJTAG" ) == 0 )
        {
            return resolveKey( "PJTAG" );
        }  
        else if( label.compareToIgnoreCase( "GPIO" ) == 0 )
        {
            return resolveKey( "GPIO" );
        }
        // A label with no match returns null without calling resolveKey.
        return null;
    }
    
    private String stripSpaces( String input )
    {
        // Removes every space, so "ENET 0" becomes "ENET0".
        return input.replace( " ", "" );
    }
    
    public boolean isParamEnabled( String key )
    {
        HACGCGuiParam param = (HACGCGuiParam) HACGCJModel.downcastGuiParam( model.getCustomizer().getGuiData().getGuiParam( key, false ) );

        // Only an exact "1" counts as enabled; "0", "true", "01" and null all give false.
        String value = model.getParamValue( key );
        if( value != null && value.equals( "1" ) )
        {
            return true;
        } 
        return false;
    }
}
