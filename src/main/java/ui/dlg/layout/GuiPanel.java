/*
 * Wraps a single GuiContentPanel built from a template's GUI data and lets callers select a page
 * by title, look up a page's registered panel, or read the selected name. rebuild replaces the
 * content for a new template.
 */
package ui.dlg.layout;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.data.common.collections.StringVector;
import ui.frmwork.ParamTemplate;
import ui.utils.swing.panel.HPanel;

public class GuiPanel extends HPanel
{
   ParamTemplate owner;
   GuiContentPanel content;

   public GuiPanel(ParamTemplate param)
   {
      owner = param;

      initialize();
   }

   public GuiContentPanel getContent()
   {
      return content;
   }

   public void applyData()
   {
      // Does nothing when the template has no GUI data or no page names; otherwise the first page
      // is selected.
      if (owner.getGuiData() != null)
      {
         StringVector pageNames = owner.getGuiData().getPageNames();
         if (!pageNames.isEmpty())
         {
            String pageName = pageNames.firstOrEmpty();
            content.selectPage(pageName);
         }
      }
   }

   public void setText(String title)
   {
      if (content != null)
         content.selectPage(title);
   }

   public JPanel getPanel(String title)
   {
      if (content == null)
         return null;
      return content.getRegisteredPanel(title);
   }

   /**
    * Returns the empty string rather than null when no content exists.
    */
   public String getText()
   {
      return content != null ? content.getSelectedName() : "";
   }

   protected void initialize()
   {
      setLayout(new BorderLayout());

      content = new GuiContentPanel(owner, owner.getGuiData());
      add(content, BorderLayout.CENTER);
   }

   public void rebuild(ParamTemplate param)
   {
      owner = param;
      // The old content is dropped so that only the freshly built panel stays in this container.
      removeAll();
      setLayout(new BorderLayout());

      content = new GuiContentPanel(owner, owner.getGuiData());
      add(content, BorderLayout.CENTER);
   }
}
