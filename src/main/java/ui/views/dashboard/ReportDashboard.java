/*
 * Static helpers and colors for a JIDE dashboard of design reports. They map a ReportCategory to
 * its report spec and back, expand a run step into concrete step names, and list the SummaryMetric
 * keys for each category. `getCachedColor` and `nextColor` share one static counter and cache, so
 * a metric key keeps the same color once it is first seen. The instance only sets the border and
 * column resizing when the dashboard initializes.
 */
package ui.views.dashboard;

import com.jidesoft.dashboard.Dashboard;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

public class ReportDashboard extends Dashboard {
  /**
   * Passed to the Dashboard constructor by every instance.
   */
  private static String dashboardTitle = "Dashboard";

  // palette used by dashboard display elements.
  public static Color DEFAULT_COLOR = new Color(168, 180, 216);

  /**
   * Holds 21 entries; `nextColor` cycles through all of them, while `getColor` only reaches the
   * first 20.
   */
  private static Color[] palette = new Color[] {
      new Color(168, 180, 216),
      new Color(255, 225, 25), // Yellow
      new Color(181, 218, 143), // Light Green
      new Color(0, 130, 200), // Blue
      new Color(169, 190, 120), // Green
      new Color(245, 130, 48), // Orange
      new Color(145, 60, 180), // Purple
      new Color(71, 126, 212), // Royal
      new Color(210, 245, 60), // Lime
      new Color(240, 100, 200), // Magenta
      new Color(32, 159, 161), // Teal
      new Color(250, 190, 190), // Pink
      new Color(170, 110, 40), // Brown
      new Color(230, 190, 255), // Lavender
      new Color(50, 150, 200), // Cyan
      new Color(170, 255, 195), // Mint
      new Color(128, 128, 128), // Gray
      new Color(68, 88, 121), // Steel
      new Color(100, 200, 240), // Sky
      new Color(195, 160, 160), // Rose
      new Color(210, 50, 150),
  };

  /**
   * Shared counter that advances on each nextColor call, across all dashboards and keys.
   */
  private static int m_index = 0;
  /**
   * Maps a key to the color it was first given, so repeated lookups return the same color.
   */
  private static HashMap colorCache = new HashMap();

  /**
   * On the first call for a key, it stores the next palette color. For example, the first new key
   * gets palette[0], the second palette[1], and later calls return these cached colors. A null key
   * is cached like any other.
   */
  public static Color getCachedColor(String key) {
    if (colorCache.get(key) == null) {
      colorCache.put(key, nextColor());
    }

    return (Color) colorCache.get(key);
  }

  public static String inclNewReportsKey = "INCL_NEW_REPORTS";

  /**
   * Returns the same strings as ReportCategory.getReportSpecName, chosen by display-name match.
   * The empty-string branch is reached only if no constant matches.
   */
  public static String toReportSpec(ReportCategory category) {
    if (category.matches(ReportCategory.TIMING)) {
      return "report_timing_summary";
    } else if (category.matches(ReportCategory.POWER)) {
      return "report_power";
    } else if (category.matches(ReportCategory.UTILIZATION)) {
      return "report_utilization";
    } else if (category.matches(ReportCategory.DRC)) {
      return "report_drc";
    } else if (category.matches(ReportCategory.METHODOLOGY)) {
      return "report_methodology";
    } else {
      return "";
    }
  }

  /**
   * Inverse of toReportSpec by exact, case-sensitive match. Returns null for unknown specs, and a
   * null spec throws on the equals call.
   */
  public static ReportCategory fromReportSpec(String spec) {
    if (spec.equals("report_timing_summary")) {
      return ReportCategory.TIMING;
    } else if (spec.equals("report_power")) {
      return ReportCategory.POWER;
    } else if (spec.equals("report_utilization")) {
      return ReportCategory.UTILIZATION;
    } else if (spec.equals("report_drc")) {
      return ReportCategory.DRC;
    } else if (spec.equals("report_methodology")) {
      return ReportCategory.METHODOLOGY;
    }
    return null;
  }

  /**
   * ALL_STEPS expands to five step names in this fixed order, omitting SYNTH_DESIGN. Any other
   * string comes back alone in a one-element list. Both results come from Arrays.asList, so they
   * are fixed-size.
   */
  public static List expandStep(String step) {
    if (step.equals(RunStep.ALL_STEPS.getName())) {
      return Arrays.asList(new String[] {
          RunStep.OPT_DESIGN.getName(),
          RunStep.PLACE_DESIGN.getName(),
          RunStep.PHYS_OPT_DESIGN.getName(),
          RunStep.POST_ROUTE_PHYS_OPT_DESIGN.getName(),
          RunStep.ROUTE_DESIGN.getName()
      });
    } else {
      return Arrays.asList(new String[] {
          step
      });
    }
  }

  /**
   * Builds a new list on every call, grouped as timing, utilization, power, then message-severity
   * metrics. Stage metrics are left out; they come from getStageMetrics.
   */
  public static Collection getAllMetrics() {
    ArrayList metrics = new ArrayList();

    metrics.add(SummaryMetric.WHS);
    metrics.add(SummaryMetric.WNS);
    metrics.add(SummaryMetric.THS);
    metrics.add(SummaryMetric.TNS);
    metrics.add(SummaryMetric.TPWS);

    metrics.add(SummaryMetric.LUT);
    metrics.add(SummaryMetric.LUTRAM);
    metrics.add(SummaryMetric.FF);
    metrics.add(SummaryMetric.BRAM);
    metrics.add(SummaryMetric.URAM);
    metrics.add(SummaryMetric.DSP);
    metrics.add(SummaryMetric.IO);
    metrics.add(SummaryMetric.GT);
    metrics.add(SummaryMetric.BUFG);
    metrics.add(SummaryMetric.MMCM);
    metrics.add(SummaryMetric.PLL);
    metrics.add(SummaryMetric.PCIE);

    metrics.add(SummaryMetric.CLOCKS);
    metrics.add(SummaryMetric.SIGNALS);
    metrics.add(SummaryMetric.LOGIC);
    metrics.add(SummaryMetric.PHASER);
    metrics.add(SummaryMetric.XADC);
    metrics.add(SummaryMetric.PS7);
    metrics.add(SummaryMetric.PS);
    metrics.add(SummaryMetric.TRANSCEIVER);
    metrics.add(SummaryMetric.PL_STATIC);
    metrics.add(SummaryMetric.PS_STATIC);
    metrics.add(SummaryMetric.GTZ);
    metrics.add(SummaryMetric.GTP);
    metrics.add(SummaryMetric.GTH);
    metrics.add(SummaryMetric.GTX);
    metrics.add(SummaryMetric.TOTAL_POWER);

    metrics.add(SummaryMetric.INFO);
    metrics.add(SummaryMetric.WARNING);
    metrics.add(SummaryMetric.ERROR);
    metrics.add(SummaryMetric.CRITICAL_WARNING);

    return metrics;
  }

  /**
   * Scans a freshly built metric list on each call, so a lookup costs one list build plus a linear
   * pass. The comparison is exact and case-sensitive.
   */
  public static boolean isMetricKey(String key) {
    Collection c = getAllMetrics();
    for (Iterator i = c.iterator(); i.hasNext(); ) {
      SummaryMetric m = (SummaryMetric) i.next();
      if (m.getKey().equals(key)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isStageKey(String key) {
    Collection c = getStageMetrics();
    for (Iterator i = c.iterator(); i.hasNext(); ) {
      SummaryMetric m = (SummaryMetric) i.next();
      if (m.getKey().equals(key)) {
        return true;
      }
    }
    return false;
  }

  /**
   * These keys are step display names such as "Opt Design", so they can match RunStep names.
   */
  public static Collection getStageMetrics() {
    ArrayList metrics = new ArrayList();

    // report stage metrics
    metrics.add(SummaryMetric.OPT);
    metrics.add(SummaryMetric.PLACE);
    metrics.add(SummaryMetric.ROUTE);
    metrics.add(SummaryMetric.POST_PLACE_PHY_OPT);

    return metrics;
  }

  /**
   * Sorting orders the keys alphabetically, not by insertion: THS, TNS, TPWS, WHS, WNS.
   */
  public static ArrayList getTimingKeys() {
    ArrayList keys = new ArrayList();
    keys.add(SummaryMetric.WHS.getKey());
    keys.add(SummaryMetric.WNS.getKey());
    keys.add(SummaryMetric.THS.getKey());
    keys.add(SummaryMetric.TNS.getKey());
    keys.add(SummaryMetric.TPWS.getKey());
    Collections.sort(keys);
    return keys;
  }

  /**
   * BRAM, DSP, IO, MMCM, PLL and PCIE also appear among the utilization keys, so a key can belong
   * to more than one category.
   */
  public static ArrayList getPowerKeys() {
    ArrayList keys = new ArrayList();
    keys.add(SummaryMetric.CLOCKS.getKey());
    keys.add(SummaryMetric.SIGNALS.getKey());
    keys.add(SummaryMetric.LOGIC.getKey());
    keys.add(SummaryMetric.BRAM.getKey());
    keys.add(SummaryMetric.DSP.getKey());
    keys.add(SummaryMetric.PLL.getKey());
    keys.add(SummaryMetric.MMCM.getKey());
    keys.add(SummaryMetric.PHASER.getKey());
    keys.add(SummaryMetric.IO.getKey());
    keys.add(SummaryMetric.PCIE.getKey());
    keys.add(SummaryMetric.XADC.getKey());
    keys.add(SummaryMetric.PS7.getKey());
    keys.add(SummaryMetric.PS.getKey());
    keys.add(SummaryMetric.TRANSCEIVER.getKey());
    keys.add(SummaryMetric.PL_STATIC.getKey());
    keys.add(SummaryMetric.PS_STATIC.getKey());
    keys.add(SummaryMetric.GTX.getKey());
    keys.add(SummaryMetric.GTH.getKey());
    keys.add(SummaryMetric.GTP.getKey());
    keys.add(SummaryMetric.GTZ.getKey());
    keys.add(SummaryMetric.TOTAL_POWER.getKey());

    Collections.sort(keys);
    return keys;
  }

  public static ArrayList getUtilizationKeys() {
    ArrayList keys = new ArrayList();
    keys.add(SummaryMetric.LUT.getKey());
    keys.add(SummaryMetric.LUTRAM.getKey());
    keys.add(SummaryMetric.FF.getKey());
    keys.add(SummaryMetric.BRAM.getKey());
    keys.add(SummaryMetric.URAM.getKey());
    keys.add(SummaryMetric.DSP.getKey());
    keys.add(SummaryMetric.IO.getKey());
    keys.add(SummaryMetric.GT.getKey());
    keys.add(SummaryMetric.BUFG.getKey());
    keys.add(SummaryMetric.MMCM.getKey());
    keys.add(SummaryMetric.PLL.getKey());
    keys.add(SummaryMetric.PCIE.getKey());

    Collections.sort(keys);
    return keys;
  }

  /**
   * After sorting, the order is Critical Warning, Error, Info, Warning.
   */
  public static ArrayList getDrcKeys() {
    ArrayList keys = new ArrayList();

    keys.add(SummaryMetric.ERROR.getKey());
    keys.add(SummaryMetric.WARNING.getKey());
    keys.add(SummaryMetric.INFO.getKey());
    keys.add(SummaryMetric.CRITICAL_WARNING.getKey());
    Collections.sort(keys);
    return keys;
  }

  public ReportDashboard(String title) {
    super(title, dashboardTitle, 2);
  }

  @Override
  protected void initDashboard() {
    super.initDashboard();
    // Adds 5 pixels of empty space on every side.
    setBorder(SwingUtils.createEmptyBorder(5, 5, 5, 5));
    setColumnResizable(true);
  }

  /**
   * Any non-negative index wraps modulo 20, e.g. 23 gives palette[3]; a negative index throws.
   */
  public static Color getColor(int index) {
    return palette[index % 20];
  }

  /**
   * With modulo 21, the 22nd call returns palette[0] again.
   */
  public static Color nextColor() {
    return palette[m_index++ % 21];
  }

  /**
   * Each category gets a newly built sorted list, so callers may modify it. DRC and METHODOLOGY
   * share the DRC severity keys.
   */
  public static List getKeysFor(ReportCategory category) {
    // keys of the metrics of interest for the category
    ArrayList keys = new ArrayList();
    if (category.matches(ReportCategory.TIMING)) {
      keys = ReportDashboard.getTimingKeys();
    } else if (category.matches(ReportCategory.UTILIZATION)) {
      keys = ReportDashboard.getUtilizationKeys();
    } else if (category.matches(ReportCategory.POWER)) {
      keys = ReportDashboard.getPowerKeys();
    } else if (category.matches(ReportCategory.DRC) || category.matches(
        ReportCategory.METHODOLOGY)) {
      keys = ReportDashboard.getDrcKeys();
    }
    return keys;
  }

  public static Color getBackgroundColor() {
    return HColorUtils.getDialogPanelBackground();
  }

  public static Color getForegroundColor() {
    return Color.white;
  }
}
