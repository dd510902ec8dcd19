/*
 * Names which edges, start, end or both, a command applies to, with DEFAULT for neither; labels
 * come from toString, and the flag methods convert to and from a pair of booleans.
 */
package ui.data.timing.sdc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This enumeration defines which edges (start, end or both) are active
 * for a command.
 */
public enum TimingSense
{
   DEFAULT,
   START,
   END,
   BOTH; 

   /**
    * Filled from the toString labels, so fromString("start/end") returns BOTH and unmatched text
    * returns null.
    */
   static final private Map m_lookup = new HashMap();
   
   static
   {
      
      for (TimingSense type : EnumSet.allOf(TimingSense.class))
      {
         m_lookup.put(type.toString(), type);
      }
   }
	   
   @Override
   public String toString()
   {
      switch(this)
      {
      case START:
         return "start";
         
      case END:
         return "end";
         
      case BOTH:
         return "start/end";
         
      case DEFAULT:
      default:
         break;
      }

      return "";
   }
   
   static public TimingSense fromString(String label)
   {
      return (TimingSense)m_lookup.get(label);
   }

   public boolean hasStart()
   {
	   return ((this == START) || (this == BOTH));
   }

   public boolean hasEnd()
   {
	   return ((this == END) || (this == BOTH));
   }
   
   /**
    * Inverse of hasStart and hasEnd: fromFlags(t.hasStart(), t.hasEnd()) gives back t for every
    * constant; for example, (true, false) gives START and (false, false) gives DEFAULT.
    */
   static public TimingSense fromFlags(boolean isStart, boolean isEnd)
   {
	   if (isStart && isEnd)
	   {
		   return BOTH;
	   }
	   else if (isStart && !isEnd)
	   {
		   return START;
	   }
	   else if (!isStart && isEnd)
	   {
		   return END;
	   }
	   else
	   {
		  return DEFAULT;
	   }
   }
}
