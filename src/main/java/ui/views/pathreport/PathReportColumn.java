/*
 * Lists the columns of the path report table, each with a display title.
 */
package ui.views.pathreport;

enum PathReportColumn
{
    Name,
    Constraint,
    Slack,
    Source,
    Destination,
    Path_Group,
    Path_Type,
    Requirement,
    Relative_Delay,
    Relative_CRPR,
    Inter_SLR_Compensation("Inter-SLR Compensation"),
    Actual_Bus_Skew,
    Data_Path_Delay,
    LOGIC_LEVELS("Logic Levels"),
    Input_Delay,
    Output_Delay,
    Clock_Path_Skew,
    Phase_Shift_in_Source_Clock_Latency,
    Phase_Shift_in_Destination_Clock_Latency,
    Clock_Uncertainty,
    System_Jitter("Total System Jitter (TSJ)"),
    Input_Jitter("Total Input Jitter (TIJ)"),
    Discrete_Jitter("Discrete Jitter (DJ)"),
    Phase_Error("Phase Error (PE)"),
    Duty_Cycle_Distortion("Duty Cycle Distortion (DCD)"),
    Clock_Jitter("Clock Jitter (CJ)"),
    Phase_Jitter("Phase Jitter (PJ)"),
    Spread_Spectrum("Spread Spectrum (SS)"),
    USER_CLOCK_UNCERTAINTY("User Uncertainty (UU)"),
    Time_Borrowing,
    Clock_Source_Delay("Clock Net Delay (Source)"),
    Clock_Dest_Delay("Clock Net Delay (Destination)"),
    Timing_Exception,
    Clock_Domain_Crossing;

    /**
     * Null when the constant uses the no-argument constructor.
     */
    private final String m_title;

    PathReportColumn()
    {
        this(null);
    }

    PathReportColumn(String title)
    {
        m_title = title;
    }

    public String getTitle()
    {
        // Without an explicit title, the constant name is shown with underscores turned into
        // spaces, so Path_Group becomes "Path Group". LOGIC_LEVELS and Inter_SLR_Compensation pass
        // a title because this rule would give "LOGIC LEVELS" and "Inter SLR Compensation".
        return m_title == null ? toString().replace('_', ' ') : m_title;
    }

}
