package ui.dlg.definition.base;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;

import ui.data.coregen.IPComponentDefinition;
import ui.utils.HSystem;

/**
 * Sends page data and wizard actions to every {@link TransitionSource} found in a subtree.
 * Works with both a {@link Container} (recursive descent) and a single {@link TransitionSource}.
 */
public class PageTreeDispatcher {

    /**
     * Delivers data to a single transition source.
     */
    public static void pushDataToPage(TransitionSource page, IPComponentDefinition data) {
        pushData(null, page, data);
    }

    /**
     * Delivers data to all transition sources in a container subtree.
     */
    public static void pushDataToTree(Container container, IPComponentDefinition data) {
        pushData(container, null, data);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void pushData(Container container, TransitionSource page, IPComponentDefinition data) {
        ArrayList targets = collectPages(container, page);

        // Data delivery is not guarded, so an exception from one page stops delivery to the rest.
        for (TransitionSource t : (ArrayList<TransitionSource>) targets) {
            t.onDataLoaded(data);
        }
    }

    /**
     * Stores data on a single transition source.
     */
    public static void setDataForPage(TransitionSource page, IPComponentDefinition data) {
        setDataForAll(null, page, data);
    }

    /**
     * Stores data on all transition sources in a container subtree.
     */
    public static void setDataForTree(Container container, IPComponentDefinition data) {
        setDataForAll(container, null, data);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void setDataForAll(Container container, TransitionSource page, IPComponentDefinition data) {
        ArrayList targets = collectPages(container, page);

        for (TransitionSource t : (ArrayList<TransitionSource>) targets) {
            t.setPageData(data);
        }
    }

    /**
     * Dispatches a wizard action to all transition sources in a subtree.
     */
    public static void dispatchActionToTree(Container container, PackagerContext action) {
        dispatchAction(container, null, action);
    }

    /**
     * Dispatches a wizard action to a single transition source.
     */
    public static void dispatchActionToPage(TransitionSource page, PackagerContext action) {
        dispatchAction(null, page, action);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void dispatchAction(Container container, TransitionSource page, PackagerContext action) {
        ArrayList targets = collectPages(container, page);

        // Each page's action runs in isolation: an exception is logged and the remaining pages are
        // still notified.
        for (TransitionSource t : (ArrayList<TransitionSource>) targets) {
            try {
                t.onAction(action);
            } catch (Exception ex) {
                HSystem.debug(ex, true);
            }
        }
    }

    /**
     * Builds the flat target list: an explicit page comes first, then every TransitionSource below
     * it; with no page, a container that is itself a source comes first. Null for both yields an
     * empty list, so the callers do nothing.
     */
    private static ArrayList collectPages(Container container, TransitionSource page) {
        ArrayList result = new ArrayList();

        if (page != null) {
            result.add(page);
            // A page that is also a Container is walked as well, so pushing to one page reaches
            // its nested pages too.
            if (container == null && page instanceof Container) {
                container = (Container) page;
            }
        }

        if (container != null) {
            // Only when no page was given, so a page passed as both page and container is not
            // added twice.
            if (page == null && container instanceof TransitionSource) {
                result.add((TransitionSource) container);
            }
            collectPagesInto(container, result);
        }

        return result;
    }

    /**
     * Depth-first in component order: a parent source is added before its descendants, so they
     * receive calls top-down.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void collectPagesInto(Container container, ArrayList dest) {
        if (container == null) return;

        int count = container.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component child = container.getComponent(i);
            // Null children are skipped rather than ending the walk.
            if (child == null) continue;

            if (child instanceof TransitionSource) {
                dest.add((TransitionSource) child);
            }
            if (child instanceof Container) {
                collectPagesInto((Container) child, dest);
            }
        }
    }
}
