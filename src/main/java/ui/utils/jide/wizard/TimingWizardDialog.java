/*
 * Base for JIDE wizards: a subclass fills pages in initPages and calls buildPageList, and static
 * showDialog packs, centres, fits and shows it. Both constructors send window closing to onCancel,
 * wrap the finish action in GuardedFinishAction, bind Enter and scale the preferred size.
 * createButtonPanel, reached through WizardPane, hooks listeners onto Next, Back and Finish that
 * record lastButton and lastActionEvent. getRobotCommand turns lastButton into a command, and
 * EnterKeyAction reads the event time. close, onCancel and onFinish all end in dismiss.
 */
package ui.utils.jide.wizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.BannerPanel;
import com.jidesoft.dialog.ButtonNames;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.PageList;
import com.jidesoft.dialog.StandardDialogPane;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.wizard.WizardDialog;
import com.jidesoft.wizard.WizardStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.frmwork.resource.HResource;
import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.STRComponent;
import ui.frmwork.str.robot.HRobotUtils;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.HSystem;
import ui.utils.help.ComponentFactory;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;

public abstract class TimingWizardDialog extends WizardDialog implements STRComponent{
	public static final String	NEXT_LABEL			= "Next >";
	public static final String	BACK_LABEL			= "< Back";
	public static final String	FINISH_LABEL		= "Finish";
	public static final String	CANCEL_LABEL		= "Cancel";
	public static final String	OK_LABEL			= "OK";
	/**
	 * The four aliases below refer to this same Insets object, and Insets fields are public, so
	 * changing one changes all of them.
	 */
	public static final Insets	BUTTON_PANEL_INSETS	= new Insets(0, 0, 10, 0);
	/** The insets of a wizard page's grid; the same as BUTTON_PANEL_INSETS. */
	public static final Insets	PAGE_GAP			= BUTTON_PANEL_INSETS;
	public static final Insets	DEFAULT_GAP			= BUTTON_PANEL_INSETS;
	public static final Insets	defaultGap			= BUTTON_PANEL_INSETS;
	public static final Insets	layoutOptions		= BUTTON_PANEL_INSETS;

	/**
	 * Base content size before scaling: initializeWizard passes 850 by 550 through
	 * SwingUtils.scaleSize, and showDialog shrinks the result if it does not fit on screen.
	 */
	public static final int	DIALOG_WIDTH		= 850;
	public static final int	DIALOG_HEIGHT		= 550;

	/**
	 * The Component constructor sets only parentFrame and the Dialog constructor only
	 * parentDialog, so the other getter returns null.
	 */
	private Frame parentFrame;
	private Dialog parentDialog;
	
	/**
	 * While true, setVisible(true) in regression non-robot mode queues a Cancel click;
	 * setRegressionModeAutoDismiss turns that off.
	 */
	private boolean regressionAutoDismiss	= true;
	private boolean	autoProcessEnter		= true;
	private boolean	autoProcessEscape		= true;
	
	/**
	 * Set through initSTRComponentListener and handed to HSTRUtils.processSTREvent by the Next,
	 * Back, Finish and Cancel handlers.
	 */
	Runnable		m_strRunnable;
	/**
	 * Written by those handlers on each click; getRobotCommand reads lastButton, and
	 * EnterKeyAction compares lastActionEvent's time with now.
	 */
	AbstractButton	lastButton;
	ActionEvent 	lastActionEvent;
	
	/**
	 * Static, so all wizard instances share it: every constructor sets it true through initializeWizard,
	 * and in this class only buildPageList clears it.
	 */
	public static boolean initializing = false;
	
	/**
	 * Set by GuardedFinishAction: true when it passed a finish on, false when a long task stopped
	 * it. FinishButtonListener disables Finish while it is true.
	 */
	boolean finishBlocked = false;
	
	
	/** The bannerPanel component for this dialog. */
    BannerPanel  bannerPanel;
    /**
     * Stays null unless HSystem.showHelp() was true when createButtonPanel ran; clickHelp and
     * WizardPane check for null.
     */
    AbstractButton	helpButton;
    
    
	public TimingWizardDialog(Component parent, String title){
		super(JideSwingUtilities.getFrame(parent), title);
		this.parentFrame = JideSwingUtilities.getFrame(parent);
		initializeWizard();
	}

	public TimingWizardDialog(Dialog parent, String title){
		super(parent, title);
		this.parentDialog = parent;
		initializeWizard();
	}
	
	/**
	 * Stored in JIDE's _wizardDialogPane field as well as returned; WizardPane sends its first
	 * banner, content and button panel requests back to this dialog.
	 */
	@Override
	protected StandardDialogPane createStandardDialogPane() {
		_wizardDialogPane = new WizardPane(this) ;
		_wizardDialogPane.setLocale(getLocale()); // default locale is the one for dialog
		return _wizardDialogPane ;
	}
	
	public void setResource(HResource resource){
		if (bannerPanel!=null && bannerPanel instanceof TitledBannerPanel){
			((TitledBannerPanel) bannerPanel).setResource(resource);
		}
	}
	
	public  Frame getParentFrame(){
		return parentFrame;
	}

	public Dialog getParentDialog(){
		return parentDialog;
	}
	
	/**
	 * The static initializing flag becomes true for all wizards here and stays so until some
	 * wizard runs buildPageList.
	 */
	private void initializeWizard() {
		initializing = true;
		// The close box does nothing by itself; WizardWindowListener turns windowClosing into
		// onCancel.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setDefaultGraphic(HIcon.WIZARD_GRAPHIC.getIcon().getImage());
		registerListeners();
		getContentPane().setPreferredSize(
				SwingUtils.scaleSize(DIALOG_WIDTH, DIALOG_HEIGHT));
		
	}
	
	
	private void registerListeners() {
		HSTRUtils.registerComponent(this);
		String nextStatustip = "Next Page";
		String previousStatustip = "Previous Page";
		String finishStatustip = "Finish";
		String cancelStatustip = "Cancel Wizard";
		String okStatustip = "OK";
		
		addWindowListener(new WizardWindowListener(this));
		// This goes through the overridden setFinishAction, so even the default FinishAction is
		// wrapped in GuardedFinishAction.
		setFinishAction(new FinishAction(this, FINISH_LABEL));
		setCancelAction(new CancelAction(this, CANCEL_LABEL));
		
		registerEnterKey();
	}
	
	@Override
	public void setFinishAction(AbstractAction action) {
		super.setFinishAction(new GuardedFinishAction(this, action));
	}
	
	protected boolean checkBackgroundProgressBar(){
		return HSystem.checkLongTaskRunning( this);
	}
	
	protected abstract void initPages(PageList pageList);
	  
	/**
	 * Pages are added before setPageList hands the list to JIDE, and only then is the shared
	 * initializing flag cleared.
	 */
	protected void buildPageList(){
		final PageList pageList = new PageList();
		
		initPages(pageList);
		setPageList(pageList);
		initializing = false;
	}
	
	public static Icon getTitleIcon(){
		return HIcon.WIZARD_LOGO.get32Icon();
	}

	/**
	 * The same as showDialog.
	 */
	public static void showWizard(final TimingWizardDialog dialog){
		showDialog(dialog);
	}

	public static void show(final TimingWizardDialog dialog){
		showDialog(dialog);
	}

	public static void open(final TimingWizardDialog dialog){
		showDialog(dialog);
	}

	public static void launch(final TimingWizardDialog dialog){
		showDialog(dialog);
	}

	/**
	 * With Synthetica on Windows 10, a 3-pixel top matte border is added outside the content
	 * pane's existing border before sizing.
	 */
	public static void showDialog(final TimingWizardDialog dialog){
		if (HLookAndFeel.isSyntheticaLNF() && HSystem.isWindows10()){
			Container contentPane = dialog.getContentPane();
			if (contentPane!=null && contentPane instanceof JComponent){
				((JComponent) contentPane).setBorder(BorderFactory.createCompoundBorder(SwingUtils.createMatteBorder(3, 0, 0, 0,HColorUtils.getSyntheticaThickBorderColor()), ((JComponent) contentPane).getBorder()));
			}
		}		
		
		// pack comes before centerWindow, so the window is centred at its packed size; a preferred
		// size too large for the screen is then cut to one that fits.
		dialog.pack();
		dialog.setResizable(true);
		JideSwingUtilities.centerWindow(dialog);
		if (! SwingUtils.isFitOnScreen(dialog.getPreferredSize())){
			Dimension d = SwingUtils.fitOnScreen(dialog.getPreferredSize()); 
			dialog.setPreferredSize(d);
			dialog.setSize(d);
		}
		
		// Mnemonics and initial focus are set before setVisible, which for a modal dialog does not
		// return until the dialog closes.
		SwingUtils.assignMnemonics(dialog);
		SwingUtils.smartFocus(dialog);
		
		
		// In robot mode, shift a non-modal wizard to the right once it is shown
		if (HSystem.isRobotRunningMode() && ! dialog.isModal()){
	    	SwingUtilities.invokeLater(() -> {
	    		if (dialog.isValid() && dialog.isShowing()){
	    			Point pt = dialog.getLocation();
	    			dialog.setLocation(pt.x + 150, pt.y);
	    		}
	    	});
		}
		dialog.setVisible(true);
	}
	
	@Override
	public void setSize(int width, int height) {
		Dimension dim = SwingUtils.fitOnScreen(width, height);
		super.setSize(dim.width, dim.height) ;
	}
	
	public void installNextAction(){
		setNextAction(new NextAction(this, NEXT_LABEL));
	}
	
	
	@Override
	public void setVisible(boolean b) {
		
		if (b &&  regressionAutoDismiss && HSystem.isRegressionNonRobotMode()) {//TEST-CODE
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JButton cancelButton = (JButton) getButtonPanel().getButtonByName(ButtonNames.CANCEL);
					if (cancelButton != null)
						cancelButton.doClick();
					else
						TimingWizardDialog.this.onCancel();
				}
			});
		}

		super.setVisible(b);
	}
	
	public void close(){
		dismiss();
	}
	/**
	 * Child windows close first; then the wizard is hidden, its current page closed and the dialog
	 * disposed. Disposing fires windowClosed on WizardWindowListener, which logs the dismissal.
	 */
	private void dismiss(){
		SwingUtils.closeChildWindows(this);
		
		setVisible(false);
		// The result is not checked here, so the dialog is disposed either way; FinishAction
		// checks closeCurrentPage before calling close.
		closeCurrentPage();
		dispose();
	}
	
	/**
	 * Reached from CancelAction, windowClosing and the regression auto-dismiss, so an override
	 * changes all three.
	 */
	protected void onCancel(){
		dismiss();
	};
	
	/** Finishing closes the wizard as cancelling does; subclasses do their work, then call this. */
	public void onFinish(){
		dismiss();
	}
	
	/**
	 * Hooks run by NextButtonListener and BackButtonListener before they record the click.
	 */
	protected void onNextClicked(){
		
	};
	protected void onBackClicked(){
		
	};
	
	public void setCurrentPage(AbstractDialogPage page){
    	super.setCurrentPage(page, false);
    }
	
	/** Standard background for wizard dialog content panels (answers/pages) */
	protected static Color getWizardBackground()
	{
		return HLookAndFeel.isSyntheticaLNF()? HColorUtils.getDialogPanelBackground() : HColorUtils.getDefaultPanelBackground();
	}
	
	/** Applies the standard wizard background color and ensures opaque rendering. */
	public static void styleWizardPanel(JPanel panel)
	{
		panel.setBackground(getWizardBackground());
		panel.setOpaque(true);
	}
	
	/**
	 * Unlike styleWizardPanel, this leaves opacity alone and makes the component unfocusable, so
	 * keyboard focus skips it.
	 */
	public static void styleWizardComponent(Component comp) {
		   comp.setBackground(getWizardBackground());
		   comp.setFocusable(false);
		}
	
	@Override
	public ButtonPanel createButtonPanel() {
	   ButtonPanel bp = super.createButtonPanel();
	   if (HLookAndFeel.isSyntheticaLNF()) {
	      bp.setBackground(HColorUtils.getDialogPanelBackground());
	   }
	   AbstractButton finishButton = (AbstractButton) bp.getButtonByName(ButtonNames.FINISH);
	   finishButton.addActionListener(new FinishButtonListener(this, finishButton));
	   finishButton.addChangeListener(new FinishMnemonicListener(this, finishButton));
	   
	   
	   AbstractButton nextButton = (AbstractButton) bp.getButtonByName(ButtonNames.NEXT);
	   nextButton.addChangeListener(new NextMnemonicListener(this, nextButton));
	   nextButton.addActionListener(new NextButtonListener(this, nextButton));
	   
	   AbstractButton backButton = (AbstractButton) bp.getButtonByName(ButtonNames.BACK);
	   backButton.setText(BACK_LABEL);
	   backButton.addActionListener(new BackButtonListener(this, backButton));
	   
	   if(HSystem.showHelp()){
		   helpButton = ComponentFactory.createHelpButton();
		   helpButton.addActionListener(new HelpButtonListener(this));
		   
		   // The help key goes on the root pane and the button joins the panel as "HELP";
		   // WizardPane hides it on pages without help.
		   ComponentFactory.getHelpManager().installHelpKey(getRootPane());
		   
		   bp.addButton(helpButton, "HELP");
	   }

	   return bp;
	}
	
	public void clickHelp(){
		if (helpButton!=null && helpButton.isVisible())
			helpButton.doClick();
	}
	
	/**
	 * Example: title "Setup" and page title "Options" give "Setup Options"; a current page is
	 * required, since a null one throws NullPointerException.
	 */
	public String getHelpKey(){
	   return  getTitle() + " " + getCurrentPage().getTitle();
	}
	    
	@Override
	public JComponent createBannerPanel() {
		bannerPanel = new TitledBannerPanel("AAAAA", "AAAAAAAAAAAAAAAAAAAAAAA\nAAAAAAAAAAAAAAAAAAAAAAAAAA");
        bannerPanel.setBackground(WizardStyle.getColor("Wizard.bannerBackground"));
        // The title font is set only when WizardStyle.getStyle() returns 0; background and border
        // always come from WizardStyle.
        if (WizardStyle.getStyle() == 0) {
        	bannerPanel.setTitleFont(WizardStyle.getFont("Wizard.bannerTitleFont"));
        }
        bannerPanel.setBorder(WizardStyle.getBorder("Wizard.bannerBorder"));
        int maxHeightFromStyle = WizardStyle.getInt("Wizard.bannerHeight");
        // The banner is at least as tall as the style's height, or taller if its content needs more room.
        int targetHeight = Math.max(maxHeightFromStyle, bannerPanel.getPreferredSize().height);
        // A preferred width of 0 leaves width to the pane's layout. Example: a style height of 60
        // and content needing 72 give 72.
        bannerPanel.setPreferredSize(new Dimension(0, targetHeight));
        return bannerPanel;
	}
	
	/**
	 * Next and Back get detailed tips from a short label plus resource text; Finish, OK and Cancel
	 * get the resource text alone.
	 */
	public void applyToolTips(ButtonPanel bp){
		HToolTipUtils.setToolTipText((JButton) bp.getButtonByName(ButtonNames.NEXT), HToolTipUtils.generateDetailedToolTipText("Next Page", RdiResource.HWizardDialog_NEXT_PAGE));
		HToolTipUtils.setToolTipText((JButton) bp.getButtonByName(ButtonNames.BACK), HToolTipUtils.generateDetailedToolTipText("Previous Page", RdiResource.HWizardDialog_PREVIOUS_PAGE));
			
		HToolTipUtils.setToolTipText((JButton) bp.getButtonByName(ButtonNames.FINISH), RdiResource.HWizardDialog_FINISH);
		HToolTipUtils.setToolTipText((JButton) bp.getButtonByName(ButtonNames.OK), RdiResource.HWizardDialog_OK);
		HToolTipUtils.setToolTipText((JButton) bp.getButtonByName(ButtonNames.CANCEL), RdiResource.HWizardDialog_CANCEL_WIZARD);
		
	}
	
	@Override
	public void addNotify() {		
		super.addNotify();
		HSystem.log(this, getTitle() + ": addNotify");
		
	}
	@Override
	public void removeNotify() {
				
		super.removeNotify();
		
	}
	public AbstractButton getNextButton(){
		return (AbstractButton) getButtonPanel().getButtonByName(ButtonNames.NEXT);
	}
	public AbstractButton getBackButton(){
		return (AbstractButton) getButtonPanel().getButtonByName(ButtonNames.BACK);
	}
	public AbstractButton getFinishButton(){
		return (AbstractButton) getButtonPanel().getButtonByName(ButtonNames.FINISH);
	}
	public AbstractButton getCancelButton(){
		return (AbstractButton) getButtonPanel().getButtonByName(ButtonNames.CANCEL);
	}
	public AbstractButton getOkButton(){
		return (AbstractButton) getButtonPanel().getButtonByName(ButtonNames.OK);
	}
	
	@Override
	public void initSTRComponentListener(Runnable r){
		 m_strRunnable = r;
	}

	public void setRegressionModeAutoDismiss(boolean regressionAutoDismiss){
		this.regressionAutoDismiss = regressionAutoDismiss;
	}

	@Override
	public String getRobotCommand() {
		if (lastButton==null)
			return null;
		
		return HRobotUtils.generateSelectButtonCommand(lastButton);
	}
	
	public boolean isAutoProcessEnterEvent() {
		return autoProcessEnter;
	}

	public void setAutoProcessEnterEvent(boolean autoProcessEnter) {
		this.autoProcessEnter = autoProcessEnter;
	}

	public boolean isAutoProcessEscapeEvent() {
		return autoProcessEscape;
	}

	public void setAutoProcessEscapeEvent(boolean autoProcessEscape) {
		this.autoProcessEscape = autoProcessEscape;
	}
	
	public boolean hasNextPage(){
		return getNextPage()!=null;
	}
	
	/**
	 * The Enter and Escape actions call these before any flag check, so they run even with auto
	 * processing off.
	 */
	public void onEnter(){};
	public void onEscape(){};
	
	public static boolean isInitializing(){
		return initializing;
	}
	
	private void registerEnterKey(){
		// The third argument true binds the key release, and WHEN_IN_FOCUSED_WINDOW makes the
		// binding fire wherever focus is inside the dialog.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true);
		EnterKeyAction action = new EnterKeyAction(this);
		getRootPane().registerKeyboardAction(action, "OKAction", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	
	private void registerEscapeKey(){
		   KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true);
		   EscapeKeyAction action = new EscapeKeyAction(this);
		   getRootPane().registerKeyboardAction(action, "CloseAction", keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	
	
}
