/*
 * Shows a movable popup holding a partition tree table, with a hint label below it and a
 * TreeExpandView to its left. The constructor builds these children in init, then restores the
 * width and height saved under IP_TREE_IN_POPUP_SIZE; hidePopupImmediately writes them back. Focus
 * and key listeners added in init act on treePanel. A framework event of type 7 makes the popup
 * request focus.
 */
package ui.data.coregen.psconfig;

import com.jidesoft.popup.JidePopup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.shortcut.HShortcutManager;
import ui.data.common.ProjectSettings;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.ViewType;

public class MasterSelectionPopup extends JidePopup implements FrameworkEventListener
{
    Vector partitions;
    PartitionTreePanel treePanel;
    String valueTag;

    private boolean ready = false;
    private JLabel hintLabel;

    public MasterSelectionPopup(Vector l, String s)
    {
        partitions = l;
        valueTag = s;
        setMovable(true);
        setBackToOriginalInsets(new Insets(0, 0, 0, 0));
        init();

        String lastSize = Preferences.getInstance().getPreference("IP_TREE_IN_POPUP_SIZE", "285 300");
        ArrayList tokens = Strings.tokenizeString(lastSize, " ");

        // A stored value that does not split into exactly two tokens, or whose tokens do not parse
        // as integers, leaves the popup at its layout-computed size.
        if (tokens.size() == 2) {
            try {
                int x = Integer.parseInt((String) tokens.get(0));
                int y = Integer.parseInt((String) tokens.get(1));
                // Under this setting the width is first capped at the first column's preferred
                // width plus 5, then raised to the hint label's width plus 5, so the label wins
                // when the limits conflict. With a stored 400, a column of 200 and a label of 250,
                // x becomes 205 and then 255.
                if (ProjectSettings.isEnableIpiPr824820()) {
                    if (x > treePanel.getTreeTable().getTableColumn(0).getPreferredWidth() + 5) {
                        x = treePanel.getTreeTable().getTableColumn(0).getPreferredWidth() + 5;
                    }
                    if (x < hintLabel.getPreferredSize().width + 5) {
                        x = hintLabel.getPreferredSize().width + 5;
                    }
                }
                if (x > 50 && y > 50 && x < 2000 && y < 2000) {
                    setPreferredSize(new Dimension(x, y));
                }
            }
            catch (NumberFormatException nfe) {
            }
        }

    }

    @Override
    public void handleEvent(FrameworkEvent event)
    {
        // The focus request is queued with invokeLater, so it runs on the Swing event thread after
        // the current event has been handled.
        if (event.getType() == 7) {

            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    MasterSelectionPopup.this.requestFocusInWindow();
                }
            });
        }
    }

    void init()
    {
        setBorder(SwingUtils.createEmptyBorder());
        setLayout(new BorderLayout(2, 2));

        JLabel addMasterLabel = new HLabel("Add Master", PAResourceKey2.PSSXMPUSelectionPopup_ADD_MASTER);
        String treeTableTitle = "Tree Table";
        // treePanel must exist before the listeners below, since both read popup.treePanel when
        // they fire.
        treePanel = new PartitionTreePanel(partitions, valueTag, true, PAResourceKey2.PSSXMPUSelectionPopup_TREE_TABLE);

        ToolBar mainToolBar = new ToolBar(ViewType.CORE_VIEW, null);
        mainToolBar.setOrientation(SwingConstants.HORIZONTAL);

        setFocusable(true);
        setDefaultFocusComponent(this);
        addFocusListener(new MasterPopupFocusListener(this, mainToolBar));
        treePanel.getTreeTable().addKeyListener(new MasterPopupKeyListener(this));
        treePanel.setSearchPanelShowing(true);
        // Columns are sized here, before the constructor reads column 0's preferred width to cap
        // the restored popup width.
        treePanel.getTreeTable().sizeAllColumns();
        treePanel.getTreeTable().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        treePanel.setAutoExpand(true);
        treePanel.expandAll();

        String selectAndPressEnterOrDragAndDrop = "Select and press ENTER or drag and drop, ESC to cancel";

        if (ProjectSettings.isEnableIpiPr824820()) {
            String selectAndPressEnterOrDoubleClick = "Select and press ENTER or Double Click to select item from the list";
            HShortcutManager.sharedInstance();
            hintLabel = new HLabel(selectAndPressEnterOrDoubleClick,
                    PAResourceKey2.PSSXMPUSelectionPopup_SELECT_AND_PRESS_ENTER_OR_DOUBLE_CLICK);
        }
        else {
            hintLabel = new HLabel(selectAndPressEnterOrDragAndDrop,
                    PAResourceKey2.PSSXMPUSelectionPopup_SELECT_AND_PRESS_ENTER_OR_DRAG_AND_DROP);
        }

        TreeExpandView treeExpandView = new TreeExpandView(treePanel, this);

        add(treePanel, BorderLayout.CENTER);
        add(hintLabel, BorderLayout.PAGE_END);
        add(treeExpandView, BorderLayout.WEST);
        addMasterLabel.setLabelFor(treePanel);
    }

    public PartitionTreePanel getTreePanel()
    {
        return treePanel;
    }

    @Override
    public void hidePopupImmediately(boolean itemChosen)
    {
        // Remember last size
        Dimension size = getSize();
        // Sizes of 50 or less in either dimension are not stored. On restore, the constructor also
        // drops values outside the exclusive range 50 to 2000, so a stored width of exactly 2000
        // is ignored.
        if (size.width > 50 && size.height > 50) {
            Preferences.getInstance().setPreference("IP_TREE_IN_POPUP_SIZE", size.width + " " + size.height);
        }
        super.hidePopupImmediately(itemChosen);
    }
}
