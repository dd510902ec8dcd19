/*
 * Base wizard page that shows the wizard dialog's title icon and can carry an optional HResource.
 * Each constructor sets the page to be invoked on paint and on update. setupWizardButtons fires a
 * fixed series of button events at the NEXT, BACK, CANCEL and FINISH buttons.
 */
package ui.utils.jide.wizard;

import com.jidesoft.wizard.AbstractWizardPage;

import ui.frmwork.resource.HResource;
import ui.utils.Strings;

public abstract class ResourceWizardPage extends AbstractWizardPage
{
   private HResource m_resource;  // optional

   protected ResourceWizardPage(String title)
   {
      super(title, TimingWizardDialog.getTitleIcon());
      setInvokeCondition(INVOKE_ON_PAINT | INVOKE_ON_UPDATE);
   }

   protected ResourceWizardPage(String title, HResource resource)
   {
      super(title, TimingWizardDialog.getTitleIcon());
      setInvokeCondition(INVOKE_ON_PAINT | INVOKE_ON_UPDATE);
      m_resource = resource;
   }

   protected ResourceWizardPage(String title, String description, HResource resource)
   {
      super(title, description, TimingWizardDialog.getTitleIcon());
      setInvokeCondition(INVOKE_ON_PAINT | INVOKE_ON_UPDATE);
      m_resource = resource;
      // A page without a valid name is named after the resource's enum name; the other
      // constructors never set a name.
      if (m_resource != null && !Strings.isValid(getName()))
         setName(m_resource.getEnumName());
   }

   @Override
   public void setupWizardButtons()
   {
      fireButtonEvent(3299, "NEXT");
      fireButtonEvent(3299, "BACK");
      fireButtonEvent(3299, "CANCEL");
      fireButtonEvent(3299, "FINISH");
      fireButtonEvent(3302, "FINISH");
      fireButtonEvent(3301, "NEXT");
      fireButtonEvent(3301, "BACK");
      fireButtonEvent(3301, "CANCEL");
      fireButtonEvent(3307, "NEXT");
   }

   @Override
   public void setDescription(String description)
   {
      super.setDescription(description);
   }

   /**
    * Replaces the resource without renaming the page.
    */
   public void setDescriptionAndResource(String description, HResource resource)
   {
      super.setDescription(description);
      m_resource = resource;
   }

   public HResource getResource() { return m_resource; }

   @Override
   public void lazyInitialize()
   {
      super.lazyInitialize();
   }
}
