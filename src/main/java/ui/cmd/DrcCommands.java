package ui.cmd;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Vector;

import ui.data.Floorplan;
import ui.data.drc.DrcHandle;
import ui.data.drc.DrcManager;
import ui.data.drc.DrcRunner;
import ui.data.drc.ViolationSpec;
import ui.data.drc.ViolationSpecList;
import ui.frmwork.drci;
import ui.project.Project;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.ViewContext2;

/**
 * Global/stateless DRC and methodology commands.
 */
public class DrcCommands
{

  
  /**
   * Returns the name of the internal default deck for DRC rules.
   */

  public static String getDefaultDeckName() { return "default"; }
  
  
  /**
   * Reports DRC errors using the Rule Checker for the current floorplan or
   * synthesized project.
   *
   * @param context  The view context
   * @param runId  The run ID
   * @param outFile  The output results or violations file
   * @param outFormat  The output format
   * @param options   The options
   * @param violations   The violations 
   */
  public void reportDrc(ViewContext2 context, String runId, String outFile, String outFormat,
                               Vector options, Collection violations, boolean clear, 
                               boolean countOnly, boolean impacted)
  {
    Floorplan fplan = context.getFloorplan();
    Project proj    = context.getProject();
    if (fplan != null) {
      SdcCommands.setCurrDesignFromFloorplan(fplan);
    } else {
      ProjectCommands.setCurrentProject(proj);
    }
    
    StringBuilder opt_str = new StringBuilder();
    // Options are joined with spaces; the trailing space is removed by trim() below.
    for (String _opt : (Vector<String>)options) {
      opt_str.append(_opt).append(" ");
    }
    
    String deck = null;
    // A requested violation list is written as a braced, space-separated name list, e.g. A and B
    // give "{A B}".
    if (violations.size() > 0) {
      StringBuilder viol = new StringBuilder();
      boolean firstTime = true;
      for (ViolationSpec _v : (Collection<ViolationSpec>)violations) {
        if (firstTime) {
          viol.append("{");
          firstTime = false;
        } else {
          viol.append(" ");
        }
        viol.append(_v.getName());
      }
      if (viol.length() > 0) {
        // Explicitly create a deck bounded to the requested violations
        DrcManager drcifc = DrcManager.getInstance();
        // The temporary deck name is appended as the last option so the report runs only on that
        // deck.
        deck = drcifc.nextRuleDeckName(fplan, context.getDesign().getDesign());
        drci.DRCHelper_CreateRuleDeck(viol.toString() + "}", deck);
        opt_str.append(deck);
      }
    }
    
    // A zero native pointer means there is no floorplan, so the report runs on the project only.
    long fplanCPtr = (fplan != null) ? fplan.getCPtr() : 0;
    String short_cmd = opt_str.toString().trim();
    try {
      // proj is dereferenced even when fplan is set, so the context must always supply a project.
      drci.DRCHelper_ReportDrcForDeck__SWIG_1(proj.getCPtr(), 
                                              fplanCPtr,
                                              runId,
                                              (outFile != null) ? outFile : "",
                                              short_cmd,
                                              (outFormat != null) ? outFormat : "",
                                              clear,
                                              countOnly,
                                              impacted);
                                            
    } catch (Exception e) {
      // Delete the temporary deck also when the command fails
      if (Strings.isValid(deck)) {
        drci.DRCHelper_DeleteRuleDeck(deck);
      }
      throw e;
    }
    if (Strings.isValid(deck)) {
      drci.DRCHelper_DeleteRuleDeck(deck);
    }
  } 
  
  
  /**
   * Returns the name of the methodology checks rule deck.
   */
  public static String getMethodologyCheckName() { return "methodology_checks"; }
  
  
  /**
   * Reports Methodology Violations using the Rule Checker for the current floorplan
   * or synthesized project.
   *
   * @param context  The view context
   * @param runId  The run ID
   * @param outFile  The output results or violations file
   * @param cmd   The violations 
   * @param check_limit   The check limit 
   */
  public void reportMethodology(ViewContext2 context, String runId, String outFile, 
                                ViolationSpecList cmd, String check_limit,
                                boolean clear, boolean countOnly, boolean impacted)
  {
    Floorplan fplan = context.getFloorplan();
    Project proj    = context.getProject();
    if (fplan != null) {
      SdcCommands.setCurrDesignFromFloorplan(fplan);
    } else {
      ProjectCommands.setCurrentProject(proj);
    }

    long fplanCPtr = (fplan != null) ? fplan.getCPtr() : 0;
    // Unlike reportDrc, outFile is passed as given and is not replaced by an empty string when
    // null.
    drci.DRCHelper_ReportMethodology__SWIG_2(proj.getCPtr(),
                                             fplanCPtr,
                                             runId, 
                                             outFile,
                                             cmd.getCPtr(), 
                                             check_limit,
                                             clear, 
                                             countOnly, 
                                             impacted);
  }
  
  
  /**
   * Removes violations (drcs) of the specified ID.
   *
   * @param id  Expression which bounds the set of violations
   */

  public void resetDrc(Project proj, Floorplan fplan, String id)
  {
    if (fplan != null) {
      SdcCommands.setCurrDesignFromFloorplan(fplan);
    } else {
      ProjectCommands.setCurrentProject(proj);
    }
    // A zero floorplan pointer tells the native side to reset against the project alone.
    drci.DRCHelper_ResetDrcWithoutEcho(proj.getCPtr(), (fplan != null) ? fplan.getCPtr() : 0, id);
  }
  
  
  /**
   * Removes methodology violations (drcs) of the specified ID.
   *
   * @param id  Expression which bounds the set of violations
   */
  public void resetMethodology(Project proj, Floorplan fplan, String id)
  {
    if (fplan != null) {
      SdcCommands.setCurrDesignFromFloorplan(fplan);
    } else {
      ProjectCommands.setCurrentProject(proj);
    }
    drci.DRCHelper_ResetMethodologyWithoutEcho(proj.getCPtr(), (fplan != null) ? fplan.getCPtr() : 0, 
                                       id);
  }
  

  public void runDrc(DrcHandle drcHandle, String runId) {
    DrcRunner runner = new DrcRunner();
    // The first argument to DrcRunner picks the kind of check; "DRC" and "Methodology" are the two
    // used here.
    runner.run("DRC", drcHandle, runId);
  }
  
  public void runDrc(DrcHandle drcHandle) {
    DrcRunner runner = new DrcRunner();
    runner.run("DRC", drcHandle);
  }
  
  public void runMethodology(DrcHandle drcHandle, String runId) {
    DrcRunner runner = new DrcRunner();
    runner.run("Methodology", drcHandle, runId);
  }
  
  public void runMethodology(DrcHandle drcHandle) {
    DrcRunner runner = new DrcRunner();
    runner.run("Methodology", drcHandle);
  }
  
  /**
   * Returns the DRC results of the specified run ID as a protobuf string.
   */
  public static String getDrcProtobuf(String runId) {
    // An empty second argument is passed for every call.
    return drci.DRCHelper_getDRCProtobuf(runId, "");
  }


    /**
     * Converts the specified object to a vector of strings.
     *
     * @param val  The value to convert to a Java string vector.
     * @return A vector of strings, empty in the case of an illegal object.
     */
    public static Vector toStringVector(Object val) {
        Vector rval = new Vector();
        // Anything that is not an array, including null, gives an empty vector; a null element
        // would throw NullPointerException in toString().
        if ((val != null) && val.getClass().isArray()) {
            int len = Array.getLength(val);
            for (int ii = 0; ii < len; ++ii) {
                rval.add(Array.get(val, ii).toString());
            }
        }
        return rval;
    }


    /**
     * Returns a string representation of the specified array value.  Each sub-
     * element is separated with a space.
     *
     * @param val  The acceptable array value.
     * @return The string of the specified array.
     */
    public static String joinArray(Object val) {
        // Elements are joined with single spaces, e.g. {1, 2} gives "1 2"; a non-array gives "".
        String rval = "";
        if ((val != null) && val.getClass().isArray()) {
            int len = Array.getLength(val);
            for (int ii = 0; ii < len; ++ii) {
                rval += " " + Array.get(val, ii).toString();
            }
        }
        return rval.trim();
    }


    public static void saveDrcResultsToRpx(Project proj, Floorplan fplan, String runId,
                                           String outputRpxFileName) {
      // Both the save and load helpers use a zero pointer when there is no floorplan, but proj
      // must not be null.
      long fplanCPtr = (fplan != null) ? fplan.getCPtr() : 0;
      drci.DRCHelper_ReportDrcSaveResultsToRPXFile(proj.getCPtr(),
                                                   fplanCPtr, runId, outputRpxFileName);
    }

    public static void saveMethodologyResultsToRpx(Project proj, Floorplan fplan, String runId,
                                                   String outputRpxFileName){
      long fplanCPtr = (fplan != null) ? fplan.getCPtr() : 0;
      drci.DRCHelper_ReportMethSaveResultsToRPXFile(proj.getCPtr(),
                                                    fplanCPtr, runId, outputRpxFileName);
    }

    public static void loadDrcResultsFromRpx(Project proj, Floorplan fplan, String runId){
      long fplanCPtr = (fplan != null) ? fplan.getCPtr() : 0;
      drci.DRCHelper_ReportDrcLoadResultsInGUIFromRPXFile(proj.getCPtr(),
                                                          fplanCPtr,
                                                          runId);
    }

    public static void loadMethodologyResultsFromRpx(Project proj, Floorplan fplan, String runId){
      long fplanCPtr = (fplan != null) ? fplan.getCPtr() : 0;
      drci.DRCHelper_ReportMethLoadResultsInGUIFromRPXFile(proj.getCPtr(),
                                                           fplanCPtr,
                                                           runId);
    }
}
