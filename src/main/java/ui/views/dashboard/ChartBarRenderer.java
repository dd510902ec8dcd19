/*
 * Draws each bar of the dashboard chart. When the bar's category carries a Highlight, its style is
 * swapped for the highlight style before painting. The bar is then filled, outlined, and labelled
 * with its value as text beside it. The owning panel's chart supplies the model count and its
 * viewModel supplies the orientation and report category, and these choose the number format,
 * colour and text placement. All drawing goes through a copy of the Graphics, so translations,
 * fonts and strokes do not reach the caller.
 */
package ui.views.dashboard;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.chart.render.DefaultBarRenderer;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.Positionable;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.label.HLabel;
import ui.views.format.PowerFormatter;

class ChartBarRenderer extends DefaultBarRenderer
{
  final ProjectChartPanel owner;

  public ChartBarRenderer( ProjectChartPanel parent )
  {

    super();
    owner = parent;
    // With this on, the outline-and-value block below runs for every bar unless the flag is later
    // cleared.
    setAlwaysShowOutlines( true );
  }

  @Override
  public Shape renderBar( Graphics2D g,
      Chart chart,
      ChartModel model,
      Chartable point,
      boolean isSynchOff,
      boolean emphasized,
      boolean selected, double x0,
      double y0, double w,
      double h )
  {

    // Stroke, font and translation changes go to this copy and are discarded by dispose at the
    // end.
    Graphics2D g2 = ( Graphics2D )g.create();

    // With v at 0 the inset steps reduce to w -= 0 and x0 += 0/2 - 1, that is x0 -= 1, because of
    // integer division.
    int v = 0;
    Orientation orientation;

    ChartStyle style = chart.getStyle( model );
    orientation = ( style == null ? Orientation.vertical : style.getBarOrientation() );
    Positionable x = ( point == null ? null : point.getX() );
    Positionable y = ( point == null ? null : point.getY() );

    // Vertical bars take their category from x and horizontal bars from y. Only a non-null
    // Highlight replaces the model style.
    if( orientation == Orientation.vertical && x instanceof ChartCategory ) {
      Highlight h2 = ( ( ChartCategory )x ).getHighlight();
      if( h2 != null ) {
        style = chart.getHighlightStyle( h2 );
      }
    }
    else if( orientation == Orientation.horizontal && y instanceof ChartCategory ) {
      Highlight h2 = ( ( ChartCategory )y ).getHighlight();
      if( h2 != null ) {
        style = chart.getHighlightStyle( h2 );
      }
    }
    if( orientation == Orientation.vertical ) {
      // A width of zero or less is clamped to 0. A lone point in a chart with a single model is
      // moved 6 pixels further.
      if( w > v ) {
        w -= v;
        x0 += v / 2 - 1;
        if( model.getPointCount() == 1 && owner.chart.getModels().size() == 1 )
          x0 -= 6;
      }
      else {
        w = 0;
      }
    }

    if( orientation == Orientation.horizontal ) {
      if( h > v ) {
        h -= v;
        y0 += v / 2 - 1;
        if( model.getPointCount() == 1 && owner.chart.getModels().size() == 1 )
          y0 -= 6;
      }
      else {
        h = 0;
      }
    }
    // A non-null paint from createBarPaint marks the bar as highlighted; otherwise the plain bar
    // colour is used.
    Paint bar = createBarPaint( chart, point, style, isSynchOff, emphasized, selected, ( int )x0,
        ( int )y0, ( int )w, ( int )h );
    boolean highlighted = ( bar != null );

    if( bar == null ) {
      bar = getBarColor( chart, point, style, isSynchOff, emphasized, selected );
    }

    assert ( w >= 0 );
    // Zero-height bars return their rectangle undrawn unless zero-height bars are set visible. A
    // negative height is flipped so the rectangle stays positive: y0=100, h=-20 becomes y0=80,
    // h=20.
    if( h == 0 ) {
      if( !isZeroHeightBarsVisible() )
        return new Rectangle2D.Double( x0, y0, w, h );
    }
    else if( h < 0 ) {
      y0 = y0 + h;
      h = -h;
    }
    if( highlighted ) {
      g2.setPaint( bar );
      g2.translate( x0, y0 );
      g2.fill( new Rectangle2D.Double( 0, 0, w, h ) );
      g2.translate( -x0, -y0 );
    }
    else {
      g2.translate( x0, y0 );
      g2.setPaint( bar );
      g2.fill( new Rectangle2D.Double( 0, 0, w, h ) );
      g2.translate( -x0, -y0 );
    }
    Rectangle2D.Double bar2 = new Rectangle2D.Double( x0, y0, w, h );
    if( alwaysShowOutlines || ( isSynchOff && chart.isSelectionShowsOutline() ) ) {
      Color outline;
      // The selection colour wins when the bar is selected and the chart outlines selections.
      // Otherwise the outline colour is used.
      if( isSynchOff && chart.isSelectionShowsOutline() )
        outline = getSelectionColor();
      else if( alwaysShowOutlines )
        outline = getOutlineColor();
      else
        outline = chart.getBackground();
      g2.setColor( outline );
      g2.setStroke( new BasicStroke( getOutlineWidth() ) );
      g2.draw( bar2 );
      if( point != null ) {
        double val;
        // The printed value comes from the viewModel orientation, not the style orientation: X for
        // horizontal, Y for vertical.
        if( owner.viewModel.getOrientation() == Orientation.horizontal )
          val = point.getX().position();
        else
          val = point.getY().position();
        final String none = "";
        String s;
        // The label exists only to supply a base font, from which plain and bold 11-point fonts
        // are derived.
        JLabel lab = new HLabel( "1000%", ( HResource )null );
        Font f0 = SyntheticaBorders.deriveFontStyleScaled( lab.getFont(), Font.PLAIN, 11 );
        Font f1 = SyntheticaBorders.deriveFontStyleScaled( lab.getFont(), Font.BOLD, 11 );
        Color c = Color.black;
        Font theFont = f0;
        // DRC and METHODOLOGY print integers. UTILIZATION prints an integer with "%" and turns red
        // bold above 100. All other categories print three decimals, so 2.5 becomes "2.500".
        if( owner.viewModel.getGadget().matches( ReportCategory.DRC ) || owner.viewModel.getGadget().matches( ReportCategory.METHODOLOGY ) )
          s = String.format( "%s", PowerFormatter.toInt( val, false ) );
        else if( owner.viewModel.getGadget().matches( ReportCategory.UTILIZATION ) ) {
          if( val > 100 ) {
            c = Color.red;
            theFont = f1;
          }
          s = String.format( "%s", PowerFormatter.toInt( val, false ) ) + "%";
        }
        else
          s = String.format( "%.3f", val );

        // Negative values are shown in red bold whatever the category.
        if( val < 0 ) {
          c = Color.red;
          theFont = f1;
        }
        g2.setPaint( c );
        Font savedFont = g2.getFont();
        g2.setFont( theFont );
        FontMetrics fm = g2.getFontMetrics();
        int width = fm.stringWidth( s );
        int dx = 0;
        int dy = 0;
        // Horizontal text starts 8 pixels past the bar end and 11 below its top. A negative value
        // moves it left of the bar start by its width plus 5.
        if( owner.viewModel.getOrientation() == Orientation.horizontal ) {
          val = point.getX().position();
          dx = 8;
          dy = 11;
          if( val < 0 )
            dx = -5 - width;
        }
        else {
          // Vertical text sits 8 above the bar top. For negatives it goes below the bar bottom, by
          // 15 with one model or by 5 plus the text width when the text is rotated.
          val = point.getY().position();
          dy = -8;
          dx = owner.chart.getModels().size() == 1 ? -8 : -3;
          dy = -8;
          if( val < 0 ) {
            dy = ( owner.chart.getModels().size() == 1 ? 15 : 5 + width );
            dx = owner.chart.getModels().size() == 1 ? -10 : 10;
          }
        }
        if( owner.viewModel.getOrientation() == Orientation.horizontal ) {
          if( val < 0 )
            g2.drawString( s, ( int )( x0 ) + dx, ( int )( y0 ) + dy );
          else
            g2.drawString( s, ( int )( x0 + w ) + dx, ( int )( y0 ) + dy );
        }
        else {
          // With more than one model the text is turned -90 degrees so it runs upward along the
          // bar.
          double rotation = owner.chart.getModels().size() == 1 ? 0 : -Math.PI / 2;
          AffineTransform transform = new AffineTransform();
          transform.rotate( rotation, 0, 0 );
          Font rotatedFont = theFont.deriveFont( transform );
          g2.setFont( rotatedFont );
          if( val < 0 )
            g2.drawString( s, ( int )( x0 ) + dx, ( int )( y0 + h ) + dy );
          else
            g2.drawString( s, ( int )( x0 + w ) + dx, ( int )( y0 ) + dy );
        }
        g2.setFont( savedFont );
      }
      // Restores the bar paint after the value text changed it.
      g2.setPaint( bar );
    }

    // Library bar labels, when enabled, are drawn after the value text.
    if( isLabelsVisible() ) {

      renderBarLabel( g2,
          chart,
          model,
          point,
          isSynchOff,
          emphasized,
          selected,
          x0,
          y0,
          w,
          h );

    }
    g2.dispose();
    // Returns the normalised rectangle, with its height made positive, as the bar's shape.
    return bar2;
  }

  /**
   * Only delegates to the superclass.
   */
  @Override
  public Color getSelectionColor()
  {
    return super.getSelectionColor();
  }

}
