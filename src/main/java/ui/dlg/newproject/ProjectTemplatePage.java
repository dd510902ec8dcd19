/*
 * Lets the user pick a project template. update loads the list from CedMgr, and
 * createWizardContent turns it into a category tree beside a panel with the name, description and
 * image. TemplateSelectionListener stores the chosen leaf in selectedTemplate and calls
 * updateDescription. Templates are grouped under nodes built from their '/'-separated category
 * paths, and a template appears once under each of its categories. With no templates loaded, the
 * page shows a warning panel instead. Next is replaced by NextPageAction3.
 */
package ui.dlg.newproject;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import net.miginfocom.swing.MigLayout;

import ui.dlg.common.GridPanel;
import ui.frmwork.CedMgr;
import ui.frmwork.ParamTemplate;
import ui.frmwork.TemplateObjectIter;
import ui.frmwork.TemplateObjectVector;
import ui.frmwork.resource.HResource;
import ui.data.common.collections.StringVector;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;
import ui.utils.jide.JideHelper;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.FilterTree;

public class ProjectTemplatePage extends ResourceWizardPage {
    private static final String TITLE = "Select Project Template";
    protected static final String DESCRIPTION = "Select one of the below predefined templates on which to base your new project";
    
    final ModalDialog wizard;
    
    /**
     * Set only by TemplateSelectionListener when a template leaf is chosen. isCreateBlockDesign,
     * hasSelectedTemplate and the Next button state all read it.
     */
    ParamTemplate selectedTemplate;
	private HashMap templateNodes;
    /**
     * Starts empty. createWizardContent builds the tree only from what update has loaded by then,
     * so update must run first for any templates to appear.
     */
    private TemplateObjectVector templateList = new TemplateObjectVector();
    private ThemedSplitPane templateSplitPane;
    private ResourceMultilineLabel descriptionLabel;
    /**
     * The labels and the split pane are created only when the list is non-empty. updateDescription
     * uses the labels without a check, which holds because its only caller, the selection
     * listener, is installed in that same branch.
     */
    private HLabel nameLabel;
    private JLabel imageLabel;
    FilterTree templateTree;
    private DefaultTreeModel treeModel;

    public ProjectTemplatePage(ModalDialog d) {
        super(TITLE, DESCRIPTION, PaResourceKeys.NewProjectWizard_SELECT_ONE_OF_BELOW_PREDEFINED_TEMPLATES);
        wizard = d;
        
        // The root row is hidden, so its children, uncategorised templates and top-level
        // categories, form the first rows.
        DefaultMutableTreeNode top = new DefaultMutableTreeNode("Designs");
        treeModel = new DefaultTreeModel(top);

        String name = "Project Template Tree";
        templateTree = new FilterTree(treeModel, PaResourceKeys.NewProjectWizard_PROJECT_TEMPLATE_TREE);
        templateTree.setRootVisible(false);

        if (templateList.size() == 0) {
            templateTree.setShowsRootHandles(false);
        } else {
            templateTree.setShowsRootHandles(true);
        }
    }
    
    /**
     * Whether finishing creates a block design from the selected template: a template that is not
     * a whole-project template is instantiated into the new project as a design.
     */
    public boolean isCreateBlockDesign() {
        return selectedTemplate != null && !selectedTemplate.isProjectTemplate();
    }

    /**
     * Loads only while the list is empty, so later calls keep the list already loaded.
     */
    public void update() {
		if (templateList.size() == 0) {
			templateList = CedMgr.getInstance().getDesignObjects();
		}
	}
    
    /**
     * A template with no categories goes straight under the root. Otherwise a new node is made for
     * each category path, so a template in categories A and B shows under both. nodes caches
     * category nodes across all templates of one build.
     */
    private void addTemplateNode(ParamTemplate template, DefaultMutableTreeNode rootNode, StringVector categoryPaths, HashMap nodes) {
        DefaultMutableTreeNode leaf = new DefaultMutableTreeNode(template);
        if (categoryPaths.size() == 0) {
            rootNode.add(leaf);
        }

        for (final String path : categoryPaths) {
            DefaultMutableTreeNode node;
            if (nodes.containsKey(path)) {
                node = (DefaultMutableTreeNode)nodes.get(path);
            } else {
                node = findOrCreatePathNode(path, rootNode, nodes);
            }
            if (node != null) {
                node.add(new DefaultMutableTreeNode(template));
            }
        }
    }

    /**
     * Walks the path's '/'-separated names from the given node, reusing category nodes recorded in
     * nodes and creating and recording any missing ones, then returns the deepest. For example,
     * 'Boards/Basic' on an empty tree adds Boards under the root and Basic under Boards, and
     * returns Basic. A path with no names returns the given node.
     */
    private DefaultMutableTreeNode findOrCreatePathNode(String path, DefaultMutableTreeNode node, HashMap nodes) {
        DefaultMutableTreeNode result = node;
        String delimiters = "/";
        StringTokenizer names = new StringTokenizer(path, delimiters);
        StringBuilder pathBuilder = new StringBuilder();

        while (names.hasMoreTokens()) {
            final String name = names.nextToken();
            pathBuilder.append(pathBuilder).append(delimiters).append(name);
            String currentPath = pathBuilder.toString();

            if (nodes.containsKey(currentPath)) {
                result = (DefaultMutableTreeNode)nodes.get(currentPath);
            } else {
                DefaultMutableTreeNode current = new DefaultMutableTreeNode(name);
                
                result.add(current);

                nodes.put(currentPath, current);
                result = current;
            }
        }
        return result;
    }

    public JComponent createWizardContent() {
        GridPanel gridPanel = new GridPanel(false);
        int y = 0;
        int x = 0;

        // Category-node cache shared by every template added in this build.
        HashMap nodes = new HashMap();
        if (templateList.size() != 0) {
            TemplateObjectIter objects = templateList.createIter();
            while (objects.hasNext()) {
                ParamTemplate template = objects.next();

                StringVector categories = template.getCategories();
                DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)treeModel.getRoot();
				addTemplateNode(template, rootNode, categories, nodes);
			}
			// Tells the model that the root's children changed, so the tree, created in the
			// constructor, shows the nodes just added.
			treeModel.nodeStructureChanged((DefaultMutableTreeNode)treeModel.getRoot());

			// Row 0 of the description grid holds the name, the description and the image, in
			// columns 0, 1 and 2.
			nameLabel = gridPanel.createLabel(y, x++, "", (HResource)null, true);
			Font bold = SyntheticaBorders.deriveDefaultFont(Font.BOLD);
			nameLabel.setFont(bold);

			descriptionLabel = gridPanel.createMultiLineLabel(y, x++, "", "", (HResource)null, true);
			imageLabel = new JLabel();
			gridPanel.addComponent(y, x, imageLabel, true);

			// Single selection, so the last selected path component is the one chosen node.
			templateTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			templateTree.getSelectionModel().addTreeSelectionListener(new TemplateSelectionListener(this));
			templateTree.setCellRenderer(new TemplateTreeCellRenderer(this));

			HPanel treePanel = new HPanel(new MigLayout("fill,ins 0"));
			gridPanel.setOpaque(false);
			treePanel.add(new HScrollPane(templateTree), "grow,pushy");
			treePanel.setBorder(SwingUtils.createTitledBorderNoIndent("Templates"));
			final HPanel descPanel = new HPanel(new MigLayout("fill,ins 0"));
			descPanel.setOpaque(false);
			final HScrollPane descScrollPane = new HScrollPane(gridPanel);
			descScrollPane.getViewport().setBackground(Color.white);
			descPanel.add(descScrollPane, "grow,pushy");

			descPanel.setBorder(SwingUtils.createTitledBorderNoIndent("Description"));
			// Tree on the left, description on the right. layoutTemplateTree later gives the tree
			// 27% of the width and expands every node.
			templateSplitPane = new ThemedSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			templateSplitPane.addPane(treePanel);
			templateSplitPane.addPane(descPanel);
			templateSplitPane.setBorder(SwingUtils.createEmptyBorder());
			layoutTemplateTree();

			// Row 0 is pre-selected only when the root's first child is a template. Selecting it
			// fires the listener and fills the description; when the first row is a category,
			// nothing is selected.
			if (templateTree.getRowCount() > 0) {
			    DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)treeModel.getRoot();
			    DefaultMutableTreeNode result = (DefaultMutableTreeNode)treeModel.getChild(rootNode, 0);
			    if (result != null && result.getUserObject() instanceof ParamTemplate)
			        templateTree.setSelectionRow(0);
			}

			return templateSplitPane;
		}
		// Reached when no templates were loaded.
		return JideHelper.createWarningPanel("The parts required by the example projects are not available in the current install. "
				+ "Please re-run the installer via the Help > Add Design Tools or Devices command to add the appropriate device family.\n",
				PaResourceKeys.NewProjectWizard_PARTS_REQUIRED_BY_EXAMPLE_PROJECTS);
	}

	/**
	 * The image is shown only when its path is non-empty and the file exists. Each dimension is
	 * scaled by SwingUtils.scaleSize and also becomes the label's preferred size. A null scaled
	 * image, or no usable path, clears the icon; a read failure is only logged and keeps the
	 * previous icon.
	 */
	final void updateDescription() {
		nameLabel.setText(selectedTemplate.getDisplayName());
		descriptionLabel.setText(selectedTemplate.getDescription(), (HResource)null);

		if (selectedTemplate.getImageFile() != null && !selectedTemplate.getImageFile().isEmpty()
				&& HFileUtils.exists(selectedTemplate.getImageFile())) {
			try {
				BufferedImage image = ImageIO.read(new File(selectedTemplate.getImageFile()));
				final int width = SwingUtils.scaleSize(image.getWidth());
				final int height = SwingUtils.scaleSize(image.getHeight());
				Image scaledImage = HIcon.scale(image, width, height);
				if (scaledImage != null) {
					imageLabel.setIcon(new ImageIcon(scaledImage));
					imageLabel.setPreferredSize(new Dimension(width, height));
				} else {
					imageLabel.setIcon((Icon) null);
				}
			} catch (IOException e) {
				HSystem.debug(e, true);
			}
		} else {
			imageLabel.setIcon((Icon) null);
		}
		imageLabel.repaint();
	}



	@Override
	public void setupWizardButtons() {
		// Installs NextPageAction3 as the wizard's Next action each time the buttons are set up,
		// then sets Next's state from the current selection.
		super.setupWizardButtons();
		setNextAction();
		updateNextButton();
	}

	/**
	 * True only when a template is selected and it lists at least one supported board.
	 */
	public boolean hasSelectedTemplate() {
		if (selectedTemplate != null) {
			return !selectedTemplate.getSupportedBoards().isEmpty();
		}
		return false;
	}

	public ParamTemplate getSelectedTemplate() {
		return selectedTemplate;
	}

	/**
	 * The event code depends only on whether a template is selected and is passed unchanged to
	 * fireButtonEvent.
	 */
	private void updateNextButton() {
		layoutTemplateTree();
		if (getSelectedTemplate() == null) {
			fireButtonEvent(3302, "NEXT");
		} else {
			fireButtonEvent(3301, "NEXT");
		}
	}

	private void layoutTemplateTree() {
		// Deferred with invokeLater so it runs after the current event. The split pane is null
		// when the warning panel was built, hence the check; templateTree always exists from the
		// constructor.
		SwingUtilities.invokeLater(() -> {
			if (ProjectTemplatePage.this.templateSplitPane != null) {
				ProjectTemplatePage.this.templateSplitPane.setProportionalLayout(true);
				ProjectTemplatePage.this.templateSplitPane.setProportions(new double[] { 0.27D });
			}
			ProjectTemplatePage.this.templateTree.expandAll();
		});
	}

	protected void setNextAction() {
		wizard.setNextAction(new NextPageAction3(this, "Next >"));
	}
}
