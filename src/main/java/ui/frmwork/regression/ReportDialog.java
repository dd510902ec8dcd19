/*
 * Dialog that shows the finished regression report. It has an information icon and a message at
 * the top, an OK button, and below them a scrollable, read-only monospaced text area holding the
 * report, with a right-click menu to copy it. The custom pane ReportDialogPane2 lays out the
 * standard panels and then builds and adds the details panel itself. m_detailsPanel and
 * detailsArea therefore exist only after that layout has run. The details toggle button is created
 * but hidden, and the details panel starts visible.
 */
package ui.frmwork.regression;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.StandardDialog;
import com.jidesoft.dialog.StandardDialogPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import com.jidesoft.swing.JideBoxLayout;
import java.awt.Component;

class ReportDialog extends StandardDialog implements ClipboardOwner {

  /**
   * Assigned by ReportDialogPane2.layoutComponents and read by DetailsToggleAction; it is null
   * until that layout runs.
   */
  public javax.swing.JComponent m_detailsPanel;
  /**
   * Read by ContextMenuListener to place the popup and by copyToClipboard for the text to copy.
   */
  JTextArea detailsArea;
  private String details;
  private String message;

  // -- Constructors --

  public ReportDialog(Frame owner, String message, String details) {
    // The message and details are only stored here; they are used later, when the content and
    // details panels are created.
    super(owner,"Regression Report");
    this.message = message;
    this.details = details;
  }

  // -- UI methods --

  public JComponent createBannerPanel() {
    // No banner; the pane's layout adds the top panel only when it is non-null.
    return null;
  }

  /**
   * Called from the pane's layout. Each call makes a new text area and replaces detailsArea, so
   * listeners and copying always act on the latest one.
   */
  public JComponent createDetailsPanel() {
    detailsArea = new ReportTextArea2(this,details);
    // With 100 rows, the area's preferred height is large. The panel's fixed preferred size of 650
    // by 500, together with scrolling, keeps the dialog from growing to match.
    detailsArea.setRows( 100 );
    detailsArea.setFont(SyntheticaBorders.getFont("Monospaced"));
    detailsArea.setEditable(false);
    detailsArea.setBackground(Color.white);
    detailsArea.addMouseListener( new ContextMenuListener(this) );

    HLabel titleLabel = new HLabel("Details:", (HResource) null);
    JPanel panel = new JPanel(new BorderLayout(6, 6));
    HScrollPane scrollPane = new HScrollPane( detailsArea );
    scrollPane.getViewport().setBackground( Color.white );
    scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS );
    scrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
    panel.add( new HScrollPane( detailsArea ) );
    panel.add(titleLabel, BorderLayout.BEFORE_FIRST_LINE);
    titleLabel.setLabelFor(detailsArea);
    panel.setPreferredSize( new Dimension( 650, 500 ) );
    panel.setBorder(SwingUtils.createEmptyBorder(0,10,10,10));
    return panel;
  }

  protected StandardDialogPane createStandardDialogPane() {
    // Swaps in a pane that adds the details panel as part of its layout.
    return new ReportDialogPane2(this);
  }

  public JComponent createContentPanel() {
    JPanel panel = new JPanel(new BorderLayout(10, 10));
    panel.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));
    ResourceMultilineLabel label = new ResourceMultilineLabel(message, (HResource) null);
    Icon icon = UIManager.getIcon("OptionPane.informationIcon");
    HLabel iconLabel = new HLabel(icon, (HResource) null);
    panel.add(iconLabel, BorderLayout.WEST);
    panel.add(label, BorderLayout.CENTER);
    return panel;
  }

  public ButtonPanel createButtonPanel() {
    ButtonPanel buttonPanel = new ButtonPanel();
    ResourceButton2 closeButton2 = new ResourceButton2("OK",(HResource) null);
    ResourceButton2 detailsButton2 = new ResourceButton2((HResource) null);
    buttonPanel.addButton(closeButton2,ButtonPanel.AFFIRMATIVE_BUTTON);
    buttonPanel.addButton(detailsButton2,ButtonPanel.OTHER_BUTTON);
    // The toggle button stays hidden, so the details panel keeps the visibility that layout gives
    // it.
    detailsButton2.setVisible(false);
    // The OK button is bound to a close action named Continue. The button's resulting action then
    // becomes both the default and the cancel action, so either key hides and disposes the dialog.
    closeButton2.bindAction(new CloseAction2(this, "Continue"),RdiResource.HExceptionDialog_CONTINUE);
    String detailsName = "Details";
    detailsButton2.setAction(new DetailsToggleAction(this, "Details >>"));
    HToolTipUtils.setToolTipText(detailsButton2, "Show regression test m_details");

    setDefaultCancelAction(closeButton2.getAction());
    setDefaultAction(closeButton2.getAction());
    getRootPane().setDefaultButton(closeButton2);
    buttonPanel.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));
    buttonPanel.setSizeConstraint(1);
    return buttonPanel;
  }

  final void copyToClipboard() {
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    // Takes the whole text of detailsArea, not just the selection, with this dialog as the
    // clipboard owner.
    StringSelection selection = new StringSelection(this.detailsArea.getText());
    clipboard.setContents(selection, this);
  }

  /**
   * There is nothing to release when another owner replaces the clipboard contents.
   */
  @Override
  public void lostOwnership(Clipboard clipboard, Transferable transferable) {
  }


  // Layout a StandardDialog
  class ReportDialogPane2 extends StandardDialog.DefaultStandardDialogPane {
    /**
     * The outer dialog this pane belongs to; the pane stores its details panel back into that
     * dialog.
     */
    final ReportDialog dialog;

    ReportDialogPane2(ReportDialog dialog) {
      // dialog.super() makes the given dialog the enclosing instance of the inherited inner pane
      // class.
      dialog.super();
      this.dialog = dialog;
    }

    /**
     * Stacks the top panel, content panel and buttons vertically, with the buttons at fixed size.
     * It then creates the details panel and adds it last with VARY, so that panel takes the extra
     * height.
     */
    protected void layoutComponents(Component topPanel, Component mainPanel, ButtonPanel buttonPanel) {
      setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS));
      if (topPanel != null) {
        add(topPanel);
      }
      if (mainPanel != null) {
        add(mainPanel);
      }

      add(buttonPanel, JideBoxLayout.FIX);

      dialog.m_detailsPanel = dialog.createDetailsPanel();
      add(dialog.m_detailsPanel, JideBoxLayout.VARY);
      dialog.m_detailsPanel.setVisible(true);
    }
  }
}
