/*
 * Catalogs the environment and thermal parameters, each with an id from hapwrutilsi, a display
 * label and a resource. setResource can replace the resource at run time. fromId maps an engine id
 * back to a parameter and falls back to MAX. size reports MAX's id as the parameter count, so MAX
 * marks both the end of the range and a failed lookup.
 */
package ui.data.power;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.PAResourceKey2;

public enum PowerParameter implements ParameterItem, ResourceHolder
{

    AMBIENT_TEMP            (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_AMBIENT_TEMP(),         "Ambient temperature",          PAResourceKey2.PowerApi_USER_SPECIFIED_AMBIENT_TEMPERATURE),
    /**
     * The ϑ labels are not ASCII, so the source must be compiled with an encoding that keeps them
     * intact or the displayed names will be garbled.
     */
    THETA_JA                (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_THETA_JA(),             "Effective ϑJA",                PAResourceKey2.PowerApi_EFFECTIVE_THERMAL_RESISTANCE_USER_SELECTED),
    JUNCTION_TEMP           (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_JUNCTION_TEMP(),        "Junction temperature",         PAResourceKey2.PowerApi_OPERATING_TEMPERATURE_WHEN_DEVICE),
    THETA_SA                (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_THETA_SA(),             "ϑSA",                          PAResourceKey2.PowerApi_USER_SPECIFIED_HEAT_SINK_FOR_AMBIENT),
    THETA_JB                (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_THETA_JB(),             "ϑJB",                          PAResourceKey2.PowerApi_JUNCTION_TO_BOARD_THERMAL_RESISTANCE),
    BOARD_TEMP              (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_BOARD_TEMP(),           "Board temperature",            PAResourceKey2.PowerApi_BOARD_TEMPERATURE_USED_IN_CUSTOM_BOARD),
    PCIE_USER_CLK_FREQ      (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_PCIE_USER_CLK_FREQ(),   "Clock frequency",              PAResourceKey2.PowerApi_CLOCK_FREQUENCY),
    PROCESS_TYPE            (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_PROCESS_TYPE(),         "Process",                      PAResourceKey2.PowerApi_PROCESS_ACCOUNTS_FOR_MANUFACTURING_PROCESS),
    DEVICE_GRADE            (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_DEVICE_GRADE(),         "Temp grade",                   PAResourceKey2.PowerApi_DEVICE_SUPPORTED_JUNCTION_TEMPERATURE),
    AIRFLOW                 (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_AIRFLOW(),              "Airflow",                      PAResourceKey2.PowerApi_AIRFLOW),
    BOARD_LAYERS            (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_BOARD_LAYERS(),         "Number of board layers",       PAResourceKey2.PowerApi_NUMBER_OF_BOARD_LAYERS_THAT_DEVICE),
    BOARD_TYPE              (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_BOARD_TYPE(),           "Board selection",              PAResourceKey2.PowerApi_REPRESENTATIVE_BOARD_SIZES_THAT_HAVE),
    HEAT_SINK               (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_HEAT_SINK(),            "Heat sink",                    PAResourceKey2.PowerApi_HEAT_SINK_SELECTION_FROM_STANDARD_PROFILES),

    /**
     * Sentinel labelled "unknown": fromId returns it for unmatched ids, and its id is the count
     * returned by size.
     */
    MAX                     (   hapwrutilsi.get_HAPWRAnalysisAPI_PE_MAX(),                  "unknown",                      PAResourceKey2.PowerApi_UNKNOWN);


    private int m_id;

    private String m_name;

    /**
     * Not final; setResource swaps it on the shared constant, so the change is visible everywhere
     * that constant is used.
     */
    private HResource m_resource;


    PowerParameter ( int id, String name, HResource resource )
    {
        m_id   = id;
        m_name = name;
        m_resource = resource;
    }

    @Override
    public int getID ( ) { return m_id; }


    public String getName ( ) { return m_name; }


    public HResource getResource ( ) { return m_resource; }


    public void setResource ( HResource resource ) { m_resource = resource; }


    /**
     * Uses MAX's engine id as the count; this matches values().length minus one only if the engine
     * numbers the real parameters from 0 with MAX last.
     */
    public static int size ( )
    {
        return PowerParameter.MAX.m_id;
    }


    /**
     * First match in declaration order wins; an unknown id yields MAX rather than null.
     */
    public static PowerParameter fromId ( int id )
    {
        for ( PowerParameter item : values( ) )
        if ( item.m_id == id )
            return item;

        return PowerParameter.MAX;
    }

}
