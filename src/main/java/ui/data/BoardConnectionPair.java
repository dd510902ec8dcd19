/*
 * Wraps a native pair of board components. The no-argument constructor allocates a new native pair
 * and passes true as the flag, while the long constructor wraps an existing pointer and passes
 * false. Getters and setters map a Java null to and from a zero native pointer.
 */
package ui.data;

import ui.data.common.OwnedNativeObject;
import ui.project.projecti;

public class BoardConnectionPair extends OwnedNativeObject {
    public BoardConnectionPair() {
        super(projecti.new_BoardConnectionPair(), true);
    }

    public BoardConnectionPair(long cPtr) {
        super(cPtr, false);
    }

    public BoardConnectionPair(BoardComponent first, BoardComponent second) {
        // Builds the new native pair first so the setters have a valid m_cPtr; either component
        // may be null.
        this();
        setFirst(first);
        setSecond(second);
    }

    public BoardComponent getFirst() {
        long cPtr = projecti.get_BoardConnectionPair_first(this.m_cPtr);
        // A zero pointer means the slot is unset, so null is returned instead of a wrapper.
        return cPtr != 0 ? new BoardComponent(cPtr) : null;
    }

    public void setFirst(BoardComponent component) {
        projecti.set_BoardConnectionPair_first(this.m_cPtr, component != null ? component.getCPtr() : 0);
    }

    public BoardComponent getSecond() {
        long cPtr = projecti.get_BoardConnectionPair_second(this.m_cPtr);
        return cPtr != 0 ? new BoardComponent(cPtr) : null;
    }

    public void setSecond(BoardComponent component) {
        projecti.set_BoardConnectionPair_second(this.m_cPtr, component != null ? component.getCPtr() : 0);
    }

    @Override
    public void deleteCObject() {
        projecti.delete_BoardConnectionPair(this.m_cPtr);
    }
}
