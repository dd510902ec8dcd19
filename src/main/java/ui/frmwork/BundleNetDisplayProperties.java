/*
 * Holds one display setting (from and to indices, visibility, line width, colour) for a
 * Preferences owner and converts it to and from three text forms: key/value pairs through toPairs
 * and fromPairs, a space-separated token line through toString and parseTokens, and a Java
 * statement through toSourceLine. Both equals and hashCode compare the toString text. Two
 * instances are therefore equal when their five fields render the same, whatever their parent.
 */
package ui.frmwork;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.color.HColorUtils;

class BundleNetDisplayProperties {
    private static final String FROM = "from";
    private static final String TO_KEY = "to";
    private static final String SHOW_KEY = "show";
    private static final String WIDTH = "width";
    private static final String COLOR_KEY = "color";
    int fromIndex;
    int toIndex;
    boolean visible;
    int lineWidth;
    Color m_color;
    final Preferences parent;

    public BundleNetDisplayProperties(Preferences preferences, int fromIndex, int toIndex, boolean visible, int lineWidth, Color color) {
        this.parent = preferences;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.visible = visible;
        this.lineWidth = lineWidth;
        this.m_color = color;
    }

    /**
     * Builds a new Color from the packed ARGB value, so the copy does not share the Color object.
     * The parent Preferences is shared, not copied.
     */
    public BundleNetDisplayProperties copy() {
        Color color = new Color(this.m_color.getRGB());
        return new BundleNetDisplayProperties(this.parent, this.fromIndex, this.toIndex, this.visible, this.lineWidth, color);
    }

    public void toPairs(List pairs) {
        pairs.add(Pair.makePair("from", Integer.toString(this.fromIndex)));
        pairs.add(Pair.makePair("to", Integer.toString(this.toIndex)));
        pairs.add(Pair.makePair("show", Strings.booleanToString(this.visible)));
        pairs.add(Pair.makePair("width", Integer.toString(this.lineWidth)));
        pairs.add(Pair.makePair("color", HColorUtils.colorToString(this.m_color)));
    }

    /**
     * Each recognised key overwrites one field and other keys are ignored. If a key repeats, the
     * later pair wins, and fields with no pair keep their current values. Unlike parseTokens, no
     * range or null check is applied to the parsed values.
     */
    public void fromPairs(List pairs) {
        Iterator iterator = pairs.iterator();

        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            switch ((String) pair.getFirst()) {
                case "show":
                    this.visible = Preferences.stringToBoolean((String) pair.getSecond());
                    break;
                case "from":
                    this.fromIndex = Preferences.stringToInt((String) pair.getSecond());
                    break;
                case "to":
                    this.toIndex = Preferences.stringToInt((String) pair.getSecond());
                    break;
                case "width":
                    this.lineWidth = Preferences.stringToInt((String) pair.getSecond());
                    break;
                case "color":
                    this.m_color = HColorUtils.stringToColor((String) pair.getSecond());
            }
        }

    }

    public String toString() {
        return Integer.toString(this.fromIndex) + " " + Integer.toString(this.toIndex) + " " + Strings.booleanToString(this.visible) + " " + Integer.toString(this.lineWidth) + " " + HColorUtils.colorToString(this.m_color);
    }

    /**
     * Reads tokens in the order toString writes them, and any missing trailing tokens leave those
     * fields unchanged. For example, "0 5 true" keeps the old fromIndex because only values above
     * 0 are taken, then sets toIndex to 5 and sets visible. Width accepts 0 or more, and colour is
     * taken only when stringToColor returns non-null.
     */
    public void parseTokens(String text) {
        StringTokenizer tokenizer = new StringTokenizer(text);
        if (tokenizer.hasMoreTokens()) {
            int from = Preferences.stringToInt(tokenizer.nextToken());
            if (from > 0) {
                this.fromIndex = from;
            }
        }

        if (tokenizer.hasMoreTokens()) {
            int to = Preferences.stringToInt(tokenizer.nextToken());
            if (to > 0) {
                this.toIndex = to;
            }
        }

        if (tokenizer.hasMoreTokens()) {
            this.visible = Preferences.stringToBoolean(tokenizer.nextToken());
        }

        if (tokenizer.hasMoreTokens()) {
            int width = Preferences.stringToInt(tokenizer.nextToken());
            if (width >= 0) {
                this.lineWidth = width;
            }
        }

        if (tokenizer.hasMoreTokens()) {
            Color color = HColorUtils.stringToColor(tokenizer.nextToken());
            if (color != null) {
                this.m_color = color;
            }
        }

    }

    /**
     * Emits a Java statement that rebuilds an equal instance under the given key. Index 3 starts
     * the text as "m_bundleNetDisplayProperties.put(3,  new BundleNetDisplayProperties(this, " and
     * then appends the five field values.
     */
    public String toSourceLine(int index) {
        String line = "m_bundleNetDisplayProperties.put(" + index + ",  new BundleNetDisplayProperties(this, ";
        line = line + this.fromIndex + ", " + this.toIndex + ", " + Strings.booleanToString(this.visible) + ", " + this.lineWidth + ", stringToColor(\"" + HColorUtils.colorToString(this.m_color) + "\")));";
        return line;
    }

    /**
     * Hashes the same toString text that equals compares, so equal instances always share a hash
     * code.
     */
    public int hashCode() {
        return this.toString().hashCode();
    }

    public boolean equals(Object other) {
        return other instanceof BundleNetDisplayProperties && this.toString().equals(other.toString());
    }
}
