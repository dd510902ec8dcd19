/*
 * Pairs a debug probe with a position index and an expanded flag; its natural ordering compares
 * only the index.
 */
package ui.views.hardware;

import ui.data.chipscope.DebugProbe;

/**
    A channel with an index field and expanded variable
*/
public class IndexedChannel implements Comparable
{
    int     m_index;
    boolean expanded;
    DebugProbe channel;
    
    public IndexedChannel(int index, DebugProbe channel, boolean expanded)
    {
        m_index     = index;
        this.channel   = channel;
        this.expanded  = expanded;
    }
    public int compareIndex(IndexedChannel p)
    {
        // Equal indexes compare as 0 whatever the probes, so two channels sharing an index sort as
        // equal.
        return m_index < p.m_index ? -1 : m_index > p.m_index ? 1 : 0;
    }
    
    public DebugProbe getChannel()
    {
        return channel;
    }
    
    public boolean isExpanded()
    {
        return expanded;
    }
    
    public int getIndex()
    {
        return m_index;
    }
    
    @Override
    public int compareTo(Object t) {
        // An argument that is not an IndexedChannel throws ClassCastException.
        return compareIndex((IndexedChannel)t);
    }

    
}
