/*
 * Lets the user choose the block design sources for synthesis and for simulation, each list with
 * one active source. The lists and active names are stored in the customizer model as parameters.
 * The constructor loads the stored names as project SourceFiles, builds two BdSourcePanels from
 * them, then writes everything back. A "use same source" checkbox makes the simulation parameters
 * copy the synthesis values. The panels and the checkbox listener call saveSources after every
 * change.
 */
package ui.data.coregen.bdsources;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.data.design.SourceFile;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.HPanel;

public class BdSourcesWidget extends CustomWidgetPanel {

  /**
   * The list parameters hold source names joined with ":"; the active parameters hold a single
   * name.
   */
  private final String activeSynthKey = "ACTIVE_SYNTH_BD";
  private final String activeSimKey = "ACTIVE_SIM_BD";
  private final String listSynthKey = "LIST_SYNTH_BD";
  private final String listSimKey = "LIST_SIM_BD";
  /**
   * These hold SourceFile objects read from the parameters, not BdSource rows; they are used only
   * while building the panels and in isSameSource.
   */
  private ArrayList synthSources = new ArrayList();
  private ArrayList simSources = new ArrayList();
  private SourceFile activeSynth;
  private SourceFile activeSim;
  private BdSourcePanel synthPanel;
  BdSourcePanel simPanel;
  ResourceCheckBox useSameCheck;

  public BdSourcesWidget(HACGCJModel jModel, HACGCGuiCustomWidget widget) {
    super(jModel, widget);
    setLayout(new BorderLayout());
    // The order matters: saveSources reads synthPanel, simPanel and useSameCheck, which exist only
    // after buildPanels. Saving at once drops stored names that no longer match a project block
    // design.
    loadSources();
    buildPanels();
    saveSources();
  }

  private void loadSources() {
    String synthList = getModel().getParamValue(listSynthKey);
    // For example, "a.bd:b.bd" gives two names; any name not found among the project's block
    // design files is skipped.
    String[] synthArr = synthList.split(":");
    for (String s : synthArr) {
      SourceFile src = findSource(s);
      if (src != null)
        synthSources.add(src);
    }
    String simList = getModel().getParamValue(listSimKey);
    String[] simArr = simList.split(":");
    for (String s : simArr) {
      SourceFile src = findSource(s);
      if (src != null)
        simSources.add(src);
    }
    String activeSynthParam = getModel().getParamValue(activeSynthKey);
    // Left null when the stored name matches no block design, so no row in that panel starts
    // active.
    activeSynth = findSource(activeSynthParam);
    String activeSimParam = getModel().getParamValue(activeSimKey);
    activeSim = findSource(activeSimParam);
  }

  private void buildPanels() {
    ArrayList synthTabList = new ArrayList();
    ArrayList simTabList = new ArrayList();
    for (Object o : synthSources) {
      SourceFile src = (SourceFile) o;
      // A row is marked active when its file equals the stored active file.
      BdSource bd = new BdSource(src.getName(), src.getFullPath(), src.equals(activeSynth));
      synthTabList.add(bd);
    }
    for (Object o : simSources) {
      SourceFile src = (SourceFile) o;
      BdSource bd = new BdSource(src.getName(), src.getFullPath(), src.equals(activeSim));
      simTabList.add(bd);
    }
    synthPanel =
        new BdSourcePanel("Synthesis sources",
            PaResourceKeysTtoZ.TeamBDSourcesWidget_SYNTHESIS_SOURCES, this,
            synthTabList, false);
    add(synthPanel, BorderLayout.CENTER);
    useSameCheck =
        new ResourceCheckBox("Use the same source as Synthesis", false,
            PaResourceKeysTtoZ.TeamBDSourcesWidget_USE_SAME_SOURCE_AS_SYNTHESIS);

    simPanel =
        new BdSourcePanel("Simulation sources",
            PaResourceKeysTtoZ.TeamBDSourcesWidget_SIMULATION_SOURCES, this,
            simTabList, true);

    // The listener is added before setSelected, so selecting the box here fires itemStateChanged.
    // That disables the simulation panel and saves, which works because both panels already exist.
    useSameCheck.addItemListener(new BdSourcesWidgetListener(this));

    useSameCheck.setSelected(isSameSource());

    HPanel simPanelUi = new HPanel(new BorderLayout());
    simPanelUi.add(useSameCheck, BorderLayout.NORTH);
    simPanelUi.add(simPanel, BorderLayout.CENTER);
    simPanelUi.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    add(simPanelUi, BorderLayout.SOUTH);
  }

  /**
   * Returns the first project block design whose name matches exactly, or null.
   */
  private SourceFile findSource(String name) {
    ArrayList all = getViewContext().getProject().getDesignMgr().getBlockDesignFiles();
    for (Object o : all) {
      SourceFile s = (SourceFile) o;
      if (s.getName().equals(name)) {
        return s;
      }
    }
    return null;
  }


  public void saveSources() {
    ArrayList synthList = synthPanel.getSources();
    // Joins the row names in table order, e.g. rows a.bd and b.bd give "a.bd:b.bd".
    String synth =
        String.join(":",
            (Iterable<? extends CharSequence>) synthList.stream().map(o -> ((BdSource) o).getName())
                .collect(Collectors.toList()));
    String activeSynth = activeName(synthList);

    getModel().applyStringPairSilently(listSynthKey, synth);
    getModel().applyStringPairSilently(activeSynthKey, activeSynth);

    // While the checkbox is selected, the simulation parameters get the synthesis values and the
    // simulation panel's own list is not read.
    if (useSameCheck.isSelected()) {
      getModel().applyStringPairSilently(listSimKey, synth);
      getModel().applyStringPairSilently(activeSimKey, activeSynth);
    } else {
      ArrayList simList = simPanel.getSources();
      String sim =
          String.join(":", (Iterable<? extends CharSequence>) simList.stream()
              .map(o -> ((BdSource) o).getName()).collect(Collectors.toList()));
      String activeSim = activeName(simList);
      getModel().applyStringPairSilently(listSimKey, sim);
      getModel().applyStringPairSilently(activeSimKey, activeSim);
    }
  }

  /**
   * Returns the name of the first active row, or "" when none is active or the list is empty.
   */
  private String activeName(ArrayList list) {
    for (Object o : list) {
      BdSource s = (BdSource) o;
      if (s.isActive()) {
        return s.getName();
      }
    }
    return "";
  }

  /**
   * Removes each simulation name from a copy of the synthesis names, one occurrence per name. It
   * returns true when nothing is left and both active sources exist with the same name. For
   * synthesis [a, b], simulation [a, b] and both active a, the copy empties and the result is
   * true. Simulation names that are not in the synthesis list do not affect the result.
   */
  private boolean isSameSource() {
    ArrayList temp = new ArrayList();
    for (Object o : synthSources) {
      SourceFile src = (SourceFile) o;
      temp.add(src.getName());
    }
    for (Object o : simSources) {
      SourceFile src = (SourceFile) o;
      temp.remove(src.getName());
    }
    if (activeSim != null && activeSynth != null && temp.isEmpty()
        && activeSim.getName().equals(activeSynth.getName())) {
      return true;
    }

    return false;
  }

}
