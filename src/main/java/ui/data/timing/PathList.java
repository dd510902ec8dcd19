package ui.data.timing;

import java.util.Collection;

import ui.data.Selectable;
import ui.data.common.OwnedNativeObject;

/**
 * List of C++ Path vector.
 */
public class PathList extends OwnedNativeObject {
    public PathList(long cPtr) {
        // Wraps an existing native vector with the ownership flag false.
        super(cPtr, false);
    }

    public PathList() {
        super(timingi.new_PathVector(), true);
    }

    /**
     * Build an C++ vector of Path from a JVM collection.
     * @param elements collection of JVM objects. Valid ones are TimingPath
     *
     */
    public PathList(Collection elements) {
        super(timingi.new_PathVector(), true);
        // Entries that are not TimingPath are skipped. An entry that is not even Selectable throws
        // ClassCastException at this cast.
        for(Selectable selectable : (Collection<Selectable>) elements) {
            if(selectable instanceof TimingPath) {
                add((TimingPath) selectable);
            }
        }
    }

    @Override
    public void deleteCObject() {
        timingi.delete_PathVector(m_cPtr);
    }

    // size
    public int size() {
        return timingi.PathVector_size(m_cPtr);
    }

    // isEmpty
    public boolean isEmpty() {
        return size() == 0;
    }

    public void add( TimingPath aPath) {
        timingi.PathVector_push_back(m_cPtr, aPath.getCPtr());
    }
}
