/*
 * Top-level panel of the configuration widget: a resizable split with a page navigator on the left
 * and, on the right, a titled card container of configuration pages. Pages are created once and
 * registered by name in the card layout and a name map. PageButtonBar then builds their buttons
 * from the container's children. Page listeners report back through onParamChanged, which switches
 * the card, the button selection and the title together. Construction order matters: title label,
 * then pages and button bar, then layout.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.PaintPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.PAEnvUtils;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.SyntheticaTitleBar;
import ui.utils.swing.TitledHeaderPanel;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.ActionPanel;
import ui.utils.swing.panel.HPanel;

public class ZynqBlockDesignPage extends CustomWidgetPanel implements ParamChangeListener2 {
	private HPanel pageContainer;
	private CardLayout cardLayout;
	private JScrollPane buttonBarScroll;
	/**
	 * Created in createPages only after every page is added, since its constructor reads the card
	 * container once.
	 */
	private PageButtonBar buttonBar;


	private JPanel titleBar;
	private HyperlinkButton videoDemoButton = null;
	private JideButton backButton = null;

	HLabel titleLabel = null;

	private HLabel placeholderLabelA = null;
	private HLabel placeholderLabelB = null;
	private HLabel placeholderLabelC = null;

	private HashMap pagesByName;
	HACGCJModel model;
	/**
	 * Names of pages whose buttons appear only in advanced mode; it must be complete before the
	 * button bar is built.
	 */
	Vector advancedPages;
	public static final String SMC_TIMING_TITLE = "SMC Timing Calculation";
	public static final String INTERRUPTS_TITLE = "Interrupts";
	private	static final String GROUP_VIEW_KEY = "groupView";

	
	private ActionPanel pageNavigator;
	private HPanel navigatorPanel;

	/**
	 * First and default card. getStateValue asks it for the mode and returns 0 while it is null.
	 */
	BlockDiagramPanel zynqBlockDesign = null;

	public ZynqBlockDesignPage(HACGCJModel model, HACGCGuiCustomWidget widget) {
		super(model, widget);
		String temp = "";
		placeholderLabelB = new HLabel(temp, (HResource) null);
		placeholderLabelA = new HLabel(temp, (HResource) null);
		placeholderLabelC = new HLabel(temp, (HResource) null);
	
		// ParamRegistry keeps the first model it was given until reset, so clearing it here binds
		// the new pages' descriptors to this model.
		resetCaches ();
		cardLayout = new CardLayout ();
		pageContainer = new HPanel ();
		advancedPages = new Vector ();
		String defaultTitle = "PS UltraScale+ Block Design";
		titleLabel = new HLabel (defaultTitle, PAResourceKey2.PSSPanelMainPage_PSU_BLOCK_DESIGN);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		
		pagesByName = new HashMap ();
		pageContainer.setLayout(cardLayout);
		pageContainer.setOpaque(false);
		this.model = model;
		
		// initTitle builds titleBar and createPages builds buttonBarScroll; createLayout places
		// both, so it must run last.
		initTitle ();
		createPages();
		createLayout();
		disableEnterKeyBinding();
	}

	void createPages () {
		zynqBlockDesign			= new BlockDiagramPanel(model,"Zynq Block Design");
		zynqBlockDesign.addListener(this);
		addPage(zynqBlockDesign        			, "PS UltraScale+ Block Design");
		addPage(new MioConfigPage  (model, "I/O Configuration"),		"I/O Configuration");
		addPage(new ClockingPage    (model, "Clock Configuration"),		"Clock Configuration");
		addPage(new ScrollClockingPage    (model, "DDR Configuration"),		"DDR Configuration");
		
		// The isolation page exists only on supported devices, and the same check below marks it
		// advanced.
		if (PsConfigUtils.isDeviceSupported()) {
			addPage(new IsolationPanel (model, "Isolation Configuration"),		"Isolation Configuration");
		}
		
		// Misc tree pages
		addMiscTreePages ();

		if(PsConfigUtils.isDeviceSupported()){
			advancedPages.add ("Isolation Configuration");
		}

		// Built after every page and advanced name is in place, because the bar creates its
		// buttons and applies the toggle state in its constructor.
		buttonBarScroll = new HScrollPane(buttonBar = new PageButtonBar (this, pageContainer, cardLayout));
		buttonBarScroll.setOpaque(false);
		buttonBarScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		buttonBarScroll.setBorder(SwingUtils.createEmptyBorder());
	}


	/*
	 * Creates all pages that are based on tree panel definition
	 * 
	 */
	void addMiscTreePages () {
		String treePanelPath = PAEnvUtils.sharedInstance ().getRDIDataDir ("PS") + "/PS/8series/data/zynqconfig/guidata/MISCTreePanel.xml";
		
		// Each tree panel entry becomes a page. Its title is the page name, and its type decides
		// whether the page is advanced.
		Vector treePanels = new TreePanelParser (treePanelPath).getTreePanels ();

		String 		title = null;
		String 		abs = null;
		String 		type = null;
		
		for (int i = 0; i < treePanels.size (); i ++) {
			title = ((ParamInfo)treePanels.elementAt (i)).m_title;
			abs = ((ParamInfo)treePanels.elementAt (i)).abs;
			type = ((ParamInfo)treePanels.elementAt (i)).m_type;
			
			// The PCIE title match ignores case, while the "ADVANCE" type check below is exact and
			// case-sensitive.
			if (title.compareToIgnoreCase ("PCIE Configuration") == 0) {
				addPage(new PsConfigPanel  (model, title, abs),				title);
				
			}
			else {
				addPage(new PsPlConfigPage  (model,title, abs), title);

			}
			
			if (type.equals("ADVANCE")) {
				advancedPages.add (title);
			}
		}
	}

	/**
	 * The name serves as the card key, as the component name PageButtonBar uses for the button
	 * text, and as the map key. A repeated name replaces the earlier map entry.
	 */
	void addPage (JPanel page, String name) {
		page.setName(name);
		pageContainer.add(page, name);
		pagesByName.put (name, page);

		// Registering as listener routes this page's changes to onParamChanged.
		if (page instanceof PsConfigBasePanel) {
			((PsConfigBasePanel)page).addListener (this);
		}
	}

	void createLayout () {
		setLayout (new BorderLayout());

		navigatorPanel = new HPanel(new BorderLayout());
		Border rightBorder = HLookAndFeel.isSyntheticaLNF() ? SyntheticaBorders.getPanelBorder() :
		                                                      BorderFactory.createEtchedBorder();
		navigatorPanel.setBorder(rightBorder);
		navigatorPanel.add(createNavigatorHeader(), BorderLayout.NORTH);
		navigatorPanel.add(buttonBarScroll, BorderLayout.CENTER);
		// A zero minimum size lets the split divider shrink the navigator away completely.
		navigatorPanel.setMinimumSize(new Dimension (0, 0));

		JideSplitPane splitPane = new ThemedSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
		splitPane.setShowGripper(true);
		splitPane.setProportionalLayout(true);

		splitPane.add(navigatorPanel);
		HPanel contentPanel = new HPanel (new BorderLayout(0, 0));
		contentPanel.add(pageContainer, BorderLayout.CENTER);
		contentPanel.add(titleBar, BorderLayout.NORTH);
	    contentPanel.setBorder(rightBorder);

        // Collapsed strip shown in place of the navigator; it starts hidden because the navigator
        // starts visible.
        pageNavigator = new ActionPanel("Page Navigator",
			new ShowNavigatorAction(this, ""),
				PAResourceKey2.PSSPanelMainPage_SHOW_PAGE_NAVIGATOR);


        pageNavigator.setVisible(false);

        HPanel contentArea = new HPanel(new BorderLayout(0, 0));

        contentArea.add(pageNavigator, BorderLayout.WEST);
        contentArea.add(contentPanel, BorderLayout.CENTER);

        splitPane.add(contentArea);

        // The navigator gets 0.16 of the split width, for example 160 of 1000 pixels.
        splitPane.setProportions(new double[] {
                                     0.16
        });
        add (splitPane, BorderLayout.CENTER);
	}

	private JPanel createNavigatorHeader() {
		String buttonName = "Page Navigator";
		String titleStr = "Page Navigator";
		PAResourceKey2 titleKey = PAResourceKey2.PSSPanelMainPage_PAGE_NAVIGATOR;
		if(HLookAndFeel.isSyntheticaLNF()) {
			SyntheticaTitleBar header = new SyntheticaTitleBar(titleStr, titleKey);
			header.addCloseButton(new SyntheticaHideNavigatorAction(this),
					PAResourceKey2.PSSPanelMainPage_HIDE_PAGE_NAVIGATOR);
			return header;
		} else {
			TitledHeaderPanel header = new TitledHeaderPanel(titleStr, titleKey);
			header.setBorder(BorderFactory.createEtchedBorder());
			header.addCloseButton(new HideNavigatorAction(this),
					PAResourceKey2.PSSPanelMainPage_HIDE_PAGE_NAVIGATOR);
			return header;
		}
	}

	/**
	 * After each call, exactly one of the full navigator and the collapsed strip is visible.
	 */
	final void showNavigator(boolean shown) {
		if (shown) {
			navigatorPanel.setVisible(true);
			pageNavigator.setVisible(false);
		} else {
			navigatorPanel.setVisible(false);
			pageNavigator.setVisible(true);
		}
	}

	private void initTitle() {
        titleBar = createTitleBar();
        String defaultTitle = "PS UltraScale+ Block Design";
        setTitleText(defaultTitle);
    }

	@Override
	public void onModelAdded(HACGCJModel model) {
        updateTitleBar();
    }
	
	/**
	 * Shows the given page title and updates the visibility of the title bar buttons.
	 */
	final void setTitleText(String title) {
        // A space is prepended, so the clock page reads " Clock Configuration".
        titleLabel.setText(" " + title);

        // The back button, when one exists, is hidden only on the default block design page. The
        // video demo button shows only on the isolation page.
        if (backButton != null ) {
            backButton.setVisible(!title.equals("PS UltraScale+ Block Design"));
        }

        if(videoDemoButton!= null) {
        	videoDemoButton.setVisible(title.equals("Isolation Configuration"));
        }
	}

    protected JPanel createTitleBar() {

        JComponent buttonsBar = Box.createHorizontalBox();
        
        videoDemoButton = new HyperlinkButton("Video Demo", new OpenProductPageAction(this, "Video Demo"),
    			PAResourceKey2.PSSPanelMainPage_VIDEO_DEMO);
        videoDemoButton.setHyperlinkMode( false);
        videoDemoButton.setVisible(titleLabel.equals("Isolation Configuration"));
        buttonsBar.add(videoDemoButton);

        JPanel titleBar;

        // Synthetica uses its own title bar with the label as title component. Other looks use a
        // gradient panel with the label west and the buttons east.
        if (HLookAndFeel.isSyntheticaLNF()) {
            SyntheticaTitleBar syntheticaTitleBar = new SyntheticaTitleBar(" ", null);
            titleLabel.setBorder(SwingUtils.createEmptyBorder(7, 0, 0, 0));
            syntheticaTitleBar.setTitleComponent(titleLabel);
            syntheticaTitleBar.addRightAction(buttonsBar);

            titleBar = syntheticaTitleBar;
        } else {
            PaintPanel titleBarPanel = new PaintPanel(new BorderLayout ());
            titleBarPanel.add(titleLabel, BorderLayout.WEST);
            titleBarPanel.setGradientPaint(HColorUtils.getControlLightColor(), HColorUtils.getControlDarkColor(), true);
            titleBarPanel.setBorder(SwingUtils.createLineBorder(HColorUtils.getTaskBorderColor()));
            titleBarPanel.add(buttonsBar, BorderLayout.EAST);

            titleBar = titleBarPanel;
        }

        updateTitleBar();

        return titleBar;
    }

	private void updateTitleBar() {
	}

	private void resetCaches () {
		ConfigTreeFactory.reset ();
		ParamRegistry.resetInstance ();
	}

	/**
	 * param is treated as a page name: its card, button and title switch together, and value goes
	 * to that page. CardLayout ignores a name with no card, and selectButton ignores a null
	 * button.
	 */
	@Override
	public void onParamChanged (String param, String value) {
		cardLayout.show (pageContainer, param);
		buttonBar.selectButton ((JideButton)buttonBar.getButtonByName (param));
		setTitleText (param);
		notifyPage (param, value);
}
	
	private void notifyPage (String param, String item) {
		// Only PsConfigBasePanel pages can select an item; unknown names and other page types are
		// ignored.
		JPanel page = (JPanel)pagesByName.get (param);
		
		if (page != null && page instanceof PsConfigBasePanel) {
			((PsConfigBasePanel)page).selectItem (item);
		}
	}

	/**
	 * Disables the 'Enter' key binding of the dialog root pane.
	 */
	private void disableEnterKeyBinding() {
		// Looks up the root pane's action for Enter on key release and disables it if one is
		// bound; nothing changes when none is.
		KeyStroke enterKey = KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0, true);
		AbstractAction defaultAction = (AbstractAction)model.getDialog().getRootPane().getActionForKeyStroke(enterKey);
		
		if (defaultAction != null) {
			defaultAction.setEnabled(false);
		}
	}
	/*
	 * Returns the mode state of the block design page, or 0 when it is not available.
	 * */
	final int getStateValue()
	{
		// Each call invokes toggleMode on the block design panel, so each toggle click calls it
		// once.
		int result = 0;
	
		if(zynqBlockDesign!= null){
			// A return of 0 is what AdvancedModeToggle treats as allowing the mode switch.
			result =  zynqBlockDesign.toggleMode();
		}
		return result;
	}

	@Override
	public String getTitle() {
		return "pushy";
	}

	@Override
	public boolean isActive() {
		return false;
	}
}
