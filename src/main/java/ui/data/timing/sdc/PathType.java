/*
 * Lists the path kinds a path-based constraint can target and maps them to and from display labels
 * and setup/hold flags. The static map is keyed by toString, so fromLabel is the exact inverse of
 * toString.
 */
package ui.data.timing.sdc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/** path type for path based constraints */
public enum PathType {
    DEFAULT,
    SETUP,
    HOLD,
    SETUP_HOLD,
    CSL;              //Component Switching Limit

    /**
     * Filled once when the enum loads; DEFAULT is stored under the empty string.
     */
    private static final Map m_lookup = new HashMap();

    static {
        for(PathType t : EnumSet.allOf(PathType.class))
            m_lookup.put(t.toString(), t);
    }

    @Override
    public String toString()
    {
        String result = "";

        switch (this)
        {
            case SETUP_HOLD: result = "setup/hold"; break;
            case SETUP: result = "setup"; break;
            case HOLD: result = "hold"; break;
            case CSL: result = "Component Switching Limit"; break;
            default: result = ""; break;
        }

        return result;
    }

    /**
     * Returns null for any label that toString does not produce, e.g. "Setup" with a capital
     * letter.
     */
    public static PathType fromLabel(String label)
    {
        return (PathType)m_lookup.get(label);
    }

    public boolean isSetup()
    {
        return (this == PathType.SETUP || this == PathType.SETUP_HOLD);
    }

    public boolean isHold()
    {
        return (this == PathType.HOLD || this == PathType.SETUP_HOLD);
    }

    /**
     * Inverse of isSetup and isHold for the first four values: (true, true) gives SETUP_HOLD and
     * (false, false) gives DEFAULT; CSL is never returned.
     */
    public static PathType fromFlags(boolean isSetup, boolean isHold)
    {
        if (isSetup && isHold)
            return PathType.SETUP_HOLD;
        else if (isSetup && !isHold)
            return PathType.SETUP;
        else if (!isSetup && isHold)
            return PathType.HOLD;
        else
            return PathType.DEFAULT;
    }

    /**
     * Same order as values(), minus CSL.
     */
    public static PathType[] valuesWithoutCsl(){
        return new PathType[]{DEFAULT, SETUP, HOLD, SETUP_HOLD};
    }
}
