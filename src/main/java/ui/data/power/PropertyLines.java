/*
 * Holds engine-supplied lines from a StringVector as an ArrayList, with the caption first and then
 * the values.
 */
package ui.data.power;

import java.util.ArrayList;

import ui.data.common.collections.StringVector;

/**
 * Lines of text that describe the power of an object, as the engine gives them: the first line is
 * the caption and the rest are the values.
 */
public class PropertyLines
{
    private final ArrayList lines;

    public PropertyLines(StringVector lines)
    {
        this.lines = lines.toArrayList();
    }

    /**
     * Returns the stored list itself, so any edits a caller makes show up in this object.
     */
    public ArrayList getLines()
    {
        return lines;
    }
}
