/*
 * Wraps a native report-timing parameter block reached through m_cPtr, and each getter and setter
 * forwards to a matching timingi call on that pointer. Sort order and transition are held natively
 * as strings, so the int constants here are translated in both directions: getSortByIndex and
 * getMinMaxRiseFallIndex parse native text, while setSortBy and setTrans write it. The path format
 * code is turned into a display label, and the from, through and to pin lists can be added to or
 * cleared. An instance made with no arguments creates its own native object, while one made from a
 * pointer wraps an existing one.
 */
package ui.data.timing;

import ui.data.common.OwnedNativeObject;
import ui.utils.Strings;

public class DefaultLimits extends OwnedNativeObject
{
   /**
    * Index values used by getSortByIndex and setSortBy; only slack and group have native text of
    * their own.
    */
   public static final int SORT_BY_SLACK   = 0;
   public static final int SORT_BY_GROUP   = 1;
   public static final int SORT_BY_DEFAULT = 2;
   public static final int SORT_BY_NONE    = 3;
   
   /**
    * Index values for the transition filter, read through getMinMaxRiseFallIndex and written
    * through setTrans.
    */
   public static final int TRANS_RISE      = 0;
   public static final int TRANS_FALL      = 1;
   public static final int TRANS_RISE_FALL = 2;
   
   //--------------------------------------------------------------------------

   public DefaultLimits()
   {
      // Creates a new native parameter object and passes true, where the pointer constructor
      // passes false.
      super(timingi.new_ReportTimingParams(), true);
   }
   
   public DefaultLimits(long cPtr)
   {
      super(cPtr, false);
   }
   
   @Override
   public void deleteCObject()
   {
      // Frees the native object through the matching delete call, so m_cPtr must not be used by
      // any other method afterwards.
      timingi.delete_ReportTimingParams(m_cPtr);
   }

   public String getCmdStr() { return timingi.ReportTimingParams_cmdStr( m_cPtr); }

   public String getRuleSetName() { return timingi.ReportTimingParams_getRuleSetName( m_cPtr); }

   /** Id of the viewer the report was made for. */
   public String getViewerId() { return timingi.ReportTimingParams_getViewerId( m_cPtr); }

   public int getSortByIndex()
   {
      String sortBy = timingi.ReportTimingParams_getSortBy(m_cPtr);
      
      // Matching ignores case, so "Slack" or "SLACK" also give SORT_BY_SLACK.
      if (sortBy.compareToIgnoreCase("slack") == 0)
         return SORT_BY_SLACK;
      
      if (sortBy.compareToIgnoreCase("group") == 0)
         return SORT_BY_GROUP;
      
      return SORT_BY_GROUP;
   }
   
   /**
    * Unlike getSortByIndex, this keeps the native text as text and passes it through
    * Strings.capitalizeFirstChar instead of mapping it to a constant.
    */
   public String getSortByName() { return Strings.capitalizeFirstChar(timingi.ReportTimingParams_getSortBy(m_cPtr)); }
   
   public int getMinMaxRiseFallIndex()
   {
      String minMaxRiseFall = timingi.ReportTimingParams_getMinMaxRiseFall(m_cPtr);
      
      // Only the suffix decides. "max_r" gives TRANS_RISE and "min_f" gives TRANS_FALL. "max_rf"
      // ends in "rf", not "_f", so it falls through to TRANS_RISE_FALL.
      if (minMaxRiseFall.endsWith("_r"))
         return TRANS_RISE;
      
      if (minMaxRiseFall.endsWith("_f"))
         return TRANS_FALL;
      
      return TRANS_RISE_FALL;
   }
   
   public String getRiseFallName()
   {
      // The label comes from the parsed index, so any value that is neither rise nor fall reads as
      // "Rise/Fall".
      int index = getMinMaxRiseFallIndex();
      
      if (index == TRANS_RISE)
         return "Rise";
      
      if (index == TRANS_FALL)
         return "Fall";
         
      return "Rise/Fall";
   }
   
   /**
    * Replaces every lowercase m with M, so "min" gives "Min" and "min_max" gives "Min_Max"; all
    * other letters keep their case.
    */
   public String   getMinMax()                    { return timingi.ReportTimingParams_getMinMax(              m_cPtr     ).replace('m', 'M'); }
   public String   getPathDelayType()             { return timingi.ReportTimingParams_getPathDelayType(       m_cPtr     ); }
   public int      getMaxPaths()                  { return timingi.ReportTimingParams_getMaxPaths(            m_cPtr     ); }
   
   public boolean  isReportUnconstrained()        { return timingi.ReportTimingParams_reportUnconstrained(    m_cPtr     ); }
   public boolean  isInputPins()                  { return timingi.ReportTimingParams_inputPins(              m_cPtr     ); } 
   public boolean  isUniquePins()                 { return timingi.ReportTimingParams_uniquePins(             m_cPtr     ); }
   
   public boolean  isReportUserIgnored()          { return timingi.ReportTimingParams_reportUserIgnored(      m_cPtr     ); }
   public boolean  isNets()                       { return timingi.ReportTimingParams_nets(                   m_cPtr     ); }
   public boolean  isSetup()                      { return timingi.ReportTimingParams_setup(                  m_cPtr     ); }
   public boolean  isHold()                       { return timingi.ReportTimingParams_hold(                   m_cPtr     ); }
   
   public int      getNumWorst()                  { return timingi.ReportTimingParams_getNumWorst(            m_cPtr     ); }
   
   public int      getSignificantDigits()         { return timingi.ReportTimingParams_getSignificantDigits(   m_cPtr     ); }
   public void     setPrecision(int digits)       {        timingi.ReportTimingParams_setPrecision(           m_cPtr, digits); }
   
   //--------------------------------------------------------------------------
   // Path Format

   public String getPathFormatName()
   {
      // The format constants are fetched from timingi on each comparison rather than held here. A
      // code that matches none of them gives an empty string.
      int pathFormat = timingi.ReportTimingParams_getPathFormat(m_cPtr);
      
           if (pathFormat == timingi.get_PATH_FMT_END()                  ) return "End";
      else if (pathFormat == timingi.get_PATH_FMT_SUMMARY()              ) return "Summary";
      else if (pathFormat == timingi.get_PATH_FMT_SHORT()                ) return "Short";
      else if (pathFormat == timingi.get_PATH_FMT_FULL()                 ) return "Full";
      else if (pathFormat == timingi.get_PATH_FMT_FULL_CLOCK()           ) return "Full clock";
      else if (pathFormat == timingi.get_PATH_FMT_FULL_CLOCK_EXPANDED()  ) return "Full clock expanded";
      
      return "";
   }
   
   //--------------------------------------------------------------------------------

   // From, through and to pins

   public void   addFromPin(String from)   { timingi.ReportTimingParams_addFromPin(m_cPtr, from); }
   public void   addToPin(String to)       { timingi.ReportTimingParams_addToPin(m_cPtr, to); }
   public void   addThrusPin(String thrus) { timingi.ReportTimingParams_addThrusPin(m_cPtr, thrus); }

   public void clearFromPins()   { timingi.ReportTimingParams_clearFromPins(m_cPtr);    }
   public void clearThrusPins()  { timingi.ReportTimingParams_clearThrusPins(m_cPtr);   }
   public void clearToPins()     { timingi.ReportTimingParams_clearToPins(m_cPtr);     }
   
   /**
    * Empties the from, through and to lists in turn, each through its own native call.
    */
   public void clearAllPins()
   {
      clearFromPins();
      clearThrusPins();
      clearToPins();
   }

   public void setSortBy(int index)
   {
      String sortBy;
      
      // SORT_BY_DEFAULT, SORT_BY_NONE and any unknown index all write "group", so only
      // SORT_BY_SLACK stores "slack".
      switch (index)
      {
         case SORT_BY_SLACK:      sortBy = "slack";   break;
         case SORT_BY_GROUP:      sortBy = "group";   break;
         case SORT_BY_DEFAULT:    sortBy = "group";   break;
         default:                 sortBy = "group";   break;
      }
         
      timingi.ReportTimingParams_setSortBy(m_cPtr, sortBy);
   }
   
   public void setTrans(int index)
   {
      String trans;
      
      // Writes the short codes "r", "f" or "rf", and any index outside the three constants is
      // treated as TRANS_RISE_FALL.
      switch (index)
      {
         case TRANS_FALL:     trans = "f";  break;
         case TRANS_RISE:     trans = "r";  break;
         case TRANS_RISE_FALL:trans = "rf"; break;
         
         default:             trans = "rf"; break;
      }
      
      timingi.ReportTimingParams_setTrans(m_cPtr,trans);
   }
   
   public void setMaxPaths(int num) { timingi.ReportTimingParams_setMaxPaths(m_cPtr, num); }
   public void setNWorst(int num)   { timingi.ReportTimingParams_setNWorst(  m_cPtr, num); }

   //--------------------------------------------------------------------------

   public String getFromPins()      { return timingi.ReportTimingParams_getFromPins(  m_cPtr); }
   /**
    * Each of the from, through and to pin lists comes back from native code as a single String,
    * not as separate entries.
    */
   public String getThrusPins()     { return timingi.ReportTimingParams_getThrusPins( m_cPtr); }
   public String getToPins()        { return timingi.ReportTimingParams_getToPins(    m_cPtr); }
   
   public float getMinSlackUI()     { return timingi.ReportTimingParams_getMinSlackUI(m_cPtr); }
   public float getMaxSlackUI()     { return timingi.ReportTimingParams_getMaxSlackUI(m_cPtr); }
   
   /**
    * Static and needs no pointer, so the default slack bounds can be read before any instance
    * exists, unlike the per-instance UI bounds.
    */
   public static float getMinSlackDefault()   { return timingi.ReportTimingParams_getMinSlackDflt(); }
   public static float getMaxSlackDefault()   { return timingi.ReportTimingParams_getMaxSlackDflt(); }
}
