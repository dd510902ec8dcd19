/*
 * A single search factory whose find bar is only placed for help content viewers. `sharedInstance`
 * lazily creates the factory and registers it as the global `SearchFactory`, so later
 * `SearchFactory.getInstance()` calls return it. `showFindBar` ignores targets other than
 * `ContentViewer`. For a `ContentViewer` it first lets the superclass handle the target, then
 * mounts the shared find bar on the enclosing `JHelpContentViewer` and moves focus from it.
 */
package ui.utils.help;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.KeyboardFocusManager;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXFindBar;
import org.jdesktop.swingx.search.SearchFactory;
import org.jdesktop.swingx.search.Searchable;

/**
 *  SearchFactory 的扩展
 * 主要目的：配置帮助内容显示所使用的搜索查找框 FindBar
 *
 * @see SearchFactory
 */
class ContentSearchFactory extends SearchFactory {
    /**
     * Created on the first `sharedInstance` call and kept for the rest of the process.
     */
    private static ContentSearchFactory instance;

    /**
     * Private, so `sharedInstance` is the only way to obtain the factory.
     */
    private ContentSearchFactory() {
    }

    public static ContentSearchFactory sharedInstance() {
        if(instance == null) {
            instance = new ContentSearchFactory();
            // Registration happens once, together with creation, so the global default and this
            // field always refer to the same object.
            SearchFactory.setInstance(instance);
        }
        return instance;
    }

    /**
     * The bar is built once via `createFindBar`, which makes a `FindBar` bound to this factory,
     * and is reused for every viewer afterwards.
     */
    public JXFindBar getSharedFindBar() {
        if(findBar == null) {
            findBar = createFindBar();
            configureSharedFindBar();
        }
        return findBar;
    }

    /** The component the find bar searched last. */
    JComponent getLastFindBarTarget() {
        return lastFindBarTarget;
    }

    public JXFindBar createFindBar() {
        return new FindBar(this);
    }

    /**
     * 重点：仅支持帮助内容的搜索
     *
     * @param target The target of the search.
     * @param searchable The Searchable for the current searchable target.
     * @see SearchFactory
     */
    @Override
    public void showFindBar(final JComponent target, Searchable searchable) {
        if(target instanceof ContentViewer) {
            super.showFindBar(target, searchable);
            // If the target has no `JHelpContentViewer` ancestor, the bar is never added or shown,
            // although the superclass call above has already run.
            Container topLevelContainer = SwingUtilities.getAncestorOfClass(javax.help.JHelpContentViewer.class, target);
            if(topLevelContainer != null) {
                topLevelContainer.add(findBar, BorderLayout.NORTH);
                topLevelContainer.revalidate();
                findBar.setVisible(true);

                // Find bar 获取焦点
                KeyboardFocusManager kbManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
                // Focus traversal starts from the find bar, so the next focusable component after
                // it in traversal order receives focus.
                kbManager.focusNextComponent(findBar);
            }
        }
    }
}
