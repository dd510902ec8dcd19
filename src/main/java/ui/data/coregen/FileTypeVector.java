/*
 * List of FileType handles backed by a native vector. add, size and clear act directly on it
 * through coregenCommon, and iteration goes through a FileTypeIter created over the same vector.
 */
package ui.data.coregen;

import java.util.Iterator;

/**
 * Implements raw Iterable, so a for-each loop over this sees its elements as Object.
 */
public class FileTypeVector implements Iterable {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   public FileTypeVector(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
   }

   public static long getCPtr(FileTypeVector obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
   }

   protected void finalize() {
      delete();
   }

   public synchronized void delete() {
      if (swigCPtr != 0) {
         if (swigCMemOwn) {
            swigCMemOwn = false;
            coregenCommon.delete_FileTypeVector(swigCPtr);
         }
         swigCPtr = 0;
      }
   }

   public Iterator iterator() {
      // Returns null when the native iterator handle is 0, as createIterator shows.
      return createIterator();
   }

   public FileTypeVector() {
      this(coregenCommon.new_FileTypeVector(), true);
   }

   public void add(FileType obj) {
      // Pushes the FileType's handle, with null sent as 0. The wrapper passed in keeps its own
      // ownership.
      coregenCommon.FileTypeVector_push_back(swigCPtr, FileType.getCPtr(obj));
   }

   public int size() {
      return coregenCommon.FileTypeVector_size(swigCPtr);
   }

   public void clear() {
      coregenCommon.FileTypeVector_clear(swigCPtr);
   }

   public FileTypeIter createIterator() {
      long cPtr = coregenCommon.FileTypeVector_createIter(swigCPtr);
      FileTypeIter iter = null;
      if(cPtr != 0) {
         // The iterator does not own its native object. addReference then hands it this vector,
         // linking the iterator to the list it walks.
         iter = new FileTypeIter(cPtr, false);
         iter.addReference(this);
      }
      return iter;
   }

}
