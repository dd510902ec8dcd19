/*
 * Base for one page of the multi-page dialog: subclasses supply applyPage and onCancel, and the
 * dialog calls them only on initialized pages. lazyInitialize runs initComponents, which sets the
 * initialized flag, puts a banner titled with the page title at the top of a BorderLayout and
 * queues mnemonic assignment. Subclasses place their content in the center with addMainComponent,
 * which also picks an editable field as the default focus.
 */
package ui.dlg.common;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.BannerPanel;
import com.jidesoft.dialog.ButtonNames;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import ui.frmwork.CommandFailedException;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.color.HColorUtils;

public abstract class OptionsPage extends AbstractDialogPage {
  /**
   * Becomes true in initComponents; while it is false the dialog skips apply and cancel for this
   * page.
   */
  private boolean initialized;
  
  public OptionsPage(String title, Icon icon) {
    super(title, icon);
  }
  
  public void lazyInitialize() {
    initComponents();
  }

  public boolean isInitialized() {
    return initialized;
  }
  
  /**
   * Override to do startup initialization; called from {@link #lazyInitialize()}.
   */
  public void initComponents() {
    // An override must call super for the page to count as initialized.
    initialized=true;
    
    BannerPanel bp=new BannerPanel(getTitle(), null);
    
    // Under Synthetica the banner is flat (the same start and end color) with a scaled plain 11pt
    // title; other look and feels get a light-to-dark gradient and a reset font size.
    if (HLookAndFeel.isSyntheticaLNF()) {
      bp.setGradientPaint(HColorUtils.getSynteticaSelectedFrameBackground(), 
          HColorUtils.getSynteticaSelectedFrameBackground(), true);
      Font font=SyntheticaBorders.deriveFontStyleScaled(bp.getTitleFont(), Font.PLAIN, 11.0F);
      bp.setTitleFont(font);
    } else {
      bp.setGradientPaint(HColorUtils.getControlLightColor(), 
          HColorUtils.getControlDarkColor(), true);
      bp.setTitleFont(SyntheticaBorders.resetFontSize(bp.getTitleFont()));
    }
    
    bp.setBorder(SwingUtils.createLineBorder());
    setLayout(new BorderLayout());
    add(bp, BorderLayout.PAGE_START);
    
    assignMnemonicsLater();
  }

  protected void assignMnemonicsLater() {
    // Deferred so that components added later by the subclass are present when mnemonics are
    // assigned.
    SwingUtilities.invokeLater(() -> {
      SwingUtils.assignMnemonics(OptionsPage.this);
    });
  }
  
  /**
   * Responsible for applying changes on this page.
   * 
   * @return false if the page contains invalid input
   */
  protected abstract boolean applyPage() throws CommandFailedException;

  protected abstract void onCancel();

  protected boolean isLongTaskRunning() {
    // Returns false by default; a page with background work overrides this so the dialog's Cancel
    // is held back while that work runs.
    return false;
  }
  
  /**
   * Override if some pages need to do cleanup.
   */
  public void cleanup() {
    
  }
  
  public void fireApplyAndCancel() {
    fireButtonEvent(3301, ButtonNames.APPLY);
    fireButtonEvent(3301, ButtonNames.CANCEL);
  }

  public void fireApplyEvent() {
    fireButtonEvent(3302, ButtonNames.APPLY);
  }

  protected void addMainComponent(JComponent component) {
    ScaledEmptyBorder emptyBorder=new ScaledEmptyBorder(7, 0, 0, 0);
    Border matteBorder
    =SwingUtils.createMatteBorder(0, 1, 1, 1, HColorUtils.DEFAULT_BORDER_COLOR);
    BorderFactory.createCompoundBorder(matteBorder, 
        emptyBorder);
    
    component.setBorder(matteBorder);
    add(component, BorderLayout.CENTER);
    
    // Searches the component's subtree for an editable field; when none is found, the default
    // focus is left unchanged.
    JComponent component2=ComponentFinder.findEditableField(component, false);
    
    if (component2!=null) {
      setDefaultFocusComponent(component2);
    }
  }
}
