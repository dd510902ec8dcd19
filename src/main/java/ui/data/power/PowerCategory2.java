/*
 * Package-private enum of power categories keyed by ids from hapwrutilsi; getValues returns the
 * subset meant for display.
 */
package ui.data.power;

import java.util.ArrayList;
import java.util.List;

enum PowerCategory2 {

    OVERALL             (   hapwrutilsi.get_HAPWRAnalysisAPI_PC_OVERALL() ),
    STATE               (   hapwrutilsi.get_HAPWRAnalysisAPI_PC_STATE() ),
    CLOCK               (   hapwrutilsi.get_HAPWRAnalysisAPI_PC_CLOCK() ),
    IO                  (   hapwrutilsi.get_HAPWRAnalysisAPI_PC_IO() ),
    INTERNAL            (   hapwrutilsi.get_HAPWRAnalysisAPI_PC_INTERNAL() ),
    MODEL               (   hapwrutilsi.get_HAPWRAnalysisAPI_PC_MODEL() ),
    MAX                 (   hapwrutilsi.get_HAPWRAnalysisAPI_PC_MAX() );


    /**
     * Has no getter and no access modifier, so only code in this package can read or change it.
     */
    int m_id;

    PowerCategory2 ( int id ) { m_id = id; }

    //
    // Return only the items that should be displayed.
    //
    public static List getValues ( )
    {
        // Builds a new raw list in declaration order without OVERALL and MAX, giving STATE, CLOCK,
        // IO, INTERNAL and MODEL.
        List list = new ArrayList( );

        for ( PowerCategory2 item : values( ) )
        if ( item != OVERALL && item != MAX )
            list.add( item );

        return list;
    }


}
