/*
 * Declares static native entry points that work on a pinter handle from new_RIRApi, together with
 * a results handle and a file name.
 */
package ui.data.place;

public class riri
{
    public static final native long new_RIRApi();
    public static final native void RIRApi_setResultsObj(long pinter, long results, String file, long floorplan);
    public static final native long RIRApi_getDataSize(long pinter, long results, String file);
    public static final native void RIRApi_getDataByteArray(long pinter, long results, String file, byte[] buffer, int tileRectPtr);
    /**
     * Here file comes before results, unlike the other result calls.
     */
    public static final native void RIRApi_deleteResultObj(long pinter, String file, long results);
    public static final native void RIRApi_deleteAllResultObjs(long pinter, long results);
    public static final native boolean RIRApi_isIncrFlow(long pinter);
    /**
     * The three status-string calls take only int codes and flags, no handle.
     */
    public static final native String RIRApi_getFixedStatusString(int fixedStatus);
    public static final native String RIRApi_getReusedStatusString(int reusedStatus);
    public static final native String RIRApi_getReuseTypeString(int reuseType, int providedReuseDetails, boolean fixedStatusPositive);
}
