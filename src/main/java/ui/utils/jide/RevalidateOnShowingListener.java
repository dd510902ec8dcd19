package ui.utils.jide;

import com.jidesoft.wizard.AbstractWizardPage;

import java.awt.Component;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JComponent;

/**
 * This listens to the WizardPage's hierarchy and forces a revalidate when the content
 * panel is actually being shown.
 */
class RevalidateOnShowingListener implements HierarchyListener {
  final AbstractWizardPage page;

  RevalidateOnShowingListener(AbstractWizardPage page) {
    this.page = page;
  }

  @Override
  public void hierarchyChanged(HierarchyEvent e) {
    JComponent wizardContent= page.getWizardContent();
    // Acts only on a showing-state change while the content exists and is on screen.
    if (((HierarchyEvent.SHOWING_CHANGED&e.getChangeFlags())!=0) && (wizardContent!=null) && wizardContent.isShowing()) {
      page.removeHierarchyListener(this);

      // invalidate and revalidate all the children
      for (Component child:wizardContent.getComponents()) {
        // Children are invalidated too, since revalidate alone would keep their cached layouts.
        child.invalidate();
      }
      wizardContent.revalidate();
    }
  }
 }
