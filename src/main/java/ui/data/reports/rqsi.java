/*
 * Declares the JNI entry points of a native QoR suggestion API. new_RqsApi creates the native
 * object, and every other call takes its pointer as the first argument.
 */
package ui.data.reports;

public class rqsi
{
    public static final native long new_RqsApi();
    public static final native void RqsApi_setRqsResultsObj(long _cPtr, long result_proto, String utilResultName, long proj);
    /**
     * Returns a long byte count for one result. A caller sizes a byte[] from it, then passes that
     * array and its length, as an int, to RqsApi_getRqsDataByteArray with the same result_proto
     * and name.
     */
    public static final native long RqsApi_getRQSDataSize(long _cPtr, long result_proto, String utilResultName);
    public static final native void RqsApi_getRqsDataByteArray(long _cPtr, long result_proto, String utilResultName, byte[] dataAppendResultFeedback, int size);
    public static final native void RqsApi_deleteRqsResultsObj(long _cPtr, String utilResultName, long proj);
    /**
     * Removes all results objects for the project, whereas RqsApi_deleteRqsResultsObj removes only
     * the one named.
     */
    public static final native void RqsApi_deleteAllRqsResultsObjs(long _cPtr, long proj);
    public static final native void RqsApi_createRqsProject(long _cPtr, long proj, String project_name_cstr, String project_dir_cstr, String part_cstr);
    public static final native void RqsApi_createRqsImplRun(long _cPtr, long proj, String ip_name_cstr, String file_name_cstr, String ip_root_cstr, String ip_repeat_cstr);
    public static final native void RqsApi_createRqsStrategyFile(long _cPtr, long proj, String strategy_file_cstr, String strategy_file_name_cstr, String search_root_cstr);
    public static final native void RqsApi_createCustomTcl(long _cPtr, long proj, String custom_tcl_cstr, String custom_tcl_name_cstr, String target_stage_cstr);
    public static final native void RqsApi_writeQoRSuggestionsToFile(long _cPtr, long proj, String filename, String QoRSuggAppendResultFeedback);
    public static final native void RqsApi_exportSuggestions(long _cPtr, long suggestions, String xdcFileName, String runSynthAfter, String runImplAfter, String selectedStage, String resultName, int suggType);
}
