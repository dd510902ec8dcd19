/*
 * Builds the customizer's view from an HACGCJModel in one of two layouts chosen by the
 * constructor, and registers itself as a listener of that model. The split layout places a detail
 * ContentPanel, which may get an IP Symbol tab, beside the main ContentPanel. The form layout
 * places an IpInstView with its own scroll bars beside a ComponentNamePanel preview. Both layouts
 * size the panel by taking the first of four screen-proportional frames the content fits in. Page
 * selection and view switching go through the main side, and a list of StateListener objects is
 * notified on request.
 */
package ui.data.coregen.editor;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import ui.customizerjni.Customizer2;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.ViewMode;
import ui.dlg.ip.BlockDialog;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.data.common.collections.StringVector;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.actions.IpInstView;

/**
 * View side of the customizer: either the detail side and the main content
 * side in a split pane, or a form with a view, its scroll bars and a preview.
 */

public class CustomizerPanel extends HPanel implements ModelListener
{
    public static final String NL = System.lineSeparator();
    /**
     * The main content side; only buildSplitLayout sets it, so in the form layout it stays null
     * and the selection helpers below do nothing or return null or an empty string.
     */
    ContentPanel treeSide;
    /**
     * The detail side, built from the GUI data's left IP view; it is the side that receives the IP
     * Symbol tab.
     */
    ContentPanel detailSide;
    ComponentNamePanel previewPanel;
    IpInstView colorView;
    private HACGCJModel model;
    private PortChartPanel symbolPanel = null;
    /**
     * Raw list of StateListener objects, kept in registration order.
     */
    private ArrayList stateListeners = new ArrayList();
    
    
    public CustomizerPanel(final HACGCJModel model)
    {
        this.model = model;
        this.model.addListener(this);
        buildFormLayout();
    }
    
    public CustomizerPanel(final HACGCJModel model, boolean split)
    {
        this.model = model;
        this.model.addListener(this);
        buildSplitLayout(split);

    }

    public ContentPanel getLeftPanel() { return treeSide; }
    public ContentPanel getRightPanel() { return detailSide; }
    
    protected Customizer2 getCustomizerState() { return model.getCustomizer(); }
    protected HACGCJModel getModel() { return model; }
    
    public void applyInitialSelection()
    {
        if (model.getCustomizer().getGuiData() != null)
        {
            // Selects the first page reported as invalid, so the view opens on a page with an
            // error; nothing happens when there is no GUI data or no invalid page.
            StringVector invalidPages = model.getCustomizer().getGuiData().getInvalidPageAndErrorMessage();
            if (!invalidPages.isEmpty())
            {
                treeSide.selectPage(invalidPages.firstOrEmpty());
            }
        }
    }
    
    public void selectByName(String name)
    {
        if (treeSide != null)
        {
            treeSide.selectPage(name);
        }
    }
    
    public BasePanel findByName(String page)
    {
        if (treeSide == null)
            return null;
        
        return treeSide.getChild(page);
    }
    
    public String getSelectedName()
    {
        if (treeSide != null)
        {
            return treeSide.getSelectedItem();
        }
        return "";
    }
    
    // Builds the detail side and the main content side, sized to the first
    // predefined frame that holds the main content.
    protected void buildSplitLayout(boolean isSymbolInitEnabled)
    {
        int a, c, e;
        
        // create default layout
        setLayout(new BorderLayout());
        Dimension screenSize = SwingUtils.getScreenSize();
        int screenWidth = (int) screenSize.getWidth();
        int screenHeight = (int) screenSize.getHeight();
        
        // predefined sizes
        int w[] = new int[4];
        int h2[] = new int[4];
        
        // Capping the height at the width keeps every frame at least as wide as it is tall. It
        // also keeps screenHeight nonzero whenever screenWidth is nonzero.
        if (screenHeight > screenWidth)
        {
            // never taller than wide
            screenHeight = screenWidth;
        }
        
        // Four frames at 40, 50, 60 and 70 percent of the height, each width scaled by the screen
        // ratio: on 1920x1080 they are 768x432, 960x540, 1152x648 and 1344x756.
        int frameHeight = (40 * screenHeight) / 100;
        h2[0] = frameHeight;
        w[0] = (screenWidth * frameHeight) / screenHeight;
        
        int halfHeight = (50 * screenHeight) / 100;
        h2[1] = halfHeight;
        w[1] = (screenWidth * halfHeight) / screenHeight;
        
        frameHeight = (60 * screenHeight) / 100;
        h2[2] = frameHeight;
        w[2] = (screenWidth * frameHeight) / screenHeight;
        
        frameHeight = (70 * screenHeight) / 100;
        h2[3] = frameHeight;
        w[3] = (screenWidth * frameHeight) / screenHeight;
        
        // In the split pane the detail side is placed left of the main content.
        
        treeSide = new ContentPanel(getModel(), getCustomizerState().getGuiData());
        detailSide = new ContentPanel(getModel(),
                getCustomizerState().getGuiData().getLeftIpView()
        );
        
        // creates a new symbol tab (if infrastructure is enabled)
        if (getCustomizerState().getGuiData().isIpSymbolVisible())
        {
            // The symbol tab is added before any size is measured, so it counts in the detail
            // side's preferred width and gives it a tab for the split pane check below.
            addIpSymbolTab();
        }
        
        // this is the total space available
        double wd = detailSide.getPreferredSize().getWidth() + treeSide.getPreferredSize().getWidth();
        double dp;
        int maxWidth, maxHeight;
        // first check the detail side
        dp = detailSide.getPreferredSize().getWidth() / wd;
        if (dp > .3)
            dp = .3;
        
        double mainDp = 1.00 - dp;
        
        Dimension wdD;
        wdD = detailSide.getPreferredSize();
        
        // then check the main row
        wdD = treeSide.getPreferredSize();
        
        c = (int) wdD.getWidth();
        e = (int) wdD.getHeight();
        
        a = 0;
        maxWidth = w[a];
        maxHeight = h2[a];
        
        // take the first frame the main row fits in, else the largest one
        while (a != 4)
        {
            maxWidth = w[a];
            maxHeight = h2[a];
            // A frame fits only if the main side is strictly narrower than its share and strictly
            // lower than the frame; with mainDp 0.75 a 700x400 main side fails 768x432 (576) and
            // fits 960x540 (720). If none fits, the loop ends with the last frame's size still
            // assigned.
            if (c < ((int) (w[a] * mainDp)) && e < h2[a])
            {
                break;
            }
            a++;
        }
        
        wdD = detailSide.getPreferredSize();
        // Both sides split the chosen frame width by the same ratio: 960 at 0.75 gives 720 to the
        // main side and 240 to the detail side, both at the full frame height.
        int treeWidth = (int) (mainDp * maxWidth);
        int maxWidth1 = (int) (dp * maxWidth);
        
        treeSide.setSize(new Dimension(treeWidth, maxHeight));
        treeSide.setPreferredSize(new Dimension(treeWidth, maxHeight));
        
        detailSide.setSize(new Dimension(maxWidth1, maxHeight));
        detailSide.setPreferredSize(new Dimension(maxWidth1, maxHeight));
        
        // the split pane is only used when the detail side has pages
        JideSplitPane splitPane = null;
        
        wdD = treeSide.getSize();
        
        // Without tabs or pages on the detail side only the main side is added, and it fills the
        // whole center.
        if ((detailSide.getTabPane() != null && detailSide.getTabPane().getTabCount() != 0)
                || (detailSide.getPageStack() != null && detailSide.getPageStack().getPageCount() != 0))
        {
            wdD = detailSide.getSize();
            
            splitPane = new ThemedSplitPane(JSplitPane.HORIZONTAL_SPLIT);
            splitPane.setProportionalLayout(true);
            splitPane.addPane(detailSide);
            splitPane.addPane(treeSide);
        }
        
        if (splitPane != null)
        {
            // One proportion for two panes: the first pane, the detail side, takes dp of the
            // width.
            splitPane.setProportions(new double[] { dp });
            
            add(splitPane, BorderLayout.CENTER);
        }
        else
        {
            add(treeSide, BorderLayout.CENTER);
        }
        
        // The panel itself takes the whole chosen frame.
        setSize(maxWidth, maxHeight);
        setPreferredSize(new Dimension(maxWidth, maxHeight));
        
        getModel().detachListeners();
        
    }
    
    // Builds the form layout: the view with its scroll bars beside the preview.
    private void buildFormLayout()
    {
        int a, c, e;
        
        // create default layout
        setLayout(new BorderLayout());
        Dimension screenSize = SwingUtils.getScreenSize();
        int screenWidth = (int) screenSize.getWidth();
        int screenHeight = (int) screenSize.getHeight();
        
        // predefined sizes
        int w[] = new int[4];
        int h2[] = new int[4];
        
        if (screenHeight > screenWidth)
        {
            // never taller than wide
            screenHeight = screenWidth;
        }
        
        int frameHeight = (40 * screenHeight) / 100;
        h2[0] = frameHeight;
        w[0] = (screenWidth * frameHeight) / screenHeight;
        
        int halfHeight = (50 * screenHeight) / 100;
        h2[1] = halfHeight;
        w[1] = (screenWidth * halfHeight) / screenHeight;
        
        frameHeight = (60 * screenHeight) / 100;
        h2[2] = frameHeight;
        w[2] = (screenWidth * frameHeight) / screenHeight;
        
        frameHeight = (70 * screenHeight) / 100;
        h2[3] = frameHeight;
        w[3] = (screenWidth * frameHeight) / screenHeight;
        
        BlockDialog bd = null;
        
        if (model.getDialog() instanceof BlockDialog) {
        	bd = (BlockDialog)model.getDialog();
        } else {
        	bd = null;
        }
        // The preview is built from the configuration parameters of the dialog's core instance,
        // converted to pairs.
        StringVector tempSV = new StringVector();
        bd.getCoreInstance().hasConfigParams(tempSV);
        previewPanel = new ComponentNamePanel((FamilyEntryConverter.toPairs(tempSV)));
        
        double dp;
        int maxWidth, maxHeight;
        // With dp at 1.0 the preview must fit inside the whole frame width for that frame to be
        // chosen.
        dp = 1.0;
        
        Dimension wdD;
        
        // then check the main row
        wdD = previewPanel.getPreferredSize();
        
        c = (int) wdD.getWidth();
        e = (int) wdD.getHeight();
        
        a = 0;
        maxWidth = w[a];
        maxHeight = h2[a];
        
        // take the first frame the preview fits in, else the largest one
        while (a != 4)
        {
            maxWidth = w[a];
            maxHeight = h2[a];
            if (c < ((int) (w[a] * dp)) && e < h2[a])
            {
                break;
            }
            a++;
        }
        
        int maxWidth1 = (int) (dp * maxWidth);
        
        // The preview is given the full chosen frame, while the split pane below gives the view
        // side 0.3 of the width.
        previewPanel.setSize(new Dimension(maxWidth1, maxHeight));
        previewPanel.setPreferredSize(new Dimension(maxWidth1, maxHeight));
        
        // view and scroll bars on the left side
        JPanel panel = new JPanel();
        
        // The view is built from getXciBom() with an empty second argument; its Nlview gets the
        // scroll bars laid out below.
        colorView = new IpInstView(model.getCustomizer().getXciBom(), "");
        layoutSliders(panel);
        panel.setBorder(SwingUtils.createEmptyBorder());
       
        JideSplitPane mainfr = new ThemedSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        mainfr.setProportionalLayout(true);
        mainfr.addPane(panel);
        mainfr.addPane(previewPanel);
        mainfr.setProportions(new double[] { 0.3 });
        
        add(mainfr, BorderLayout.CENTER);
        
        setSize(maxWidth, maxHeight);
        setPreferredSize(new Dimension(maxWidth, maxHeight));
        
        getModel().detachListeners();
        
    }
    
    private void layoutSliders(JPanel panel)
    {
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gc = new GridBagConstraints();
        
        panel.setLayout(gridBagLayout);
        // Grid: the Nlview at (0,0) takes all spare space, the vertical bar at (1,0) stretches
        // only in height and the horizontal bar at (0,1) only in width.
        addToGrid(panel, colorView.getView().getNlview(), gridBagLayout, gc, GridBagConstraints.BOTH, 1.0, 1.0, 0, 0);

        VerticalScrollBar vsb = new VerticalScrollBar(this, JScrollBar.VERTICAL, 0x80, 10, 0, 0xFF);
        HorizontalScrollBar hsb = new HorizontalScrollBar(this, JScrollBar.HORIZONTAL, 0x80, 10, 0, 0xFF);
        
        addToGrid(panel, vsb, gridBagLayout, gc, GridBagConstraints.VERTICAL, 0.0, 1.0, 1, 0);
        // Each bar is registered as an adjustable of the Nlview and is also handed to
        // setScrollBars, with no third component.
        colorView.getView().getNlview().addAdjustable(vsb);
        addToGrid(panel, hsb, gridBagLayout, gc, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 1);
        colorView.getView().getNlview().addAdjustable(hsb);
        
        colorView.getView().setScrollBars(vsb, hsb, null);
    }
    
    private void addToGrid(JPanel panel, Component component, GridBagLayout gridBagLayout,
            GridBagConstraints gc, int FILL, double xAmount, double yAmount, int x, int y)
    {
        // The one constraints object is reused across calls; every field that differs between
        // calls is set here, and setConstraints stores a copy, so components added earlier keep
        // their own values.
        gc.fill = FILL;
        gc.weightx = xAmount;
        gc.weighty = yAmount;
        gc.gridx = x;
        gc.gridy = y;
        gridBagLayout.setConstraints(component, gc);
        panel.add(component);
    }
    
    /**
     * Creates a new customizer tab called IP Symbol, and adds the symbol panel
     * to the tab.
     */
    protected void addIpSymbolTab()
    {
        // The symbol panel listens to the model and is given the current model at once, so it is
        // filled before the tab appears.
        symbolPanel = new PortChartPanel(getModel());
        getModel().addListener((ModelListener) symbolPanel);
        symbolPanel.onModelAdded(getModel());
        
        // USe tabs first
        if (detailSide.getTabPane() != null)
        {
            // The tab pane goes into the content panel only while it has no tabs, that is, the
            // first time a tab is added.
            if (detailSide.getTabPane().getTabCount() == 0)
            {
                detailSide.getContentPanel2().add(detailSide.getTabPane(),
                        "span, growx, growy");
            }
            
            // Inserted at index 0 so the symbol tab comes first.
            detailSide.getTabPane().insertTab("IP Symbol", null, symbolPanel,
                    PAResourceEtoH.HACGCTopPanel_IP_SYMBOL
                            .toString(), 0);
            // With tabs on the left or right a custom header is installed, built with false here
            // and built again with true below once the tab is selected.
            if (detailSide.getSettings().getParentGuiData(true)
                    .isTabPlacementLeft()
                    || detailSide.getSettings().getParentGuiData(true)
                            .isTabPlacementRight())
            {
                detailSide.getTabPane().setTabComponentAt(
                        0,
                        detailSide.createTabHeader(detailSide.getTabPane(), false, "IP Symbol", 0));
            }
            
            // A default page named by the left IP view takes precedence; otherwise the symbol tab
            // at index 0 is selected.
            if (getCustomizerState().getGuiData().getLeftIpView().getDefaultPagetoDisplay() != null)
            {
                detailSide.selectPage(getCustomizerState().getGuiData().getLeftIpView().getDefaultPagetoDisplay().getName());
            } else
            {
                detailSide.getTabPane().setSelectedIndex(0);
                if (detailSide.getSettings().getParentGuiData(true)
                        .isTabPlacementLeft()
                        || detailSide.getSettings().getParentGuiData(true)
                                .isTabPlacementRight())
                {
                    detailSide.getTabPane().setTabComponentAt(
                            0,
                            detailSide.createTabHeader(detailSide.getTabPane(), true, "IP Symbol", 0));
                }
            }
        }
        // if Pagestack
        else if (detailSide.getPageStack() != null)
        {
            if (detailSide.getPageStack().getPageCount() == 0)
            {
                detailSide.getContentPanel2().add(detailSide.getPageStack(),
                        "span, growx, growy");
            }
            
            // On a page stack the symbol panel goes into a JScrollPane at index 0.
            detailSide.getPageStack().addPageAtIndex("IP Symbol", new JScrollPane(symbolPanel), 0);

            if (getCustomizerState().getGuiData().getLeftIpView().getDefaultPagetoDisplay() != null)
            {
                detailSide.selectPage(getCustomizerState().getGuiData().getLeftIpView().getDefaultPagetoDisplay().getName());
            } else
            {
                detailSide.getPageStack().selectPage("");
            }
        }
        
    }

    /**
     * A model update may show or hide pages and widgets, so the panel is laid out and painted
     * again.
     */
    @Override
    public void onModelAdded(HACGCJModel changedModel)
    {
        revalidate();
        repaint();
    }

    @Override
    public void onModelRemoved(HACGCJModel changedModel)
    {
    }

    public void setSymbolsVisible(boolean showSymbol)
    {
        // Has effect only after addIpSymbolTab created the symbol panel.
        if (symbolPanel != null)
        {
            symbolPanel.setShowDisabled(showSymbol);
        }
    }

    public void applyOption(ViewMode newOption)
    {
        if (this.treeSide != null)
        {
            // The view type is stored before the view switch function is evaluated, and the titles
            // are refreshed afterwards; in the form layout, where treeSide is null, nothing
            // happens.
            this.getCustomizerState().getGuiData().setViewType(newOption);
            this.getCustomizerState().evalViewSwitchFunction();
            this.treeSide.refreshTitles();
        } 
        
    }

    public void addStateListener(StateListener stateListener)
    {
        // Null is ignored; the same listener added twice is notified twice, and each remove drops
        // one occurrence.
        if (stateListener != null)
            stateListeners.add(stateListener);
    }
    
    public void removeStateListener(StateListener stateListener)
    {
        if (stateListener != null)
            stateListeners.remove(stateListener);
    }
    
    public void notifyStateListeners(boolean hasUnsavedChanges, boolean isValidationEnabled)
    {
        // Listeners are called in registration order; one that adds or removes a listener during
        // its call makes the loop throw ConcurrentModificationException.
        for (Object obj: stateListeners)
        {
            StateListener listener = (StateListener) obj;
            listener.stateChanged(hasUnsavedChanges, isValidationEnabled);
        }
    }
}
