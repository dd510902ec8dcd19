/*
 * Layout manager for ZoomChartPanel that places its chart, canvas and visible scroll bars from the
 * panel's current size; child add and remove notices are ignored and the preferred size is null.
 * The canvas gets what remains after the panel insets, the axis widths reported by the chart, and
 * the visible bars' preferred thickness. The chart spans the canvas, the axis bands and its own
 * insets, and the bars sit along the canvas's bottom and right edges.
 */
package ui.utils.svg;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

class ZoomPanelLayout implements LayoutManager
{
    final ZoomChartPanel owner;

    ZoomPanelLayout( ZoomChartPanel owner )
    {
        this.owner = owner;
    }

    @Override
    public void addLayoutComponent( String name, Component comp )
    {  }

    @Override
    public void removeLayoutComponent( Component comp )
    {   }

    @Override
    public Dimension preferredLayoutSize( Container parent )
    { return null;  }

    @Override
    public Dimension minimumLayoutSize( Container parent )
    { return new Dimension(); }

    @Override
    public void layoutContainer( Container parent )
    {
        int width = owner.getWidth();
        int height = owner.getHeight();
        
        Insets parentInsets = parent.getInsets();
        
        // axisWidth is called without a Graphics; ZoomChart's version does not use it.
        int vAxisWidth = owner.chart.axisWidth( null, owner.chart.getYAxis() );
        int hAxisWidth = owner.chart.axisWidth( null, owner.chart.getXAxis() );


        Dimension hBarSize = owner.horizontalScrollBar.isVisible() ? owner.horizontalScrollBar.getPreferredSize() : null;
        Dimension veBarSize = owner.verticalScrollBar.isVisible() ? owner.verticalScrollBar.getPreferredSize() : null;
        
        // Width 600 with insets 10 and 10, y axis width 65 and a 15 pixel vertical bar leaves a
        // 500 pixel canvas.
        int canvasWidth = width - parentInsets.left - parentInsets.right  - vAxisWidth - (veBarSize == null ? 0 : veBarSize.width);
        int canvasHeight = height - parentInsets.top - parentInsets.bottom - hAxisWidth - (hBarSize == null ? 0 : hBarSize.height); 

        // With no room left, nothing is moved and the children keep their previous bounds.
        if( canvasWidth > 0 && canvasHeight > 0 )
        {
            // create box for chart+canvas+axis
            Insets insets = owner.chart.getInsets();            
            // The chart starts at the insets' top-left, so the y axis band lies left of the canvas
            // and the x axis band above it.
            owner.chart.setBounds( parentInsets.left, parentInsets.top, canvasWidth + vAxisWidth + insets.right, canvasHeight + hAxisWidth + insets.bottom );
            // create box  for canvas
            owner.canvas.setBounds( parentInsets.left + vAxisWidth, parentInsets.top + hAxisWidth, canvasWidth, canvasHeight );
            
            if( hBarSize != null )
                owner.horizontalScrollBar.setBounds( owner.canvas.getX(), owner.canvas.getY() + canvasHeight, canvasWidth, hBarSize.height );
            if( veBarSize != null )
                owner.verticalScrollBar.setBounds( owner.canvas.getX() + canvasWidth, owner.canvas.getY(), veBarSize.width, canvasHeight);
                
        }
    }
    
}
