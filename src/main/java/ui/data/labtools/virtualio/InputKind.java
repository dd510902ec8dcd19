/*
 * Two virtual IO input display kinds, each printing its fixed caption through toString.
 */
package ui.data.labtools.virtualio;

/**
 *  VirtualIO Input kind
 */
public enum InputKind
{
    TEXT( "InputText" ),
    LED( "LED" );

    private String m_caption;

    InputKind( String caption ){ m_caption = caption; }

    @Override public String toString(){ return m_caption; }
}
