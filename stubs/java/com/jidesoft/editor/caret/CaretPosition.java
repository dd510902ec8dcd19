package com.jidesoft.editor.caret;

/*
 * Stand-in for com.jidesoft.editor.caret.CaretPosition of the commercial component suite, which
 * Maven Central does not serve. A line and a column in a code editor, both counted from 0.
 */
public class CaretPosition implements Comparable<CaretPosition> {
    public int line;
    public int column;

    public CaretPosition(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public int compareTo(CaretPosition o) {
        return line != o.line ? Integer.compare(line, o.line) : Integer.compare(column, o.column);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CaretPosition && ((CaretPosition) o).line == line && ((CaretPosition) o).column == column;
    }

    @Override
    public int hashCode() {
        return line * 31 + column;
    }

    @Override
    public String toString() {
        return (line + 1) + ":" + (column + 1);
    }
}
