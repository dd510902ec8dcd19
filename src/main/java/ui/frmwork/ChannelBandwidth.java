/*
 * Holds one metric bin: a float range from and to, a show flag and a color. The same four fields
 * travel three ways: as key/value pairs through toPairs and fromPairs, as a space-separated string
 * through toString and parse, and as generated call text through toMetricBinCall; each writer
 * emits them in the order from, to, show, color. The readers update only the fields they find, so
 * any field not read keeps its earlier value.
 */
package ui.frmwork;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import ui.utils.NumberUtils;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.color.HColorUtils;

public class ChannelBandwidth
{

    private static final String FROM = "from";
    private static final String TO = "to";
    private static final String SHOW = "show";
    private static final String COLOR = "color";

    private float from;
    private float to;
    private boolean show;
    private Color m_color;

    public ChannelBandwidth(float aFrom, float aTo, boolean aShow, Color aColor)
    {
        from = aFrom;
        to = aTo;
        show = aShow;
        m_color = aColor;
    }

    /**
     * Fields the string does not supply keep Java defaults: zero, false and a null color.
     */
    public ChannelBandwidth(String bin)
    {
        parse(bin);
    }

    public ChannelBandwidth(List pairs) /* <Pair<String,String>> */
    {
        fromPairs(pairs);
    }

    /**
     * Gives the copy its own Color built from the packed RGB value; the color must be non-null
     * here.
     */
    public ChannelBandwidth copy()
    {
        Color cl = new Color(m_color.getRGB());
        return new ChannelBandwidth(from, to, show, cl);
    }

    public float getFrom()
    {
        return from;
    }

    public float getTo()
    {
        return to;
    }

    public boolean getShow()
    {
        return show;
    }

    public Color getColor()
    {
        return m_color;
    }

    public void setShow(boolean s)
    {
        show = s;
    }

    public void toPairs(List result)
    {
        result.add(Pair.makePair(FROM, NumberUtils.formatFloat(from)));
        result.add(Pair.makePair(TO, NumberUtils.formatFloat(to)));
        result.add(Pair.makePair(SHOW, Strings.booleanToString(show)));
        result.add(Pair.makePair(COLOR, HColorUtils.colorToString(m_color)));
    }

    /**
     * Matches each pair by key, so the order of pairs doesn't matter, unknown keys are skipped,
     * and a later duplicate key overwrites an earlier one.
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
                case FROM:
                    from = NumberUtils.parseFloatOrZero(value);
                    break;

                case TO:
                    to = NumberUtils.parseFloatOrZero(value);
                    break;

                case SHOW:
                    show = Preferences.parseBooleanString(value);
                    break;

                case COLOR:
                    m_color = HColorUtils.stringToColor(value);
                    break;
            }
        }
    }

    public String toString()
    {
        return NumberUtils.formatFloat(from) + " " +
                NumberUtils.formatFloat(to) + " " +
                Strings.booleanToString(show) + " " +
                HColorUtils.colorToString(m_color);
    }

    /**
     * Reads up to four whitespace-separated tokens in the order toString writes them; for example
     * "1.5 3" sets from to 1.5 and to to 3 and leaves show and color unchanged. Extra tokens are
     * ignored.
     */
    public void parse(String bin)
    {
        StringTokenizer tokens = new StringTokenizer(bin);
        if (tokens.hasMoreTokens())
            from = NumberUtils.parseFloatOrZero(tokens.nextToken());
        if (tokens.hasMoreTokens())
            to = NumberUtils.parseFloatOrZero(tokens.nextToken());
        if (tokens.hasMoreTokens())
            show = Preferences.parseBooleanString(tokens.nextToken());
        if (tokens.hasMoreTokens())
        {
            Color c = HColorUtils.stringToColor(tokens.nextToken());
            // A color token that converts to null keeps the previous color.
            if (c != null) m_color = c;
        }
    }

    /**
     * Builds the text of an addMetricBinProps call: for id "a" the text starts
     * addMetricBinProps("a", and continues with the two float literals, the show flag and a
     * stringToColor call on the color string.
     */
    public String toMetricBinCall(String id)
    {
         String rc = "addMetricBinProps(\"" + id + "\", ";
         rc += Preferences.toFloatLiteral(from) + ", ";
         rc += Preferences.toFloatLiteral(to) + ", ";
         rc += Strings.booleanToString(show) + ", ";
         rc += "stringToColor(\"" + HColorUtils.colorToString(m_color) + "\"));";
         return rc;
    }
}
