/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

/** Registry of cell renderers by value class and editor context. */
public class CellRendererManager {
    private static final Map<Class, Map<EditorContext, TableCellRenderer>> RENDERERS = new HashMap<>();

    static {
        // the registry's default renderer of colours
        registerRenderer(java.awt.Color.class, new ColorCellRenderer());
    }

    public static void registerRenderer(Class type, TableCellRenderer renderer) {
        registerRenderer(type, renderer, EditorContext.DEFAULT_CONTEXT);
    }

    public static synchronized void registerRenderer(Class type, TableCellRenderer renderer, EditorContext context) {
        RENDERERS.computeIfAbsent(type, k -> new HashMap<>()).put(context == null ? EditorContext.DEFAULT_CONTEXT : context, renderer);
    }

    public static synchronized void unregisterRenderer(Class type, EditorContext context) {
        Map<EditorContext, TableCellRenderer> map = RENDERERS.get(type);
        if (map != null) {
            map.remove(context == null ? EditorContext.DEFAULT_CONTEXT : context);
        }
    }

    public static TableCellRenderer getRenderer(Class type) {
        return getRenderer(type, EditorContext.DEFAULT_CONTEXT);
    }

    /** The renderer of the class or its nearest superclass; null when none is registered. */
    public static synchronized TableCellRenderer getRenderer(Class type, EditorContext context) {
        if (context == null) {
            context = EditorContext.DEFAULT_CONTEXT;
        }
        for (Class c = type; c != null; c = c.getSuperclass()) {
            Map<EditorContext, TableCellRenderer> map = RENDERERS.get(c);
            if (map != null) {
                TableCellRenderer renderer = map.get(context);
                if (renderer == null) {
                    renderer = map.get(EditorContext.DEFAULT_CONTEXT);
                }
                if (renderer != null) {
                    return renderer;
                }
            }
        }
        return null;
    }
}
