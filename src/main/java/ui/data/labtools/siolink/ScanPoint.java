/*
 * One scan sample read from native code, with integer X and Y coordinates and a double value, each
 * fetched anew on every call.
 */
package ui.data.labtools.siolink;

import ui.data.common.NativeObject;
import ui.data.labtools.ltsiodatai;

public class ScanPoint extends NativeObject {

   public ScanPoint(long cPtr) {
      super(cPtr);
   }

   public int getX() {
      return ltsiodatai.HWSioScanPoint_getX(m_cPtr);
   }

   public int getY() {
      return ltsiodatai.HWSioScanPoint_getY(m_cPtr);
   }

   public double getValue() {
      return ltsiodatai.HWSioScanPoint_getValue(m_cPtr);
   }
}
