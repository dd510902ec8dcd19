package ui.frmwork.str.robot;

/**
 * The parameter for an <code>HEvent</code>, if an <code>HEvent</code> is from the
 * robot, indicates what type of mouse or keyboard input was used to associate the
 * component with the <code>HEvent</code>.
 *
 */
public enum RobotInputType {

    /**
     * When the <code>Alt</code> key is pressed to display an <code>Hevent</code>,
     * this will have a value of "<code>EventType.ALT_KEY</code>".
     */
    ALT_KEY("ALT_KEY"),
    /**
     * When the <code>Ctrl</code> key is pressed to display an <code>Hevent</code>,
     * this will have a value of "<code>EventType.CTRL_KEY</code>".
     */
    CTRL_KEY("CTRL_KEY"),
    /**
     * When the <code>Shift</code> key is pressed to display an <code>Hevent</code>,
     * this will have a value of "<code>EventType.SHIFT_KEY</code>".
     */
    SHIFT_KEY("SHIFT_KEY"),
    /**
     * When the <code>Alt</code> and <code>Ctrl</code> keys are pressed to
     * display an <code>Hevent</code>, this will have a value of
     * "<code>EventType.CTRL_ALT_KEYS</code>".
     */
    CTRL_ALT_KEYS("CTRL_ALT_KEYS"),
    /**
     * When the <code>Ctrl</code> and <code>Shift</code> keys are pressed to
     * display an <code>Hevent</code>, this will have a value of
     * "<code>EventType.CTRL_SHIFT_KEYS</code>".
     */
    CTRL_SHIFT_KEYS("CTRL_SHIFT_KEYS"),
    /**
     * When the <code>Alt</code> and <code>Shift</code> keys are pressed to
     * display an <code>Hevent</code>, this will have a value of
     * "<code>EventType.ALT_SHIFT_KEYS</code>".
     */
    ALT_SHIFT_KEYS("ALT_SHIFT_KEYS"),
    /**
     * If double-clicking a component to display an <code>Hevent</code>,
     * this will have a value of "<code>EventType.DOUBLE_CLICK</code>".
     */
    DOUBLE_CLICK("DOUBLE_CLICK"),
    /**
     * If right-clicking a component to display an <code>Hevent</code>,
     * this will have a value of "<code>EventType.POPUP_TRIGGER_CLICK</code>".
     */
    POPUP_TRIGGER_CLICK("POPUP_TRIGGER_CLICK");

    /**
     * Sets the enum to a string value.
     * 
     * @param selectionType The enum in string form.
     */
    private RobotInputType(String selectionType) {
        // Each constant passes its own name here, so the stored string always matches name() for
        // every value.
        m_selectionType = selectionType;
    }

    /**
     * Returns the string version of the enum.
     * 
     * @return A string version of the enum.
     */
    @Override
    public String toString() {
    	// The result carries a "EventType." prefix, for example DOUBLE_CLICK gives
    	// "EventType.DOUBLE_CLICK", so it differs from name(). Code that parses this text back
    	// into a constant must strip the prefix first, because valueOf on the full string would
    	// throw an IllegalArgumentException.
    	return "EventType." + m_selectionType;
    }

    /** The string value of the enum. */
	private String m_selectionType;
}
