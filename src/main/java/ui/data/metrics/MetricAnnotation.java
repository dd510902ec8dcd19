package ui.data.metrics;

import ui.data.Selectable;

/** Metric annotations.
 *
 * This class contains data about the metric annotation that is relative to a floating
 * point number
*/
public class MetricAnnotation {
    private float m_value;
    private String m_annotation;
    private Selectable m_selectable;
    
	
	/**
	 * Initialize a metricAnnotation object.
	 * @param value 	float value
	 * @param annotation string description 
	 * @param selectable related data object
	 */
    public MetricAnnotation(float value, String annotation, Selectable selectable) {
        // Nothing is checked: any argument may be null, and the getters return it unchanged.
        m_value = value;
        m_annotation = annotation;
        m_selectable = selectable;
    }

	/**
	 * @return Value
	 */
    public float getValue() {
        return( m_value );
    }  
	/**
	 * @return annotation
	 */
    public String getAnnotation() {
        return( m_annotation );
    }

	/**
	 * @return related data object
	 */
    public Selectable getSelectable() {
        return( m_selectable );
    }     
	
}
