/*
 * Defines the columns of the output-clock table, pairing each with a configuration parameter name,
 * a header label and a tooltip. The table model reads and writes one comma-separated parameter per
 * column through getParamName, while getDisplayName and getTooltip supply the header text.
 * Declaration order matters: the model compares view column indexes against ordinals and looks up
 * headers by position in values().
 */
package ui.data.coregen.a.a.clockwizard;

public enum ClockOutputColumn {
    /**
     * Each constant passes the parameter name first, then the header text, then the tooltip.
     */
    OUTPUT_CLK("CLKOUT_USED", "Output Clock", "Enable output clkout"),
    PORT_NAME("CLKOUT_PORT", "Port Name", "Specify the name for the output clock"),
    OUTPUT_FREQ_REQ("CLKOUT_REQUESTED_OUT_FREQUENCY", "Requested", 
                                    "Specify the requested frequency for the output clock. The Actual frequency mentioned in the GUI is the nearest possible " +
                                    "frequency for the requested frequency and the value is truncated to 3 decimal places."),
    /**
     * The three Actual columns have an empty parameter name because their values are not stored as
     * table parameters; the model fetches them per row from computed model parameters instead.
     */
    OUTPUT_FREQ_ACT("", "Actual", ""),
    PHASE_REQ("CLKOUT_REQUESTED_PHASE", "Requested", 
                                    "Specify the requested phase for the output clock. The Actual phase mentioned in the GUI is the nearest possible phase for the requested one."),
    PHASE_ACT("", "Actual", ""),
    DUTY_CYCLE_REQ("CLKOUT_REQUESTED_DUTY_CYCLE", "Requested", 
                                    "Specify the requested duty cycle for the output clock. The Actual duty cycle mentioned in the GUI is the nearest possible duty cycle for the requested one."),
    DUTY_CYCLE_ACT("", "Actual", ""),
    DRIVES("CLKOUT_DRIVES", "Drives         ", "Choose the specific Drives you want to insert in the clock path."),
    MBUFGCE_MODE("CLKOUT_MBUFGCE_MODE", "MBUFGCE Mode", "Choose the specific MBUFGCE Mode."),
    /**
     * HTML in the header text lets the Swing header show the label on two lines.
     */
    MATCHED_ROUTING("CLKOUT_MATCHED_ROUTING", "<html>Matched <br>Routing</html>", 
                                    "Setting Matched Routing will force the implementation tools to use the same CLOCK_ROOT for all selected clocks by setting the CLOCK_DELAY_GROUP property on the " +
                                    "corresponding clock nets in the Clocking Wizard IP XDC file. For clocks without Matched Routing, the clock skew on timing paths with other clocks will " +
                                    "not be optimized and can lead to difficult timing closure. Use Matched Routing preferably for high frequency clocks with many clock domain crossing paths. " +
                                    "Using Matched Routing on too many clocks can lead to sub-optimal placement and difficult timing closure. For specifying more than 1 group of clocks with " +
                                    "Matched Routing, select this option only for the first group, and create the CLOCK_DELAY_GROUP constraints in the design XDC file for the other groups."),
    DYNAMIC_PS("CLKOUT_DYN_PS", "Dynamic PS", "Select the type of phase shift required for the clock");   
    private String m_dispName;
    private String m_paramName;
    private String m_tooltip;
    
    /**
     * Arguments arrive as parameter name, display name and tooltip, which is not the order the
     * fields are declared in.
     */
    ClockOutputColumn(String paramName, String dispName, String tooltip) {
        m_dispName = dispName;
        m_paramName = paramName;
        m_tooltip = tooltip;
    }
    
    public String getDisplayName() { return m_dispName; }
    public String getParamName() { return m_paramName; }
    public String getTooltip() { return m_tooltip; }
}
