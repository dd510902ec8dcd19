/*
 * Stand-in for the commercial table/tree/list components (filter package), built on the JDK.
 */
package com.jidesoft.filter;

/** Keeps the values less than a given value; others are hidden. */
public class LessThanFilter<T> extends AbstractFilter {
    private T _value;

    public LessThanFilter() {
    }

    public LessThanFilter(T value) {
        _value = value;
    }

    public LessThanFilter(String name, T value) {
        super(name);
        _value = value;
    }

    public T getValue() {
        return _value;
    }

    public void setValue(T value) {
        _value = value;
        fireFilterChanged();
    }

    public boolean isValueFiltered(Object value) {
        if (_value == null || value == null) {
            return false;
        }
        if (value instanceof Number && _value instanceof Number) {
            return ((Number) value).doubleValue() >= ((Number) _value).doubleValue();
        }
        if (value instanceof Comparable) {
            try {
                return ((Comparable) value).compareTo(_value) >= 0;
            }
            catch (ClassCastException e) {
                return false;
            }
        }
        return false;
    }
}
