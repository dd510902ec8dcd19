/*
 * Dialog pane that hands the first request for the banner, content and button panels to the owning
 * TimingWizardDialog, and any later request to the JIDE defaults. On each page change it refreshes
 * the banner's title, icon, subtitle and resource. It also styles the new page with
 * SyntheticaBorders and shows the help button only when help exists for that page.
 */
package ui.utils.jide.wizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.BannerPanel;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.wizard.WizardDialogPane;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import ui.utils.help.AppEnvironment;
import ui.utils.help.ComponentFactory;
import ui.utils.lnf.SyntheticaBorders;

    /**
     * An implementation of WizardDialogPane.
     */
    class WizardPane extends WizardDialogPane {
       /**
        * Each flag flips once, so each of the wizard's panel factories runs at most once per pane.
        */
       private boolean bannerCreated = false;
       private boolean buttonPanelCreated = false;
       private boolean contentPanelCreated = false;

       final TimingWizardDialog    wizard;
       WizardPane(TimingWizardDialog wizard){
          super();
          this.wizard = wizard;
       }
               
       /**
        * The first call lets the wizard build its banner and store it in bannerPanel; a later call
        * gets a plain JIDE banner that bannerPanel does not refer to.
        */
       public JComponent createBannerPanel() {
          if (!bannerCreated) {
             bannerCreated = true;
             return wizard.createBannerPanel();
          } else {
             return super.createBannerPanel();
          }
       }

       public JComponent createContentPanel() {
          if (!contentPanelCreated) {
             contentPanelCreated = true;
             return wizard.createContentPanel();
          } else {
             return super.createContentPanel();
          }
       }

       public ButtonPanel createButtonPanel() {
          if (!buttonPanelCreated) {
             buttonPanelCreated = true;
             return wizard.createButtonPanel();
          } else {
             return super.createButtonPanel();
          }
       }
       
       /**
        * The page icon is cast to ImageIcon, so a page must return an ImageIcon or null; any other
        * Icon throws ClassCastException.
        */
       protected void updateBannerPanel(JComponent bannerPanel, AbstractDialogPage currentPage) {
           if (bannerPanel instanceof BannerPanel) {
              BannerPanel bp = (BannerPanel) bannerPanel;
              bp.setTitle(currentPage.getTitle());
              bp.setTitleIcon((ImageIcon) currentPage.getIcon());
          
              // The resource goes to the wizard's stored banner rather than bp, and only for a
              // ResourceWizardPage; other pages leave the last resource in place.
              if (wizard.bannerPanel!=null && wizard.bannerPanel instanceof TitledBannerPanel && currentPage instanceof ResourceWizardPage){
            	  ((TitledBannerPanel) wizard.bannerPanel).setResource(((ResourceWizardPage)currentPage).getResource());
              }
              
              bp.setSubtitle(currentPage.getDescription());
           }
        }
       
       protected boolean setCurrentPage(AbstractDialogPage page, boolean gui, Object source){
          boolean ret = super.setCurrentPage(page, gui, source);
          if (page != null) {
             SyntheticaBorders.styleContainer(page);
          }
          
          // Show the help button only when help exists for the current page
          if(wizard.helpButton!=null){
        	  // Runs after super.setCurrentPage, so getHelpKey reads the page current after the
        	  // switch.
        	  boolean r = ComponentFactory.isHelpAvailable(wizard.helpButton, wizard.getHelpKey(), AppEnvironment.WIZARD);
        	  wizard.helpButton.setVisible(r);
          }
       
          
          // The super result is passed back unchanged; the styling and help steps do not affect
          // it.
          return ret;
       }
      
    }
