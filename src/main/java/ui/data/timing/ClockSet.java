/*
 * Builds a Java-side table of ClockSlack rows from a native clock-frequency table organised as
 * roots with children. The constructor stores the precision before calling init, because every
 * row's waveform is formatted with it. init visits each root and recurses through
 * populateChildren, so each reached entry is converted once and stored both at its native index
 * and under its name. Index and name lookups read only these cached collections, not the native
 * table.
 */
package ui.data.timing;

import java.util.HashMap;
import java.util.Vector;
import ui.data.common.NativeObject;

public class ClockSet extends NativeObject
{
    /**
     * Positional cache sized to the native table; slots not reached from any root stay null.
     */
    private Vector elements;
    /**
     * If two entries share a name, the one visited later replaces the earlier one here.
     */
    private HashMap elementsByName;
    private int precision;

    public ClockSet(long cPtr, int precision)
    {
        super(cPtr);
        this.precision = precision;
        init();
    }

    public int getSize() { return timingi.RtsClockFreqTbl_size(m_cPtr); }

    public int getRootElemCount() { return timingi.RtsClockFreqTbl_rootElemCnt(m_cPtr); }

    public int getRootElemIndex(int index) { return timingi.RtsClockFreqTbl_rootElemIndex(m_cPtr, index); }

    public int getChildCount(int index) { return timingi.RtsClockFreqTbl_childCnt(m_cPtr, index); }

    public int getChildElemIndex(int parentIndex, int childIndex)
    {
        return timingi.RtsClockFreqTbl_childElemIndex(m_cPtr, parentIndex, childIndex);
    }

    private ClockFreqElem getElem(int index)
    {
        long cPtr = timingi.RtsClockFreqTbl_elem(m_cPtr, index);
        // A zero native pointer yields null instead of a wrapper.
        return (0 == cPtr) ? null : new ClockFreqElem(cPtr);
    }

    private void init()
    {
        final int size = getSize();
        elements = new Vector(size);
        // Pre-filling with nulls lets setElementAt place rows at their native index in any visit
        // order; setElementAt throws for an index at or beyond the current size.
        for (int i = 0; i < size; i++) {
            elements.add(null);
        }

        elementsByName = new HashMap();

        final int rootCount = getRootElemCount();
        for (int i = 0; i < rootCount; i++) {
            final int rootIndex = getRootElemIndex(i);
            ClockFreqElem rootElem = getElem(rootIndex);
            // Period and frequency are boxed, and the waveform list is formatted with the set's
            // precision.
            ClockSlack slack = new ClockSlack(rootElem.name(), Double.valueOf(rootElem.getPeriod()), Double.valueOf(rootElem.getFreq()),
                                              ClockSlack.formatVector(rootElem.getWaveformList(), precision));
            elements.setElementAt(slack, rootIndex);
            elementsByName.put(slack.getName(), slack);
            populateChildren(rootIndex);
        }
    }

    /**
     * Depth-first: each child is stored and its own children are visited before the next sibling,
     * so recursion depth equals the tree depth.
     */
    private void populateChildren(int parentIndex)
    {
        final int childCount = getChildCount(parentIndex);
        for (int i = 0; i < childCount; i++) {
            final int childIndex = getChildElemIndex(parentIndex, i);
            ClockFreqElem childElem = getElem(childIndex);
            ClockSlack slack = new ClockSlack(childElem.name(), Double.valueOf(childElem.getPeriod()), Double.valueOf(childElem.getFreq()),
                                              ClockSlack.formatVector(childElem.getWaveformList(), precision));
            elements.setElementAt(slack, childIndex);
            elementsByName.put(slack.getName(), slack);
            populateChildren(childIndex);
        }
    }

    /**
     * Reads the native size, not the cached list.
     */
    public boolean isEmpty() { return getSize() <= 0; }

    /**
     * The count includes null slots for entries no root reaches.
     */
    public int getElemCount() { return (elements == null) ? 0 : elements.size(); }

    public ClockSlack getElemAt(int index) { return (elements == null) ? null : (ClockSlack) elements.elementAt(index); }

    public ClockSlack getElemByName(String name)
    {
        return (elementsByName == null) ? null : (ClockSlack) elementsByName.get(name);
    }
}
