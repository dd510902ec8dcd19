package ui.views.pathreport;

/**
 * Cell with delay(in ns)
 */
@SuppressWarnings("serial")
class DelayCell extends LabelText {
    private float delay;

    /**
     *
     * @param delay
     * (in ns)
     */
    public DelayCell(float delay) {
        // Uses the shared format, so the text depends on the digits set by the last refreshTiming;
        // the raw value is kept for callers.
        super(PathReportTableView.delayFormat.format(delay) + "ns");
        this.delay = delay;
    }

    public float getDelay() {
        return delay;
    }

}
