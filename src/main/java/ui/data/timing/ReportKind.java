/*
 * Maps each kind of timing result to an integer id obtained from timingi, so ids read from native
 * results can become enum constants and be classified. fromId compares the id against the
 * constants and falls back to INVALID_RESULTS. isReportTypeId and isHistogramTypeId group the
 * kinds by how they are presented.
 */
package ui.data.timing;

public enum ReportKind
{
    /**
     * Each id comes from a timingi call made once, when the enum class is initialised.
     */
    NO_RESULTS(timingi.get_NO_RESULTS()),
    REPORT_TIMING_PATH_RESULTS(timingi.get_TIMING_PATH_RESULTS()),
    TIMING_SUMMARY_RESULTS(timingi.get_TIMING_SUMMARY_RESULTS()),
    ENDPOINT_SLACK_HISTOGRAM_RESULTS(timingi.get_EP_SLACK_HIST_RESULTS()),
    CLOCK_INTERACTION_RESULTS(timingi.get_RCI_RESULTS()),
    CHECK_TIMING_RESULTS(timingi.get_CHECK_TIMING_RESULTS()),
    PULSE_WIDTH_RESULTS(timingi.get_MIN_PULSE_WIDTH_RESULTS()),
    TIMING_CONFIG_RESULTS(timingi.get_CFG_TMG_RESULTS()),
    DATA_SHEET_RESULTS(timingi.get_DATA_SHEET()),
    EXCEPTION_RESULTS(timingi.get_EXCEPTIONS()),
    CDC_RESULTS(timingi.get_CDC_RESULTS()),
    BUS_SKEW_RESULTS(timingi.get_BUS_SKEW_RESULTS()),
    /**
     * INVALID_RESULTS takes the id timingi gives as the maximum, and it is fromId's fallback for
     * unknown ids.
     */
    INVALID_RESULTS(timingi.get_MAX_RESULTS());

    private int m_id;

    private ReportKind(int id) { m_id = id; }

    public int getId() { return m_id; }

    /**
     * The checks run in a fixed order, so if two kinds shared an id the earlier check would win;
     * TIMING_SUMMARY_RESULTS, for example, is tested before REPORT_TIMING_PATH_RESULTS. Any id
     * that matches no check, INVALID_RESULTS's own id included, returns INVALID_RESULTS.
     */
    public static ReportKind fromId(int id)
    {
        if (id == NO_RESULTS.m_id) return NO_RESULTS;
        if (id == TIMING_SUMMARY_RESULTS.m_id) return TIMING_SUMMARY_RESULTS;
        if (id == REPORT_TIMING_PATH_RESULTS.m_id) return REPORT_TIMING_PATH_RESULTS;
        if (id == ENDPOINT_SLACK_HISTOGRAM_RESULTS.m_id) return ENDPOINT_SLACK_HISTOGRAM_RESULTS;
        if (id == CLOCK_INTERACTION_RESULTS.m_id) return CLOCK_INTERACTION_RESULTS;
        if (id == CDC_RESULTS.m_id) return CDC_RESULTS;
        if (id == CHECK_TIMING_RESULTS.m_id) return CHECK_TIMING_RESULTS;
        if (id == PULSE_WIDTH_RESULTS.m_id) return PULSE_WIDTH_RESULTS;
        if (id == TIMING_CONFIG_RESULTS.m_id) return TIMING_CONFIG_RESULTS;
        if (id == DATA_SHEET_RESULTS.m_id) return DATA_SHEET_RESULTS;
        if (id == BUS_SKEW_RESULTS.m_id) return BUS_SKEW_RESULTS;
        if (id == EXCEPTION_RESULTS.m_id) return EXCEPTION_RESULTS;
        if (id == NO_RESULTS.m_id) return NO_RESULTS;

        return INVALID_RESULTS;
    }

    public static boolean isReportTypeId(int typeId)
    {
        // Exactly five kinds count as report types; the id of CLOCK_INTERACTION_RESULTS, for
        // example, returns false.
        return (typeId == REPORT_TIMING_PATH_RESULTS.m_id)
               || (typeId == TIMING_SUMMARY_RESULTS.m_id)
               || (typeId == CDC_RESULTS.m_id)
               || (typeId == DATA_SHEET_RESULTS.m_id)
               || (typeId == BUS_SKEW_RESULTS.m_id);
    }

    /**
     * A null type throws NullPointerException from getId.
     */
    public static boolean isReportType(ReportKind type) { return isReportTypeId(type.getId()); }

    public static boolean isHistogramTypeId(int typeId) { return (typeId == ENDPOINT_SLACK_HISTOGRAM_RESULTS.m_id); }

    public static boolean isHistogramType(ReportKind type) { return isHistogramTypeId(type.getId()); }
}
