package ui.data.xgd.paint;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import ui.data.xgd.Xgd;
import ui.data.xgd.proto.Extrema;
import ui.frmwork.RenderElement;
import ui.frmwork.graphical.GraphicalView;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout.text.TextFitter;

/**
 * Holds reusable geometry objects and the current frame color, stroke, composite and paint, so
 * repeated setter calls with the same object skip the Graphics2D call. Default stroke, composite
 * and color are taken from the graphics the first time they are needed.
 */
final public class GraphManager
{
    /**
     * Only angles strictly above this count as rotated; an angle of exactly 5 still draws
     * directly.
     */
    private static final double ANGLE_LIMIT = 5.0;

    /**
     * Shared mutable objects that callers overwrite for each draw; a value read from them is valid
     * only until the next caller changes it.
     */
    final public  Line2D            line          = new Line2D.Double();
    final public  Point2D           point         = new Point2D.Double();
    final public  Rectangle         viewBounds    = new Rectangle();
    final public  Rectangle         clipRect      = new Rectangle();
    final public  Rectangle         boundsRect    = new Rectangle();
    final public  Arc2D             arc           = new Arc2D.Double();
    final public  Path2D            path          = new Path2D.Double(Path2D.WIND_EVEN_ODD);
    final public  Path2D            altPath       = new Path2D.Double(Path2D.WIND_EVEN_ODD);
    final public  Polygon           polygon       = new Polygon();
    final public  Ellipse2D         ellipse       = new Ellipse2D.Double( 0, 0, 0, 0 );
    final public  Rectangle2D       rect          = new Rectangle2D.Double();
    final public  Rectangle2D       hitRect       = new Rectangle2D.Double();
    final public  Rectangle         pickRect      = new Rectangle();
    final public  Rectangle         textBounds    = new Rectangle();
    final public  Line2D            segment       = new Line2D.Double();
    final public  Path2D            multiPath     = new Path2D.Double(Path2D.WIND_EVEN_ODD);

    public        Color             frameColor, fillColor;
    public Composite composite;
    public Stroke stroke;
    /** Logical-to-screen transform for screen centres; null leaves points in logical units. */
    public AffineTransform transform;
    public Paint paint;

    private Composite defaultComposite;
    private Stroke defaultStroke;
    private Color defaultColor;

    public TextFitter textRenderer;

    public Font maxTextFont, font17, font15, font13, font11, font9, font5;
    /** The graphics font the scaled fonts were last derived from */
    public Font baseFont;

    // Scratch shapes reused by the painters on every paint, so no shape is allocated per item.
    public final Rectangle scratchRect = new Rectangle();
    public final Line2D scratchLine = new Line2D.Double();

    public Graphics2D graphics;
    public Dimension size;;
    public short logUnits;

    private boolean backgroundDark, canZoomOut;
    private boolean highlightDraw;
    private double zoomThreshold = 0.001;

    private Xgd xgd;
    private GraphicalView m_graphicalView;

    public int aux = -1;
    public float angle = 0;
    /** How primitives are stroked: 1 draws a shape as one path, above 1 edge by edge. */
    public int renderMode;
    /** The view's scale factor, set before each paint. */
    public float scale = 1;

    /**
     * Graphics stays null until setGraphics is called, and the font and state methods need it.
     */
    public GraphManager(Xgd xgd)
    {
        this.xgd = xgd;
        loadViewState();
    }

    final public void setScale(float scale)
    {
        this.scale = scale;
    }

    final public void setMode(int mode)
    {
        this.renderMode = mode;
    }

    final public void setZoomThreshold(double zoomThreshold)
    {
        this.zoomThreshold = zoomThreshold;
    }

    /** Opens a normal drawing pass: the view state is read again and highlight mode is off. */
    final public void beginDraw()
    {
        loadViewState();
        highlightDraw = false;
    }

    /** Opens the highlight pass; it is closed by endDraw like a normal pass. */
    final public void beginHighlightDraw()
    {
        loadViewState();
        highlightDraw = true;
    }

    final public void endDraw()
    {
        highlightDraw = false;
    }

    /** One-pixel strokes are used while the whole world is drawn, as the route drawer does. */
    final public boolean isThinStrokeMode()
    {
        return m_graphicalView != null && m_graphicalView.isDrawWorld();
    }

    /** The fixed pick box is used when the view is too far out for a scaled one. */
    final public boolean useFixedPickSize()
    {
        return m_graphicalView == null || isTooSmallToDraw();
    }

    /**
     * When xgd has no view, background and tile colors keep whatever values they already had.
     */
    public void loadViewState()
    {
        m_graphicalView = xgd.m_graphicalView;

        if (xgd.m_graphicalView == null) {
            return;
        }

        this.backgroundDark = m_graphicalView.isBackgroundDark();

        this.fillColor  = m_graphicalView.m_prefs.getFillColor(RenderElement.TILE);
        this.frameColor = m_graphicalView.m_prefs.getFrameColor(RenderElement.TILE);
    }

    /**
     * Needs both graphics and view set. Fonts derive from the current graphics font, and zoom-out
     * is disabled below the threshold: threshold 0.001 with scale 0.0005 gives canZoomOut false.
     */
    final public void applyScaledFonts()
    {
        Font font = graphics.getFont();
        baseFont = font;
        double scaleFactor = xgd.m_graphicalView.getScaleFactor();
        maxTextFont = TextFitter.scaleFont( font, xgd.m_graphicalView.getMaxTextFontSize(), scaleFactor );

        font17 = TextFitter.scaleFont( font, 17, scaleFactor );
        font15 = TextFitter.scaleFont( font, 15, scaleFactor );
        font13 = TextFitter.scaleFont( font, 13, scaleFactor );
        font11 = TextFitter.scaleFont( font, 11, scaleFactor );
         font9 = TextFitter.scaleFont( font,  9, scaleFactor );
         font5 = TextFitter.scaleFont( font,  5, scaleFactor );

        canZoomOut = m_graphicalView.canZoomOut();
        if( canZoomOut && m_graphicalView.getScaleFactor() < zoomThreshold) {
            canZoomOut = false;
        }

        ensureTextRenderer();
        resetGraphicsState();
    }

    /**
     * Same as applyScaledFonts at factor 1, but maxTextFont is left as it was and zoom-out is
     * always disabled.
     */
    final public void applyUnscaledFonts()
    {
        Font font = graphics.getFont();
        baseFont = font;

        font17 = TextFitter.scaleFont( font, 17, 1 );
        font15 = TextFitter.scaleFont( font, 15, 1 );
        font13 = TextFitter.scaleFont( font, 13, 1 );
        font11 = TextFitter.scaleFont( font, 11, 1 );
         font9 = TextFitter.scaleFont( font,  9, 1 );
         font5 = TextFitter.scaleFont( font,  5, 1 );

        canZoomOut = false;
        ensureTextRenderer();
        resetGraphicsState();
    }

    /**
     * The renderer is bound to the graphics present on the first call; a later setGraphics does
     * not rebind it.
     */
    private void ensureTextRenderer()
    {
        if( textRenderer == null ) {
            textRenderer = new TextFitter( graphics );
        }
    }

    final public void setAux(int aux)
    {
        this.aux = aux;
    }

    final public int getAux()
    {
        return aux;
    }

    final public void setAngle(float angle)
    {
        this.angle = angle;
    }

    final public float getAngle()
    {
        return angle;
    }

    /** Check the view bounds, which are kept in a member variable.
     *
     * @return true if the view bounds are viewable and damaged.
     */
    final public boolean isBoundsDamaged()
    {
        return m_graphicalView.isViewableAndDamaged( viewBounds );
    }

    /**
     * True when the damaged area of the view takes in its whole viewable area, so the pass draws
     * everything; false without a view.
     */
    final public boolean isFullDrawRequired()
    {
        if (m_graphicalView == null) {
            return false;
        }
        Rectangle damaged = m_graphicalView.getViewableAndDamaged();
        return damaged != null && damaged.contains(m_graphicalView.getViewableArea());
    }

    final public boolean isRectDamaged(Rectangle rect)
    {
        return m_graphicalView.isViewableAndDamaged( rect );
    }

    /** @return true when the bounds rectangle the caller set is viewable and damaged. */
    final public boolean shouldDraw()
    {
        return isRectDamaged( boundsRect );
    }

    /** @return true when the bounds rectangle the caller set meets the pick rectangle. */
    final public boolean shouldFind()
    {
        return pickRect.intersects( boundsRect );
    }

    /** @return true when the rectangle is viewable and damaged. */
    final public boolean isVisible(Rectangle rect)
    {
        return isRectDamaged( rect );
    }

    final public boolean intersectsClip()
    {
        return viewBounds.intersects( boundsRect );
    }

    final public Point getLogSize()
    {
        return m_graphicalView.getLogPoint( size.width, size.height );
    }

    final public void loadDimensions( Extrema em )
    {
        // Needs at least four extents: 0 and 2 give width, 1 and 3 give height. Height uses abs,
        // so either y order works. Both sides are floored at 300, so 10, 0, 110, 50 gives 300 x
        // 300.
        List<Integer> list = em.getCoordList();
        size = new Dimension( Math.max(300, list.get( 2 ) - list.get( 0 )),
                              Math.max(300, Math.abs( list.get( 3 ) - list.get( 1 ))) );

        // -1 means no minimum log units; larger values are truncated by the short cast.
        logUnits = em.hasMinLogUnits() ? (short)em.getMinLogUnits() : -1;
    }

    final public boolean isPointOutside(Point pt)
    {
        // Edges are inclusive, so a point exactly at width or height is inside.
        return pt.x < 0 || pt.y < 0 || pt.x > size.width || pt.y > size.height;
    }

    final public boolean isRectOutside(Rectangle rect)
    {
        // A rectangle touching any edge is not outside; it must lie wholly beyond it.
        return rect.x + rect.width  < 0 ||
               rect.y + rect.height < 0 ||
                        rect.x      > size.width ||
                        rect.y      > size.height;
    }

    final private boolean cannotZoomOut()
    {
        return !canZoomOut;
    }

    /** True when the view cannot zoom out or is scaled below the zoom threshold. */
    final public boolean isTooSmallToDraw()
    {
        // After applyUnscaledFonts, canZoomOut is false, so this always returns true.
        return cannotZoomOut() || m_graphicalView.getScaleFactor() < zoomThreshold;
    }

    final public void resetGraphicsState()
    {
        // Defaults are captured only once, so the graphics state seen on the first call becomes
        // the baseline for every later reset.
        if( defaultComposite == null ) {
            defaultComposite = graphics.getComposite();
        }
        if( defaultStroke == null ) {
            defaultStroke    = graphics.getStroke();
        }
        if( defaultColor == null ) {
            defaultColor     = graphics.getColor();
        }
        graphics.setStroke( stroke = defaultStroke );
        setFillComposite(defaultComposite);
        setPaint(null);
        setColor(frameColor);
        // Fill color is cleared after the frame color is re-applied. With no view, the background
        // counts as dark.
        fillColor = null;
        backgroundDark = m_graphicalView == null || m_graphicalView.isBackgroundDark();
    }

    /**
     * A null composite or stroke reverts to the captured default; paint is passed on as given.
     */
    final public void applyStyle( Color frameColor, Color fillColor, Composite composite, Stroke stroke, Paint paint )
    {
        updateFrameColor( frameColor );
        setFillColor(fillColor );
        setFillComposite(composite );
        setStroke(stroke);
        setPaint(paint);
    }

    final public void updateFrameColor(Color color)
    {
        // Identity check: an equal but distinct Color object still goes through setColor.
        if( this.frameColor == color )
            return;
        setColor(color);
    }

    final public Color getFrameColor()
    {
        return frameColor;
    }

    final public void setColor( Color color )
    {
        this.frameColor = color;
        graphics.setColor( color );
    }

    final public void setFillColor(Color color)
    {
        this.fillColor = color;
    }

    final public void setFillComposite( Composite comp )
    {
        // Null means revert to the default composite. Comparison is by reference, so only the same
        // object short-circuits.
        if( comp == null ) {
            if( defaultComposite == composite ) {
                return;
            }
            comp = defaultComposite;
            graphics.setComposite( comp );
        }
        else {
            if( composite == comp ) {
                return;
            }
            xgd.m_mgr.graphics.setComposite( comp );
        }
        composite = comp;
    }

    final public void setStroke( Stroke ss )
    {
        if( ss == null ) {
            if( defaultStroke == stroke ) {
                return;
            }
            ss = defaultStroke;
            xgd.m_mgr.graphics.setStroke( ss );
        }
        else {
            if( stroke == ss ) {
                return;
            }
            xgd.m_mgr.graphics.setStroke( ss );
        }
        stroke = ss;
    }

    final public void setPaint( Paint ss )
    {
        if( paint == ss ) {
            return;
        }
        xgd.m_mgr.graphics.setPaint( ss );
        paint = ss;
    }

    final public Paint getPaint()
    {
        // Getters read the live graphics, not the cached fields, and capture the defaults if not
        // yet taken.
        return xgd.m_mgr.graphics.getPaint();
    }

    final public Stroke getStroke()
    {
        if( defaultStroke == null ) {
            defaultStroke = xgd.m_mgr.graphics.getStroke();
        }
        return xgd.m_mgr.graphics.getStroke();
    }

    final public Stroke getDefaultStroke()
    {
        if( defaultStroke == null ) {
            defaultStroke = xgd.m_mgr.graphics.getStroke();
        }
        return defaultStroke;
    }

    final public Composite getFillComposite()
    {
        if( defaultComposite == null ) {
            defaultComposite = xgd.m_mgr.graphics.getComposite();
        }
        return xgd.m_mgr.graphics.getComposite();
    }

    final public Composite getDefaultComposite()
    {
        if( defaultComposite == null ) {
            defaultComposite = xgd.m_mgr.graphics.getComposite();
        }
        return defaultComposite;
    }

    public boolean isBackgroundDark()
    {
        return backgroundDark;
    }

    public void appendLinePath( Path2D path )
    {
        // Appended without connecting, so the line becomes its own subpath.
        path.append( line, false );
    }

    public void appendRectPath( Path2D path )
    {
        path.append( viewBounds, false );
    }

    public void appendBounds( Path2D path )
    {
        path.append( boundsRect, false );
    }

    public void setGraphicalView( GraphicalView view )
    {
        // A null view also clears the graphics.
        if( this.m_graphicalView == null ) {
            loadViewState();
        }
        else {
            this.m_graphicalView = view;
        }
        setGraphics( view != null ? view.getGraphics2D() : null );
    }

    public void setGraphics( Graphics2D g )
    {
        // The quality hint is set only when moving from no graphics to some, so replacing one
        // graphics with another leaves the new one's hints untouched.
        if( this.graphics == null && g != null ) {
            g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY );
        }
        this.graphics = g;
    }

    public Graphics2D getGraphics()
    {
        return graphics;
    }

    /**
     * Clears per-render state but keeps xgd, the text renderer and the captured defaults, so the
     * manager can be attached to a view again.
     */
    public void reset()
    {
        graphics = null;
        m_graphicalView = null;

        path.reset();
        altPath.reset();

        aux = 0;
        angle = 0;

        clipRect.setRect( 0, 0, 0, 0 );
        boundsRect.setRect( 0, 0, 0, 0 );
        line.setLine( 0, 0, 0, 0 );

        font15 = font13 = null;
    }

    final public void cleanup()
    {
        // Also drops xgd; methods that reach through it cannot be used afterwards.
        reset();
        textRenderer = null;

        fillColor = frameColor = null;
        composite = null;
        stroke = null;
        graphics = null;
        size = null;

        xgd = null;
        m_graphicalView = null;

        font17 = font15 = font13 = font11 = font9 = font5 = null;
        path.reset();
        altPath.reset();
    }

    /**
     * Keeps scale and shear but zeroes translation, so position comes from the view's translation
     * of the shape. Callers save the transform first and restore it afterwards.
     */
    static private void stripTranslation( Graphics2D graphics2D )
    {
        AffineTransform tx = graphics2D.getTransform();
        AffineTransform t  = new AffineTransform( tx.getScaleX(), tx.getShearY(), tx.getShearX(), tx.getScaleY(), 0, 0 );
        graphics2D.setTransform( t );
    }

    static private void restoreTransform( Graphics2D g, AffineTransform transform )
    {
        g.setTransform( transform );
    }

    public void draw( Shape shape )
    {
        drawShapeAdjusted(graphics, shape, false);
    }

    public void fill( Shape shape )
    {
        drawShapeAdjusted(graphics, shape, true);
    }

    /** Draw a shape, using Graphics2D's draw(). When the view is rotated, the shape is
     *  translated relative to the viewable area first.
     *
     *  @param g2D graphics instance to render into.
     *  @param shape the final shape to be drawn.
     */
    public void drawShape( Graphics2D g2D, Shape shape )
    {
        drawShapeAdjusted(g2D, shape, false);
    }

    /**
     * The outline is always drawn; the flag adds a fill after it. In the rotated case the
     * transform is saved, translation stripped, the shape moved relative to the viewable area, and
     * the transform restored even though the shape has changed.
     */
    private void drawShapeAdjusted(Graphics2D g2D, Shape shape, boolean draw)
    {
        if( !isRotated() ) {
            g2D.draw( shape );
            if( draw )
                g2D.fill( shape );
        }
        else {
            AffineTransform tx = g2D.getTransform();
            stripTranslation( g2D );
            shape = m_graphicalView.translateShapeRelativeToViewableArea( shape );
            g2D.draw( shape );
            if( draw )
                g2D.fill( shape );
            restoreTransform( g2D, tx );
        }
    }

    private void fillShapeAdjusted(Graphics2D g2D, Shape shape)
    {
        if( !isRotated() ) {
            g2D.fill( shape );
        }
        else {
            AffineTransform tx = g2D.getTransform();
            stripTranslation( g2D );
            shape = m_graphicalView.translateShapeRelativeToViewableArea( shape );
            g2D.fill( shape );
            restoreTransform( g2D, tx );
        }
    }

    public void fillShape(Graphics2D g2D, Shape shape)
    {
        fillShapeAdjusted( g2D, shape );
    }

    private boolean isRotated()
    {
        return angle > ANGLE_LIMIT;
    }

    public void drawWideLine(Graphics2D g, Line2D l, double width)
    {
        Shape s = GeometryUtils.widenLine( l, width );
        // A null widened shape means nothing is drawn.
        if (s == null) return;

        drawShapeAdjusted(g, s, true);
    }

    /** Draws the line as a band one screen pixel wide at the given scale factor (pixels per logical unit). */
    public void drawScaledLine(Graphics2D g, Line2D l, double scaleFactor)
    {
        drawWideLine(g, l, 1.0 / scaleFactor);
    }

    public void drawWideLineSpan(Graphics2D g, Line2D l, double topWidth, double bottomWidth)
    {
        Shape s = GeometryUtils.widenLineSpan( l, topWidth, bottomWidth);
        if (s == null) return;

        drawShapeAdjusted(g, s, true);
    }

    public void drawRect(Graphics2D g, Rectangle r)
    {
        drawShapeAdjusted(g, r, false);
    }

    public void fillRect(Graphics2D g, Rectangle r)
    {
        drawShapeAdjusted(g, r, true);
    }

    public void drawLine( Graphics2D g, Point p0, Point p1 )
    {
        drawShape( g, new Line2D.Double( p0.x, p0.y, p1.x, p1.y ));
    }

    /** Render a grid into a rectangle, using a color and alpha value.
     *
     *  @param g graphics instance to render into.
     *  @param r rectangle that contains the grid.
     *  @param color show the grid with this color.
     *  @param alpha transparency to use.
     *  @param h # of horizontal rows in the grid.
     *  @param w # of vertical columns in the grid.
     */
    public void drawGrid( Graphics2D g, Rectangle r, Color color, int alpha, int h, int w )
    {
        // Integer division: width 100 with w 3 gives 33-pixel columns at 0, 33 and 66, so the
        // right and bottom edges are not drawn. h or w of zero throws ArithmeticException.
        int x = r.x, y = r.y, gw = r.width, gh = r.height;

        Composite composite = g.getComposite();
        Color system = g.getColor();

        g.setColor( color );
        g.setComposite( HColorUtils.createComposite( alpha ));

        int rowHeight = gh / h;
        for( int I = 0; I < h; ++I ) { // rows
            drawShape( g, new Line2D.Double( x, y + (I * rowHeight), x + gw, y + (I * rowHeight)));
        }

        int columnWidth = gw / w;
        for( int gridW = 0; gridW < w; ++gridW ) { // columns
            drawShape( g, new Line2D.Double( x + (gridW * columnWidth), y, x + (gridW * columnWidth), y + gh ));
        }

        // Restores the caller's color and composite so the grid leaves no style behind.
        g.setColor( system );
        g.setComposite( composite );
    }

    public void drawArrowDefault( Graphics2D g, Line2D line, double width )
    {
        drawArrow( g, line, 11, width );
    }

    /** Draw a line with the default arrow head at its start, its end, or both.
     *
     *  @param g graphics instance to render into.
     *  @param line the line, drawn from its first point to its second.
     *  @param atStart draw a head at the first point.
     *  @param atEnd draw a head at the second point.
     */
    public void drawArrowLine( Graphics2D g, Line2D line, boolean atStart, boolean atEnd )
    {
        drawShape( g, line );
        if( atEnd ) {
            drawArrowDefault( g, line, 1.0 );
        }
        if( atStart ) {
            drawArrowDefault( g, new Line2D.Double( line.getP2(), line.getP1() ), 1.0 );
        }
    }

    /** Draw a pin wire, from its BEL pin to its site pin.
     *
     *  @param g graphics instance to render into.
     *  @param line the pin wire, from the BEL pin to the site pin.
     *  @param arrow draw a head at the end the signal flows to.
     *  @param output the pin drives the wire, so the head is at the site pin; else at the BEL pin.
     */
    public void drawPinWire( Graphics2D g, Line2D line, boolean arrow, boolean output )
    {
        drawArrowLine( g, line, arrow && !output, arrow && output );
    }

    /** Draw an arrow head at the end of a line.
     *
     *  @param g graphics instance to render into.
     *  @param line Line2D instance for both the length and direction of the arrow.
     *  @param a arrow head length. make point longer.
     *  @param b factor that, multiplied by the head length, must reach at least 7.
     */
    public void drawArrow( Graphics2D g, Line2D line, double a, double b )
    {
        final double dx = line.getX2() - line.getX1(), dy = line.getY2() - line.getY1();
        double arrowWidth = 0;

        // Returns before the length is used as a divisor.
        if( dx == 0 && dy == 0 ) {
            return;
        }

        // enlarge the head length until length * b reaches 7.

        while( a * b < 7 ) {
            a += 2;
        }

        arrowWidth = a;

        // ratio is head length over line length. Line (0,0)-(100,0) with a 11, b 1 gives ratio
        // 0.11, base center (89,0) and half-width 11/3, so the corners are (89,3) and (89,-3). A
        // head longer than the line puts the base behind its start.
        double ratio = arrowWidth / Math.sqrt( dx * dx + dy * dy );
        double newXPoint = line.getX1() + (1.0 - ratio) * dx;
        double newYPoint = line.getY1() + (1.0 - ratio) * dy;

        int[] triX = new int[3];
        int[] triY = new int[3];

        // int casts truncate toward zero.
        triX[0] = (int)line.getX2();
        triY[0] = (int)line.getY2();
        triX[1] = (int)(newXPoint - dy * ratio / 3.0 );     // divide by 3.0 to make arrow narrower
        triY[1] = (int)(newYPoint + dx * ratio / 3.0 );       // uses start and end point delta to calculate tail points
        triX[2] = (int)(newXPoint + dy * ratio / 3.0 );
        triY[2] = (int)(newYPoint - dx * ratio / 3.0 );

        Polygon polygon = new Polygon( triX, triY, 3 );
        drawShape( g, polygon );
    }

    /** Draw a small round cap at one end of a piece of rectilinear ribbon.
     *
     *  @param g graphics instance to render into.
     *  @param line line that lies at center of ribbon.
     *  @param fill true == stroke and fill the circle. false == only stroke the circle.
     *  @param topNotBottom true == draw a cap at the "top" (x1), not the bottom(x2) of the line.
     */
    public void drawRoundCap(Graphics2D g, Line2D line, boolean fill, boolean topNotBottom)
    {
        // Only y1 is used, so the cap sits on a horizontal line. y is truncated to int.
        final double x1 = line.getX1(), x2 = line.getX2();
        final double y = (int)line.getY1();
        // Radius is a quarter of the horizontal length, rounded up: x1 0, x2 10 gives 3, so a top
        // cap is centered at 3 and spans 0 to 6.
        double dx = Math.abs(Math.ceil((x2 - x1) / 4.0));

        final Ellipse2D circle = new Ellipse2D.Double();
        if( topNotBottom ) {
            circle.setFrameFromCenter( x1 + dx, y, x1 + 2.0 * dx, y + dx );
        }
        else {
            circle.setFrameFromCenter( x2 - dx, y, x2 - 2.0 * dx, y + dx );
        }
        drawShapeAdjusted(g, circle, fill);
    }

    /** Draw a shape with one style, then apply a second style to the graphics instance.
     *  Null style values are left unchanged.
     *
     *  @param g graphics instance.
     *  @param shape shape to be rendered/stroked.
     *  @param fc frame color
     *  @param fs frame stroke
     *  @param fp composite
     *  @param fca alternate frame color
     *  @param fsa alternate frame stroke
     *  @param fpa alternate composite
     */
    public void drawStyledShape
    (
        Graphics2D g,
        Shape shape,
        Color fc, Stroke fs, Composite fp,
        Color fca, Stroke fsa, Composite fpa
    )
    {
        if( fs != null ) {
            g.setStroke( fs );
        }
        if( fc != null ) {
            g.setColor( fc );
        }
        if( fp != null ) {
            g.setComposite(fp );
        }
        drawShape( g, shape );

        // The second style stays on g after return; the previous state is not restored.
        if( fsa != null ) {
            g.setStroke( fsa );
        }
        if( fca != null ) {
            g.setColor( fca );
        }
        if( fpa != null ) {
            g.setComposite(fpa );
        }
    }
}
