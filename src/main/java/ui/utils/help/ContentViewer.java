/*
 * An editor pane that shows help pages for a `HelpContentUI` and adds search limited to help
 * content. The constructor turns on the find bar of the shared `ContentSearchFactory`, sets a
 * white border, applies display scaling and installs a `ContentSearchable`. Editor kits are looked
 * up first through the owning help viewer and then through the pane's default lookup, and the
 * result is cached per content type. The popup menu gains a Find item wired to the viewer's find
 * action, and painting applies rendering hints before the default paint.
 */
package ui.utils.help;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.JPopupMenu;
import javax.swing.text.EditorKit;
import javax.swing.text.View;

import org.jdesktop.swingx.search.SearchFactory;

import ui.actions.MenuItem;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.RdiResource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout2.StrokeFactory;
import ui.utils.swing.textfield.EditorPane;

/**
 *  This is the class to show the help content.
 */
class ContentViewer extends EditorPane {
    final HelpContentUI viewer;

    /**
     * Cache of editor kits keyed by content type string, created on first lookup.
     */
    private Hashtable editorKits;

    public ContentViewer(HelpContentUI content, HResource res) {
        super(res);

        viewer = content;

        // 搜索（帮助内容显示区域）
        ContentSearchFactory.sharedInstance().setUseFindBar(true);

        // 白色边框
        setBorder(SwingUtils.createMatteBorder(0, 15, 5, 3, Color.white));

        // 字体放大显示支持
        float sR = SwingUtils.scaleSize(1.0F);
        // At a scale of exactly 1.0 the pane keeps its default font handling; any other factor
        // makes it honor display properties and stores the factor under the `ZOOM_FACTOR` client
        // property.
        if(sR != 1d) {
            setHonorDisplayProperties(true);
            putClientProperty("ZOOM_FACTOR", sR);
        }

        setSearchable(new ContentSearchable(this));
    }

    @Override
    public EditorKit getEditorKitForContentType(String type) {
        if (editorKits == null) {
            editorKits = new Hashtable(3);
        }
        EditorKit kit = (EditorKit) editorKits.get(type);

        if (kit == null) {
            kit = viewer.theViewer.createEditorKitForContentType(type);
            if (kit != null) {
                // Kits supplied by the help viewer are also registered on the pane, while kits
                // from the superclass fallback below are only cached.
                setEditorKitForContentType(type, kit);
                editorKits.put(type, kit);
            }
        }

        // Reached only when the help viewer has no kit for this type.
        if (kit == null) {
            kit = super.getEditorKitForContentType(type);
            if (kit != null) {
                editorKits.put(type, kit);
            }
        }

        return kit;
    }

    /**
     * Returns the preferred height of this <code>JEditorPane</code>
     * given the specified width.
     *
     * @param width an <code>int</code> specifying the width
     * @return an <code>int</code> specifying the preferred height
     */
    public int getPreferredHeight(int width) {
        // Relies on the border set in the constructor being present.
        Insets i = getBorder().getBorderInsets(this);
        if (i != null) {
            width -= i.left + i.right;
        }
        View rootView = getUI().getRootView(this);
        // Lays out at the inner width with unbounded height. For example, with 10-pixel left and
        // right insets a width of 300 gives 280, and the text's preferred height plus the top and
        // bottom insets is returned.
        rootView.setSize(width, Integer.MAX_VALUE);
        int bottom = (i != null) ? i.top + i.bottom : 0;
        int height = ((int) rootView.getPreferredSpan(View.Y_AXIS)) + bottom;
        return height;
    }

    /**
     * 帮助内容搜索面板
     * 添加搜索菜单（仅对显示的帮助内容进行）
     * @return JPopupMenu
     */
    @Override
    public JPopupMenu getComponentPopupMenu() {
        // Focus moves to this pane before the menu is built.
        requestFocus();
        // The superclass menu is extended on every call with a separator and a Find item.
        JPopupMenu pM = super.getComponentPopupMenu();

        // support find action
        pM.addSeparator();
        MenuItem mI = new MenuItem("Find...", RdiResource.HHelpContentViewerUI_FIND);
        mI.setAction(viewer.getFindAction());
        mI.setAutoUpdate(false);

        // `setAction` copies text and icon from the action, so both are set again afterwards to
        // show the Find label and icon.
        mI.setText("Find...");
        mI.setIcon(HIcon.FIND_IN_TEXT.getIcon());

        pM.add(mI);
        // Uses the accelerator of the global `SearchFactory`, which is this pane's
        // `ContentSearchFactory` once the constructor has run.
        mI.setAccelerator(SearchFactory.getInstance().getSearchAccelerator());
        return pM;
    }

    @Override
    public void paint(Graphics g) {
        // 图形效果/渲染设计
        StrokeFactory.applyRenderingHints(g, true);

        // The hints are applied to the same `Graphics` before the normal paint, so they affect all
        // content drawn here.
        super.paint(g);
    }
}
