/*
 * Five number display formats, each printing its caption; fromCaption maps a caption back to its
 * format.
 */
package ui.data.labtools.virtualio;

/**
 *  VirtualIO Number Format
 */
public enum NumberFormat2
{
    BINARY( "BINARY" ),
    OCTAL( "OCTAL" ),
    HEX( "HEX" ),
    UNSIGNED_DECIMAL( "UNSIGNED" ),
    SIGNED_DECIMAL( "SIGNED" );

    private String m_caption;

    NumberFormat2( String caption ){ m_caption = caption; }

    @Override public String toString(){ return m_caption; }

    /**
     * Matches case-insensitively, so "hex" gives HEX; any text matching no caption falls back to
     * BINARY rather than null.
     */
    public static NumberFormat2 fromCaption( String text )
    {
        for( NumberFormat2 f : NumberFormat2.values() )
        {
            if( f.m_caption.compareToIgnoreCase( text ) == 0 )
                return f;
        }
        return NumberFormat2.BINARY;
    }
}
