/*
 * Wraps a native vector of IO banks as an Iterable of IoBank. Banks are added by native pointer
 * and read back through IOBIter objects from createIterWith. The list conversions and toString use
 * these iterators to copy the contents into Java lists.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ui.data.common.OwnedNativeObject;
import ui.data.device.IoBank;
import ui.data.device.archi;

public class IOBVector extends OwnedNativeObject implements Iterable<IoBank> {

  public IOBVector(long cPtr){
    // Wraps an existing native vector and passes false, unlike the other two constructors, which
    // allocate a new vector and pass true.
    super(cPtr, false);
  }

  public IOBVector(){
    super(archi.new_IOBVector(), true);
  }

  public IOBVector(Collection<IoBank> banks){
    this();

    // A null collection yields an empty vector instead of an exception.
    if(banks != null) {
      for (IoBank b : banks) {
        add(b);
      }
    }
  }

  @Override public void deleteCObject() {
    archi.delete_IOBVector(m_cPtr);
  }

  @Override public Iterator<IoBank> iterator() {
    return createIter();
  }

  public int size(){
    return archi.IOBVector_size(m_cPtr);
  }

  public boolean isEmpty(){
    return this.size() == 0;
  }

  public List<IoBank> toList() {
    List<IoBank> list = new ArrayList<>(size());
    for(IOBIter iter = createIter(); iter.hasNext();){
      list.add(iter.next());
    }
    return list;
  }

  public IOBIter createIter(){
    // Iterators made here pass true for the auto-delete flag.
    return createIterWith(true);
  }

  public IOBIter createIterWith(boolean delete){
    long ptr = archi.IOBVector_createIter(m_cPtr);
    return new IOBIter(ptr, this, delete);
  }

  public void add(IoBank bank){
    archi.IOBVector_push_back(m_cPtr, bank.getCPtr());
  }

  public ArrayList toArrayList(){
    ArrayList al = new ArrayList<IoBank>(size());
    IOBIter it = createIter();
    while(it.hasNext()){
      al.add(it.nextItem());
    }
    return al;
  }

  @Override
  public String toString() {
    // Builds a full Java copy on each call, so the text has the ArrayList form, such as [a, b] for
    // two banks.
    return toArrayList().toString();
  }
}
