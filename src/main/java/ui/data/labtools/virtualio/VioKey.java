/*
 * Setting names for virtual IO config entries; toString gives the caption VioConfig writes before
 * each value.
 */
package ui.data.labtools.virtualio;

public enum VioKey
{
    VIO_INPUT_DISPLAY( "InputDisplay" ),
    VIO_LED_LOW( "LED_Low" ),
    VIO_LED_HIGH( "LED_High" ),
    VIO_OUTPUT_DISPLAY( "OutputDisplay" ),;

    private String m_caption;

    VioKey( String caption ){ m_caption = caption; }

    @Override public String toString(){ return m_caption; }
}
