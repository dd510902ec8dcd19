/*
 * Carries a primary and a secondary raw map by reference, with no copying; the two-map constructor
 * takes the secondary map first.
 */
package ui.frmwork;

import java.util.HashMap;

/**
 * Key/value holding class.
 * Type of information and source of information mean something to the caller, but not here.
 */
public class StyleInfo
{
    private HashMap primaryMap;
    private HashMap secondaryMap;

    public StyleInfo()
    {
    }

    public StyleInfo(HashMap primaryMap)
    {
        this.primaryMap = primaryMap;
    }

    public StyleInfo(HashMap secondaryMap, HashMap primaryMap)
    {
        this.secondaryMap = secondaryMap;
        this.primaryMap = primaryMap;
    }

    public void setSecondaryMap(HashMap secondaryMap)
    {
        this.secondaryMap = secondaryMap;
    }

    public HashMap getSecondaryMap()
    {
        return this.secondaryMap;
    }

    public HashMap getPrimaryMap()
    {
        return this.primaryMap;
    }

    public void setPrimaryMap(HashMap primaryMap)
    {
        this.primaryMap = primaryMap;
    }

    /**
     * Writes only into an existing primary map: with none set, the key and value are dropped and
     * no map is created, so callers must set a map first.
     */
    public void putPrimary(String key, String value)
    {
        if (primaryMap != null)
        {
            primaryMap.put(key, value);
        }
    }
}
