package ui.data.metrics;

import java.awt.Color;

// Implements a metric bin.
public class MetricBin  {
  public boolean show; 		// Go ahead and color entire bin by flat color.
  public float lowerBound, upperBound;	// Values
 
  public Color m_color; 		// The color that represents this metric value range. 
	
	// Constructor: creates a new metric bin.
  public MetricBin(float min, float max, Color c,
		   boolean s) {
    lowerBound = min;
    upperBound = max;
    m_color = c;
    show = s;
  }

	// Constructor: creates a new MetricBin from an existing MetricBin.
	public MetricBin(MetricBin mb) {
		// The copy holds the same Color instance; java.awt.Color is immutable, so sharing it is
		// harmless.
		this(mb.lowerBound, mb.upperBound, mb.m_color, mb.show);
	}
	
	public void setBounds( float low, float high ) {
		lowerBound = low;
		upperBound = high;
	}
	
	public void setColor( Color c ){
		m_color = c;
	}
	
	public void setShow( boolean s ) {
		show = s;
	}
	
  public float getLowerBound() {
    return lowerBound;
  }

  public float getUpperBound() {
    return upperBound;
  }

  public Color getColor() {
    return m_color;
  }

	public boolean getShow() {
		return show;
	}

  /**
   * The bounds may be stored in either order and both ends are inclusive. For example, bins (1, 5)
   * and (5, 1) both contain 1, 3 and 5. Equal bounds match only that one value.
   */
  public boolean contains(float value) {
    if (lowerBound < upperBound)
      return (value >= lowerBound && value <= upperBound);
    return (value >= upperBound && value <= lowerBound);
  }

  // hashCode: combines the color, bounds and show flag.
  public int hashCode() {
    // Built from the same four fields that equals compares. m_color must not be null, or this
    // throws.
    int result = 0;
    
    result = 31 * result + m_color.hashCode();
    result = 31 * result + Float.valueOf(lowerBound).hashCode();
    result = 31 * result + Float.valueOf(upperBound).hashCode();
    result = 31 * result + Boolean.valueOf(show).hashCode();
    
    return result;
  }

  // equals: Determine if target object is equal to this MetricBin.
  public boolean equals(Object o1) {
    if (!(o1 instanceof MetricBin))
      return false;
    
    MetricBin m = (MetricBin)o1;
    
    // A null m_color on this bin throws here.
    if (!m_color.equals(m.m_color))
      return false;
				
    if( lowerBound != m.lowerBound)
      return false;
    
    if( upperBound != m.upperBound )
      return false;
    
		if( show != m.show )
			return false;
		
    return true;
    
  }
  
}
