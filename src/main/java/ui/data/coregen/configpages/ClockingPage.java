/*
 * Clock configuration page that shows input and output clock panels as two tabs in one tabbed
 * pane. createLayout builds the tabs lazily, and setVisible calls it first so the panels exist.
 * Each panel's config view is then rebuilt before the page is shown, so the views reflect the
 * current model whenever the page appears.
 */
package ui.data.coregen.configpages;

import java.awt.BorderLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.psconfig.ParamDescriptor;
import ui.data.coregen.psconfig.ParamRegistry;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

public class ClockingPage extends ConfigPage
{
    private ClockPanel outputClocksPage = null;
    private ClockBrowserPanel inputClocksPage = null;
    private TabbedPane tabbedPane = null;
    HACGCJModel model;

    public ClockingPage(HACGCJModel model, HACGCGuiCustomWidget w)
    {
        super(model, w);
        tabbedPane = null;
        this.model = model;
        createLayout();
    }

    /**
     * The null check on tabbedPane makes the panels and tabs get built only once, even though both
     * the constructor and setVisible call this method.
     */
    protected void createLayout()
    {
        if(tabbedPane == null)
        {

            outputClocksPage = new ClockPanel(this, model);
            inputClocksPage = new ClockBrowserPanel(this, model);
            setLayout(new BorderLayout());
            String tabTitle = "Tabbed Pane";
            tabbedPane = new TabbedPane(true, PAResourceEtoH.EverestClockingPage_TABBED_PANE);
            tabbedPane.addResourceTab("Input Clocks", inputClocksPage, PAResourceEtoH.EverestClockingPage_INPUT_CLOCKS);
            tabbedPane.addResourceTab("Output Clocks", outputClocksPage, PAResourceEtoH.EverestClockingPage_OUTPUT_CLOCKS);
            addPanel(tabbedPane);
        }
    }

    @Override
    public void setVisible(boolean visible)
    {
        createLayout();
        // A panel whose config view is still null is skipped rather than rebuilt.
        if (outputClocksPage.getConfigView( )!= null)
            outputClocksPage.getConfigView().rebuild();
        if (inputClocksPage.getConfigView( )!= null)
            inputClocksPage.getConfigView().rebuild();

        super.setVisible(visible);

    }

    /**
     * The argument is ignored; the default cursor is always restored.
     */
    public void resetCursor(boolean resetCursor)
    {
        setCursor(SwingUtils.DEFAULT_CURSOR);
    }

    /**
     * Returns the "name" attribute of the descriptor registered under param in the model's
     * registry, or null when nothing is registered under that key.
     */
    private String lookupParameterName(String param)
    {

        Object o = ParamRegistry.getInstance(model).getParamMap().get(param);
        if(o != null)
        {
            ParamDescriptor pd = (ParamDescriptor)o;
            String name = pd.getAttribute("name");
            return name;
        }
        else
            return null;
    }
}
