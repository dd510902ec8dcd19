/*
 * A row of small grey labels showing the breadcrumb path to the selected table-of-contents entry.
 * `update(String)` replaces the contents with one plain label, and `init` calls it with empty
 * text. `update()` reaches the navigator named "TOC" through the current help set handle's
 * `HelpWindowPresentation` and takes the first selected item. It finds that item's tree node
 * through `TocNavigatorUI` and walks its ancestors from the root down, adding a link for each
 * entry with a valid ID and a plain label for the rest, separated by ">". Links go through
 * `TocLinkListener` to change the current help ID. `update()` clears the panel first and leaves it
 * empty if any lookup step finds nothing.
 */
package ui.utils.help;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.help.JHelpNavigator;
import javax.help.Map;
import javax.help.TOCItem;
import javax.help.TreeItem;
import javax.help.WindowPresentation;
import javax.help.plaf.HelpNavigatorUI;
import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.utils.lnf.LnfUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.panel.HPanel;

class TocPanel extends HPanel {
    final HelpContentUI viewer;

    private final Font labelFont = LnfUtils.getFont(11.0F);

    /**
     * Shared grey color for labels and for links' foreground.
     */
    private final Color labelColor = new Color(170, 170, 170);

    public TocPanel(HelpContentUI viewer) {
        this.viewer = viewer;
        init();
    }

    private void init() {
        setLayout(new FlowLayout(FlowLayout.LEADING));
        setBorder(SwingUtils.createEmptyBorder(10, 10, 10, 5));

        update("");
    }

    private JLabel createLabel(String text) {
        JLabel l = new JLabel(text);
        l.setFont(labelFont);
        l.setForeground(labelColor);
        return l;
    }

    private HyperlinkButton createLink(String text, Map.ID link) {
        HyperlinkButton h = new HyperlinkButton(text, new TocLinkListener(this, link), null);
        h.setFont(labelFont);
        h.setAlwaysShowHyperlink(true);
        // Links are drawn in the same grey as plain labels for this state.
        h.setForegroundOfState(0, labelColor);
        return h;
    }

    private void addLabel(String text) {
        add(createLabel(text));
    }

    private void addLink(String text, Map.ID link) {
        add(createLink(text, link));
    }

    public void update(String text) {
        // Each update rebuilds the whole row from scratch.
        removeAll();

        addLabel(text);

        repaint();
    }

    /**
     * 根据 toc file （TOC节点形成的结构图）更新
     */
    public void update() {
        removeAll();

        JHelpNavigator navigator = findNavigator();
        if (navigator != null) {
            TreeItem[] items = navigator.getSelectedItems();
            // With several selected items, only the first one decides the path.
            if (items != null && items.length >= 1) {
                TreeItem targetItem = items[0];
                HelpNavigatorUI ui = navigator.getUI();
                // The breadcrumb needs `findNodeByID`, which only `TocNavigatorUI` offers, so any
                // other navigator UI leaves the panel empty.
                if (ui != null && ui instanceof TocNavigatorUI) {
                    TocNavigatorUI toc = (TocNavigatorUI) ui;

                    DefaultMutableTreeNode selNode = toc.findNodeByID(targetItem.getID());
                    if (selNode != null) {
                        Object[] path = selNode.getPath();
                        int length = path.length;
                        // The last path element is the selected node itself, so it is excluded.
                        // For a path root, Chapter, Section, Page, the length is 4 and `pLen` is
                        // 3, which shows root > Chapter > Section.
                        int pLen = length - 1;
                        for (int i = 0; i < pLen; ++i) {
                            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path[i];
                            TOCItem tocItem = (TOCItem) node.getUserObject();
                            if (tocItem != null) { // well, just to be safe
                                Map.ID link = tocItem.getID();
                                // 特定条件下显示为链接
                                if (link == null || !ComponentFactory.isValidID(link.getIDString(), link.getHelpSet())) {
                                    addLabel(tocItem.getName());
                                } else {
                                    addLink(tocItem.getName(), link);
                                }
                                // 添继节点间的连接符
                                if (i < pLen - 1) {
                                    addLabel(">");
                                }
                            }
                        }
                    }
                }
            }
        }

        repaint();
    }

    /**
     * 帮助主界面
     * TOC 导航
     * @return JHelpNavigator
     */
    private JHelpNavigator findNavigator() {
        HelpSetHandle hsHandle = ComponentFactory.getInstance().getHelpSetHandle();
        if (hsHandle != null) {
            WindowPresentation wp = hsHandle.getWindowPresentation();
            if (wp != null && wp instanceof HelpWindowPresentation) {
                HelpWindowPresentation hwp = (HelpWindowPresentation) wp;
                // The navigator is looked up by its name "TOC".
                return hwp.findNavigator("TOC");
            }
        }
        return null;
    }
}
