/*
 * The three real-time plot kinds, each with a caption that also serves as its key and a resource
 * entry. matchesCaption ignores case, so "histogram" matches HISTOGRAM; RealTimePlotGadget
 * classifies keys with it.
 */
package ui.views.realtimeplot.gadget;

import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;

public enum PlotType {
    SLICER_EYE("Slicer Eye", ResourceStrings2.SioRealTimePlotGadget_SLICER_EYE),
    HISTOGRAM("Histogram", ResourceStrings2.SioRealTimePlotGadget_HISTOGRAM),
    SIGNAL_TO_NOISE_RATIO("Signal-to-Noise Ratio", ResourceStrings2.SioRealTimePlotGadget_SIGNAL_TO_NOISE_RATIO);

    private String m_caption;
    private HResource m_resource;

    PlotType(String caption, HResource resource) {
        m_caption = caption;
        m_resource = resource;
    }

    public String getKey() {
        return m_caption;
    }

    public HResource getResource() {
        return m_resource;
    }

    public boolean matchesCaption(String caption) {
        return this.m_caption.equalsIgnoreCase(caption);
    }
}
