/*
 * Maps each activity-rate parameter to an integer id and an HResource. The ids come from calls on
 * hapwrutilsi, made when the enum is first initialized, and setResource can later replace the
 * resource. fromId turns an id back into a constant and falls back to MAX when nothing matches.
 * size reports MAX's id as the parameter count, so MAX serves both as the end marker and as the
 * not-found result.
 */
package ui.data.power;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.PAResourceKey2;

public enum ActivityRate implements ParameterItem, ResourceHolder {

    LOAD            (   hapwrutilsi.get_HAPWRAnalysisAPI_PS_LOAD(),                     PAResourceKey2.PowerApi_BOARD_AND_OTHER_EXTERNAL_CAPACITANCE),
    IO_SIGNAL_RATE  (   hapwrutilsi.get_HAPWRAnalysisAPI_PS_IO_SIGNAL_RATE(),           PAResourceKey2.PowerApi_TOGGLE_RATE_OF_IOS_IN_THIS_DESIGN),
    IO_ENABLE_RATE  (   hapwrutilsi.get_HAPWRAnalysisAPI_PS_IO_ENABLE_RATE(),           PAResourceKey2.PowerApi_OF_TIME_OUTPUTS_ENABLED),
    FF_SIGNAL_RATE  (   hapwrutilsi.get_HAPWRAnalysisAPI_PS_FF_SIGNAL_RATE(),           PAResourceKey2.PowerApi_AVERAGE_TOGGLE_RATE),
    DSP_SIGNAL_RATE (   hapwrutilsi.get_HAPWRAnalysisAPI_PS_DSP_SIGNAL_RATE(),          PAResourceKey2.PowerApi_AVERAGE_TOGGLE_RATE_TRANSITIONS_PER),
    BRAM_WRITE_RATE (   hapwrutilsi.get_HAPWRAnalysisAPI_PS_BRAM_WRITE_RATE(),          PAResourceKey2.PowerApi_PERCENTAGE_OF_TIME_THAT_BRAM_PORT),
    BRAM_ENABLE_RATE(   hapwrutilsi.get_HAPWRAnalysisAPI_PS_BRAM_ENABLE_RATE(),         PAResourceKey2.PowerApi_PERCENTAGE_OF_TIME_THAT_BRAM),
    SET_PROB_RATE   (   hapwrutilsi.get_HAPWRAnalysisAPI_PS_SET_PROB(),                 PAResourceKey2.PowerApi_PERCENTAGE_OF_TIME_PRIMARY_PORTS_USED),
    RESET_PROB_RATE (   hapwrutilsi.get_HAPWRAnalysisAPI_PS_RESET_PROB(),               PAResourceKey2.PowerApi_PERCENTAGE_OF_TIME_PRIMARY_PORTS_USED_AS_RESET),
    ENABLE_PROB_RATE(   hapwrutilsi.get_HAPWRAnalysisAPI_PS_ENABLE_PROB(),              PAResourceKey2.PowerApi_PERCENTAGE_OF_TIME_PRIMARY_PORTS),
    CLK_FREQ_RATE   (   hapwrutilsi.get_HAPWRAnalysisAPI_PS_CLK_FREQ(),                 PAResourceKey2.PowerApi_CLOCK_FREQUENCY_RATE),

    /**
     * MAX is the sentinel: its id is what size returns and it is what fromId returns for an
     * unknown id, so removing it would break both.
     */
    MAX             (   hapwrutilsi.get_HAPWRAnalysisAPI_PS_MAX(),                      PAResourceKey2.PowerApi_MAX);

    private int m_id;

    /**
     * Not final: setResource replaces it on the shared constant, so the new resource is seen by
     * every user of that constant.
     */
    private HResource m_resource;


    ActivityRate ( int id, HResource resource )
    {
        m_id   = id;
        m_resource = resource;
    }


    @Override
    public int getID ( ) { return m_id; }


    @Override
    public HResource getResource ( ) { return m_resource; }


    @Override
    public void setResource ( HResource resource ) { m_resource = resource; }


    /**
     * Returns MAX's id rather than values().length; the two agree only when the ids run from 0
     * upward with MAX last, and that numbering is set by hapwrutilsi.
     */
    public static int size ( )
    {
        return MAX.m_id;
    }

    /**
     * Linear scan in declaration order, so if two constants share an id the earlier one wins; an
     * unmatched id yields MAX, never null.
     */
    public static ActivityRate fromId ( int id )
    {
        for ( ActivityRate item : values( ) )
        if ( item.m_id == id )
            return item;

        return ActivityRate.MAX;
    }


}
