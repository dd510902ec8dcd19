/*
 * A one-row options strip placed under the variables table in EnvVarsDialog. It holds a checkbox,
 * checked at start, on the left and a "Show" link on the right that opens SystemEnvDialog through
 * ShowEnvListener.
 */
package ui.profiler.env;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.checkbox.ResourceCheckBox;

class EnvOptionsPanel extends JPanel {

  private ResourceCheckBox includeSystemBox;
  private HyperlinkButton showButton;

  EnvOptionsPanel() {
    super(new GridBagLayout());
    init();
  }

  private void init() {
    GridBagConstraints c = new GridBagConstraints();
    int col = 0;

    includeSystemBox = new ResourceCheckBox("Include system environment variables", true, (HResource) null);

    // The checkbox takes column 0, a spacer takes column 1 and the link takes column 2; col++
    // moves to the next grid column.
    SwingUtils.resetGridBagConstraints(c, col++, 0, 1, 1, GridBagConstraints.LINE_START,
        GridBagConstraints.HORIZONTAL);
    c.weightx = 1.0;
    c.insets.set(0, 0, 0, 0);
    add(includeSystemBox, c);

    SwingUtils.addHorizontalSpacer(this, c, col++, 0);

    showButton = new HyperlinkButton("Show", new ShowEnvListener(this), (HResource) null);

    // LINE_END with NONE keeps the link at its natural size against the right edge.
    SwingUtils.resetGridBagConstraints(c, col, 0, 0, 1, GridBagConstraints.LINE_END, GridBagConstraints.NONE);
    c.weightx = 1.0;
    c.insets.set(0, 0, 0, 0);
    add(showButton, c);

  }


}
