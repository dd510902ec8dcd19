/*
 * Layout names used by banners and views to switch layout, each taken from LayoutRegistry.
 */
package ui.views;

/**
 * Layout names the banners and views switch to (see LayoutRegistry).
 */
public final class PartitionPopup
{
    /** The layout the "Open Serial I/O Analyzer layout" banner opens. */
    public static final String OPEN_DESIGN = LayoutRegistry.SERIAL_IO_ANALYZER_LAYOUT;
    /** The layout the ECO scratch pad belongs to. */
    public static final String SCRATCH_PAD_LAYOUT = LayoutRegistry.ECO_LAYOUT;
    /**
     * Same name as the registry's timing analysis layout, given here for the banners and views.
     */
    public static final String TIMING_ANALYSIS_LAYOUT = LayoutRegistry.TIMING_ANALYSIS_LAYOUT;

    /**
     * Holds constants only, so it is never instantiated.
     */
    private PartitionPopup()
    {
    }
}
