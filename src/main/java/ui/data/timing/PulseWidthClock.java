/*
 * Wraps one native clock of a pulse width report, copying its waveform pointer and its source pins
 * into Java objects once, at construction. The clock name and period are read from native code on
 * every call.
 */
package ui.data.timing;

import java.util.Vector;

import ui.data.common.NativeObject;
import ui.data.common.collections.FloatIterator;
import ui.data.common.collections.FloatVector;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;

public class PulseWidthClock extends NativeObject
{
   private FloatVector waveform;
   private Vector      sources;  // Vector of InstTerm and TerminalObject objects
   
   //--------------------------------------------------------------------------
   
   public PulseWidthClock(long cPtr)
   {
      super(cPtr);
      init();
   }

   private void init()
   {
      long iv = timingi.MinPulseWidthClock_getWaveform(m_cPtr);
      // A zero pointer leaves waveform null, and getWaveformText then formats an empty list.
      waveform = (iv == 0) ? null : new FloatVector(iv, false);
      
      int num_its = timingi.MinPulseWidthClock_getInstTermSourceCount(m_cPtr);
      int num_tos = timingi.MinPulseWidthClock_getTerminalSourceCount(m_cPtr);
      // Sized for both counts, but null pointers are skipped, so the vector can end up holding
      // fewer sources. Inst terms come first, then terminals.
      sources     = new Vector(num_its + num_tos);
      
      for (int i = 0; i < num_its; i++)
      {
         long p = timingi.MinPulseWidthClock_getSourceInstTerm(m_cPtr, i);
         
         if (p != 0)
            sources.add(new InstTerm(p));
      }

      for (int i = 0; i < num_tos; i++)
      {
         long p = timingi.MinPulseWidthClock_getSourceTerminal(m_cPtr, i);
         
         if (p != 0)
            sources.add(new TerminalObject(p));
      }
   }

   public String getClockName() { return timingi.MinPulseWidthClock_getClockName(m_cPtr); }
   public Float  getPeriod()    { return timingi.MinPulseWidthClock_getPeriod(   m_cPtr); }

   public FloatVector getWaveform() { return waveform; }
   
   public String getWaveformText()
   {
      Vector data = new Vector();
      FloatIterator iter = (waveform == null) ? null : waveform.createIter();
      int col = 0;
      
      while (iter != null && iter.hasNext())
      {
         // Each float is widened to a Double before the list goes to ClockSlack.formatVector.
         data.add(Double.valueOf(iter.next().floatValue()));
      }
      
      return ClockSlack.formatVector(data, 3);
   }
   
   /**
    * Returns the same Vector that init built, so any change a caller makes to it shows up here
    * too.
    */
   public Vector getSources() { return sources; }
}
