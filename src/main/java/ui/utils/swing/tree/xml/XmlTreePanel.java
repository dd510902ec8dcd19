package ui.utils.swing.tree.xml;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.debug.HDebugUtils;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Drop-in panel that brings together the functionality of an {@link XmlTree}
 * in a single panel to give one the ability to view a tree of XML elements
 * quickly and easily.
 *
 *
 */
public class XmlTreePanel extends AbstractSearchablePanel {

  /**
   * The tree to show the XML structure
   */
  private XmlTree tree;

  /**
   * The TreeModel holding the node information
   */
  private XmlTreeModel model;

  /**
   * Handles scrolling for this tree
   */
  private HScrollPane scrollPane;


  /**
   * Creates the panel and loads the given XML file into the tree.
   *
   * @param xmlFile the file to load in the tree
   */
  public XmlTreePanel(File xmlFile, HResource hResource) {
    this(hResource);

    // Set up the default model and the default panel
    Document doc;

    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // do not resolve external entities or DTDs
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.setExpandEntityReferences(false);
      doc = factory.newDocumentBuilder().parse(xmlFile);
      // normalize merges adjacent text nodes, so getText sees contiguous text as one node.
      doc.normalize();
    }
    catch (Exception e) {
      // On a parse failure the panel stays empty: the document is not set, and init, which adds
      // the tree, never runs.
      HDebugUtils.debug(e);
      return;
    }

    // The document is set before init so the model has a root when the tree is added and expanded.
    setDocument(doc);
    init();
  }

  /**
   * Creates the panel with an empty tree.
   */
  public XmlTreePanel(HResource hResource) {
    // Builds the tree and model but adds nothing to the panel; init must be called to show them.
    super(hResource);

    setLayout(new BorderLayout());
    setOpaque(true);
    setBackground(HColorUtils.getSyntheticaButtonPanelBackground());

    model = new XmlTreeModel();
    tree = new XmlTree(model, hResource);
    tree.setShowsRootHandles(true);
    tree.setEditable(false);
  }


  /**
   * Connect the specified DOM Document to this tree.
   *
   * @param document
   */
  public void setDocument(Document document) {
    this.model.setDocument(document);
  }


  /**
   * Returns the DOM tree.
   *
   * @return
   */
  public Document getDocument() {
    return this.model.getDocument();
  }


  /**
   * Implement {@link Filterable} so that the search panel can work properly.
   *
   * @return {@link Filterable}
   */
  @Override
  public Filterable getFilterable() {
    return tree;
  }


  /**
   * Provide the interface for the search panel.
   *
   * @return {@link JComponent}
   */
  @Override
  public JComponent getSearchPanel() {
    // Created once and cached in the base class; later calls return the same panel.
    if (super.getSearchPanel() == null) {
      final JComponent jc = createSearchPanel(false);
      jc.setBorder(BorderFactory.createCompoundBorder(
          SwingUtils.createEmptyBorder(0, 0, 0, 4),
          SwingUtils.createMatteBorder(0, 0, 0, 1, HColorUtils.getSyntheticaThinBorderColor())));
      setSearchPanel(jc);
    }
    return super.getSearchPanel();
  }

  /**
   * Adds components each time it runs, so call it only once. The file constructor already calls
   * it.
   */
  public void init() {
    scrollPane = new HScrollPane(tree);
    SwingUtils.setEmptyBorder(scrollPane);
    add(scrollPane, BorderLayout.CENTER);

    // Add the text viewer of the selected element at the bottom
    ResourceTextField textViewer = new ResourceTextField((HResource) null);
    textViewer.setEditable(false);
    add(textViewer, BorderLayout.SOUTH);

    tree.addTreeSelectionListener(new XmlTreeSelectionListener(this, textViewer));

    // Wait until the tree nodes are generated before we expand the entire tree
    SwingUtilities.invokeLater(() -> expandAll());
  }


  /**
   * Expand all nodes in the tree.
   */
  public void expandAll() {
    tree.expandAll();
  }


  /**
   * Collapse all nodes in the tree.
   */
  public void collapseAll() {
    tree.collapseAll();
  }
}
