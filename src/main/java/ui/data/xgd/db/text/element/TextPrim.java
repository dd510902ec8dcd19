/*
 * Holds one piece of literal text with its box, alignment and orientation, built from a Text
 * message, and draws it into that box. Fixed-font text gets a scaled monospace font at
 * construction and is drawn at that size with only vertical alignment applied. Other text is sized
 * at draw time by the context's text renderer to fit the box, then switched to a capped or small
 * fallback font depending on the resulting size. Both paths first place the box in the context's
 * shared text-bounds rectangle and skip drawing when it is not visible. A false result tells the
 * caller the text could not be fitted or came out too small.
 */
package ui.data.xgd.db.text.element;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.XgdDrawing;
import ui.data.xgd.db.primitive.XgdPrimitive;
import ui.data.xgd.proto.Text;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout.text.Alignment;
import ui.utils.swing.layout.text.Direction;
import ui.utils.swing.layout.text.FitResult;
import ui.utils.swing.layout.text.TextFitter;
import ui.utils.swing.layout.text.VerticalAlignment;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;

final public class TextPrim extends XgdPrimitive
{
	/************************************************************
	 *  Variables
	 ***********************************************************/
	
	private final byte[] textBytes;
	private final boolean bold;
	private final Alignment horizontalAlign;
	private final boolean alignEnabled;
	private final VerticalAlignment verticalAlign;
	private final Direction orientation;
	private final Font font;
	
	private Rectangle2D stringBounds;
	
	/************************************************************
	 *  Construction
	 ***********************************************************/
	
	public TextPrim(final Text text)
	{
		setCoords(text.getCoordList());
		
		// The text is kept as raw bytes because the drawing calls take byte arrays.
		this.textBytes = text.getText().toByteArray();
		orientation = text.getVertical() ? Direction.VERTICAL : Direction.HORIZONTAL;
		alignEnabled = text.getAlignEnabled();
		bold = text.getBold();
		
		// For vertical text the two alignments are swapped, so horizontalAlign and verticalAlign
		// are relative to the rotated line rather than to the screen.
		if(orientation == Direction.HORIZONTAL)
		{
			horizontalAlign = XgdRenderUtils.toHAlign(text.getHorizontalAlignment());
			verticalAlign = XgdRenderUtils.toVAlign(text.getVerticalAlignment());
		}
		else
		{
			horizontalAlign = XgdRenderUtils.toHAlign(text.getVerticalAlignment());
			verticalAlign = XgdRenderUtils.toVAlign(text.getHorizontalAlignment());
		}
		
		this.xgdType = text.getType();
		
		if(text.getFixedFont())
		{
			final int fontStyle;
            final Font defaultFont = SwingUtils.getDefaultMonospaceFont();

            final float scaleFactor = SwingUtils.getScaleFactor();
			// Above a scale factor of 100 the fixed font is made bold; the requested size is
			// passed through the same scaling.
			fontStyle = scaleFactor > 100.0f ? Font.BOLD : Font.PLAIN;
			
			font = defaultFont.deriveFont(fontStyle, SwingUtils.scaleSize(text.getFontSize()));
		}
		else
		{
			font = null;
		}
	}
	
	/************************************************************
	 *  Cleanup
	 ***********************************************************/
	
	@Override
	public final void cleanup()
	{
		super.cleanup();
	}
	
	/************************************************************
	 *  Implementation of {@link #draw(Xgd, XgdDrawing, int, int)}
	 ***********************************************************/
	
	public String getText()
	{
		// Decodes with the platform default charset.
		return new String(textBytes);
	}   
	
	@Override
	public final boolean draw(final Xgd cxt, final XgdDrawing drawing, final int originX, final int originY)
	{
		return drawAt(cxt, originX, originY, false);
	}
	
	public final boolean draw(final Xgd cxt, final int originX, final int originY, final boolean aggressive)
	{
		return drawAt(cxt, originX, originY, aggressive);
	}

	/************************************************************
	 *  Drawing
	 ***********************************************************/
	
	private boolean drawAt(final Xgd cxt, final int originX, final int originY, final boolean aggressive)
	{
		// Must run first: textBounds is shared scratch state that the visibility test and drawText
		// read.
		placeRect(cxt, originX, originY);
		
		if(!cxt.m_mgr.isVisible(cxt.m_mgr.textBounds))
			return true;
		
		return drawText(cxt, cxt.m_mgr.textBounds, aggressive);
	}
	
	private boolean drawText(final Xgd cxt, final Rectangle rect, final boolean aggressive)
	{
		if(font != null)
		{
            int originX;
            int originY;

            FontMetrics fm;

            originX = rect.x;
            originY = rect.y+rect.height;
            
            // The graphics font is set before metrics are taken so the metrics match what will be
            // drawn.
            cxt.m_mgr.graphics.setFont(font);
            fm = TextFitter.metricsFor(cxt.m_mgr.graphics, font);

            // Computed once and reused on later draws, since the fixed font never changes.
            if(stringBounds == null)
                stringBounds = fm.getStringBounds(new String(textBytes), cxt.m_mgr.graphics);

            if(alignEnabled)
            {
                switch(verticalAlign)
                {
                case TOP:
                    originY = rect.y+((int)stringBounds.getHeight())-1;
                    break;
                case CENTER:
                    // CENTER puts the baseline halfway between the box's bottom and its top plus
                    // the string height: y 100, height 20, string height 12 gives 116.
                    originY = rect.y+((rect.height+((int)stringBounds.getHeight())) >>> 1);
                    break;
                default: break;
                }
            }

            // Without a graphical view a scale factor of 1.0 is assumed; the descent is subtracted
            // so descenders stay inside the box.
            if(cxt.m_graphicalView == null)
                StrokeFactory.drawBytesIfFits(cxt.m_mgr.graphics, 1.0, textBytes, 0, textBytes.length, originX, originY-fm.getDescent());
            else
                StrokeFactory.drawBytesIfFits(cxt.m_mgr.graphics, cxt.m_graphicalView.getScaleFactor(), textBytes, 0, textBytes.length, originX, originY-fm.getDescent());
        }
        else
        {
			int originX;
			int originY;
            
			originX = rect.x;
			originY = rect.y+rect.height;
			
			if(orientation == Direction.VERTICAL)
				rect.width = Math.min(rect.width, cxt.m_graphicalView.getMaxViewableTextSize());
			else
			{
				final int maxViewableTextSize = cxt.m_graphicalView.getMaxViewableTextSize();
				// Tall horizontal boxes are shrunk around their middle: height 30 with limit 20
				// moves y down by 5 and sets height to 20.
				if(maxViewableTextSize < rect.height)
				{
					rect.y += (rect.height-maxViewableTextSize)>>>1;
					rect.height = maxViewableTextSize;
				}
			}
			
			final FitResult result;
			if(orientation != Direction.VERTICAL && bold)
			{
				// Drawing a bold string is up to the horizontal alignment
				result = cxt.m_mgr.textRenderer.fit(cxt.m_mgr.graphics, rect, textBytes, orientation, horizontalAlign);
			}
			else if(orientation == Direction.VERTICAL)
			{
				// Drawing rotated text depends on the vertical alignment
				final Alignment vA;
                
				// Rotated text maps BOTTOM to TRAILING and every other vertical alignment to
				// LEADING.
				vA = verticalAlign == VerticalAlignment.BOTTOM ? Alignment.TRAILING : Alignment.LEADING;
				
				result = cxt.m_mgr.textRenderer.fit(cxt.m_mgr.graphics, rect, textBytes, orientation, vA);
			}
			else
			{
				result = cxt.m_mgr.textRenderer.fit(cxt.m_mgr.graphics, rect, textBytes, orientation);
			}
			
			// Unlike labels, unfittable text is reported as a failure to the caller.
			if(result.font == null)
				return false;
			
			final FontMetrics fm;
			fm = TextFitter.metricsFor(cxt.m_mgr.graphics, result.font);
			
			if(orientation == Direction.VERTICAL)
			{
				if(alignEnabled)
					originY = result.originY;
				else
					originY = result.originY - Strings.getStringWidth(new String(textBytes), fm);
			}
			else
				originX = result.originX;
			
			if(alignEnabled)
			{
				switch(verticalAlign)
				{
				case TOP:
					originY = rect.y+fm.getAscent();
					break;
				case CENTER:
					// Slack is the spare height after ascent and descent; height 20, ascent 10,
					// descent 4 give slack 6 and a baseline at y + 13. A negative slack moves the
					// baseline up, since the shift keeps the sign.
					final int slack = rect.height - fm.getAscent() - fm.getDescent();
					originY = rect.y+fm.getAscent();
					if(slack == 0)
						break;
					originY = rect.y + fm.getAscent() + (slack>>1);
					break;
				default: break;
				}
			}
			
			if(result.font != null)
			{
				final int fontSize = cxt.m_graphicalView.getFontSize(result.font);
				// Sizes below 4 fail unless aggressive; sizes 3 and 4 that pass use the size-5
				// font, and sizes 2 or less keep the fitted font.
				if(fontSize < 4 && !aggressive)
					return false;
				
				if(fontSize > cxt.m_graphicalView.getMaxTextFontSize() && orientation != Direction.VERTICAL)
				{
					cxt.m_mgr.graphics.setFont(cxt.m_mgr.maxTextFont);
					if(bold)
					{
						final int textWidth;
						textWidth = GeometryUtils.bytesWidth(TextFitter.metricsFor(cxt.m_mgr.graphics, cxt.m_mgr.maxTextFont), textBytes);
						
						// Only bold text is realigned to the capped font: with box x 0, width 100
						// and text width 30, TRAILING starts at 70 and CENTER at 35; CENTER is
						// skipped when the text is wider than the box.
						if(horizontalAlign == Alignment.TRAILING)
							originX = (rect.x+rect.width) - textWidth;
						else if(horizontalAlign == Alignment.CENTER && rect.width > textWidth)
							originX = rect.x+((rect.width-textWidth) >> 1);
					}
				}
				else if(fontSize > 2 && fontSize < 5)
				{
					if(orientation != Direction.VERTICAL)
						cxt.m_mgr.graphics.setFont(cxt.m_mgr.font5);
					else
						cxt.m_mgr.graphics.setFont(cxt.m_mgr.font5.deriveFont(StrokeFactory.rotatePlus90));
				}
				else
					cxt.m_mgr.graphics.setFont(result.font);
				
				cxt.m_graphicalView.drawBytes(cxt.m_mgr.graphics, textBytes, 0, textBytes.length, originX, originY);
			}
		}
		
		return true;
	}
	
	private void placeRect(final Xgd cxt, final int originX, final int originY)
	{
		// Example: coords {10, 40, 60, 25} with origin (100, 200) give a box at (110, 225) of size
		// 50 by 15.
		cxt.m_mgr.textBounds.setRect(coords[0]+originX, coords[3]+originY, coords[2]-coords[0], coords[1]-coords[3]);
	}
	
    @Override
    public String toString()
    {
        // Decodes the bytes with the platform default charset and shows them in single quotes.
        return super.toString() + ": '" + new String(textBytes) + "'";
    }
}
