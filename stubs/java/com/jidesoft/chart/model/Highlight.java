package com.jidesoft.chart.model;

/*
 * Stand-in for com.jidesoft.chart.model.Highlight of the commercial component suite, which Maven
 * Central does not serve. A named tag; a chart maps each highlight to a style.
 */
public class Highlight {
    private final String name;

    public Highlight(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Highlight && java.util.Objects.equals(name, ((Highlight) o).name);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
