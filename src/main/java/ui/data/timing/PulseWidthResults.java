/*
 * Wraps native pulse width report results, organised as clocks by index i and, for each clock,
 * checks by index j. Header names are read once in the constructor and back the EntryTable rows.
 * Header values, clocks and check fields are fetched from native code on every call. Pin accessors
 * try an inst term first and fall back to a terminal.
 */
package ui.data.timing;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.utils.NumberUtils;
import ui.utils.Strings;

public class PulseWidthResults extends NativeObject implements EntryTable
{
   /**
    * Null when native code gives no header vector; the entry methods then report zero rows and
    * null names.
    */
   private ArrayList headerNames;
   
   //--------------------------------------------------------------------------

   public PulseWidthResults(long cPtr)
   {
      super(cPtr);

      long iv = timingi.MinPulseWidthResults_getHeaderEntryNames(m_cPtr);
      StringVector v = (iv == 0) ? null : new StringVector(iv);
      
      if (v != null)
         headerNames = v.toArrayList();
   }
   
   public String getName() { return "untitled"; }
   /**
    * Counts clocks, not checks, so a clock with no checks still makes the results non-empty.
    */
   public boolean isEmpty() { return getClockCount() <= 0; }

   public float getSlack(int i)
   {
      // Reads check 0 of clock i, and a clock with no checks gives NaN: if getCheckCount(2) is 0,
      // getSlack(2) is NaN.
      return (getCheckCount(i) > 0) ? getCheckSlack(i, 0) : Float.NaN;
   }

   public String formatSlack(int i, int signDigits)
   {
      // Uses the same check 0 as getSlack, but a clock with no checks gives the text "infinity"
      // instead of NaN.
      return (getCheckCount(i) > 0) ? NumberUtils.formatNumber(getCheckSlack(i, 0), signDigits) : "infinity";
   }

   //--------------------------------

   @Override
   public int getEntryCount() {return (headerNames == null) ? 0 : headerNames.size(); }
   @Override
   public String getEntryName(int row)   { return (headerNames == null) ? null : (String) headerNames.get(row); }

   @Override
   public String getEntryValue(int row)
   {
      String attrName = getEntryName(row);
      
      // The value is looked up by header name, not by row, so a name that Strings.isValid rejects
      // yields null without any native call.
      if (Strings.isValid(attrName))
         return timingi.MinPulseWidthResults_getHeaderEntryValue(m_cPtr, attrName);
      
      return null;
   }
   
   public int    getClockCount()        { return timingi.MinPulseWidthResults_getClockCount(m_cPtr); }
   
   public PulseWidthClock getClock(int i)
   {
      long p = timingi.MinPulseWidthResults_getClockByIndex(m_cPtr, i);
      // Builds a new wrapper, together with its waveform and sources, on every call, and a zero
      // pointer gives null.
      return (p == 0) ? null : new PulseWidthClock(p);
   }
   
   public String getClockName(int i)
   {
      return timingi.MinPulseWidthResults_getClockNameByIndex(m_cPtr, i);
   }

   public int getCheckCount(int i)
   {
      return timingi.MinPulseWidthResults_getCheckCount(m_cPtr, i);
   }
   
   public String   getCheckType(int i, int j)         { return timingi.MinPulseWidthResults_getCheckTypeByIndex(       m_cPtr, i, j); }
   public String   getCheckCorner(int i, int j)       { return timingi.MinPulseWidthResults_getCheckCornerByIndex(     m_cPtr, i, j); }
   public InstTerm getCheckInstTerm(int i, int j)
   {
      long p = timingi.MinPulseWidthResults_getCheckInstTermByIndex(m_cPtr, i, j);
      return (p == 0) ? null : new InstTerm(p);
   }
   
   public TerminalObject getCheckTerminal(int i, int j)
   {
      long p = timingi.MinPulseWidthResults_getCheckTerminalByIndex(m_cPtr, i, j);
      return (p == 0) ? null : new TerminalObject(p);
   }

   public String getCheckPinName(int i, int j)
   {
      long p;

      // A check pin is an inst term or, failing that, a terminal. Whichever pointer is found goes
      // to the cell pin name lookup, and the result is null when neither exists.
      p = timingi.MinPulseWidthResults_getCheckInstTermByIndex(m_cPtr, i, j);
      
      if (p == 0)
         p = timingi.MinPulseWidthResults_getCheckTerminalByIndex(m_cPtr, i, j);

      return (p == 0) ? null : timingi.MinPulseWidthResults_getCheckCellPinName(m_cPtr, p);
   }

   public String     getCheckRefPinName(int i, int j) { return timingi.MinPulseWidthResults_getCheckRefPinNameByIndex(  m_cPtr, i, j); }
   public String     getCheckPinLocation(int i, int j)
   {
      long p;

      p = timingi.MinPulseWidthResults_getCheckInstTermByIndex(m_cPtr, i, j);
      
      if (p == 0)
         p = timingi.MinPulseWidthResults_getCheckTerminalByIndex(m_cPtr, i, j);

      // Uses the same inst term, then terminal, fallback as getCheckPinName.
      return (p == 0) ? null : timingi.MinPulseWidthResults_getCheckPinLocation(m_cPtr, p);
   }
   
   public float      getCheckActual(int i, int j)     { return timingi.MinPulseWidthResults_getCheckActualByIndex(     m_cPtr, i, j); }
   public float      getCheckRequired(int i, int j)   { return timingi.MinPulseWidthResults_getCheckRequiredByIndex(   m_cPtr, i, j); }
   public float      getCheckSlack(int i, int j)      { return timingi.MinPulseWidthResults_getCheckSlackByIndex(      m_cPtr, i, j); }
   
   public PulseWidthParams getReportParams()
   {
      // Each call wraps the native params pointer in a new PulseWidthParams.
      return new PulseWidthParams(timingi.MinPulseWidthResults_getReportMinPulseWidthParams(m_cPtr));
   }

   public String getCmdStr()
   {
      return timingi.ReportBase_getCmdStr(m_cPtr);
   }

   public void saveResults(String path)
   {
      timingi.MinPulseWidthResults_saveResults(m_cPtr, path);
   }
}
