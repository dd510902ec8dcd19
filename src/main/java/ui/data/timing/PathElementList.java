package ui.data.timing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

/**
 * List Of PathElement vector.
 */
public class PathElementList extends OwnedNativeObject {
    private TimingPath timingPath;

    public PathElementList(long cPtr, TimingPath timingPath) {
        // Wraps an existing native vector with the ownership flag false.
        super(cPtr, false);
        this.timingPath = timingPath;
    }

    public PathElementList() {
        // Creates a new vector with the flag true. timingPath stays null, and fromCollection sets
        // the path on each element instead.
        super(timingi.new_PathElementVector(), true);
    }

    @Override
    public void deleteCObject() {
        timingi.delete_PathElementVector(m_cPtr);
    }

    // getIterator
    public PathElementIterator createIter() {
        return new PathElementIterator(
                timingi.PathElementVector_createIter(m_cPtr), timingPath);
    }

    // size
    public int size() {
        return timingi.PathElementVector_size(m_cPtr);
    }

    // isEmpty
    public boolean isEmpty() {
        return size() == 0;
    }

    // push_back
    public void push(TimingObject aObject) {
        timingi.PathElementVector_push_back(
                m_cPtr, aObject.getCPtr());
    }

    /**
     * Create a TimingObject Vector from a collection.
     * @param timingPath Path assigned to each element.
     * @param c Collection of TimingObject.
     * @return Vector as a PathElementList; return null if c is empty.
     */
    public static PathElementList fromCollection(  TimingPath timingPath,
                                        Collection c) {
        // An empty collection yields null, not an empty list.
        if(c.isEmpty()) {
            return null;
        }
        PathElementList vec = new PathElementList();

        Iterator iter = c.iterator();

        while(iter.hasNext()) {
            // Every entry must be a TimingObject, or the cast throws ClassCastException.
            TimingObject tObj = (TimingObject) iter.next();
            // This changes the caller's objects: each element now refers to the given path.
            tObj.setTimingPath(timingPath);
            vec.push(tObj);
        }

        return vec;
    }

    /**
     * Extract an Array of Timing Objects from their swig pointer.
     * @param timingPath Path assigned to each element.
     * @return List of TimingObject.
     */
    public ArrayList getElements(TimingPath timingPath) {
        // The path argument is set on each element, replacing any path they held.
        PathElementIterator piter = this.createIter();

        if(piter == null) {
            return new ArrayList();
        }
        ArrayList els = new ArrayList(1);
        while(piter.hasNext()) {
            TimingObject timingObject = piter.next();
            timingObject.setTimingPath(timingPath);
            els.add(timingObject);
        }
        return els;
    }
}
