/*
 * Lists the six path group categories. Each has a display label returned by toString and a
 * package-visible index from 0 to 5 in declaration order.
 */
package ui.data.timing;

public enum PathGroupType {

    DESIGN_TIMING_SUMMARY( "Design Timing Summary", 0 ),
    INTRA_CLOCK ("Intra-Clock Paths",  1),
    INTER_CLOCK ("Inter-Clock Paths"  ,  2),
    OTHER_PATH_GROUPS ("Other Path Groups" , 3),
    USER_IGNORED_PATHS ("User Ignored Paths" , 4),
    UNCONSTRAINED_PATHS ("Unconstrained Paths" , 5);

    private String m_text;
    private int m_index;

    PathGroupType( String text, int index ) {
        m_text = text;
        m_index = index;
    }

    @Override
    public String toString() {
        return m_text;
    }

    int getIndex() {
        return m_index;
    }


}
