/*
 * After one end of a differential pair has been renamed, asks for a new name for its partner and
 * applies it. The constructor checks the port and resolves the partner through the netlist's
 * signal resolver, and the text field is pre-filled by getNegativeSuggestion. onOK renames the
 * partner later on the event thread and, if the rename fails, opens a fresh copy of this dialog.
 */
package ui.dlg.signalprops;

import java.awt.Component;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.cmd.PortCommands;
import ui.data.Selectable;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalResolver;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class RenameDiffPairDialog extends AbstractInfoDialog {
  private ViewContext designView;
  private Selectable port;
  private ResourceTextField nameField;

  public RenameDiffPairDialog(ViewContext designView, Selectable port) {
    super(designView.getTopLevelFrame(), "Rename Diff-Pair");

    this.port = port;
    this.designView = designView;

    // Only Signal and SignalBus ports are accepted, because the partner lookup casts to one of
    // them.
    if (!(port instanceof Signal) && !(port instanceof SignalBus)) {
      throw new IllegalArgumentException("port arg must be either Signal or SignalBus object");
    }

    // Ports for which getPositivePort finds no qualifying partner are rejected here, so the
    // suggestion and onOK can use the partner without null checks.
    Selectable diffPort = getPositivePort();
    if (diffPort == null) {
      throw new IllegalArgumentException("port is expected to be P-side of diff pair");
    }

    createPanels();

    setPreferredSize(SwingUtils.scaleSize(450, 200));
  }

  @Override
  protected String getInfoText() {
    return "The positive end of this differential pair was renamed '" + port.getName() +
            "'.\nClick 'OK' to change the name of the negative end.";
  }

  @Override
  protected HResource getInfoResource() {
    String infoText = "The positive end of this differential pair was renamed. Click 'OK' to change the name of the negative end.";
    return ResourceStrings2.RenameDiffPairDialog_POSITIVE_END_OF_THIS_DIFFERENTIAL;
  }

  @Override
  protected Component createActionContent() {
    GridPanel panel = new GridPanel();
    nameField = panel.createTextField(0, 0, "Negative side name", getNegativeSuggestion(),
    		ResourceStrings2.RenameDiffPairDialog_NEGATIVE_SIDE_NAME, true, true);
    return panel;
  }

  @Override
  public void onOK() {
    String name = nameField.getText();
    if (Strings.isValid(name)) {
      // Renaming is skipped when the entered name equals the partner's current name ignoring case;
      // the dialog still closes.
      if (!name.toLowerCase().equals(getPositivePort().getName().toLowerCase())) {
        SwingUtilities.invokeLater(() -> {
          Selectable diffP = getPositivePort();
          // A bus partner is renamed through the first bit from its bit iterator; a single signal
          // is renamed directly.
          Signal signal = diffP instanceof Signal ? (Signal)diffP : ((SignalBus)diffP).createBitIter().nextBit();
          List signals = Collections.singletonList(signal);
          // On failure the dialog is reopened with the same port, so the user can enter another
          // name.
          if (!new PortCommands().renamePort(designView.getProject(), designView.getDesign(), name, signals)) {
            SwingUtilities.invokeLater(() -> {
              RenameDiffPairDialog dlg = new RenameDiffPairDialog(designView, port);
              dlg.showDialog();
            });
          }
        });
      }
      super.onOK();
    }
  }

  /**
   * Looks up the partner of port. For a Signal this is the diff-pair signal, kept only when the
   * resolver does not report it as positive. For a SignalBus it is the diff partner bus, kept only
   * when the resolver reports it as the negative part. In every other case the result is null.
   */
  private Selectable getPositivePort() {
    SignalResolver resolver = designView.getNetlist().getSigTree();
    Selectable diffPort;
    if (port instanceof Signal) {
      diffPort = resolver.getDiffPairSignal((Signal)port);
      if (diffPort == null || resolver.isDifferentialPositive((Signal)diffPort))
        diffPort = null;
    } else {
      assert (port instanceof SignalBus);
      diffPort = resolver.getDiffPartner((SignalBus)port);
      if (diffPort == null || !resolver.isNegativeDiffPart((SignalBus)diffPort))
        diffPort = null;
    }
    return diffPort;
  }

  /**
   * Returns name with "_N" appended when the partner name contains "_n" and name has no "_p" (both
   * checked case-insensitively), else null; for example, "clk" with partner "old_n" gives "clk_N".
   */
  private String suggestNameWithSuffix(String name, String diffName) {
    String suggested = null;
    if (diffName.toLowerCase().contains("_n") && !name.toLowerCase().contains("_p")) {
      suggested = (name += "_N");
    }
    return suggested;
  }

  private String getNegativeSuggestion () {
    String name = port.getName();
    String diffName = getPositivePort().getName();

    String suggestion = suggestNameWithSuffix(name, diffName);

    if (suggestion == null) {
      String n1 = name;
      String n2 = diffName;

      // Fallback: take the last 'p' in the new name and the last 'n' in the partner name, then
      // compare their neighbors outward in both directions.
      int posPos = n1.toLowerCase().lastIndexOf('p');
      int negPos = n2.toLowerCase().lastIndexOf('n');

      suggestion = n2;

      if (posPos != -1  && negPos != -1) {
        // extent of the text around the 'p' that matches the text around the 'n'
        int lt = posPos;
        int x = negPos - 1;
        for (int i = posPos - 1; i >= 0 && x >= 0; --i, --x) {
          if (Character.toLowerCase(n1.charAt(i)) != Character.toLowerCase(n2.charAt(x)))
            break;
          lt = i;
        }

        int gt = posPos;
        x = negPos + 1;
        for (int i = posPos + 1; i < n1.length() && x < n2.length();  ++i, ++x) {
          if (Character.toLowerCase(n1.charAt(i)) != Character.toLowerCase(n2.charAt(x)))
            break;
          gt = i;
        }

        // At least one neighboring character matched, so the 'p' is swapped for an 'n' of the same
        // case. For example, "dataP" against partner "dataN" matches "data" on the left and gives
        // "dataN". Without a match, the partner's current name is kept.
        if (gt - lt > 0) {
          suggestion = n1.substring(0, posPos) + (n1.charAt(posPos) == 'p' ? 'n' : 'N');
          if (posPos + 1 < n1.length())
            suggestion += n1.substring(posPos + 1);
        }
      }
    }

    return suggestion;
  }
}
