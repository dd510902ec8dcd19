/*
 * Smaller variant of the state monitor that stacks a status row, a Cancel hyperlink and a status
 * icon in one column, with plain rather than bold state text. It builds neither the card panel nor
 * the progress row of its base class, so its showProgress and showStatus fully replace the base
 * versions and toggle the hyperlink instead of switching cards. buildPanel runs from the base
 * constructor through init and setProject, so iconLabel and cancelButton are assigned before this
 * class's constructor body runs; field initializers added to them would overwrite those values
 * afterwards.
 */
package ui.views.flow;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.MainWindow;
import ui.dlg.common.GridPanel;
import ui.icon.HIcon;
import ui.project.ProjectKey;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.color.HColorUtils;

public class CompactStateMonitorPanel extends StateMonitorPanel {
  private JLabel iconLabel;
  private HyperlinkButton cancelButton;
  /**
   * Package-visible so CompactCancelListener can read it; replaced on every showProgress call.
   */
  Runnable cancelAction;
  
  public CompactStateMonitorPanel(final MainWindow mainWindow) {   
    super(mainWindow);
  }
  
  @Override
  protected void buildPanel() {
    m_container.removeAll();    
    if (m_project == null) {
      return;
    }

    
    m_container.setLayout(new BorderLayout());
    
    GridPanel panel = new GridPanel(false, SwingUtils.createEmptyInsets());
    panel.setBorder(SwingUtils.createEmptyBorder(1, 7, 2, 8));
    panel.setOpaque(false);
     
    JPanel statusRow = new JPanel();
    statusRow.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 5));
    statusRow.setLayout(new BorderLayout(0, 0));
    statusRow.setOpaque(false);
    
    int rowIndex = 0;
    
    String text = this.projectState.getStatusText();
    stateLabel = new StyledLabel(text);
    stateLabel.setName("state_label");
    stateLabel.setBorder(SwingUtils.createEmptyBorder(6, 0, 5, 0));
    stateLabel.setOpaque(false);
    statusRow.add(stateLabel, BorderLayout.CENTER);
    statusRow.add(errorPanel, BorderLayout.EAST);
    panel.addComponent(rowIndex++, 0, statusRow, false);
    
    CompactCancelListener l = new CompactCancelListener(this);
    cancelButton = new HyperlinkButton("Cancel", ResourceStrings2.SyntheticaStateMonitor_CANCEL);
    cancelButton.setMnemonic('C');
    cancelButton.addActionListener(l);
    cancelButton.setName("Cancel");
    cancelButton.setFocusable(false);
    // Stays hidden until showProgress is told to show it.
    cancelButton.setVisible(false);
    panel.addComponent(rowIndex++, 0, cancelButton, false);
    
    HIcon icon =this.projectState.getStatusIcon();
    iconLabel = new JLabel(icon.getIcon());
    iconLabel.setBorder(SwingUtils.createEmptyBorder(0, 9, 0, 0));
    panel.addComponent(rowIndex, 0, iconLabel, false);
    
    // Placing the column in NORTH of a WEST panel keeps it at its preferred size in the top-left
    // corner.
    JPanel westPanel = new JPanel(new BorderLayout());
    westPanel.setOpaque(false);
    westPanel.add(panel, BorderLayout.NORTH);
    m_container.add(westPanel, BorderLayout.WEST);
  }
  
  @Override
  protected Color getErrorColor() {
    return new Color(232, 42, 44);
  }
  
  @Override
  protected Color getStaleColor() {
    return HColorUtils.getLabelForeground();
  }
  
  @Override
  protected void showProgress(final String text, final int percent, final boolean hint, final boolean showCancel, final Runnable cancelTask) {
    // The stale banner is hidden during progress; refreshState shows it again only from its status
    // branch.
    errorPanel.setVisible(false);
    
    if (!text.equals(stateLabel.getText())) {
      stateLabel.setText(text);
    }
    stateLabel.clearStyleRanges();

    cancelButton.setVisible(showCancel);
    // The link can be visible yet disabled while HSystem reports a long task running.
    cancelButton.setEnabled(!HSystem.isLongTaskRunning());
    cancelAction = cancelTask;
    // Unlike showStatus, the icon is reloaded on every progress refresh.
    iconLabel.setIcon(this.projectState.getStatusIcon().getIcon());
    currentState = this.projectState.captureState();
  }
  
   @Override
   protected void showStatus() {
     // Status mode never offers Cancel.
     cancelButton.setVisible(false);

    ProjectKey projectKey = this.projectState.captureState();
    String newText = projectKey.key;
    boolean isChanging = false;
    if (!newText.equals(stateLabel.getText())) {
      stateLabel.setText(newText);
      isChanging = true;
    }

    Color foreground = stateLabel.getForeground();
    if (projectKey.isHidden) {
      foreground = getErrorColor();
    } else if (projectKey.isPrimary) {
      foreground = getStaleColor();
    }

    stateLabel.clearStyleRanges();
    // One range colors the whole text, without the bold that the base class adds.
    stateLabel.addStyleRange(new StyleRange(0, newText.length(), foreground));

    // The icon is reloaded only when the text changed, so an unchanged status keeps its current
    // icon.
    if(isChanging) {
      iconLabel.setIcon(this.projectState.getStatusIcon().getIcon());
    }
    currentState = projectKey;
  }
}
