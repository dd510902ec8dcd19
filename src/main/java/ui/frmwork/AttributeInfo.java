/*
 * Holds a primary and a secondary raw map, stored and returned by reference with no copying; the
 * two-map constructor takes the secondary map first.
 */
package ui.frmwork;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Key/value holding class.
 * Type of information and source of information mean something to the caller, but not here.
 */
public class AttributeInfo
{
    private HashMap primaryMap;
    private HashMap secondaryMap;

    public AttributeInfo()
    {
    }

    public AttributeInfo(HashMap primaryMap)
    {
        this.primaryMap = primaryMap;
    }

    public AttributeInfo(HashMap secondaryMap, HashMap primaryMap)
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


    public void setPrimaryMap(HashMap primaryMap)
    {
        this.primaryMap = primaryMap;
    }


    public HashMap getPrimaryMap()
    {
        return this.primaryMap;
    }
    
    /**
     * Unlike the sibling holder classes, a null primary map is replaced here by a LinkedHashMap,
     * so getPrimaryMap afterwards returns that new map with its keys in insertion order.
     */
    public void putPrimary(String key, String value)
    {
        if (primaryMap == null) primaryMap = new LinkedHashMap();
        primaryMap.put(key, value);
    }
}
