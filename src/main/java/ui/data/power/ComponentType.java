/*
 * Enumerates the design component kinds, each with a fixed id from 1 to 10, a display label, a
 * command-name token and an HResource. The bound, baseline, percent, invert and default getters
 * ignore the constant, so every kind shares a 0 to 1 range with 100 as the percent maximum. fromId
 * and size work as in the other parameter enums, with MAX as both count and fallback.
 * getDefaultComponents builds a fresh list in a fixed order that differs from declaration order.
 */
package ui.data.power;

import java.util.ArrayList;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.PAResourceKey2;

public enum ComponentType implements ParameterItem, ResourceHolder
{

    OUTPUT              (1,     "Primary Outputs",  "io_output",    PAResourceKey2.PowerApi_PRIMARY_OUTPUTS),
    REGISTER            (2,     "Registers",        "register",    PAResourceKey2.PowerApi_REGISTERS),
    SHIFT_REGISTER      (3,     "Shift Registers",  "shift_register",  PAResourceKey2.PowerApi_SHIFT_REGISTERS),
    DIS_RAM             (4,     "Distributed RAMs", "lut_ram", PAResourceKey2.PowerApi_DISTRIBUTED_RAMS),
    LUTs                (5,     "LUTs",             "lut",    PAResourceKey2.PowerApi_LUTS),
    DSP                 (6,     "DSPs",             "dsp",     PAResourceKey2.PowerApi_DSPS),
    BRAM                (7,     "Block RAMs",       "bram",     PAResourceKey2.PowerApi_BLOCK_RAMS),
    GT_RX               (8,     "RX Data",          "gt_rxdata",   PAResourceKey2.PowerApi_RX_DATA),
    GT_TX               (9,     "TX Data",          "gt_txdata",   PAResourceKey2.PowerApi_TX_DATA),
    /**
     * MAX reuses the "io_output" token of OUTPUT, so getCommandName gives the same string for
     * both; its id 10 is what size returns.
     */
    MAX                 (10,    "Max",              "io_output",    PAResourceKey2.PowerApi_MAX);

    private int m_id;

    private HResource m_resource;

    private String m_name;
    
    /**
     * Holds the token returned by getCommandName, separate from the display label in m_name.
     */
    private String m_comamndName;

    ComponentType ( int id, String name, String commandName, HResource resource )
    {
        m_id = id;
        m_resource = resource;
        m_name = name;
        m_comamndName = commandName;
    }


    @Override
    public int getID ( ) { return m_id; }

    /**
     * These four return constants for every kind: range 0 to 1, baseline 0, and 100 as the
     * percentage maximum.
     */
    public float getLowerBound ( ) { return 0.f; }

    public float getUpperBound ( ) { return 1.f; }

    public float getBaseline ( ) { return 0.f; }

    public float getPercentMax ( ) { return 100.f; }

    /**
     * Returns the negation of its argument whatever the constant, e.g. invert(false) is true and
     * invert(true) is false.
     */
    public boolean invert ( final boolean invertFlag ) { return !invertFlag; }

    /**
     * The default comes back as the string "0.5", the midpoint of the 0 to 1 range above.
     */
    public String getDefault ( ) { return "0.5"; }


    @Override
    public HResource getResource ( ) { return m_resource; }
    
    public String getDisplayName ( ) { return m_name; }
    
    public String getCommandName ( ) { return m_comamndName; }


    @Override
    public void setResource ( HResource resource ) { m_resource = resource; }


    /**
     * Returns 10; because ids run from 1 to 10 with MAX included, this equals values().length
     * here.
     */
    public static int size ( )
    {
        return ComponentType.MAX.m_id;
    }


    /**
     * Ids outside 1 to 10, e.g. 0 or 11, fall back to MAX; the result is never null.
     */
    public static ComponentType fromId ( int id )
    {
        for ( ComponentType item : values( ) )
        if ( item.m_id == id )
            return item;

        return ComponentType.MAX;
    }


    /**
     * Each call builds a new raw list, so a caller may change it without affecting others. The
     * order puts LUTs first and OUTPUT just before MAX, and MAX is included as the last entry.
     */
    public static ArrayList getDefaultComponents()
    {
        ArrayList defList = new ArrayList( );

        defList.add( LUTs );
        defList.add( REGISTER );
        defList.add( SHIFT_REGISTER );
        defList.add( DIS_RAM );
        defList.add( BRAM );
        defList.add( DSP );
        defList.add( GT_RX );
        defList.add( GT_TX );
        defList.add( OUTPUT );
        defList.add( MAX );

        return defList;
    }

}
