/*
 * Wraps one native attribute value and reads its name, its value as text and its numeric id from
 * the native side on each call.
 */
package ui.data.physdb;

import ui.data.common.NativeObject;

public class RoutedValue extends NativeObject {

    public RoutedValue(long cPtr) {
        super(cPtr);
    }

    public String getAttributeName() {
        return physdbi.RoutedValue_getAttributeName(m_cPtr);
    }

    public String getValueAsString() {
        return physdbi.RoutedValue_getValueAsString(m_cPtr);
    }

    public int getAttributeId() {
        return physdbi.RoutedValue_getAttributeId(m_cPtr);
    }
}
