/*
 * Concrete strategy dialog whose default names are Strategy_1, Strategy_2 and so on. Lookup and
 * creation go through the shared ExperimentManager.
 */
package ui.dlg.incremental;

import java.awt.Dialog;

import javax.swing.JOptionPane;

import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentItem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

public class NewStrategyDialog extends AbstractStrategyDialog {
  private static String NEW_STRATEGY_TITLE = "New Strategy";

  public NewStrategyDialog(Dialog owner, ExperimentFlow flow) {
    super(owner, flow, NEW_STRATEGY_TITLE);
  }

  @Override
  protected String getBaseName() {
    return "Strategy_";
  }

  /**
   * @param flow select experiment flow
   * @param name strategy name to check
   * @return existing strategy if found
   */
  @Override
  protected ExperimentItem findStrategy(ExperimentFlow flow, String name) {
    return experimentManager.findStrategyByName(flow, name);
  }

  @Override
  protected void createStrategy(String name, ExperimentFlow executionFlow,
      String description) {
    // Checks run in order, and only the first failing one shows a message. First comes a duplicate
    // in the chosen flow, then an illegal object name, then non-English characters.
    if (experimentManager.findStrategyByName(executionFlow, name) != null) {
      String message = "A strategy named '" + name
          + "' already exists for this flow. Please choose another name";
      MessageDialogs.showMessage(this, message, NEW_STRATEGY_TITLE, JOptionPane.ERROR_MESSAGE);
      return;
    }
    if  (!Strings.areLegalObjectNames(name)) {
      MessageDialogs.showMessage(this, "Illegal strategy name: '"  + name + ".' Please choose another (alphanumeric) name.",
                                                                   "Illegal Strategy Name", JOptionPane.ERROR_MESSAGE);
    }
    else if (!Strings.isStringEnglishLanguage(name)) {
        // Only display warning when it's non-ANSI character set
        SwingUtils.issueUseASCIIMessage(this, NEW_STRATEGY_TITLE, "for the strategy name");
    }
    else {
      // The strategy is created only when all three checks pass.
      experimentManager.createStrategy(executionFlow, name, description);
    }
  }
}
