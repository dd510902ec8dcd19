/*
 * Shows one configuration mode's HTML description above its diagram component, with a print button
 * and a Select button. The constructor builds the panes but stores the description pane and the
 * diagram container in fields of the owning BitstreamConfigDialog, so showDevice and any other
 * holder of that dialog reach them through it. showDevice must follow construction: it retitles
 * the window and fills those shared panes from the given mode.
 */
package ui.views.packagetable;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLDocument;

import ui.data.device.ConfigMode;
import ui.dlg.common.BaseDialog;
import ui.dlg.common.DialogOption;
import ui.resource.ResourceStrings;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.textfield.EditorPane;

@SuppressWarnings("serial")
class ConfigModeDetailsDialog extends BaseDialog
{
   private static final String TITLE = "Configuration Mode Details";
   /**
    * Mode currently shown; null until showDevice is first called.
    */
   ConfigMode device;
   final BitstreamConfigDialog dialog;

   ConfigModeDetailsDialog(final BitstreamConfigDialog dialog, final Window parent)
   {
      // APPLY_CLOSE_OPTION supplies the apply button that is rebound below to select the shown
      // mode.
      super(parent, TITLE, false, DialogOption.APPLY_CLOSE_OPTION);
      this.dialog = dialog;
      // Create main panel
      final JPanel contentPane = new JPanel(new BorderLayout());
      contentPane.add(createDetailsPanel(), BorderLayout.CENTER);
      contentPane.add(createReplyPanel(), BorderLayout.SOUTH);
      setContentPane(contentPane);

      // Add select button
      getApplyButton().setAction(new SelectModeAction(this, "Select", dialog));
      m_applyButton.setPreferredSize(null);

      setPreferredSize(SwingUtils.scaleSize(600, 600));
   }

   public void showDevice(final ConfigMode device)
   {
      this.device = device;
      // The caret is reset to 0 so the description shows from its start, and the default font rule
      // is added to the pane's document after the new text is set.
      setTitle(this.device.getPrettyName() + " " + TITLE);
      this.dialog.contentPanel.setText(this.device.getDescription());
      this.dialog.contentPanel.setCaretPosition(0);
      HTMLUtils.addDefaultFontCssRule((HTMLDocument) this.dialog.contentPanel.getDocument()); // use the default font in this pane
      // Removing all children first replaces the previous mode's diagram, because the container
      // uses BorderLayout and each mode adds a single component.
      this.dialog.actionContainer.removeAll();
      this.dialog.actionContainer.add(this.device.createComponent());
   }

   /**
    * Builds a vertical split with the read-only HTML description on top and the diagram container
    * below, each in a white-backed scroll pane, with a print button beneath; it assigns
    * dialog.contentPanel and dialog.actionContainer as side effects, which showDevice depends on.
    */
   private Component createDetailsPanel()
   {
      final String title = "Edit Description";
      this.dialog.contentPanel =
            new EditorPane("text/html", "", ResourceStrings.ConfigureBitstreamDialog_EDIT_DESCRIPTION);
      this.dialog.contentPanel.setEditable(false);
      this.dialog.contentPanel.setOpaque(false);
      this.dialog.contentPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
      this.dialog.contentPanel.setPreferredSize(SwingUtils.scaleSize(600, 130));

      // Swing fires hyperlink events only for a non-editable pane, which the setEditable(false)
      // call above provides.
      this.dialog.contentPanel.addHyperlinkListener(new HyperlinkOpener(this));
      final JScrollPane descriptionScroll = new HScrollPane(this.dialog.contentPanel);
      descriptionScroll.getViewport().setBackground(Color.white);
      this.dialog.actionContainer = new JPanel();
      final JScrollPane diagramScroll = new HScrollPane(this.dialog.actionContainer);
      this.dialog.actionContainer.setPreferredSize(SwingUtils.scaleSize(600, 560));
      this.dialog.actionContainer.setLayout(new BorderLayout());
      diagramScroll.getViewport().setBackground(Color.white); 

      JPanel printPanel = new JPanel();
      final String btnName = "Print configuration diagram";
      final ResourceButton2 btnPrint = new ResourceButton2(new PrintAction(this), ResourceStrings.ConfigureBitstreamDialog_PRINT_CONFIGURATION_DIAGRAM);
      btnPrint.setAlignmentX(Component.CENTER_ALIGNMENT);
      printPanel.add(btnPrint);

      final JideSplitPane split = new ThemedSplitPane(JideSplitPane.VERTICAL_SPLIT);
      split.add(descriptionScroll);
      split.add(diagramScroll);

      split.setAlignmentX(Component.CENTER_ALIGNMENT);
      final JPanel contentPanel = new JPanel(new BorderLayout());
      contentPanel.add(split);
      contentPanel.add(printPanel, BorderLayout.SOUTH);
      
      // The outer panel asks for 400 units of height, less than the 130 + 560 = 690 its two panes
      // ask for, so the scroll panes absorb the difference.
      contentPanel.setPreferredSize(SwingUtils.scaleSize(600, 400));
      return contentPanel;
   }
}
