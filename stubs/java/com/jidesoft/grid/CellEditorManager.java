/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import java.util.HashMap;
import java.util.Map;

import javax.swing.CellEditor;

/** Registry of cell editor factories by value class and editor context. */
public class CellEditorManager {
    private static final Map<Class, Map<EditorContext, CellEditorFactory>> FACTORIES = new HashMap<>();

    public static void registerEditor(Class type, CellEditorFactory factory) {
        registerEditor(type, factory, EditorContext.DEFAULT_CONTEXT);
    }

    public static synchronized void registerEditor(Class type, CellEditorFactory factory, EditorContext context) {
        FACTORIES.computeIfAbsent(type, k -> new HashMap<>()).put(context == null ? EditorContext.DEFAULT_CONTEXT : context, factory);
    }

    public static synchronized void unregisterEditor(Class type, EditorContext context) {
        Map<EditorContext, CellEditorFactory> map = FACTORIES.get(type);
        if (map != null) {
            map.remove(context == null ? EditorContext.DEFAULT_CONTEXT : context);
        }
    }

    public static CellEditor getEditor(Class type) {
        return getEditor(type, EditorContext.DEFAULT_CONTEXT);
    }

    /** A new editor from the factory of the class or its nearest superclass; a text field editor if none. */
    public static synchronized CellEditor getEditor(Class type, EditorContext context) {
        if (context == null) {
            context = EditorContext.DEFAULT_CONTEXT;
        }
        for (Class c = type; c != null; c = c.getSuperclass()) {
            Map<EditorContext, CellEditorFactory> map = FACTORIES.get(c);
            if (map != null) {
                CellEditorFactory factory = map.get(context);
                if (factory == null) {
                    factory = map.get(EditorContext.DEFAULT_CONTEXT);
                }
                if (factory != null) {
                    return factory.create();
                }
            }
        }
        if (type == Boolean.class || type == boolean.class) {
            return new BooleanCheckBoxCellEditor();
        }
        if (type == Integer.class || type == int.class) {
            return new IntegerCellEditor();
        }
        if (type == Double.class || type == double.class) {
            return new DoubleCellEditor();
        }
        if (type != null && (Number.class.isAssignableFrom(type) || type.isPrimitive() && type != char.class)) {
            return new NumberCellEditor(type);
        }
        if (type == null || type == String.class || type == Object.class) {
            return new StringCellEditor();
        }
        return new TextFieldCellEditor(type);
    }
}
