/*
 * Message dialog that shows an info text above a titled, scrollable, read-only text area with one
 * line per string of a collection. When given a preference key, it adds a "Don't show this dialog
 * again" check box, and pressing OK with the box checked sets that preference to false.
 * setupContent fills the fields returned by the overridden getInfoText, createActionPanel and
 * createActionContent. The cancel button starts hidden, and showCancelButton reveals it.
 */
package ui.utils.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.dlg.common.MessageDialog;
import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.LineNumberTextArea;

public class ScrollableMessageDialog extends MessageDialog {
  private String infoText;
  private JScrollPane m_scrollPane;
  private JPanel actionPanel;
  private String dontShowKey;
  private JCheckBox dontShowCheckBox;

  public ScrollableMessageDialog(Component parent, String title, String msg, String scrolledAreaTitle,
      Collection scrolledMsg, int imageType) {
    super(parent, imageType, title);
    setupContent(msg, scrolledAreaTitle, scrolledMsg, imageType, null);
  }

  /**
   * Creates a new scrollable message dialog with a "don't show again" option.
   */
  public ScrollableMessageDialog(Component parent, String title, String msg, String scrolledAreaTitle,
      Collection scrolledMsg, int imageType, String preferenceKey) {
    super(parent, imageType, title);
    setupContent(msg, scrolledAreaTitle, scrolledMsg, imageType, preferenceKey);
  }

  /**
   * msg2 is the scroll area's title. infoText, dontShowKey and the scroll pane are assigned before
   * init because the overridden methods read them; the preferred size and the cancel button are
   * adjusted after it.
   */
  public void setupContent(String msg, String msg2, Collection scrolledMsg, int imageType, String preferenceKey) {
    infoText = msg;
    dontShowKey = preferenceKey;

    m_scrollPane = new HScrollPane(createTextArea(scrolledMsg));
    m_scrollPane.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(5,
        5, 5, 5), new TitledBorder2(msg2)));

    init();

    setPreferredSize(SwingUtils.scaleSize(650, 300));
    if (getCancelButton() != null) {
      getCancelButton().setVisible(false);
    }
  }

  private LineNumberTextArea createTextArea(Collection msgList) {
    // Capacity allows 40 characters per item. Every item, the last included, ends with a newline,
    // and each element must be a String or the cast throws.
    StringBuilder items = new StringBuilder(msgList.size() * 40);
    for (Iterator iter = msgList.iterator(); iter.hasNext();) {
      String item = (String) iter.next();
      items.append(item + "\n");
    }
    // The text area is built with a null resource, made read-only and scrolled to the top.
    LineNumberTextArea ta = new LineNumberTextArea(true, (HResource) null);
    ta.setText(items.toString());
    ta.setEditable(false);
    ta.scrollToTop();

    return ta;
  }

  @Override
  protected JPanel createActionPanel() {
    actionPanel = new JPanel(new BorderLayout());
    actionPanel.add(createActionContent());

    // The check box exists only when a preference key was given, which is why onOK tests both.
    if (dontShowKey != null) {
      dontShowCheckBox = new ResourceCheckBox("Don't show this dialog again",
          RdiResource.HFilesDialog_DONT_SHOW_THIS_DIALOG_AGAIN);
      actionPanel.add(dontShowCheckBox, BorderLayout.SOUTH);
    }

    return actionPanel;
  }

  @Override
  protected String getInfoText() {
    return infoText;
  }

  @Override
  protected HResource getInfoResource() {
    return (HResource) null;
  }

  @Override
  protected Component createActionContent() {
    return m_scrollPane;
  }

  public JPanel getActionPanelComponent() {
    return actionPanel;
  }

  public void showCancelButton() {
    if (getCancelButton() != null) {
      getCancelButton().setVisible(true);
    }
  }

  @Override
  public void onOK() {
    // Only a checked box writes the preference; leaving it unchecked writes nothing, so any
    // earlier value stays.
    if (dontShowKey != null) {
      if (dontShowCheckBox != null && dontShowCheckBox.isSelected()) {
        Preferences.getInstance().setPreference(dontShowKey, false);
      }
    }

    super.onOK();
  }
}
