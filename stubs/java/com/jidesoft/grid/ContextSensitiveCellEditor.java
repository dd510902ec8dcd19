/*
 * Stand-in for the commercial table/tree/list components (grid package), built on Swing.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/** A cell editor that converts between its text and the value by a converter of the value's class. */
public abstract class ContextSensitiveCellEditor extends AbstractJideCellEditor {
    public static final Border DEFAULT_CELL_EDITOR_BORDER = BorderFactory.createEmptyBorder(0, 2, 0, 2);

    private Class _type;
    private ConverterContext _converterContext;
    private EditorContext _editorContext;
    private ObjectConverter _converter;

    public Class getType() {
        return _type;
    }

    public void setType(Class type) {
        _type = type;
    }

    public ConverterContext getConverterContext() {
        return _converterContext;
    }

    public void setConverterContext(ConverterContext converterContext) {
        _converterContext = converterContext;
    }

    public EditorContext getEditorContext() {
        return _editorContext;
    }

    public void setEditorContext(EditorContext editorContext) {
        _editorContext = editorContext;
    }

    public ObjectConverter getConverter() {
        if (_converter != null) {
            return _converter;
        }
        return _type == null ? null : ObjectConverterManager.getConverter(_type, _converterContext);
    }

    public void setConverter(ObjectConverter converter) {
        _converter = converter;
    }

    protected String toText(Object value) {
        ObjectConverter converter = getConverter();
        if (converter != null) {
            return converter.toString(value, _converterContext);
        }
        return value == null ? "" : value.toString();
    }

    protected Object fromText(String text) {
        ObjectConverter converter = getConverter();
        if (converter != null && converter.supportFromString(text, _converterContext)) {
            return converter.fromString(text, _converterContext);
        }
        return text;
    }
}