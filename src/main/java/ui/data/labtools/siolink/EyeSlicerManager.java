/*
 * Static front end for the native eye-slicer manager. It sets and reads the shared refresh rate,
 * and it picks the active slicer either by a "group/plot" name or by a marker that means none. It
 * also fetches the active slicer's plot data and the list of available slicers as string vectors.
 */
package ui.data.labtools.siolink;

import ui.data.labtools.ltsiodatai;
import ui.data.vector.StringVector;

public class EyeSlicerManager {

    /**
     * Sent as the active slicer name by clearActiveSlicer to mean no plot is selected.
     */
    private static final String NO_PLOTS_MARKER = "NoPlotsPresent";
    
    public static void setRefreshRateMs(int msec)
    {
        ltsiodatai.HWSioEyeSlicerManager_setActiveEyeSlicerRefreshRateInMilliSeconds(msec);
    }
    
    public static long getRefreshRateMs()
    {
        return (ltsiodatai.HWSioEyeSlicerManager_getActiveEyeSlicerRefreshRateInMilliSeconds());
    }
    
    public static void setActiveSlicer(LabtoolPlot plot)
    {
        // Without a group the "group/plot" name cannot be formed, so the active slicer is left as
        // it was.
        if ((plot == null) || (plot.getGroup() == null))
            return;
        
        StringBuilder name = new StringBuilder();
        name.append(plot.getGroup().getName());
        name.append('/');
        name.append(plot.getName());
              
        ltsiodatai.HWSioEyeSlicerManager_setActiveEyeSlicer(name.toString());
    }
    
    public static void clearActiveSlicer()
    {
        ltsiodatai.HWSioEyeSlicerManager_setActiveEyeSlicer(NO_PLOTS_MARKER);
    }
    
    public static StringVector getPlotData()
    {
        StringVector vector = null;
        long cPtr = ltsiodatai.HWSioEyeSlicerManager_getPlotDataForActiveEyeSlicer();
        // A zero native pointer gives an empty vector, so callers never receive null.
        if (cPtr != 0)
            vector = new StringVector(cPtr);
        else
            vector = new StringVector();
        
        return vector;
    }
    
    public static StringVector getAvailableSlicers()
    {
        StringVector vector = null;
        long cPtr = ltsiodatai.HWSioEyeSlicerManager_getAvailableEyeSlicers();
        if (cPtr != 0)
            vector = new StringVector(cPtr);
        else
            vector = new StringVector();
        
        return vector;
    }
}
