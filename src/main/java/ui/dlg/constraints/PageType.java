package ui.dlg.constraints;

/**
 * Pages of the timing constraints wizard; the title names the page in its "More info" link.
 */
public enum PageType {
    PRIMARY_CLOCKS("Primary Clocks"),
    GENERATED_CLOCKS("Generated Clocks"),
    FORWARDED_CLOCKS("Forwarded Clocks"),
    EXTERNAL_FEEDBACK_DELAYS("External Feedback Delays"),
    INPUT_CONSTRAINTS("Input Delays"),
    OUTPUT_CONSTRAINTS("Output Delays"),
    COMBINATIONAL_CONSTRAINTS("Combinational Delays"),
    PHYSICALLY_EXCLUSIVE("Physically Exclusive Clock Groups"),
    LOGICALLY_EXCLUSIVE_NO_INTERACTION("Logically Exclusive Clock Groups with No Interaction"),
    LOGICALLY_EXCLUSIVE_INTERACTION("Logically Exclusive Clock Groups with Interaction"),
    CLOCK_DOMAIN_CROSSINGS("Asynchronous Clock Domain Crossings");

    private final String title;

    PageType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
