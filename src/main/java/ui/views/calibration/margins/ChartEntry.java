package ui.views.calibration.margins;

/**
 * Stores the label and Y position of a chart entry.
 *
 */
public class ChartEntry {
    /**
     * Owning chart model.
     */
    final MarginChartModel chart;
    /**
     * The entry label.
     */
    protected String text;
    /**
     * The y position of this entry.
     */
    protected int yPosition;

    /**
     * Instantiates a new chart entry.
     *
     * @param chart
     *            the owning chart
     * @param text
     *            the entry label
     * @param y
     *            the y position of this entry
     */
    public ChartEntry(MarginChartModel chart, String text, int y) {
        this.chart = chart;
        this.text = text;
        // y is in chart units on the same 0 to chartWidth axis the bars use. There are no setters,
        // and labels keep their leading alignment spaces, so callers trim before matching.
        yPosition = y;
    }

    /**
     * Gets the text.
     *
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * Gets the y position.
     *
     * @return the y position
     */
    public int getYPosition() {
        return yPosition;
    }

}
