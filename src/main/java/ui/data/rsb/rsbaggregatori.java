/*
 * Declares static native entry points whose bodies live in the native library, so this class holds
 * no Java logic or state. Most calls take a long handle first and return raw longs, Strings or
 * booleans.
 */
package ui.data.rsb;

public class rsbaggregatori {
  public final static native String RSBAggregator_getNocDeviceModelName(long jarg1);
  public final static native long RSBAggregator_getDevice(long jarg1);
  public final static native long RSBAggregator_getNocTrafficSpec(long jarg1);
  public final static native long RSBAggregator_getNocCompRes(long jarg1);
  public final static native long RSBAggregator_getPhysicalNocMap(long jarg1);
  public final static native long RSBAggregator_getNocConfig(long jarg1);
  public final static native boolean  getBifNamesForTraficInst(long jarg1, long Trafic);
  public final static native boolean getBifPathsForTrafficInst(String module, long layer, long TrapicInst);
  public final static native long SWIGAggregator(long jarg1);
}
