/*
 * Lists the stages of a design run, plus an ALL_STEPS entry that stands for all of them. Each
 * stage has a display name, a spec value, a report spec name and a short pretty name. `findStep`
 * resolves a display name or spec value to a constant, and `getPrettyName` turns a report or
 * display name into the short label. ReportDashboard.expandStep uses the display names to expand
 * ALL_STEPS.
 */
package ui.views.dashboard;

import java.util.ArrayList;
import java.util.List;

public enum RunStep {
  
  ALL_STEPS("All Stages", "all_stages", "", ""),
  SYNTH_DESIGN("Synth Design", "synth_design", "synth_design", "Synth Design"),
  OPT_DESIGN("Opt Design", "opt_design", "opt_design", "Opt Design"),
  PLACE_DESIGN("Place Design", "place_design", "place_design", "Place Design"),
  PHYS_OPT_DESIGN("Post-Place Phys Opt Design", "phys_opt_design", "phys_opt_design", "Phys Opt Design"), 
  POST_ROUTE_PHYS_OPT_DESIGN("Post-Route Phys Opt Design", "post_route_phys_opt_design", "phys_opt_design (Post-Route)", "Post-Route Phys Opt Design"),
  ROUTE_DESIGN("Route Design", "route_design", "route_design", "Route Design");    
      
    private RunStep(String name, String specValue, String reportSpecName, String reportPreetyName) {
        m_name = name;
        m_specValue = specValue;
        m_reportSpecName = reportSpecName;
        m_reportSpecPreetyName = reportPreetyName;
    }

    public String getName() {
        return m_name;
    }
    
    public static List getValues() {
      List values = new ArrayList();
        for (RunStep s : values()) {
            values.add(s.getName());
        }
        return values;
    }
    
    /**
     * Returns every constant in declaration order except ALL_STEPS, as a new modifiable list.
     */
    public static List getRunnableSteps() {
        List values = new ArrayList();
          for (RunStep s : values()) {
              values.add(s);
          }
          values.remove(RunStep.ALL_STEPS);
          return values;
      }
    
    /**
     * Checks the report spec name first, then the display name. For example, "phys_opt_design
     * (Post-Route)" and "Post-Route Phys Opt Design" both give "Post-Route Phys Opt Design", while
     * "Post-Place Phys Opt Design" gives "Phys Opt Design". Unmatched input is returned unchanged.
     */
    public static String getPrettyName(String name) {
        for (RunStep s : (List<RunStep>) getRunnableSteps()) {
            if (s.getReportSpecName().equals(name)|| s.getName().equals(name)) {
                return s.m_reportSpecPreetyName;
            }
        }
        return name;
    }

    /**
     * The flag chooses between matching spec values and display names, both exact. Anything
     * unmatched yields ALL_STEPS.
     */
    public static RunStep findStep(String value, boolean specValue) {
        RunStep[] values = values();
        for (RunStep v : values) {
            if (specValue) {
                if (v.getSpecValue().equals(value)) {
                    return v;
                }
            } else {
                if (v.getName().equals(value)) {
                    return v;
                }
            }
        }
        return RunStep.ALL_STEPS;
    }
    
    /**
     * Settings key under which a step's spec value is stored.
     */
    public static String getSpecName() {
        return "run.step";
    }
    
    public String getSpecValue() {
        return m_specValue;
    }
    
    public String getReportSpecName() {
        return m_reportSpecName;
    }
    
    @Override
    public String toString() 
    {
        return m_name;
    }
    
    private String m_name;
    private String m_specValue;
    private String m_reportSpecName;
    private String m_reportSpecPreetyName;
}
