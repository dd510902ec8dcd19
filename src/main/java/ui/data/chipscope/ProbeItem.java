/*
 * Pairs a debug probe with an index into one of its two compare value lists, chosen by the input
 * flag, and carries layout data (order, bounds, offset). The value list is read from the probe on
 * every call, so after the list shrinks the index can point past its end; getValue then returns ""
 * and hasValue returns false. decrementIndex and setIndex let callers move the index. Equality
 * uses the probe, the index and the flag.
 */
package ui.data.chipscope;

import java.awt.Rectangle;
import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.utils.html.HTMLUtils;

/**
 * Wrapper for a single item of a debug probe's compare value list,
 * combining together the probe and a single item index.
 */

public class ProbeItem implements Comparable, Selectable {

    // -- Members ---------------------------------------------------------- //

    private DebugProbe probe;
    /**
     * Chooses which of the probe's two compare value lists the index refers to.
     */
    private boolean input;
    private int m_index;
    private int order = 0; // index in layout list
    /**
     * Stays an empty rectangle at the origin until setLayout is called.
     */
    private Rectangle bounds = new Rectangle(0,0,0,0);
    private int offset = 0;

    // -- Constructor ------------------------------------------------------ //

    public ProbeItem(DebugProbe probe, boolean input, int index) {
        this.probe = probe;
        this.input = input;
        m_index = index;
    }

    // -- Accessors -------------------------------------------------------- //

    public DebugProbe getProbe() {
        return probe;
    }
    public int getIndex() {
        return m_index;
    }
    public void decrementIndex() {
        // Lowers the index by one, so 4 becomes 3.
        --m_index;
    }
    public void setIndex(int index) {
        m_index = index;
    }
    public void setOrder(int order) {
        this.order = order;
    }
    public int getOrder() {
        return order;
    }
    public String getValue() {
        ArrayList list = probe.getCompareValueList(input);
        // An index past the end, such as 3 in a list of size 3, returns "" instead of throwing.
        if (m_index < list.size())
            return (String) list.get(m_index);
        return "";
    }
    public boolean hasValue() {
        ArrayList list = probe.getCompareValueList(input);
        return (m_index < list.size());
    }

    // -- User Accessors --------------------------------------------------- //

    public String formatName(Object location) {
        return probe.formatName(location);
    }
    public ResourceItem getKind() {
        return ObjectType.DEBUG_PROBE_COMPARE_VALUE;
    }
    public String getTypeName() {
        ResourceItem kind = getKind();
        return kind.getName();
    }

    // Introspection:

    public String getDescription2(boolean enableHtml) {
        String ret = "Debug Probe: " + getName();
        return enableHtml ? HTMLUtils.createHTMLString(ret) : ret;
    }

    public String getName() {
        return probe.getDisplayName();
    }

    // -- Comparison ------------------------------------------------------- //

    public boolean equals(final Object obj) {
        boolean ret = false;
        if (obj instanceof ProbeItem) {
            ProbeItem pit = (ProbeItem) obj;
            ret = (pit.getProbe().equals(getProbe())) && (m_index == pit.m_index) && (input == pit.input);
        }
        return ret;
    }

    public int compareWith(final ProbeItem obj) {
        // For the same probe, items are ordered by index difference whatever their flag, so
        // indices 5 and 2 give 3. For different probes, input items sort first, and items with the
        // same flag sort by probe name.
        if (probe.equals(obj.probe))
            return m_index - obj.m_index;
        if (input == obj.input) {
            final String mine = probe.getName();
            final String other = obj.probe.getName();
            return (mine.compareTo(other));
        }
        return input ? -1 : 1;
    }

    // -- String Conversion ------------------------------------------------ //

    public String toString() {
        return getName();
    }

    public void setLayout(int ord, Rectangle extent, int off) {
        // Sets order, bounds and offset together; the rectangle passed in is stored as it is.
        order = ord;
        bounds = extent;
        offset = off;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public int getOffset() {
        return offset;
    }

    public int compareTo(Object o1) {
        // The argument is cast to ProbeItem, so other types throw ClassCastException.
        return compareWith((ProbeItem) o1);
    }
}
