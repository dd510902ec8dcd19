/*
 * Holds one measurement's settings as strings, plus two float bounds used only to validate
 * thresholds. Callers read and write attributes by config name through getAttribute and
 * setAttributeValue, which map ConfigNames keys case-insensitively onto fields. Going by that
 * mapping, AVG_ENABLE is stored in visibility, ALARM_ENABLE in readOnly and ADC_MODE in reference.
 */
package ui.data.coregen.configpages;

public class Measurement 
{
   String m_name;
   String enabled;
   String visibility;
   String readOnly;
   String reference;
   String lowLimit;
   String highLimit;
   String description;
   float lowRange;
   float highRange;
   
   /**
    * Defaults: all flags "0", reference "None", both limits "0", an empty description and a valid
    * range of [0, 2]. A measurement that never receives range attributes keeps [0:2].
    */
   public Measurement(String name)
   {
       m_name = name;
       enabled = "0";
       visibility = "0";
       readOnly = "0";
       reference = "None";
       lowLimit = "0";
       highLimit = "0";
       lowRange = 0;
       highRange = 2;
       description = "";
   }
   public void setName(String val)
   {
       m_name = val;
   }
   public void setEnabledFlag(String val)
   {
       enabled = val;
   }
   public void setVisibility(String val)
   {
       visibility = val;
   }
   public void setReadOnly(String val)
   {
       readOnly = val;
   }
   public void setReference(String val)
   {
       reference = val;
   }
   public void setLowLimit(String val)
   {
       lowLimit = val;
   }
   public void setHighLimit(String val)
   {
       highLimit = val;
   }
   public void setDescription(String desc)
   {
       description = desc;
   }
   public String getName()
   {
       return m_name;
   }
   public boolean isEnabled()
   {
       // Matches the same "1" or "true" test, ignoring case, that the editors use for the enable
       // attribute.
       if (enabled.equalsIgnoreCase("1") || enabled.equalsIgnoreCase("true"))
       {
           return true;
       }
       return false;
   }
   public String getEnabledValue()
   {
       return enabled;
   }
   public String getVisibility()
   {
       return visibility;
   }
   public String getReadOnly()
   {
       return readOnly;
   }
   
   public String getReference()
   {
       return reference;
   }
   public String getLowLimit()
   {
       return lowLimit;
   }
   public String getHighLimit()
   {
       return highLimit;
   }
   public String getDescription()
   {
       return description;
   }
   /**
    * Keys that match no branch are ignored silently. The two range keys go through
    * Float.parseFloat, so non-numeric text throws NumberFormatException. Every other key is stored
    * verbatim.
    */
   public void setAttributeValue(String attr, String val)
   {
       if (attr.equalsIgnoreCase(ConfigNames.ENABLE))
       {
           enabled = val;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.NAME))
       {
           m_name = val;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.AVG_ENABLE))
       {
           visibility = val;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.ALARM_ENABLE))
       {
           readOnly = val;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.ADC_MODE))
       {
        reference = val;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.TH_LOW))
       {
           lowLimit = val;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.TH_HIGH))
       {
           highLimit = val;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.TH_LOW_RANGE))
       {
           lowRange = Float.parseFloat(val);
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.TH_HIGH_RANGE))
       {
           highRange = Float.parseFloat(val);
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.DESC))
       {
           description = val;
       }
       }
       }
       }
       }
       }
       }
       }
       }
       }
   }
   /**
    * Returns "" for an unrecognised key. Range values come back in Float.toString form, so the
    * default high bound 2 is returned as "2.0".
    */
   public String getAttribute(String attr)
   {
       if (attr.equalsIgnoreCase(ConfigNames.ENABLE))
       {
           return enabled;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.NAME))
       {
           return m_name;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.AVG_ENABLE))
       {
           return visibility;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.ALARM_ENABLE))
       {
           return readOnly;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.ADC_MODE))
       {
        return reference;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.TH_LOW))
       {
           return lowLimit;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.TH_HIGH))
       {
           return highLimit;
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.TH_LOW_RANGE))
       {
           return Float.toString(lowRange);
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.TH_HIGH_RANGE))
       {
           return Float.toString(highRange);
       }
       else
       {
       if (attr.equalsIgnoreCase(ConfigNames.DESC))
       {
           return description;
       }
       }
       }
       }
       }
       }
       }
       }
       }
       }
       return "";
   }
   /**
    * Returns "" when both limits are valid, or else the first error found. Parse errors are
    * reported before range errors, and the bounds are inclusive. Example with range [0:2]: low
    * "0.5" and high "0.3" fail at the first check because l > h, so the low message is returned.
    * Low "1" and high "3" pass the first check, but 3 > 2, so the high message is returned.
    */
   public String validateRange(String _lowLimit, String _highLimit)
   {
       float l = 0;
       float h = 0;
       try
        {
            l = Float.parseFloat(_lowLimit);
        }
        catch (Exception ex)
        {
            return "Invalid value " +_lowLimit + " entered for threshold low for measurement " + m_name;
        }
        try
        {
            h = Float.parseFloat(_highLimit);
        }
        catch (Exception ex)
        {
            return "Invalid value " +_highLimit + " entered for threshold high for measurement " + m_name;
        }
        if (l < lowRange || l > highRange || l > h)
        {
        // display error
            return "Threshold low for measurement " + m_name + " is out of range. Valid range is [" + lowRange +":" + highRange +"]";
        }
        if (h < lowRange || h > highRange || l > h)
        {
            return "Threshold high for measurement " + m_name + " is out of range. Valid range is [" + lowRange +":" + highRange +"]";
        }
        return "";
   }
}
