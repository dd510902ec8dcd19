package ui.views.target.specifier;

import ui.data.timing.sdc.RiseFallMode;
import ui.utils.Strings;

/**
 * A target name together with its transition mode.
 *
 */
public class TargetData
{
    /**
     * The value or target name.
     */
    protected String target;
    
    /**
     * The transition mode.
     */
    protected RiseFallMode transition;
    
    public TargetData()
    {
        this(null, RiseFallMode.UNSPECIFIED);
    }
    
    /**
     * Creates a new TargetData row
     * @param target
     * @param transition
     */
    public TargetData(String target, RiseFallMode transition)
    {
        setTarget(target);
        setTransition(transition);   
    }
    
    /**
     * The name of the target
     * @return The name of the target
     */
    public String getTarget()
    {
        return target;
    }
    
    /**
     * The transition type and mode
     * @return The transition type and mode
     */
    public RiseFallMode getTransition()
    {
        return transition;
    }

    /**
     * Sets the target name
     * @param target The target name
     */
    public void setTarget(String target)
    {
        this.target = target;
    }
    
    /**
     * Sets the transition type and mode
     * @param transition The transition type and mode
     */
    public void setTransition(RiseFallMode transition)
    {
        this.transition = transition;
    }
    
    /**
     * A more human readable string representation of the target data.
     */
    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder();
        
        // do not add UNSPECIFIED string to command string
        if(transition != null && transition != RiseFallMode.UNSPECIFIED)
        {
            // add the transition prefix
            s.append(transition.toThroughString(true) + " ");
        }
        
        if(Strings.isValid(target))
        {
            s.append(target);
        }

        return s.toString();
    }

    /**
     * Parses string and loads data objects
     * @param str The string
     * @return The resulting target data
     */
    public static TargetData parse(String str)
    {
        // Returns null for blank input. A null str throws a NullPointerException at trim.
        TargetData targetData = null;
        
        String targetStr = str.trim();
        
        if(Strings.isValid(targetStr))
        {
            RiseFallMode transition = RiseFallMode.UNSPECIFIED;
            targetData = new TargetData(null, RiseFallMode.UNSPECIFIED);
            
            int trPos = targetStr.indexOf('-');
            // A transition prefix is read only when '-' is the first character. A '-' anywhere
            // else leaves the whole string as the target.
            if(trPos == 0)
            {
        	    // the string starts with a transition option
        		int endTrPos = targetStr.indexOf(' ');
        			
        		if(endTrPos >= 0)
        		{
        			// handle commands with values
        			String trString = targetStr.substring(trPos, endTrPos);
        			// remove trailing spaces
                    trString = trString.trim();
        			
        			// try to parse out rise fall mode
        			transition = RiseFallMode.fromThroughString(trString);
        			
        			// An option that is not recognized falls back to UNSPECIFIED, and the option
        			// text is still dropped from the target.
        			if(transition == null)
        			{
        			    transition = RiseFallMode.UNSPECIFIED;
        			}
        			
                    // parse items
        		    targetStr = targetStr.substring(endTrPos);
        			// remove trailing spaces
    		    	targetStr = targetStr.trim();
        		}
        		else
        		{
        			// handle a transition option without target names
        			// try to parse out rise fall mode
        			transition = RiseFallMode.fromThroughString(targetStr);

                    if(transition == null)
        			{
        			    transition = RiseFallMode.UNSPECIFIED;
        			}

        			// Input that is only an option, such as "-fall", yields a null target.
        			targetStr = null;
        		}
            }
            
            targetData.setTarget(targetStr);
            targetData.setTransition(transition);
        }
        
        return targetData;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        int targetHash = target == null ? 0 : target.hashCode();
        // This uses the toString hash, which stays consistent with equals because equals compares
        // by identity, and enum identity implies equal strings.
        int transitionHash = transition == null ? 0 : transition.toString().hashCode();
        int hash = 31 * targetHash + transitionHash;
        return hash;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if(obj == null || !(obj instanceof TargetData))
        {
            return false;
        }
        
        TargetData data = (TargetData)obj;
        // Comparison is case-sensitive here, while isSameTarget passes true to Strings.isEqual.
        // The two can therefore disagree on the same pair.
        return Strings.isEqual(target, data.getTarget()) && transition == data.getTransition();
    }

    /**
     * Whether two TargetData objects are equal, have same name and transition type.
     * @param d1 The first TargetData
     * @param d2 The second TargetData
     * @return True if both have same name and transitions
     */
    public static boolean isSameTarget(TargetData d1, TargetData d2)
    {
        if(d1==d2)
        {
            // same objects or both are null
            return true;
        }
        else if(d1==null || d2==null)
        {
            // only one object is null
            return false;
        }

        // The third argument true is the only difference from equals.
        return Strings.isEqual(d1.getTarget(), d2.getTarget(), true) && 
               d1.getTransition() == d2.getTransition();
    }
    
    /**
     * Compares two list of TargetData, checks to see if they are the same
     * @param data1 The first list of TargetData
     * @param data2 The second list of TargetData
     * @return True if have same name, transition type, and order
     */
    public static boolean areSameTargets(TargetData[] data1, TargetData[] data2)
    {
        if(data1==data2)
        {
            return true;
        }
        else if(data1==null || data2==null)
        {
            return false;
        }
        
        int len1 = data1.length;
        int len2 = data2.length;
        
        if(len1 != len2)
        {
            return false;
        }
        
        // Element order matters, so the same targets in a different order do not count as equal.
        for(int i=0; i<len1; i++)
        {
            if(!isSameTarget(data1[i], data2[i]))
            {
                return false;
            }
        }

        return true;
    }
}
