/*
 * Wraps a native pulse width report parameter pointer and exposes only its significant-digit
 * count.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

public class PulseWidthParams extends NativeObject
{
   public PulseWidthParams(long cPtr)
   {
      super(cPtr);
   }

   public int getSignificantDigits()
   {
      return timingi.MinPulseWidthReportParams_getSignificantDigits(m_cPtr);
   }
}
