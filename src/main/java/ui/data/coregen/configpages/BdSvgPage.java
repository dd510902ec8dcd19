/*
 * Shows an SVG block diagram whose labelled rect elements act as buttons: a click on one reveals
 * and selects the matching page in the owner's left content panel. Construction attaches a click
 * listener to every rect that has a "label" attribute, turns off pointer events on text elements,
 * and registers a load listener that later subscribes to page-selection events. Clicks reach
 * onElementClicked on the Swing thread and then pass through showPage and expandTreeNode. The
 * owner's expanded flag is shared state that limits the IO tree reset in expandTreeIfNeeded to the
 * first time a page is shown.
 */
package ui.data.coregen.configpages;

import java.awt.Component;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.EventTarget;

import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.BasePanel;
import ui.data.coregen.editor.ContentPanel;
import ui.data.coregen.editor.businterface.configpages.FolderItem;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.ComponentFinder;

class BdSvgPage extends FolderItem
{
    /**
     * Label of the page most recently requested by a click; it falls back to MAIN_PAGE when the
     * clicked element has no label.
     */
    private String currentLabel;
    private boolean initialized;
    final EverstaPage owner;


    BdSvgPage(EverstaPage owner, HACGCJModel model, String resourceFileName, ParamLoader clockPage)
    {
        super(model, resourceFileName, clockPage, PAResourceEtoH.EverestBDPage_BD_SVG_PAGE);
        this.owner = owner;
        String title = "BD SVG Page";

        currentLabel = ConfigNames.MAIN_PAGE;
        initialized = false;
        initialize();
    }

    private void initialize()
    {
        // Without a canvas there is no document to wire, so no click handlers and no load listener
        // are installed.
        if(svgCanvas == null)
            return;
        Document document = (Document)svgCanvas.getSVGDocument();
        NodeList nl = document.getElementsByTagName("rect");
        addClickHandlers(nl);
        disableTextPointerEvents();
        svgCanvas.addSVGLoadEventDispatcherListener(new SvgLoadListener(this));
    }


    /**
     * Only IO_CONFIG requests are acted on and other names are ignored; the null id passed on
     * makes expandTreeNode expand the whole IO tree instead of selecting one item.
     */
    final void onSvgPageRequested(String pageName)
    {
        if(pageName.equals(ConfigNames.IO_CONFIG))
            this.showPage(ConfigNames.IO_CONFIG, null);
    }


    private void addClickHandlers(NodeList nl)
    {
        Document doc = (Document)svgCanvas.getSVGDocument();
        int l = nl.getLength();
        // The element is looked up once and deep-cloned into each labelled rect, so every rect
        // gets its own copy rather than sharing one node.
        Element animateColor = doc.getElementById("animateColor");

        for(int i = 0; i < l; i++)
        {
            Element e = (Element)nl.item(i);
            String label = "";
            // Rects without a label get neither the clone nor a listener, so they stay inert.
            if(e.hasAttribute("label"))
            {
                e.appendChild(animateColor.cloneNode(true));
                EventTarget target = (EventTarget)e;
                target.addEventListener("click", new SvgClickListener(this), false);
            }
        }

    }

    private void disableTextPointerEvents()
    {
        Document doc = (Document)svgCanvas.getSVGDocument();
        NodeList nl = doc.getElementsByTagName("text");
        for(int i = 0; i < nl.getLength(); i++)
        {
            Element e = (Element)nl.item(i);
            // Text drawn over a rect would otherwise receive the click, and that element has no
            // label and no listener.
            e.setAttribute("pointer-events", "none");
        }

    }

    void onElementClicked(Element element)
    {
        currentLabel = ConfigNames.MAIN_PAGE;
        String id = null;
        // A null element, or one without a label, opens MAIN_PAGE with a null id.
        if(element != null && element.hasAttribute("label"))
        {
            currentLabel = element.getAttribute("label");
            id = element.getAttribute("id");
        }

        showPage(currentLabel, id);
    }


    /**
     * Reveals the page's tree node and runs the one-time IO tree reset before refreshing the panel
     * for the model; only then are the items expanded or selected, so they are acted on in a
     * visible tree.
     */
    private void showPage(String pageLabel, String id)
    {

        ContentPanel contentPanel = owner.getBmPanel(model).getLeftPanel();

        if(contentPanel != null)
        {
            BasePanel basePanel = contentPanel.getChild(pageLabel);
            if (basePanel != null) {
                basePanel.getNode().setVisible(true);
                expandTreeIfNeeded(basePanel, true);
            }
        }
        contentPanel.onModelAdded(model);
        expandTreeNode(pageLabel, id);

    }

    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
    }

    /**
     * An item is selected only when the id is non-null, differs from the label and contains no
     * "__". For example, id "uart0" under label "IO Configuration" selects "uart0", while
     * "bank__1" or a null id expands everything.
     */
    private void expandTreeNode(String pageLabel, String id)
    {

        ContentPanel contentPanel = owner.getBmPanel(model).getLeftPanel();
        int index = -1;
        if (id != null)
            index = id.indexOf("__");
        if(contentPanel != null)
        {
            BasePanel bp = contentPanel.getChild(pageLabel);
            if(bp != null)
            {
                if ((bp.getContentPanel2() != null) && (bp.getContentPanel2().getComponentCount() > 0))
                {
                    // Only the first component of the panel's second content area is checked for
                    // an IO page.
                    Component c = bp.getContentPanel2().getComponent(0);
                    if(c instanceof  IoConfigPage)
                    {
                        IoConfigPage iod = (IoConfigPage)c;
                        if ((id != null) && !id.equals(pageLabel) && (index < 0))
                        {
                            iod.selectItem(id);
                        } else {
                            iod.expandAll();
                        }
                    }
                }
            }
            // The page is selected even when it has no IO page or no child panel was found.
            contentPanel.selectPage(pageLabel);
        }

    }



    private void setPageVisible(String tabName, boolean visible)
    {

        ContentPanel contentPanel = owner.getBmPanel(model).getLeftPanel();
        if(contentPanel != null)
        {
            BasePanel node = contentPanel.getChild(tabName);
            if(node != null)
            {
                node.getNode().setVisible(visible);
                expandTreeIfNeeded(node, visible);
            }
        }

    }

    /**
     * Runs only while the owner's expanded flag is false, and sets it only when at least one
     * IoConfigPage is found under the panel, so a page without one leaves the reset pending.
     */
    private void expandTreeIfNeeded(BasePanel basePanel, boolean visible)
    {
        if ((visible == true) && (owner.expanded == false))
        {
            ArrayList<Component> nList = (ArrayList<Component>) ComponentFinder.listInstances(basePanel, IoConfigPage.class);
            for( Object o : nList) {
                if (o instanceof IoConfigPage) {
                    ((IoConfigPage)o).resetTree();
                    owner.expanded = true;
                }
            }
        }
    }
}
