/*
 * Shows a message dialog whose body is wrapped, HTML-formatted text next to the standard
 * option-pane icon for its type, with a "don't show again" check box below. Every constructor
 * leads to the full one, which lets BaseDialog set up the window, builds the content, then stores
 * the resource. Subclasses can add a middle panel through createInsertToMainPanel and replace the
 * text with setMessage; callers read the check box after the dialog closes. The reply buttons come
 * from BaseDialog's createReplyPanel.
 */
package ui.dlg.common;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import ui.frmwork.resource.HResource;
import ui.resource.RdiResource;
import ui.utils.DateLocaleHelper;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.HtmlPane;

/**
 * A dialog that shows a message with a check box option to suppress further
 * messages along with the reply buttons.
 */
public class MessageWithOptionDialog extends BaseDialog
{
   public MessageWithOptionDialog(Component parentComponent, int type, String message, String title, boolean modal, HResource resource)
   {
      this(parentComponent, type, message, title, Strings.getDefaultLineLength(), modal, resource);
   }

   public MessageWithOptionDialog(Component parentComponent, int type, String message, String title, int maxLineLength, boolean modal, HResource resource)
   {
      this(parentComponent, type, message, title, maxLineLength, modal, DialogOption.DEFAULT_OPTION, resource);
   }

   public MessageWithOptionDialog(Component parentComponent, int type, String message, String title, boolean modal, DialogOption dialogOption, HResource resource)
   {
      this(parentComponent, type, message, title, Strings.getDefaultLineLength(), modal, dialogOption, resource);
   }

   /**
    * Layout must run before setResource, because setResource attaches its tooltip to the message
    * pane that layoutDialog creates.
    */
   public MessageWithOptionDialog(Component parentComponent, int type, String message, String title, int maxLineLength, boolean modal, DialogOption dialogOption, HResource resource)
   {
      super(parentComponent, title, modal, dialogOption);
      layoutDialog(type, message, maxLineLength, resource);
      setResource(resource);
   }

   protected void setResource(HResource resource)
   {
	  m_resource = resource;
	  // The tooltip is only attached when the locale helper reports Simplified Chinese or Japanese
	  // and both the resource and the message pane exist.
	  if(null != resource && null != messageLabel && DateLocaleHelper.isSimplifiedChineseOrJapanese())
		  HToolTipUtils.setToolTipText(messageLabel, resource);
   }

   public HResource getResource()
   {
      return m_resource;
   }

   private void layoutDialog(int type, String message, int maxLineLength, HResource resource)
   {
      // Create the contents of this dialog

      JPanel contentPanel = new JPanel(new BorderLayout());
      // Main content fills the center while the reply buttons stay at the bottom.
      JPanel mainPanel = createMainPanel(type, message, maxLineLength, resource);
      JPanel replyPanel = createReplyPanel();

      contentPanel.add(mainPanel, BorderLayout.CENTER);
      contentPanel.add(replyPanel, BorderLayout.SOUTH);

      // Combined with setResizable(false), the scaled 450 by 240 minimum gives the dialog a fixed
      // size of at least that much.
      contentPanel.setMinimumSize(SwingUtils.scaleSize(450, 240));

      setResizable(false);
      setContentPane(contentPanel);
      setSmartFocus(true);
   }

   protected JPanel createMainPanel(int type, String message, int maxLineLength, HResource resource)
   {
      JPanel mainPanel = new JPanel(new BorderLayout());

      // Line breaks are inserted at maxLineLength before HTML conversion, so long messages wrap at
      // about that many characters.
      String htmlMesssage = HTMLUtils.createHTMLString(Strings.insertNewLines(message, maxLineLength));
      Border emptyBorder = SwingUtils.createEmptyBorder(6, 6, 6, 6);
      // Synthetica gets wider, uneven padding; every other look and feel uses 6 pixels on each
      // side.
      if(HLookAndFeel.isSyntheticaLNF()) {
          emptyBorder = SwingUtils.createEmptyBorder(22, 19, 10, 20);
      }
      mainPanel.setBorder(emptyBorder);
      messageLabel = new HtmlPane(htmlMesssage, resource);

      Icon icon = null;

      // Types other than the four listed, such as PLAIN_MESSAGE, leave icon null.
      switch (type)
      {
      case JOptionPane.ERROR_MESSAGE:
         icon = UIManager.getIcon("OptionPane.errorIcon");
         break;
      case JOptionPane.INFORMATION_MESSAGE:
         icon = UIManager.getIcon("OptionPane.informationIcon");
         break;
      case JOptionPane.WARNING_MESSAGE:
         icon = UIManager.getIcon("OptionPane.warningIcon");
         break;
      case JOptionPane.QUESTION_MESSAGE:
         icon = UIManager.getIcon("OptionPane.questionIcon");
         break;
      }

      GridPanel messagePanel = new GridPanel(false);
      int y = 0;
      messagePanel.createImageIcon(0, y, icon, false);
      messagePanel.addHorizontalGap(1, y, false);
      messagePanel.addComponent(1, y++, messageLabel, true);

      mainPanel.add(messagePanel, BorderLayout.NORTH);

      // This runs during construction, before a subclass's own field initializers, so an override
      // cannot rely on its subclass's fields yet.
      JPanel insertComponent = createInsertToMainPanel();
      if (insertComponent != null)
         mainPanel.add(insertComponent, BorderLayout.CENTER);

      // The check box sits in its own grid at the bottom, below any inserted panel; the check box
      // accessors depend on this field being set here.
      messagePanel = new GridPanel(false);
      m_dontShowBox = messagePanel.createCheckBox(0, y, "Don't show this dialog again", false, RdiResource.MessageWithOptionDialog_DONT_SHOW_THIS_DIALOG_AGAIN, true, true);
      mainPanel.add(messagePanel, BorderLayout.SOUTH);
      return mainPanel;
   }

   /**
    * The new text goes straight into the pane, without the line wrapping and HTML conversion the
    * constructor applies.
    */
   protected void setMessage(String message)
   {
      if (messageLabel != null)
         messageLabel.setText(message);
   }

   protected HtmlPane getMessageLabel()
   {
      return messageLabel;
   }

   /**
    * Hook for subclasses: a non-null panel is placed between the message and the check box.
    */
   protected JPanel createInsertToMainPanel()
   {
      return null;
   }

   /**
    * Useful when the dialog should offer no way to suppress itself.
    */
   public void hideCheckBox()
   {
      m_dontShowBox.setVisible(false);
   }

   public void setCheckBoxCaption(String text)
   {
      m_dontShowBox.setText(text);
   }

   public void setCheckBoxResource(HResource resource)
   {
      m_dontShowBox.setResource(resource);
   }

   public void setCheckBoxValue(boolean value)
   {
      m_dontShowBox.setSelected(value);
   }

   public boolean getCheckBoxValue()
   {
      return m_dontShowBox.isSelected();
   }

   @Override
   public void showDialog()
   {
      super.showDialog();
   }

   /**
    * Protected so subclasses can reach the check box directly.
    */
   protected ResourceCheckBox m_dontShowBox;

   private HtmlPane messageLabel;
   
   private HResource m_resource;
}
