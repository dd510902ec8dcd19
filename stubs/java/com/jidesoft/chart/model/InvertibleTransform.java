package com.jidesoft.chart.model;

/*
 * Stand-in for com.jidesoft.chart.model.InvertibleTransform of the commercial component suite,
 * which Maven Central does not serve. A value mapping an axis applies, and its inverse.
 */
public interface InvertibleTransform<T> {
    T transform(T value);

    T inverseTransform(T value);
}
