/*
 * Builds a JIDE multi-page dialog from the OptionsPage collection a subclass supplies and wires up
 * its OK, Cancel, Apply and Enter handling. A subclass must call init after construction: it fills
 * the page list, packs, adds the window and Enter listeners and registers the dialog with
 * HSTRUtils. OK and Apply both run validatePages, which applies each initialized page in order and
 * stops at the first refusal; Cancel runs cancelPages. Each button handler stores the pressed
 * button in lastPressedButton, and getRobotCommand turns it into one select-button command and
 * then clears it.
 */
package ui.dlg.common;

import com.jidesoft.dialog.ButtonNames;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.MultiplePageDialog;
import com.jidesoft.dialog.PageList;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.frmwork.CommandFailedException;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobot;
import ui.frmwork.str.robot.HRobotUtils;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.debug.HDebugUtils;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

/** Base class for multi-page dialogs whose pages are {@link OptionsPage}s. */
public abstract class MultiPageDialogBase extends MultiplePageDialog implements STRComponent {
  private PageList pageList;
  private boolean assignMnemonics=true;
  private boolean regressionModeAutoOK;
  private boolean regressionModeAutoDismiss;
  private boolean autoProcessEnterEvent=true;
  private boolean smartFocus=true;
  /**
   * Every icon button made through createIconButton, in creation order.
   */
  private ArrayList iconButtons=new ArrayList(4);
  /**
   * Set by initSTRComponentListener; every button handler passes it to HSTRUtils.processSTREvent.
   */
  Runnable m_strRunnable;
  /**
   * Written by each button handler and read-and-cleared by getRobotCommand, so a press is reported
   * at most once.
   */
  AbstractButton lastPressedButton;
  
  public MultiPageDialogBase(Component owner, String title, boolean modal) {
    // The superclass receives the frame that JideSwingUtilities.getFrame finds for the given
    // component.
    super(JideSwingUtilities.getFrame(owner), title, modal);
  }
  
  public MultiPageDialogBase(Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
  }

  protected void init() {
    setStyle(3);

    // pageList exists only after this line, so isAnyPageBusy, validatePages and cancelPages must
    // not run before init.
    pageList=new PageList(); 
    // Each element of getPages is cast to OptionsPage; any other element type throws
    // ClassCastException here.
    for (OptionsPage page : (Collection<OptionsPage>) getPages()) {
      pageList.append(page);
    }
    setPageList(pageList);
    
    pack();
    initListeners();
    
    HSTRUtils.registerComponent(this);
  }

  @Override
  protected JideButton createIconButton(String text, Icon icon) {
    JideButton button=super.createIconButton(text, icon);
    iconButtons.add(button);
    // The press listener marks this button as last pressed so getRobotCommand can report it.
    button.addMouseListener(new ButtonPressListener(this, button));
    return button;
  }
  
  @Override
  public ButtonPanel createButtonPanel() {
    ButtonPanel buttons=super.createButtonPanel();
    String okName;
    
    okName=ButtonNames.OK;
    JButton okButton=(JButton) buttons.getButtonByName(okName);
    HToolTipUtils.setToolTipText(okButton, RdiResource.HOptionsDialog_OK);

    // Setting this action on the OK button also replaces the button's text with the UIManager
    // OptionPane label.
    OkAction okAction=new OkAction(this, UIManager.getString("OptionPane.okButtonText"), okButton);
    ((JButton) buttons.getButtonByName(ButtonNames.OK)).setAction(okAction);
    
    String cancelName=ButtonNames.CANCEL;
    JButton cancelButton=(JButton) buttons.getButtonByName(cancelName);
    HToolTipUtils.setToolTipText(cancelButton, RdiResource.HOptionsDialog_CANCEL);

    CancelAction cancelAction
    =new CancelAction(this, UIManager.getString("OptionPane.cancelButtonText"), cancelButton);
    cancelButton.setAction(cancelAction);

    JButton applyButton=(JButton) buttons.getButtonByName(ButtonNames.APPLY);
    // Apply keeps its existing action and only gains a listener that applies the pages without
    // closing the dialog.
    applyButton.addActionListener(new ApplyActionListener(this, applyButton));
    
    // Registering these as the default cancel and default actions lets keyboard shortcuts reach
    // the same handlers as the buttons.
    setDefaultCancelAction(cancelAction);
    setDefaultAction(okAction);

    // Apply starts disabled, and the shown code never enables it again: updateApplyButton only
    // disables it.
    applyButton.setEnabled(false);
    return buttons;
  }
  
  protected abstract Collection getPages();

  protected void closeDialog() {
    // Child windows are closed before this dialog is hidden and disposed.
    SwingUtils.closeChildWindows(this);
    setVisible(false);
    dispose();
  }

  public void onOK() {
  }

  public boolean isAnyPageBusy() {
    int numPages=pageList.getPageCount();
    boolean isBusy;

    for (int i=0; i<numPages; i++) {
      isBusy=((OptionsPage) pageList.getPage(i)).isLongTaskRunning();

      // A busy page counts only if HSystem.checkLongTaskRunning also returns true for this dialog;
      // otherwise the loop moves on to the next page.
      if (isBusy && HSystem.checkLongTaskRunning(this)) {
        return true;
      }
    }

    return false;
  }

  public void onCancel() {
  }

  final boolean validatePages() {
    int numPages=pageList.getPageCount();
    boolean result=true;

    // Nothing is applied while HSystem.checkLongTaskRunning reports true; false is returned and
    // Apply is left unchanged.
    if (HSystem.checkLongTaskRunning(this)) {
      return false;
    }
    
    try {
      for (int i=0; i<numPages; i++) {
        OptionsPage page=(OptionsPage) pageList.getPage(i);

        // Pages never initialized are skipped, so their applyPage never runs and they cannot veto
        // the result.
        if (page.isInitialized()) {
          result=page.applyPage();
          // Focus is restored on a later event-queue turn, and only if the dialog is still
          // visible, because OK may close it right after this returns; errors there are swallowed.
          SwingUtilities.invokeLater(() -> {
            try {
            if (smartFocus && isVisible()) {  SwingUtils.smartFocus(page);
            }
            } catch (Exception e) {
              // ignore
            }
          });
          
          // For example, with pages A, B and C initialized and B returning false, C is not applied
          // and false is returned.
          if (!result) {
            break;
          }
        }
      }
    } catch (CommandFailedException e) {
      // The exception flag is set in every case except when the robot is running with Tcl errors
      // allowed.
      if (!HSystem.isRobotRunningMode() || !HRobot.isAllowTclErrors()) {
        HDebugUtils.setHasExceptionEncountered(true);
      }
      
      // The command's message is shown as an error, and returning false keeps the dialog open.
      MessageDialogs.showTypedMessage(this, e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
      result=false;
    }
    
    // Apply is disabled only when every applied page succeeded.
    if (result) {
      updateApplyButton();
    }
    
    return result;
  }

  @Override
  protected void initComponents() {
    super.initComponents();

    getContentPanel().setBorder(SwingUtils.createEmptyBorder(7, 7, 0, 7));

    getIndexPanel().setBackground(Color.white);
    getIndexPanel().setBorder(SwingUtils.createLineBorder());

    getButtonPanel().setBorder(SwingUtils.createEmptyBorder(13, 7, 7, 7));
    getPagesPanel().setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
  }

  final void cancelPages() {
    OptionsPage page;
    int numPages=pageList.getPageCount();
    for (int i=0; i<numPages; i++) {
      page=(OptionsPage) pageList.getPage(i);
      
      // page may not be initialized
      if (page.isInitialized()) {
        page.onCancel();
      }
    }

    // Apply is disabled after the pages are cancelled.
    updateApplyButton();
  }

  private void updateApplyButton() {
    getApplyButton().setEnabled(false);
  }
  
  /**
   * Uses a root pane that passes key bindings to the current page first.
   */
  @Override
  protected JRootPane createRootPane() {
    JRootPane rp=new PageKeyBindingRootPane(this);
    
    rp.setOpaque(true);
    return rp;
  }
  
  public void showDialog() {
    JideSwingUtilities.globalCenterWindow(this);
    
    // Focus is requested on OK first; smartFocus below may move it elsewhere.
    getOkButton().requestFocusInWindow();
    
    if (assignMnemonics) {
      SwingUtils.assignMnemonics(getRootPane());
      // Mnemonics are assigned only on the first showDialog, because the flag is cleared here.
      setAssignMnemonics(false);
    }
        
    if (smartFocus) {
      SwingUtils.smartFocus(getRootPane());
    }
    
    // In regression non-robot mode, auto-OK takes precedence over auto-dismiss. Both are queued,
    // so they run once the dialog is showing, even inside a modal setVisible.
    if (regressionModeAutoOK && HSystem.isRegressionNonRobotMode()) {
      SwingUtilities.invokeLater(() -> {
        if (getOkButton() != null) {
          getOkButton().doClick();
        }
      });
    } else {
      if (regressionModeAutoDismiss && HSystem.isRegressionNonRobotMode()) {
        SwingUtilities.invokeLater(this::closeDialog);
      }
    }
    
    // This runs after the global centering above, so it decides the final location.
    setLocationRelativeTo(getParent());
    setVisible(true);    
    HSystem.updateGui();
  }

  public void setAssignMnemonics(boolean value) {
    this.assignMnemonics=value;
  }

  public void setRegressionModeAutoOK(boolean regressionModeAutoOK) {
    this.regressionModeAutoOK=regressionModeAutoOK;
  }
  
  public void setRegressionModeAutoDismiss(boolean regressionModeAutoDismiss) {
    this.regressionModeAutoDismiss=regressionModeAutoDismiss;
  }
  
  public void onEnter() {
  }

  public void setAutoProcessEnterEvent(boolean autoProcessEnterEvent) {
    this.autoProcessEnterEvent=autoProcessEnterEvent;
  }

  public boolean isAutoProcessEnterEvent() {
    return autoProcessEnterEvent;
  }

  public void setSmartFocusEnabled(boolean enabled) {
    this.smartFocus=enabled;
  }
  
  // event listeners
  private void initListeners() {
    addWindowListener(new DialogWindowListener(this));
    registerEnterKeyAction();
  }
    
  private void registerEnterKeyAction() {
    // The final true makes the stroke match the release of Enter, not the press.
    KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true);
    EnterKeyAction2 action=new EnterKeyAction2(this);
    
    // WHEN_IN_FOCUSED_WINDOW fires the action wherever focus sits inside the dialog.
    getRootPane().registerKeyboardAction(action, "OKAction", stroke,
        JComponent.WHEN_IN_FOCUSED_WINDOW);
  }
  
  @Override
  public void addNotify() {
    super.addNotify();
    // A robot command containing the dialog title is logged each time a native peer is created.
    HSTRUtils.log(HRobotUtils.constructRobotCommand(this, getTitle() + ": addNotify"));
  }

  @Override
  public void removeNotify() {
    super.removeNotify();
  }

  @Override
  public void setPreferredSize(Dimension preferredSize) {
    // Sizes pass through SwingUtils.scaleSize before they are stored; the minimum and maximum
    // setters below do the same.
    super.setPreferredSize(SwingUtils.scaleSize(preferredSize));
  }

  @Override
  public void setMinimumSize(Dimension minimumSize) {
    super.setMinimumSize(SwingUtils.scaleSize(minimumSize));
  }

  @Override
  public void setMaximumSize(Dimension maximumSize) {
    super.setMaximumSize(SwingUtils.scaleSize(maximumSize));
  }

  @Override
  public void initSTRComponentListener(Runnable strRunnable) {
    m_strRunnable=strRunnable;
  }

  @Override
  public String getRobotCommand() {
    // Returns null when no button has been pressed since the last call; otherwise it returns that
    // button's command and clears the field.
    if (lastPressedButton==null) {
      return null;
    } else {
      String buttonCommand=HRobotUtils.generateSelectButtonCommand(lastPressedButton);
      lastPressedButton=null;
      return buttonCommand;
    }
  }
}
