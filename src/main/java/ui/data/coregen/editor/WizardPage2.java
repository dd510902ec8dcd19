/*
 * Wizard page that shows a BasePanel as its content and sets the wizard buttons when it becomes
 * active. createWizardContent wraps the labelled content in a scroll pane once, stores it on the
 * content and reuses it on later calls. setupWizardButtons fires the FINISH and CANCEL events and
 * finds this page's index by its full title. It selects the page in the page list and passes its
 * title to onTitleChanged unless the customizer locks the title. BACK and NEXT then get event
 * codes that depend on whether the page is first, last or in between.
 */
package ui.data.coregen.editor;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import ui.utils.jide.wizard.ResourceWizardPage;

public class WizardPage2 extends ResourceWizardPage
{
   private BasePanel content;
   /**
    * A BasePanel used here only to reach the customizer's title lock and to receive title changes.
    */
   private BasePanel model;
   
   public WizardPage2(String title, BasePanel content, BasePanel model)
   {
      super(title);
      this.content = content;
      this.model = model;
   }
   
   @Override
   public String getName()
   {
      // Falls back to the page's own name when no content panel was given.
      return (this.content != null) ? this.content.getName() : super.getName();
   }

   public BasePanel getContent()
   {
      return content;
   }

   public JComponent createWizardContent()
   {
      content.setBorder(null);
      if (content.getPageScrollPane() == null)
      {
         content.setPageScrollPane(new JScrollPane(content.labelPanel(getName(), content), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED));
      }
      return content.getPageScrollPane();
   }

   @Override
   public void setupWizardButtons()
   {
      fireButtonEvent(3300, "FINISH");
      fireButtonEvent(3300, "CANCEL");
      int pageIndex = getOwner().getPageList().getPageIndexByFullTitle(getTitle());
      content.updatePageLabel(false);
      WizardPage2 currentPage = (WizardPage2) getOwner().getPageList().getPage(pageIndex);
      getOwner().getPageList().setSelectedItem(currentPage);
      if (!model.getModel().getCustomizer().isTitleLocked())
      {
         model.onTitleChanged(currentPage.getTitle());
      }
      
      // The first page fires 3302 for BACK and the last page fires 3302 for NEXT; other positions
      // fire 3301, and non-last pages also fire 3307 for NEXT.
      if (pageIndex == 0)
      {
         fireButtonEvent(3302, "BACK");
      }
      else
      {
         fireButtonEvent(3301, "BACK");
      }
      if (pageIndex == getOwner().getPageList().getPageCount() - 1)
      {
         fireButtonEvent(3302, "NEXT");
      }
      else
      {
         fireButtonEvent(3301, "NEXT");
         fireButtonEvent(3307, "NEXT");
      }
      
   }

}
