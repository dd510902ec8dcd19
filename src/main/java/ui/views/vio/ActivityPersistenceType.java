package ui.views.vio;

/**
 * Constant values controlling how activity data for VIO hardware pins is displayed.
 * 
 */
public enum ActivityPersistenceType
{
    /**
     * Each caption equals its constant name, and toString returns it. That caption string is what
     * the hardware command receives.
     */
    INFINITE("INFINITE"), LONG("LONG"), SHORT("SHORT");

    String m_caption;

    ActivityPersistenceType(String caption)
    {
        m_caption = caption;
    }

    @Override
    public String toString()
    {
        return m_caption;
    }

    /**
     * Given a activity display type value as an instance of unformatted string, return true if it
     * represents the constant INFINITE.
     */
    public static boolean isInfinite(String value)
    {
        // The comparison is case-insensitive. The value must not be null, since
        // compareToIgnoreCase needs a string.
        return (INFINITE.m_caption.compareToIgnoreCase(value) == 0);
    }

    /**
     * Given a activity display type value as an instance of unformatted string, return true if it
     * represents the constant LONG.
     */
    public static boolean isLong(String value)
    {
        // Example: "long", "Long" and "LONG" all return true; "LONGER" returns false.
        return (LONG.m_caption.compareToIgnoreCase(value) == 0);
    }

    /**
     * Given a activity display type value as an instance of unformatted string, return true if it
     * represents the constant SHORT.
     */
    public static boolean isShort(String value)
    {
        return (SHORT.m_caption.compareToIgnoreCase(value) == 0);
    }
}
