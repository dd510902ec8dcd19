/*
 * Finds the largest font step at which byte text fits a rectangle and where to draw it, and offers
 * static font-sizing helpers. fit walks a geometric ladder of sizes from scaledFont, each derived
 * from the font the Graphics2D held at construction and cached by index. It measures each with
 * metricsFor and keeps the last step that fits, stopping at the first that overflows. Vertical
 * fitting measures unrotated text but returns that step's font from rotatedFont, turned 90
 * degrees.
 */
package ui.utils.swing.layout.text;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Map;

import ui.utils.collection.couples.Pair;
import ui.utils.swing.layout2.GeometryUtils;

public class TextFitter{
/**
 * One (font, metrics) entry shared by every instance; each miss in metricsFor replaces it.
 */
private static final  Pair metricsCache =
		new Pair(null, null);
	
	private ArrayList derivedFonts = new ArrayList();
	private ArrayList rotatedFonts = new ArrayList();
	private Font baseFont;
	private AffineTransform rotation;
	/**
	 * Step 199 is about 10^13 times the base size, so this cap only ends the loop when every step
	 * fits.
	 */
	private static final int MAX_STEPS = 200;
	private static final float MIN_SCALE = 0.01f;
	private static final float SCALE_STEP = 1.10f;
	
	public TextFitter(Graphics2D g){
		setBaseFont(g);
	}
	
	private void setBaseFont(Graphics2D g){
		baseFont = g.getFont();
		
		rotation = new AffineTransform();
		// A positive quarter turn in Java2D's y-down space is clockwise, so rotated text reads top
		// to bottom.
		rotation.rotate(Math.toRadians(90.0));
	}
	
	private Font scaledFont(int idx){
		// Step i uses scale 0.01·1.2^i, so a 12-point base gives about 0.12 points at step 0 and
		// 11.4 at step 25. add(idx, …) needs idx no larger than the list size, so steps must first
		// be requested in increasing order from 0, as fit's loop does; rotatedFont follows the
		// same rule.
		if(derivedFonts.size() <= idx || derivedFonts.get(idx)==null){
			float scale = (float)(MIN_SCALE * Math.pow(1.2, (double)idx));
			float size = baseFont.getSize2D();
			Font derived = baseFont.deriveFont(size * scale);
			derivedFonts.add(idx, derived);
		}
		
		return (Font)derivedFonts.get(idx);
	}
	
	private Font rotatedFont(int idx){
		if(rotatedFonts.size() <= idx || rotatedFonts.get(idx)==null){
			Font baseFont = scaledFont(idx);
			Font derived = baseFont.deriveFont(baseFont.getStyle(), rotation);
			
			rotatedFonts.add(idx, derived);
		}	
		return (Font)rotatedFonts.get(idx);
	}
	
	/**
	 * String overloads convert with getBytes, the platform default charset, and fill a missing
	 * side or alignment with LEADING.
	 */
	public FitResult fit(Graphics2D g, Rectangle bounds, String text, Direction orientation){
		return fit(g, bounds, text.getBytes(), orientation, Side.LEADING, Alignment.LEADING);
	}
	
	public FitResult fit(Graphics2D g, Rectangle bounds, String text,
			Direction orientation, Alignment alignment){
		return fit(g, bounds, text.getBytes(), orientation, Side.LEADING, alignment);
	}
	
	public FitResult fit(Graphics2D g, Rectangle bounds, String text,
			Direction orientation, Side side){
		return fit(g, bounds, text.getBytes(), orientation, side, Alignment.LEADING);
	}
	
	public FitResult fit(Graphics2D g, Rectangle bounds, String text,
			Direction orientation, Side side, Alignment alignment){
		return fit(g, bounds, text.getBytes(), orientation, side, alignment);
	}
	
	public FitResult fit(Graphics2D g, Rectangle bounds, byte[] text, Direction orientation){
		return fit(g, bounds, text, orientation, Side.LEADING, Alignment.LEADING);
	}
	
	public FitResult fit(Graphics2D g, Rectangle bounds, byte[] text,
			Direction orientation, Alignment alignment){
		return fit(g, bounds, text, orientation, Side.LEADING, alignment);
	}
	
	public FitResult fit(Graphics2D g, Rectangle bounds, byte[] text,
			Direction orientation, Side side){
		return fit(g, bounds, text, orientation, side, Alignment.LEADING);
	}
	
	public FitResult fit(Graphics2D g, Rectangle bounds, byte[] text,
			Direction orientation, Side side, Alignment alignment){
		// Every fitting step overwrites the result and the first overflow returns it, so a null
		// font means even step 0 was too large.
		FitResult result = new FitResult();
		result.originX = bounds.x;
		result.originY = bounds.y;
		
		if(orientation == Direction.HORIZONTAL){
			for(int i = 0; i < MAX_STEPS; i++){
				Font font = scaledFont(i);
				FontMetrics metrics = metricsFor(g, font);
				if(metrics == null) continue;
				int height = metrics.getMaxAscent();
				if(bounds.height < height)
					return result;
				int width = GeometryUtils.bytesWidth(metrics, text);
				if(bounds.width < width)
					return result;
					
				result.font = font;
				result.m_idx = i;
				// LEADING puts the baseline one ascent below the top, TRAILING on the bottom edge.
				// Example: bounds (10,20,100,30), ascent 24, width 80, CENTER give origin (20,44).
				if(side == Side.LEADING)
					result.originY = bounds.y + height;
				else{
					result.originY = bounds.y + bounds.height;
				}
					
				if(alignment == Alignment.TRAILING){
					result.originX = bounds.x + bounds.width - width;
				}
				else if(alignment == Alignment.CENTER){
					result.originX = bounds.x + ((bounds.width - width)/2);
				}
			}
		}
		else{
			for(int i = 0; i < MAX_STEPS; i++){
				Font base = scaledFont(i);
				FontMetrics metrics = metricsFor(g, base);
				if(metrics == null) continue;
				// Rotated, the ascent spans the box's width and the advance runs down its height.
				int width = metrics.getMaxAscent();
				if(bounds.width < width)
					return result;
				int height = GeometryUtils.bytesWidth(metrics, text);
				if(bounds.height < height)
					return result;
				
				result.font = rotatedFont(i);
				result.m_idx = i;
				// After the clockwise turn the ascent lies right of the baseline: LEADING sets it
				// one ascent in from the right edge, TRAILING on the left edge.
				if(side == Side.LEADING)
					result.originX = bounds.x + bounds.width - width;
				else
					result.originX = bounds.x;
				
				if(alignment == Alignment.TRAILING)
					result.originY = bounds.y + bounds.height - height;
				else if(alignment == Alignment.CENTER)
					result.originY = bounds.y + ((bounds.height - height) / 2);
			}
		}
		return result;
	}
	
	// Caches the metrics of the last font, keyed by the font itself.
	public static FontMetrics metricsFor(Graphics2D g, Font f){
		if(f == null) return null;
		
		// A hit depends on Font.equals alone, so metrics measured on one Graphics2D are returned
		// for a later call with another.
		if(metricsCache.getObj1() == null
				|| !((Font)metricsCache.getObj1()).equals(f)){
			FontMetrics result = null;
			try {
				result = g.getFontMetrics(f);
				metricsCache.set(f, result);
			} catch (Exception e1) {
				return null;
			}
			return result;
		}
		
		return (FontMetrics) metricsCache.getObj2();
	}
	
	public static int maxFittingSize(Graphics g, Font font, String text, int maxWidth, int maxHeight){
		// Binary search over integer sizes 0..288 from the font's own size; too wide or tall
		// lowers max, fitting raises min, until they are within 2. The returned midpoint may be
		// unmeasured: from 12 points with nothing fitting, 12, 6, 3 and 1 fail and 0 is returned.
		int min = 0;
		int max = 288;
		int size = font.getSize();
		
		do{
			// Built from name, style and size only, so other attributes are dropped.
			Font f = new Font(font.getName(), font.getStyle(), size);
			FontMetrics metrics = g.getFontMetrics(f);
			int width = metrics.stringWidth(text);
			int height = metrics.getLeading() + metrics.getMaxAscent() + metrics.getMaxDescent();
		
			if(width > maxWidth || height > maxHeight){
				max = size;
				size = (max + min) / 2;
			}
			else{
				min = size;
				size = (max + min) / 2;
			}
		} while(max - min > 2);
		
		return size;
	}
	
	public static Font shrinkToWidth(String text, int width, Graphics g, Font font){
		float size = font.getSize();
		FontMetrics metrics = g.getFontMetrics(font);
		float stringWidth = metrics.stringWidth(text);
		if(stringWidth <= width)
			return font;
		// Assumes width scales linearly with size: 250 pixels at 12 points against 100 gives 4.8
		// points.
		return font.deriveFont(width/stringWidth * size);
	}
	
	public static Font fitToWidth(String text, Rectangle rect, Graphics g, Font start){
		// Searches [0.1, 72] from 18 using g's current font; each measurement moves one bound, and
		// the next guess scales size by target over measured width, clamped. Example: 100 pixels
		// at 18 against 200 sets min 18 and tries 36.
		float min = 0.1f;
		float max = 72.0f;
		float size = 18.0f;
		
		Font font = start;
		
		while(max - min > 0.1){
			font = g.getFont().deriveFont(size);
			FontMetrics metrics = g.getFontMetrics(font);
			int width = metrics.stringWidth(text);
			if(width == rect.width)
				return font;
			if(width < rect.width)
				min = size;
			else
				max = size;
			
			size = Math.min(max, Math.max(min, size * rect.width / width));
		}
		
		return font;
	}
	
	public static Font strikeThrough(Font prototype)
	{
	    Map newAttribs = prototype.getAttributes();
	    newAttribs.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
	    return new Font(newAttribs);
	}
	
	public static Font scaleFont(Font f, int width, double factor){
		// Width 120 and factor 10 give 12 points; the quotient is truncated.
		return new Font(f.getName(), f.getStyle(),
				(int)((double)width / factor));
	}
}
