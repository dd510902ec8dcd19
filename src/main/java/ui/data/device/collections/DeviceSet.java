/*
 * Owns a native device set and exposes it as a Java Iterable of DeviceInfo2. Reads and removals go
 * through part calls, while list and removeIf walk a DeviceIter from createIter, which records
 * this set as its parent.
 */
package ui.data.device.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import ui.data.common.OwnedNativeObject;
import ui.data.device.DeviceInfo2;
import ui.data.device.part;

public class DeviceSet extends OwnedNativeObject implements Iterable<DeviceInfo2> {

  public DeviceSet() {
    super(part.new_DeviceSet(), true);
  }

  public DeviceIter createIter() {
    final long ptr = part.DeviceSet_createIter(getCPtr());
    // A zero pointer means no native iterator was made, so callers get null; list() checks for
    // this and returns an empty list.
    if (ptr == 0) return null;
    return new DeviceIter(ptr, this);
  }

  public int size() {
    return part.DeviceSet_size(getCPtr());
  }

  public List<DeviceInfo2> list() {
    final List<DeviceInfo2> ret = new ArrayList<>();
    final DeviceIter iter = createIter();
    if (iter != null) {
      while (iter.hasNext()) {
        ret.add(iter.nextDevice());
      }
    }
    return ret;
  }

  public void erase(DeviceInfo2 deviceInfo) {
    // A null device is sent to the native erase as pointer 0.
    part.DeviceSet_erase(getCPtr(), deviceInfo != null ? deviceInfo.getCPtr() : 0);
  }

  @Override public Iterator iterator() {
    return createIter();
  }

  public boolean removeIf(Predicate<? super DeviceInfo2> filter) {
    Objects.requireNonNull(filter);
    // Stays false unless at least one device matched, so the result tells whether any erase was
    // issued.
    boolean removed = false;
    DeviceIter iterator = createIter();
    while (iterator.hasNext()) {
      DeviceInfo2 d = iterator.nextDevice();
      if (filter.test(d)) {
        erase(d);
        removed = true;
      }
    }
    return removed;
  }

  @Override public void deleteCObject() {
    part.delete_DeviceSet(getCPtr());
  }
}
