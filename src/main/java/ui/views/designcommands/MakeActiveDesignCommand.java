package ui.views.designcommands;

import java.util.Collection;

import ui.cmd.DesignLoader;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.project.Design;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class MakeActiveDesignCommand extends ViewCommand {

  public MakeActiveDesignCommand(ViewContext2 vc) {
    super(vc);
  }

  @Override
  public boolean canRun() {
    return wp.getDesign().isSynthesized() || wp.getDesign().isImplemented();
  }

  @Override
  public void run() {
    Design design = wp.getDesign();
    
    ExperimentRun run = null;
    
    // For run-based designs in RTL projects, the implementation run and its first child run, if
    // there is one, are both prepared and opened. run2 stays null when there are no child runs and
    // is then not opened; setCurrentRun ignores a null run.
    if (design.isRunBased() && design.getProject().isRtlDesign()) {
      run = design.getImplRun();
      Collection exps = run.getChildRuns(m_project);
      ExperimentRun run2 = null;
      if (exps.size() > 0) {
        run2 = (ExperimentRun)exps.iterator().next();
        
      }
      DesignLoader.setCurrentRun(m_project, run);
      DesignLoader.setCurrentRun(m_project, run2);

      DesignLoader.openSynthRun(m_project, run, design.getTopDesign(), design.getDevice(), "");
      if (run2 != null) {
        DesignLoader.openSynthRun(m_project, run2, design.getTopDesign(), design.getDevice(), "");
      }
    } else {
      // Run-based designs outside RTL projects open the project's active run, not the design's own
      // run.
      if (design.isRunBased()) {
        run = design.getProject().getCurrentExperimentRun();
        DesignLoader.openSynthRun(m_project, run, design.getTopDesign(), design.getDevice(), "");
      } else if (design.isSynthesized()) {
        DesignLoader.openSynthRun(m_project, null, design.getTopDesign(), design.getDevice(), "");
      }
    }
  }

  @Override
  public String getHandlerName() {
    return "MakeActiveDesign";
  } 

}
