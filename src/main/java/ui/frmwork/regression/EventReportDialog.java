/*
 * Displays a finished report: the header message beside an information icon, an OK button, and
 * below them a read-only, monospaced, wrapping text area holding the report body. The create*
 * overrides supply the dialog's panels, and the custom ReportDialogPane stacks them vertically and
 * then builds the details panel. Building that panel sets m_detailsPanel and detailsArea, which
 * ToggleDetailsAction, ReportPopupListener and copyToClipboard depend on. Right-clicking the text
 * offers to copy the whole report to the system clipboard.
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
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import ui.frmwork.resource.HResource;
import ui.utils.lnf.FontUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import com.jidesoft.swing.JideBoxLayout;
import java.awt.Component;

class EventReportDialog extends StandardDialog implements ClipboardOwner {
   /**
    * Null until ReportDialogPane.layoutComponents runs; shown or hidden by ToggleDetailsAction.
    */
   public JComponent m_detailsPanel;
   /**
    * Created in createDetailsPanel; copyToClipboard reads its full text.
    */
   JTextArea detailsArea;
   private String details;
   private String message;

   public EventReportDialog(Frame parent, String message, String details) {
      super(parent, "Event Report");
      this.message = message;
      this.details = details;
   }

   /**
    * Returning null means no banner; layoutComponents skips a null banner.
    */
   public JComponent createBannerPanel() {
      return null;
   }

   public JComponent createDetailsPanel() {

      detailsArea = new ReportTextArea(this, this.details);
      detailsArea.setRows(100);
      detailsArea.setFont(FontUtils.getFont("Monospaced"));
      detailsArea.setEditable(false);
      detailsArea.setBackground(Color.white);
      // Right-button presses on the text open the copy menu.
      detailsArea.addMouseListener(new ReportPopupListener(this));

      HLabel label = new HLabel("Details:", (HResource)null);
      JPanel viewport = new JPanel(new BorderLayout(6, 6));
      JScrollPane scrollPane = new HScrollPane(detailsArea);
      scrollPane.getViewport().setBackground(Color.white);
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
      scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      viewport.add(new HScrollPane(detailsArea));
      viewport.add(label, "First");
      // Linking the label to the area ties the "Details:" caption to the text for keyboard and
      // accessibility support.
      label.setLabelFor(detailsArea);
      // A fixed preferred size of 600 by 500 keeps pack from sizing the dialog to the full length
      // of the report.
      viewport.setPreferredSize(new Dimension(600, 500));
      viewport.setBorder(SwingUtils.createEmptyBorder(0, 10, 10, 10));
      return viewport;
   }


   /**
    * Replaces the default pane so the details panel can be added below the buttons.
    */
   protected StandardDialogPane createStandardDialogPane() {
      return new ReportDialogPane(this);
   }


   public JComponent createContentPanel() {
      JPanel contentPanel = new JPanel(new BorderLayout(10, 10));
      contentPanel.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));
      // The message is the report header passed in by EventReportTask.
      ResourceMultilineLabel label = new ResourceMultilineLabel(message, (HResource)null);
      Icon icon = UIManager.getIcon("OptionPane.informationIcon");
      contentPanel.add(new HLabel(icon, (HResource)null), "West");
      contentPanel.add(label, "Center");

      return contentPanel;
   }


   public ButtonPanel createButtonPanel() {
      ButtonPanel buttonPanel = new ButtonPanel();
      ResourceButton2 okButton = new ResourceButton2("OK", (HResource)null);
      ResourceButton2 detailsButton = new ResourceButton2((HResource)null);



      buttonPanel.addButton(okButton, "AFFIRMATIVE");
      buttonPanel.addButton(detailsButton, "ALTERNATIVE");

      // The details toggle exists but is hidden, so the details panel stays in the visible state
      // set by layoutComponents.
      detailsButton.setVisible(false);
      String continueText = "Continue";
      // OK hides and disposes the dialog through CloseAction.
      okButton.bindAction(new CloseAction(this, continueText), (HResource)null);
      String msgDetails = "Details";
      detailsButton.setAction(new ToggleDetailsAction(this, "Details >>"));
      HToolTipUtils.setToolTipText(detailsButton, "Show regression test m_details");
      // The dialog's cancel action and default action both map to the same close action as OK.
      this.setDefaultCancelAction(okButton.getAction());
      this.setDefaultAction(okButton.getAction());
      this.getRootPane().setDefaultButton(okButton);
      buttonPanel.setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 10));
      buttonPanel.setSizeConstraint(1);


      return buttonPanel;
   }

   /**
    * Copies the whole report rather than a selection; the dialog registers as clipboard owner and
    * ignores losing ownership.
    */
   final void copyToClipboard() {
      Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
      StringSelection stringSelection = new StringSelection(this.detailsArea.getText());
      clipboard.setContents(stringSelection, this);
   }


   public void lostOwnership(Clipboard clipboard, Transferable contents) { }


   class ReportDialogPane extends StandardDialog.DefaultStandardDialogPane {
      final EventReportDialog dialog;

      ReportDialogPane(EventReportDialog dialog) {
         dialog.super();
         this.dialog = dialog;
      }

      protected void layoutComponents(Component banner, Component content, ButtonPanel buttons) {
         // In this vertical box layout, "fix" keeps the button row at its preferred height while
         // "vary" gives the details panel whatever space is left.
         this.setLayout(new JideBoxLayout(this, 1));
         if (banner != null) {
            this.add(banner);
         }

         if (content != null) {
            this.add(content);
         }

         this.add(buttons, "fix");
         // The details panel is built here, after the buttons, so m_detailsPanel and detailsArea
         // exist only once the pane has been laid out.
         this.dialog.m_detailsPanel = this.dialog.createDetailsPanel();
         this.add(this.dialog.m_detailsPanel, "vary");
         this.dialog.m_detailsPanel.setVisible(true);
      }
   }
}
