/*
 * Chart with fixed layout metrics: insets of 10 pixels at bottom and right only, and an axis width
 * of 50 for the x axis and 65 otherwise.
 */
package ui.utils.svg;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.axis.Axis;

import java.awt.Graphics;
import java.awt.Insets;

class ZoomChart extends Chart 
{
    final ZoomChartPanel owner;
    
    ZoomChart( ZoomChartPanel owner )
    { this.owner = owner;}
    
    @Override
    public Insets getInsets()
    {   
        return new Insets( 0, 0, 10, 10 );         
    }
    
    @Override
    public int axisWidth( Graphics g, Axis axis )
    {   
        return axis == getXAxis() ? 50 : 65;
    }
}
