/*
 * Enumerates the reasons the application can be busy; each constant carries a sentence fragment
 * that toString returns, e.g. COMMAND gives "a command is running." and NOT_BUSY gives an empty
 * string.
 */
package ui.utils;

public enum BusyState
{
    NOT_BUSY(""), 
    TIMING_CONSTRAINTS_WIZARD("the Timing Constraints Wizard is in use."), 
    POWER_CONSTRAINTS_WIZARD("the Power Constraints Advisor is in use."), 
    GET_OBJECTS_DIALOG("a Get Objects dialog is in use."), 
    IP_CUSTOMIZATION("Customize IP is in use."), 
    SET_UP_DEBUG_WIZARD("the Set Up Debug Wizard is in use."), 
    COMMAND("a command is running."), 
    UNKNOWN("a background task is running.");
    
    private String m_value;
    
    private BusyState(final String value) {
        this.m_value = value;
    }
    
    /**
     * True only for the wizard, dialog, IP and debug states; idle, command and background states
     * do not block.
     */
    public boolean isBlocking() {
        return this != BusyState.NOT_BUSY && this != BusyState.COMMAND && this != BusyState.UNKNOWN;
    }
    
    @Override
    public String toString() {
        return this.m_value;
    }
}
