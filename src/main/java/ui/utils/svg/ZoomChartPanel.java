/*
 * Combines an SvgCanvas, a chart whose axes frame it, and two scroll bars, all placed by
 * ZoomPanelLayout. Canvas zoom and render events reach the panel through ZoomCanvasListener, and
 * bar movement reaches the canvas through ScrollBarListener. updateScrollBars derives bar
 * visibility and values from the canvas view bounds and then calls updateAxisRanges, which maps
 * the visible canvas area into axis units so the chart labels follow the zoom. The package-private
 * updatingScrollBars flag is shared by these classes to stop bar changes made here from being
 * echoed back to the canvas.
 */
package ui.utils.svg;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.range.NumericRange;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import ui.utils.HSystem;

public class ZoomChartPanel extends JComponent 
{
    /**
     * Empty margin in pixels on all four sides, returned by getInsets and so subtracted by the
     * layout.
     */
    private static final int INSET = 10;
    
    JScrollBar horizontalScrollBar;
    JScrollBar verticalScrollBar;
    Chart chart;
    SvgCanvas canvas;

    /**
     * True while updateScrollBars adjusts the bars; ScrollBarListener and the canvas listener
     * ignore events that arrive while it is set.
     */
    boolean updatingScrollBars = false;
    private ZoomCanvasListener canvasListener;
        
    public ZoomChartPanel(SvgCanvas canvas)
    {
        chart = createChart();
        horizontalScrollBar = new JScrollBar( JScrollBar.HORIZONTAL );
        verticalScrollBar = new JScrollBar( JScrollBar.VERTICAL );

        add( horizontalScrollBar );
        add( verticalScrollBar );

        // The listener must exist before setCanvas, which registers it on the canvas.
        canvasListener = new ZoomCanvasListener(this);
        setCanvas(canvas);

        ScrollBarListener scrollListener= new ScrollBarListener(this);
        
        horizontalScrollBar.getModel().addChangeListener(scrollListener);
        verticalScrollBar.getModel().addChangeListener(scrollListener);

        // ZoomPanelLayout reads the chart, canvas and both bars, so it is installed only after all
        // of them exist.
        setLayout( new ZoomPanelLayout(this) );
        
        // Default domains: x from 0 to 0.5, y from 0 to 120.
        NumericRange topDim = new NumericRange(0,.5);
        NumericRange sideDim = new NumericRange(0,12f*10f);
        
        configureAxes(topDim, "Top", sideDim, "Side"); 
    }    
    
    public SvgCanvas getCanvas()
    { return canvas; }
    
    /**
     * Moves the shared listener from the old canvas to the new one and swaps the child component;
     * passing null detaches the old canvas, leaves none, and skips the scroll update.
     */
    public void setCanvas(SvgCanvas canvas )
    {
        if( this.canvas != null )
        {   
            this.canvas.removeJGVTComponentListener( canvasListener );
            this.canvas.removeGVTTreeRendererListener( canvasListener);
            this.canvas.removeUpdateManagerListener( canvasListener);
            remove(this.canvas);
        }
        
        this.canvas = canvas;
        
        if( this.canvas != null )
        {   
            this.canvas.addJGVTComponentListener( canvasListener );
            this.canvas.addGVTTreeRendererListener( canvasListener);
            this.canvas.addUpdateManagerListener( canvasListener);
            add( this.canvas );
        }
        
        // updateScrollBars dereferences the canvas, so it runs only when one is set.
        if( this.canvas != null )
            updateScrollBars();          
    }

    /**
     * Sets each axis's domain and a bold title; the range actually shown is later narrowed from
     * this domain by updateAxisRanges.
     */
    public void configureAxes( NumericRange pxAxisRange, String pxAxisTitle, NumericRange pyAxisRange, String pyAxisTitle )
    {
        if( chart != null )
        {
            chart.getXAxis().setDomain( pxAxisRange );
            chart.getXAxis().setLabel( pxAxisTitle );
            AutoPositionedLabel label = chart.getXAxis().getLabel();
            label.setFont( label.getFont().deriveFont( Font.BOLD ));
            
            
            chart.getYAxis().setDomain( pyAxisRange );
            chart.getYAxis().setLabel( pyAxisTitle );
            label = chart.getYAxis().getLabel();
            label.setFont( label.getFont().deriveFont( Font.BOLD ));
            
            if( canvas != null )
                updateScrollBars();
        }
    }

    @Override
    public Insets getInsets() 
    { return new Insets( INSET, INSET, INSET, INSET ); }
    
    @Override
    public void paintComponent( Graphics g )
    {   
        if( chart != null)
        {
            Graphics2D g2d = (Graphics2D)g;
            
            // align the chart with the canvas
            AffineTransform initialTransform = g2d.getTransform();
            
            // The layout gives the chart bounds relative to this panel, so painting is shifted to
            // the chart's origin and the transform restored afterwards.
            g2d.translate(chart.getX(), chart.getY());
            try 
            { chart.paint( g ); }
            catch( ArrayIndexOutOfBoundsException exp ) { }
            
            // restore the original transform
            g2d.setTransform(initialTransform);
        }
    }

    private Chart createChart()
    {   
        Chart chart = new ZoomChart(this);
        chart.setDoubleBuffered(false);
        // ZoomPanelLayout reserves the x axis band above the canvas.
        chart.getXAxis().setPlacement( AxisPlacement.TRAILING );
        chart.getXAxis().setTickCalculator(new TickCalculator(this ) );
        chart.getYAxis().setTickCalculator(new TickCalculator(this));
        ((DefaultNumericTickCalculator)chart.getXAxis().getTickCalculator()).getNumberFormat().setMaximumFractionDigits(10);
        ((DefaultNumericTickCalculator)chart.getYAxis().getTickCalculator()).getNumberFormat().setMaximumFractionDigits(10);
        
        return chart;
    }
    
    /**
     * Updates the scroll bars to reflect the current zoom
       with respect to the unzoomed image.
     */
    final void updateScrollBars()
    {   
        // Set first so the events fired by setValues below are ignored by ScrollBarListener.
        updatingScrollBars = true;
        
        Rectangle2D viewRect = canvas.getViewBounds();
        Rectangle clipRect = canvas.toIntRect(viewRect);
        Rectangle canvasRect = canvas.getBounds();

        
        boolean needsHBar;
        boolean needsVBar;
        // An identity rendering transform is treated as the unzoomed view, which shows no bars.
        if( canvas.getRenderingTransform().isIdentity() )
        {
            needsHBar = false;
            needsVBar = false;
        }
        else if( clipRect.x > 0 || clipRect.y > 0 || clipRect.width +clipRect.x < canvasRect.width  || clipRect.height + clipRect.y< canvasRect.height )
        {
            // Reached when the view bounds start right of or below the canvas origin, or end short
            // of its right or bottom edge, so the picture no longer covers the canvas; the flag is
            // cleared before the early return.
            HSystem.yak( "illegal state");
            updatingScrollBars = false;
            
            // recover gracefully 
            double rightx = viewRect.getMaxX();
            double bottomy = viewRect.getMaxY();
            
            // A zoom-to-fit happens when an edge lies above or left of the origin, overshoots the
            // canvas by more than 5 pixels, or falls short by more than 10; with canvas width 400,
            // a right edge at 395 is left alone while 385 triggers a fit.
            if( rightx < 0 || rightx - canvasRect.width >5 
                    ||
                    bottomy < 0 || bottomy - canvasRect.height >5  )
                canvas.zoomFit();
            if( canvasRect.width - rightx >10
                   
                    ||
                    canvasRect.height - bottomy >10 )   
                canvas.zoomFit();

            return;
        }
        else
        {
            // A bar is shown when the view extends past the canvas on the left or top, or is
            // larger than it.
            needsHBar = clipRect.x < 0 || (clipRect.width > canvasRect.width);
            needsVBar = clipRect.y < 0 || (clipRect.height > canvasRect.height);
        }
                
        horizontalScrollBar.setVisible( needsHBar );
        verticalScrollBar.setVisible( needsVBar );
        
        if( needsHBar )
        {   
            // Value, extent, minimum, maximum: a view at x -300 and 1200 wide on a 400 pixel
            // canvas gives value 300, extent 400 and range 0 to 1200, so the thumb covers a third.
            horizontalScrollBar.setValues( -clipRect.x, canvasRect.width, 0, clipRect.width );
            // A block step scrolls 90% of the visible width and a unit step 20%.
            horizontalScrollBar.setBlockIncrement( (int)(0.9f * canvasRect.width ));
            horizontalScrollBar.setUnitIncrement( (int)(0.2f * canvasRect.width ));
        }
        if( needsVBar )
        {   
            verticalScrollBar.setValues( -clipRect.y, canvasRect.height, 0, clipRect.height );
            verticalScrollBar.setBlockIncrement( (int)(0.9f * canvasRect.height ));
            verticalScrollBar.setUnitIncrement( (int)(0.2f * canvasRect.height ));
        }
            
        // Off the event dispatch thread a repaint is queued on it; on that thread none is
        // requested here, though updateAxisRanges below repaints.
        if( !SwingUtilities.isEventDispatchThread())
            SwingUtilities.invokeLater( ()->{ repaint(); } );
            
        updatingScrollBars = false;
        
        updateAxisRanges();
    }
    
     /**
     * Update the range of the axes to reflect the transform
     */
    final void updateAxisRanges()
    {   
        Axis xAxis = chart.getXAxis();
        Axis yAxis = chart.getYAxis();
        
        // With either axis or domain missing nothing changes and no repaint happens.
        if( xAxis == null || xAxis.getDomain() == null || yAxis == null || yAxis.getDomain() == null )
            return;
        
              
        ((TickCalculator)xAxis.getTickCalculator()).setRange((NumericRange)xAxis.getDomain() );
        ((TickCalculator)yAxis.getTickCalculator()).setRange((NumericRange)yAxis.getDomain() );
        
        // Start from the full domains; they remain the shown range when the canvas has no size or
        // graphics node, or when a bar is hidden or at its end.
        float xStart = (float)xAxis.getDomain().minimum();
        float xEnd =(float)xAxis.getDomain().maximum();
        float yStart =(float)yAxis.getDomain().minimum();
        float yEnd =(float)yAxis.getDomain().maximum();

        
        if( canvas.getWidth() > 0 && canvas.getHeight() > 0 && canvas.getGraphicsNode() != null)
        {   
            // The view box transform followed by any painting transform from a scroll drag, so the
            // axes follow the drag preview.
            AffineTransform renderer = new AffineTransform(canvas.getViewBoxTransform());
            if( canvas.getPaintingTransform() != null )
                renderer.preConcatenate(canvas.getPaintingTransform());
            // The picture's bounds in canvas pixels under that transform.
            Rectangle2D renderedBBox = canvas.computeBounds(renderer);   
            
            // Domain units per rendered pixel: an x domain 0 to 0.5 over a 1000 pixel wide picture
            // gives 0.0005.
            float pxScaleX = (xEnd - xStart) / (float)renderedBBox.getWidth(); 
            float pxScaleY = (yEnd - yStart) / (float)renderedBBox.getHeight();

            // Maps canvas pixels to axis units: the picture's top-left goes to the origin, is
            // scaled, then offset by the domain start; the later steps flip y so the picture's top
            // maps to yEnd and its bottom to yStart.
            AffineTransform transform = new AffineTransform();
            transform.translate(xStart, yStart);
            transform.scale(pxScaleX, pxScaleY);
            transform.translate(-renderedBBox.getX(), -renderedBBox.getY());
            transform.preConcatenate(AffineTransform.getTranslateInstance( 0, -yStart) );
            transform.preConcatenate(AffineTransform.getScaleInstance(1,  -1));
            transform.preConcatenate(AffineTransform.getTranslateInstance(0, (yEnd-yStart)) );
            transform.preConcatenate(AffineTransform.getTranslateInstance(0, yStart) );
            
            // Mapping the whole canvas rectangle gives the axis values at its visible edges.
            Rectangle canvasBBox = new Rectangle(canvas.getSize());
            Rectangle2D chartBBox = transform.createTransformedShape(canvasBBox).getBounds2D();
            
            BoundedRangeModel scrollPos = horizontalScrollBar.getModel();
            // An axis end takes the canvas edge value only when its bar shows hidden content
            // beyond that edge; otherwise the domain limit is kept.
            if( horizontalScrollBar.isVisible() && scrollPos.getValue() > scrollPos.getMinimum() )
                xStart = (float)chartBBox.getMinX();
            if( horizontalScrollBar.isVisible() && scrollPos.getValue() + scrollPos.getExtent() < scrollPos.getMaximum() )
                xEnd = (float)chartBBox.getMaxX();
            
            scrollPos = verticalScrollBar.getModel();
            // Because y is flipped, a bar short of its maximum (content below) moves yStart, and a
            // bar above its minimum moves yEnd.
            if( verticalScrollBar.isVisible() && scrollPos.getValue() + scrollPos.getExtent() < scrollPos.getMaximum() )
                yStart = (float)chartBBox.getMinY();
            if( verticalScrollBar.isVisible() && scrollPos.getValue() > scrollPos.getMinimum() )
                yEnd = (float)chartBBox.getMaxY();
        }
        
             
        // Applied on every path, so without a mapping the axes show their full domains.
        xAxis.setRange( new NumericRange(xStart, xEnd) );
        yAxis.setRange( new NumericRange(yStart, yEnd) );
        
        repaint();
        
    }

    
    

}
