/*
 * Four virtual IO output display kinds whose toString gives the caption that
 * VioConfig.buildOutputString writes.
 */
package ui.data.labtools.virtualio;

/**
 *  VirtualIO Output kind
 */
public enum OutputKind
{
    TEXT( "OutputText" ),
    ACTIVE_HIGH( "Active_High" ),
    ACTIVE_LOW( "Active_Low" ),
    TOGGLE( "Toggle" );


    private String m_caption;

    OutputKind( String caption ){ m_caption = caption; }

    @Override public String toString(){ return m_caption; }
}
