package com.jidesoft.editor.caret;

import java.util.EventObject;

/*
 * Stand-in for com.jidesoft.editor.caret.CaretEvent of the commercial component suite, which Maven
 * Central does not serve. The caret of a code editor moved.
 */
public class CaretEvent extends EventObject {
    private final CaretPosition oldPosition;
    private final CaretPosition newPosition;

    public CaretEvent(Object source, CaretPosition oldPosition, CaretPosition newPosition) {
        super(source);
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    public CaretPosition getOldPosition() {
        return oldPosition;
    }

    public CaretPosition getNewPosition() {
        return newPosition;
    }
}
