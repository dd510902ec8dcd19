/*
 * Draws one pin-name label inside a box taken from its coordinates. The label stores no text: when
 * drawn, the caller's object code picks a bel or site from the device model, the label's own tag
 * picks a pin on it, and that pin's name is drawn. The box is written into the context's shared
 * text-bounds rectangle, checked for visibility, clamped to the viewable text size, and handed to
 * the text renderer for a font and origin, which the alignment flags then adjust. A false result
 * means the fitted font was too small while aggressive drawing was off.
 */
package ui.data.xgd.db.text.element;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import ui.data.device.bel.BelDef;
import ui.data.device.bel.BelPinDef;
import ui.data.device.site.SitePinDef;
import ui.data.device.site.SiteType;
import ui.data.xgd.Xgd;
import ui.data.xgd.db.XgdDrawing;
import ui.data.xgd.db.primitive.XgdPrimitive;
import ui.data.xgd.proto.Label2;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdRenderUtils;
import ui.utils.Strings;
import ui.utils.swing.layout.text.Alignment;
import ui.utils.swing.layout.text.Direction;
import ui.utils.swing.layout.text.FitResult;
import ui.utils.swing.layout.text.TextFitter;
import ui.utils.swing.layout.text.VerticalAlignment;
import ui.utils.swing.layout2.GeometryUtils;
import ui.utils.swing.layout2.StrokeFactory;

final public class LabelPrim extends XgdPrimitive
{
	/************************************************************
	 *  Variables
	 ***********************************************************/
    
	private final int tag;
	private final boolean bold;
	private final Alignment horizontalAlign;
	/**
	 * When false, the vertical-alignment switch is skipped and the baseline stays at the box's
	 * bottom edge; for vertical text it also changes how the fitter's y origin is used.
	 */
	private final boolean alignEnabled;
	private final VerticalAlignment verticalAlign;
	private final Direction orientation;
	private final Font font;
	
	private Rectangle2D stringBounds;	
	
	/************************************************************
	 *  Construction
	 ***********************************************************/
    
	public LabelPrim(final Label2 label)
	{
		setCoords(label.getCoordList());
		tag = label.getTag();
		bold = label.getBold();
		horizontalAlign = XgdRenderUtils.toHAlign(label.getHorizontalAlignment());
		alignEnabled = label.getAlignEnabled();
		verticalAlign = XgdRenderUtils.toVAlign(label.getVerticalAlignment());
		
		orientation = label.getVertical() ? Direction.VERTICAL : Direction.HORIZONTAL;
		
		font = null;
	}
	
	/************************************************************
	 * Implementation of {@link #draw(Xgd, XgdDrawing, int, int)}
	 ***********************************************************/
    
	@Override
	public final boolean draw(final Xgd cxt, final XgdDrawing drawing, final int originX, final int originY)
	{
		// Passes -1 as the object code, so the type lookup sees low byte 0xff; unless that number
		// names a bel or site type, nothing is drawn and true is returned.
		return drawAt(cxt, -1, originX, originY, false);
	}
	
	/**
	 * objectTypeAndId packs the object type in its low byte and the bel or site id in the bits
	 * above it.
	 */
	public final boolean draw(final Xgd cxt, final int objectTypeAndId, final int originX, final int originY, final boolean aggressive)
	{
		return drawAt(cxt, objectTypeAndId, originX, originY, aggressive);
	}
	
	/************************************************************
	 *  Drawing
	 ***********************************************************/
    
    private boolean drawAt(final Xgd cxt, final int objectTypeAndId, final int originX, final int originY, final boolean aggressive)
	{
		// Must run first: it fills the shared textBounds that both the visibility test and the
		// drawing below read.
		placeRect(cxt, originX, originY);
		
		// Text outside the visible area counts as drawn, so a group does not stop on it.
		if(!cxt.m_mgr.isVisible(cxt.m_mgr.textBounds))
			return true;
		
		return drawDeviceName(cxt, objectTypeAndId, cxt.m_mgr.textBounds, aggressive);
	}
    
	private boolean drawDeviceName(final Xgd cxt, final int objectTypeAndId, final Rectangle rect, final boolean aggressive)
	{
		// Stays a single zero byte unless a pin lookup below succeeds; pin names are turned into
		// bytes with the platform default charset.
		byte[] str = {0};
		
		// Example: code 0x00000503 gives type number 3 from the low byte and id 5 from the shift.
		XgdType type = XgdType.forNumber(objectTypeAndId & 0x000000ff);
		if(type == XgdType.XGD_BEL)
		{
			BelDef bel = cxt.m_deviceModel.getBelDef(objectTypeAndId >>> 8);
			if(bel != null)
			{
				// Only the tag's upper bits choose the pin; its low byte is not used here.
				BelPinDef pin = bel.getPinDef(tag >>> 8);
				if(pin != null)
					str = pin.getName().getBytes();
			}
		}
		else if(type == XgdType.XGD_SITE)
		{
			SiteType site = cxt.m_deviceModel.getSiteType(objectTypeAndId >>> 8);
			if(site != null)
			{
				SitePinDef pin = site.getPin(tag >>> 8);
				if(pin != null)
					str = pin.getName().getBytes();
			}
		}
		else return true;
		
		if(font != null)
		{
            int originX;
		    int originY;

		    FontMetrics fm;
            originX = rect.x;
            originY = rect.y+rect.height;
            
            cxt.m_mgr.graphics.setFont(font);
            fm = TextFitter.metricsFor(cxt.m_mgr.graphics, font);

            if(stringBounds == null)
                stringBounds = fm.getStringBounds(new String(str), cxt.m_mgr.graphics);

            if(alignEnabled)
            {
                switch(verticalAlign)
                {
                case TOP:
                    originY = rect.y+((int)stringBounds.getHeight())-1;
                    break;
                case CENTER:
                    originY = rect.y+((rect.height+((int)stringBounds.getHeight())) >>> 1);
                    break;
                default: break;
                }
            }

            cxt.m_graphicalView.drawBytes(cxt.m_mgr.graphics, str, 0, str.length, originX, originY-fm.getDescent());
        }
        else
        {
            int originX;
            int originY;

            originX = rect.x;
            originY = rect.y+rect.height;

            // Clamps only the dimension across the text line: vertical text gets its width
            // limited, horizontal text its height, for example a height of 30 with a limit of 18
            // becomes 18.
            if(orientation == Direction.VERTICAL)
                rect.width = Math.min(rect.width, cxt.m_graphicalView.getMaxViewableTextSize());
            else
                rect.height = Math.min(rect.height, cxt.m_graphicalView.getMaxViewableTextSize());
            
            final FitResult result;
            // Only horizontal bold labels pass their horizontal alignment to the fitter; all
            // others use the fitter's default placement.
            if(orientation != Direction.VERTICAL && bold) // Drawing a bold string is up to the horizontal alignment
                result = cxt.m_mgr.textRenderer.fit(cxt.m_mgr.graphics, rect, str, orientation, horizontalAlign);
            else
                result = cxt.m_mgr.textRenderer.fit(cxt.m_mgr.graphics, rect, str, orientation);

            // A label that cannot be fitted is skipped but still counts as success, so the rest of
            // the group is drawn.
            if(result.font == null)
                return true;
            
            final FontMetrics fm;
            fm = TextFitter.metricsFor(cxt.m_mgr.graphics, result.font);

            // Vertical text keeps the box's x and takes its y from the fitter, moved back by the
            // string's width in the fitted font unless alignment is enabled; horizontal text takes
            // only the fitter's x.
            if(orientation == Direction.VERTICAL)
            {
                if(alignEnabled)
                    originY = result.originY;
                else
                    originY = result.originY-Strings.getStringWidth(new String(str),fm);
            }
            else
                originX = result.originX;

            // Baseline for TOP is one ascent below the box top; for CENTER, with y 100, height 20
            // and ascent 10, it is 100 + (30 >>> 1) = 115.
            if(alignEnabled)
            {
                switch(verticalAlign)
                {
                case TOP:
                    originY = rect.y+fm.getAscent();
                    break;
                case CENTER:
                    originY = rect.y+((rect.height+fm.getAscent()) >>> 1);
                    break;
                default: break;
                }
            }

            // Sizes below 4 fail unless aggressive; sizes 3 and 4 that get this far use the size-5
            // font, so tiny text is drawn at a readable size.
            final int fontSize = cxt.m_graphicalView.getFontSize(result.font);
            if(fontSize < 4 && !aggressive)
                return false;
            
            if(fontSize > cxt.m_graphicalView.getMaxTextFontSize() && orientation != Direction.VERTICAL)
            {
                cxt.m_mgr.graphics.setFont(cxt.m_mgr.maxTextFont);
                // Only bold trailing labels are moved when the font is capped: right edge 100
                // minus a 30-wide string starts the text at 70.
                if(bold && horizontalAlign == Alignment.TRAILING)
                {
                    final int textWidth;
                    textWidth = GeometryUtils.bytesWidth(TextFitter.metricsFor(cxt.m_mgr.graphics, cxt.m_mgr.maxTextFont), str);
                    originX = (rect.x+rect.width) - textWidth;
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

            cxt.m_graphicalView.drawBytes(cxt.m_mgr.graphics, str, 0, str.length, originX, originY);
        }
        
        return true;
	}
    
	private void placeRect(final Xgd cxt, final int originX, final int originY)
	{
		// Example: coords {10, 40, 60, 25} with origin (100, 200) give a box at (110, 225) of size
		// 50 by 15; coords[0] and coords[3] are the left and top.
		cxt.m_mgr.textBounds.setRect(coords[0]+originX, coords[3]+originY, coords[2]-coords[0], coords[1]-coords[3]);
	}
}
