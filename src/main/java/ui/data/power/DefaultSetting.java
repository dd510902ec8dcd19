/*
 * Describes the global defaults, toggle rate and static probability, each with a fixed id, label,
 * min/max range, display-format flag and resource. getDefaultValue reads the live value from the
 * given PowerDataFactory's primary action, or uses fixed numbers when no factory is passed. MAX
 * closes the range: size returns its id 2, and fromId returns it for unknown ids.
 */
package ui.data.power;

import ui.frmwork.resource.HResource;
import ui.frmwork.resource.ResourceHolder;
import ui.resource.PAResourceKey2;

public enum DefaultSetting implements ParameterItem, ResourceHolder {

    DEFAULT_TOGGLE_RATE         (0,     "Default toggle rate",      0.f,    100.f,   false      ,PAResourceKey2.PowerApi_DEFAULT_TOGGLE_RATE),
    DEFAULT_PERCENT_HIGH        (1,     "Default Static Probability",  0.f,    1.f ,    true       ,PAResourceKey2.PowerApi_DEFAULT_PERCENT_HIGH),

    /**
     * Sentinel with an empty 0 to 0 range and the label "unknown"; it is not a real setting.
     */
    MAX                         (2,     "unknown",                  0.f,    0.f    ,   true      ,PAResourceKey2.PowerApi_UNKNOWN);


    private int m_id;

    private String m_name;

    private HResource m_resource;

    private final float m_min;
    private final float m_max;
    /**
     * Read by isDisplayFloatFormat: false for the 0 to 100 toggle rate and true for the 0 to 1
     * probability.
     */
    private boolean m_isDisplayFloatFormat;
    
    DefaultSetting ( int id, String name, float min, float max, boolean isDisplayFloatFormat, HResource resource ) {
        m_id   = id;
        m_name = name;
        m_min  = min;
        m_max  = max;
        m_isDisplayFloatFormat = isDisplayFloatFormat;
        m_resource = resource;
    }
    
    public int getID ( ) { return m_id; }

    public String getName() { return m_name; }
    
    public float getMinValue() { return m_min; }

    public float getMaxValue() { return m_max; }
    
    /**
     * Any constant other than DEFAULT_TOGGLE_RATE takes the probability branch, MAX included. With
     * a factory, getPrimaryAction() is dereferenced directly, so it must not return null.
     */
    public float getDefaultValue(PowerDataFactory powerData) {
        
        float defaultValue = 0f;
        
        if (powerData != null) {
            SetPrimaryAction props = powerData.getPrimaryAction();
            
            if (this == DEFAULT_TOGGLE_RATE)
            {
                defaultValue = props.getDefaultToggleRate();
            } else
            {
                defaultValue = props.getDefaultStaticProbability();
            }
            
        } else {
            
            // if powerData is not yet ready(null), pick up some default values
            // this will avoid necessity to think are we using default settings when power data are not yet ready
            
            if (this == DEFAULT_TOGGLE_RATE)
            {
                // With no factory the toggle rate is 12.5, inside its 0 to 100 range, and every
                // other constant gets 0.5, the midpoint of 0 to 1.
                defaultValue = 12.5f;
            } else
            {
                defaultValue = 0.5f;
            }
            
        }
        
        return defaultValue;
    
        
    }
    
    public boolean isDisplayFloatFormat() {
        
        return m_isDisplayFloatFormat;
        
    }
    

    public HResource getResource ( ) { return m_resource; }
    
    public void setResource ( HResource resource ) { m_resource = resource; }


    /**
     * Returns 2, the number of real settings, whose ids are 0 and 1.
     */
    public static int size ( )
    {
        return DefaultSetting.MAX.m_id;
    }


    /**
     * Any id other than 0 or 1, e.g. 5, yields MAX.
     */
    public static DefaultSetting fromId ( int id )
    {
        for ( DefaultSetting item : values( ) )
        if ( item.m_id == id )
            return item;

        return DefaultSetting.MAX;
    }


}
