/*
 * Panel holding the Go To Time text field, its label and a close button. Pressing Enter in the
 * field sends the text to the view's executive through GotoTimeActionListener, which either shows
 * an error dialog or refocuses the field. The close button asks the owning SearchPanel, stored as
 * a GotoTimeHideable, to hide the bar. Under the Synthetica look and feel the row is a grey JIDE
 * box layout; otherwise it is a left flow row with an etched border.
 */
package ui.views.waveform.findbar;

import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.waveform.WaveformView;

@SuppressWarnings("serial")
public class GotoTimeBar extends JPanel {
  private ResourceTextField timeField;

  /**
   * Receives close requests; it is set to the owner, so closing goes through
   * SearchPanel.hideGotoTimeBar.
   */
  GotoTimeHideable hideable;

  private final int fieldWidth = 142;

  WaveformView waveformView;

  private SearchPanel owner;

  public GotoTimeBar(WaveformView waveformView, SearchPanel owner) {
    this.waveformView = waveformView;
    this.owner = owner;

    hideable = owner;

    initLayout();
  }

  /**
   * Sets a left flow layout before building; the Synthetica branch of buildComponents replaces it
   * with a BorderLayout.
   */
  public void initLayout() {
    setLayout(new FlowLayout(FlowLayout.LEFT));

    buildComponents();
  }

  private void buildComponents() {
    ImageIcon closeIcon = HIcon.DELETE.getSmallIcon();

    String closeText = "Close Go To Time bar";

    ResourceJideButton closeButton;

    // Synthetica gets the workspace close icon with plain "Close" text and no resource; other
    // looks use the delete icon with resource-backed text.
    if (HLookAndFeel.isSyntheticaLNF()) {
      closeButton = new ResourceJideButton(HIcon.CLOSE_WORKSPACE.getSmallIcon(),
          "Close", (HResource) null);
    } else {
      closeButton = new ResourceJideButton(closeIcon,
          closeText, RdiResource.WaveformGotoTimeBar_CLOSE_GOTO_TIME_BAR);
    }

    // Makes the close button square, with its width equal to its preferred height.
    int edge = closeButton.getPreferredSize().height;

    closeButton.setPreferredSize(new Dimension(edge, edge));

    closeButton.addActionListener(new GotoTimeCloseListener(this));

    // 15 columns are requested, but GotoTimeField fixes the preferred width at 142 pixels.
    timeField = new GotoTimeField(this, 15, RdiResource.WaveformGotoTimeBar_GOTO_TIME);

    JLabel label = new HLabel(" Go To Time: ",
        RdiResource.WaveformGotoTimeBar_GOTO_TIME);

    if (HLookAndFeel.isSyntheticaLNF()) {
      setBorder(SwingUtils.createEmptyBorder());

      setOpaque(true);

      Color background = new Color(237, 237, 237);

      setBackground(background);

      setLayout(new BorderLayout());

      JPanel toolbarLayout = new JPanel();
      toolbarLayout.setBackground(background);

      toolbarLayout.setLayout(new JideBoxLayout(toolbarLayout, JideBoxLayout.X_AXIS));

      // The fixed struts give 8 pixels before the label, 8 before the field, 6 after it and 3
      // after the close button.
      toolbarLayout.add(Box.createHorizontalStrut(8), JideBoxLayout.FIX);

      toolbarLayout.add(JideSwingUtilities.createCenterPanel(label), JideBoxLayout.FIX);

      toolbarLayout.add(Box.createHorizontalStrut(8), JideBoxLayout.FIX);

      timeField.setOpaque(true);

      toolbarLayout.add(JideSwingUtilities.createCenterPanel(timeField), JideBoxLayout.FIX);

      toolbarLayout.add(Box.createHorizontalStrut(6), JideBoxLayout.FIX);

      // The VARY filler takes the spare width, which pushes the close button to the right end.
      toolbarLayout.add(new JLabel(""), JideBoxLayout.VARY);

      toolbarLayout.add(closeButton);

      toolbarLayout.add(Box.createHorizontalStrut(3));

      add(toolbarLayout, BorderLayout.CENTER);
    } else {
      setBorder(BorderFactory.createEtchedBorder());
      add(closeButton);
      add(label);
      add(timeField);
    }

    label.setLabelFor(timeField);
    // Because of setLabelFor, the G mnemonic moves focus to the time field.
    label.setDisplayedMnemonic('G');

    timeField.addActionListener(new GotoTimeActionListener(this));
    // Passes the field a character set of dot, letters, digits, parentheses and space, and a
    // maximum length of 30.
    timeField.setMaskWithRefresh(".abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789() ", true);
    timeField.setMaxLength(30);

    timeField.addFocusListener(new GotoTimeFocusListener(this));
  }

  /**
   * True only for zero-length text; a field holding only spaces counts as not empty.
   */
  public boolean isEmpty() {
    return timeField.getText().isEmpty();
  }

  public String getTimeText() {
    return timeField.getText();
  }

  protected void focusTimeField() {
    // Deferred with invokeLater so the focus request and selection run after the events already
    // queued, such as a dialog closing or the bar being shown.
    SwingUtilities.invokeLater(() -> {
      // focus on my element
      timeField.requestFocus();
      timeField.selectAll();
    });
  }

  final void showError(String errorMessage) {
    String app = "Go To Time Error";
    // The error dialog is parented on the view's top-level frame.
    Component component = waveformView.getTopLevelFrame();
    MessageDialogs.showMessageDialog(component, errorMessage, app, JOptionPane.ERROR_MESSAGE);

    // After the Error dialog box is closed, set focus to the GotoTimeBar field.
    focusTimeField();
  }

}
