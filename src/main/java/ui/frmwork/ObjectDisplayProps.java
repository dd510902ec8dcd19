/*
 * Holds how one object type is drawn: visibility, label, line and point flags, line and fill
 * colors, and a Preferences owner. Only show, drawLine, lineColor, drawFill and fillColor are
 * serialized, in that order, by toPairs and fromPairs, toString and parse, and toTypeCode;
 * drawLabel and drawPoint appear only in toCode's generated text. equals and hashCode both go
 * through toString, so they compare just those five fields, and objects differing only in
 * drawLabel, drawPoint or owner count as equal.
 */
package ui.frmwork;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.color.HColorUtils;

public class ObjectDisplayProps {

    public static final String SHOW = "show";
    public static final String DRAW_LINE = "draw_line";
    public static final String LINE_COLOR = "line_color";
    public static final String DRAW_FILL = "draw_fill";
    public static final String FILL_COLOR = "fill_color";
    /**
     * Package-private fields, so other classes in ui.frmwork can read and change them directly.
     */
    boolean show;
    boolean drawLabel;
    boolean drawLine;
    Color lineColor;
    boolean drawPoint;
    boolean drawFill;
    Color fillColor;
    final Preferences owner;

	public ObjectDisplayProps(Preferences owner, boolean show, boolean drawname, boolean drawline, Color linecolor, boolean drawpoint, boolean drawFill, Color fillColor)
	{
        this.owner = owner;
		this.show = show;
		drawLabel = drawname;
		drawLine = drawline;
		lineColor = linecolor;
		drawPoint = drawpoint;
        this.drawFill = drawFill;
        this.fillColor = fillColor;
    }

    /**
     * Copies both colors through their packed RGB values and shares the same owner; both colors
     * must be non-null here.
     */
    public ObjectDisplayProps copy()
	{
        Color lc = new Color(lineColor.getRGB());
        Color bc = new Color(fillColor.getRGB());
        return new ObjectDisplayProps(owner, show, drawLabel, drawLine, lc, drawPoint, drawFill, bc);
	}

	public void toPairs(List result)
	{
		result.add(Pair.makePair(SHOW, Strings.booleanToString(show)));
        result.add(Pair.makePair(DRAW_LINE, Strings.booleanToString(drawLine)));
        result.add(Pair.makePair(LINE_COLOR, HColorUtils.colorToString(lineColor)));
        result.add(Pair.makePair(DRAW_FILL, Strings.booleanToString(drawFill)));
        result.add(Pair.makePair(FILL_COLOR, HColorUtils.colorToString(fillColor)));
    }

    /**
     * Dispatches by key: pair order is free, unknown keys are skipped, fields whose keys are
     * absent keep their values, and drawLabel and drawPoint are never touched.
     */
    public void fromPairs(List pairs)
    {
        Iterator iter = pairs.iterator();
        while (iter.hasNext())
        {
            Pair pair = (Pair)iter.next();

            String prefix = (String)pair.getFirst();
            String value = (String)pair.getSecond();

            switch (prefix)
            {
                case SHOW:
                    show = Preferences.parseBooleanString(value);
                    break;

                case DRAW_LINE:
                    drawLine = Preferences.parseBooleanString(value);
                    break;

                case LINE_COLOR:
                    lineColor = HColorUtils.stringToColor(value);
                    break;

                case DRAW_FILL:
                    drawFill = Preferences.parseBooleanString(value);
                    break;

                case FILL_COLOR:
                    fillColor = HColorUtils.stringToColor(value);
                    break;
            }
        }
    }

    public String toString()
    {
		return Strings.booleanToString(show) + " " +
                Strings.booleanToString(drawLine) + " " +
                HColorUtils.colorToString(lineColor) + " " +
                Strings.booleanToString(drawFill) + " " +
                HColorUtils.colorToString(fillColor);
    }

    /**
     * Emits source text for a five-argument ObjectDisplayProperties constructor keyed by a Type
     * constant; for type "NET" and prefix "m" the text begins m.put(Type.NET,  new
     * ObjectDisplayProperties( and then lists the five serialized fields.
     */
    public String toTypeCode(String type, String prefix)
	{
		String rc = prefix + ".put(Type." + type + ",  new ObjectDisplayProperties(";
		rc += Strings.booleanToString(show) + ", ";
        rc += Strings.booleanToString(drawLine) + ", ";
        rc += "stringToColor(\"" + HColorUtils.colorToString(lineColor) + "\"), ";
        rc += Strings.booleanToString(drawFill) + ",";
        rc += "stringToColor(\"" + HColorUtils.colorToString(fillColor) + "\")));";
		return rc;
	}

	/**
	 * Like toTypeCode, but keys the entry by an XgdType built from the link's key and name and
	 * passes all seven flags and colors in constructor order, including drawLabel and drawPoint.
	 */
	public String toCode(Link link, String prefix)
	{
		String rc = prefix + ".put(new XgdType(\"" + link.getKey() + "\", \"" + link.getName() + "\"),  new ObjectDisplayProperties(";
		rc += Strings.booleanToString(show) + ", ";
        rc += Strings.booleanToString(drawLabel) + ", ";
		rc += Strings.booleanToString(drawLine) + ", ";
		rc += "stringToColor(\"" + HColorUtils.colorToString(lineColor) + "\"), ";
		rc += Strings.booleanToString(drawPoint) + ",";
		rc += Strings.booleanToString(drawFill) + ",";
        rc += "stringToColor(\"" + HColorUtils.colorToString(fillColor) + "\")));";
		return rc;
	}

	/**
	 * Reads up to five tokens in toString order; missing trailing tokens leave fields unchanged,
	 * so a two-token string updates only show and drawLine, and a color token that converts to
	 * null keeps the old color.
	 */
	public void parse(String settings)
	{
		StringTokenizer tokens = new StringTokenizer(settings);
		if (tokens.hasMoreTokens())
			show = Preferences.parseBooleanString(tokens.nextToken());
		if (tokens.hasMoreTokens())
			drawLine = Preferences.parseBooleanString(tokens.nextToken());
		if (tokens.hasMoreTokens())
		{
			Color c = HColorUtils.stringToColor(tokens.nextToken());
			if (c != null) lineColor = c;
		}
        if (tokens.hasMoreTokens())
            drawFill = Preferences.parseBooleanString(tokens.nextToken());
        if (tokens.hasMoreTokens())
        {
            Color c = HColorUtils.stringToColor(tokens.nextToken());
            if (c != null) fillColor = c;
        }
    }

	/**
	 * Hashing the same string that equals compares keeps hashCode consistent with equals.
	 */
	public int hashCode()
	{
		return toString().hashCode();
	}

	public boolean equals(Object other)
	{
		return other instanceof ObjectDisplayProps && toString().equals(other.toString());
	}
}
