/*
 * Models the part families listed by the global part manager. A static initializer runs once at
 * class load: it sorts the family names, creates one instance per name with its sorted position as
 * ordinal, and indexes them by name, by arch and by category, with an All group first. Each
 * constructor call asks the native side for the family's parts to derive its single arch and
 * sorted package names, while several getters query the native manager on every call.
 */
package ui.data.device;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.data.common.collections.StringSet;
import ui.data.common.types;
import ui.data.device.collections.DeviceSet;
import ui.data.vector.StringVector;
import ui.utils.Strings;

/**
 * A device family from the part database.
 */
public class DeviceInfo implements Comparable {

  // A constructor that's only visible to this static enum class for the purpose of initializing the families
  private DeviceInfo(String name, int ordinal) {
    // m_name is set before getParts runs because getParts queries by name(). Parts without an arch
    // are skipped; two unequal arches throw IllegalStateException, which aborts the static
    // initializer. Package names pass through a set, so duplicates collapse before the natural
    // sort.
    m_name = name;
    m_ordinal = ordinal;
    Arch commonArch = null;
    Set set = new HashSet();
    for(DeviceInfo2 part : (List<DeviceInfo2>) getParts()) {
      Arch thisArch = part.getArch();
      if(thisArch != null) {
        if(commonArch == null) {
          commonArch = thisArch;
        } else if(!commonArch.equals(thisArch)) {
          throw new IllegalStateException("Device Family " + m_name + " cannot belong to "
              + commonArch.getPrettyName() + " and " + thisArch.getPrettyName());
        }
      }
      String packageName = part.getPackageName();
      if(Strings.isValid(packageName)) {
        set.add(packageName);
      }
    }
    // Stays null when no part reported an arch.
    arch = commonArch;
    ArrayList list = new ArrayList(set);
    Collections.sort(list, Strings.getNaturalComparator());
    packageNames = list;
  }

  private final int m_ordinal;
  private final String m_name;
  private final Arch arch;
  private final List packageNames;

  public int ordinal() {
    return m_ordinal;
  }

  public String name() {
    return m_name;
  }

  public Arch getArch() {
    return arch;
  }

  public String getCategory() {
    return part.HARPartMgr_getFamilyCategory(part.HARPartMgr_getGlobal(), name());
  }

  /** The vendor of the family's parts. */
  public Vendor getVendor() {
    return new Vendor(part.HARPartMgr_getFamilyVendor(part.HARPartMgr_getGlobal(), name()));
  }

  public List getPropertyKeys() {
    StringVector keys = new StringVector();
    part.HARPartMgr_getFamilyPropertyKeys(part.HARPartMgr_getGlobal(), name(), keys.getCPtr());
    return Lists.newArrayList(keys.iterator());
  }

  /**
   * Gets a nice display name for one of the "Device info" properties
   */
  public String getPropertyPrettyName(String propertyKey) {
    return part.HARPartMgr_getPropertyPrettyName(part.HARPartMgr_getGlobal(), name(), propertyKey);
  }

  /**
   * Builds a new DeviceSet on each call, so the constructor and the initializer each make their
   * own native query.
   */
  public List getParts() {
    DeviceSet parts = new DeviceSet();
    part.HARPartMgr_getFamilyParts(part.HARPartMgr_getGlobal(), name(), parts.getCPtr());
    return parts.list();
  }

  public List getPackageNames() {
    return packageNames;
  }

  public String toString() {
    return name();
  }

  /**
   * Walks the family names of this family's arch and returns the first whose entry's pretty name
   * equals name(), so the result is the arch's own key rather than the pretty name; null when none
   * matches.
   */
  public String findFamilyName() {
    long  family_iter  = types.StringSet_createIter(part.HDPAArch_getFamilyNames(arch.getCPtr())) ;
    ui.data.common.collections.StringIterator familyIt = new ui.data.common.collections.StringIterator(family_iter);
      while(familyIt.hasNext()) {
        String curFamily = familyIt.next();
        String newFamily = part.SWIGGetFamilyPrettyNameFromFamily(part.HDPAArch_getFamily(arch.getCPtr(), curFamily));
        if(name().equals(newFamily)) {
          return curFamily;
        }
      }
      return null;
  }

    /**
     * Same scan as findFamilyName, but yields the matched entry's generic name, and an empty
     * string instead of null when nothing matches.
     */
    public String getGenericName() {
        long family_iter = types.StringSet_createIter(part.HDPAArch_getFamilyNames(arch.getCPtr()));
        ui.data.common.collections.StringIterator familyIt = new ui.data.common.collections.StringIterator(family_iter);
        while (familyIt.hasNext()) {
            String curFamily = familyIt.next();

            long family = part.HDPAArch_getFamily(arch.getCPtr(), curFamily);
            String newFamily = part.SWIGGetFamilyPrettyNameFromFamily(family);
            if (name().equals(newFamily)) {
                String genName = part.SWIGGetFamilyGenericNameFromFamily(family);

                return genName;
            }
        }
        return "";
    }


  /**
   * This family as its arch describes it, found by the same scan as findFamilyName; null when
   * nothing matches.
   */
  public FamilyInfo getFamilyInfo() {
    long family_iter = types.StringSet_createIter(part.HDPAArch_getFamilyNames(arch.getCPtr()));
    ui.data.common.collections.StringIterator familyIt = new ui.data.common.collections.StringIterator(family_iter);
    while (familyIt.hasNext()) {
      long family = part.HDPAArch_getFamily(arch.getCPtr(), familyIt.next());
      if (name().equals(part.SWIGGetFamilyPrettyNameFromFamily(family))) {
        return new FamilyInfo(family);
      }
    }
    return null;
  }

  /**
   * Ordinals are list indexes from the initializer, small and non-negative, so the subtraction
   * cannot overflow; families at positions 3 and 1 give 2.
   */
  public final int compareOrdinal(DeviceInfo o) {
    assert o != null;
    return this.ordinal() - o.ordinal();
  }

  public static DeviceInfo byName(String name) {
    return (DeviceInfo) familiesByName.get(name);
  }

  /** Whether a family of that name is known. */
  public static boolean isKnownFamily(String name) {
    return byName(name) != null;
  }

  /**
   * Order follows insertion into the LinkedHashMap, which is sorted-name order.
   */
  public   static DeviceInfo[] values() {
    DeviceInfo VALUES[] = new DeviceInfo[familiesByName.size()];
    return (DeviceInfo[]) familiesByName.values().toArray(VALUES);
  }

  /**
   * The arch must be one DeviceLookup listed at class load; for any other the map returns null and
   * list.size() throws NullPointerException.
   */
  public static DeviceInfo[] byArch(Arch arch) {
    List list = (List) familiesByArch.get(arch);
    DeviceInfo[] array = new DeviceInfo[list.size()];
    return (DeviceInfo[]) list.toArray(array);
  }

  public static List groupNames() {
    List<String> list = new ArrayList<>(familyGroups.keySet());
    return list;
  }

  /**
   * The group must be a name from groupNames; an unknown one makes list.size() throw
   * NullPointerException.
   */
  public static DeviceInfo[] groupMembers(String group) {
    List list = (List) familyGroups.get(group);
    DeviceInfo[] array = new DeviceInfo[list.size()];
    return (DeviceInfo[]) list.toArray(array);
  }

  private static final LinkedHashMap familiesByName; // group by name
  private static final LinkedHashMap familiesByArch; // group by arch
  private static final LinkedHashMap familyGroups;   // group categories

  static {
    StringSet familySet = new StringSet();
    part.HARPartMgr_getFamilyFullNames(part.HARPartMgr_getGlobal(), familySet.getCPtr());
    List names = familySet.list();
    Collections.sort(names, Strings.getNaturalComparator());
    LinkedHashMap nameMap = new LinkedHashMap();
    LinkedHashMap archMap = new LinkedHashMap();
    // Because the arch map is pre-seeded, families whose arch is null or not listed by
    // DeviceLookup get no list and are left out of byArch.
    for(Arch arch : (List<Arch>) DeviceLookup.getInstance().getArches()) {
      archMap.put(arch, new ArrayList());
    }
    Map categoryMap = new HashMap();
    for(int i = 0; i < names.size(); i++) {
      String name = (String)names.get(i);
      DeviceInfo family = new DeviceInfo(name, i);
      nameMap.put(name, family);
      List archList = (List) archMap.get(family.getArch());
      if(null != archList) {
        archList.add(family);
        archMap.put(family.getArch(), archList);
      }
      // Families without a valid category appear only in the All group.
      String category = family.getCategory();
      if(Strings.isValid(category)) {
        List categoryList = (List) categoryMap.get(category);
        if(null == categoryList) {
          categoryList = new ArrayList();
        }
        categoryList.add(family);
        categoryMap.put(category, categoryList);
      }
    }
    familiesByName = nameMap;
    familiesByArch = archMap;
    // build familyGroups map
    List<String> categoryNames = new ArrayList<>(categoryMap.keySet());
    // categoryMap is a HashMap with no stable order, so its keys are sorted here before insertion
    // fixes the group order.
    Collections.sort(categoryNames, Strings.getNaturalComparator());
    familyGroups = new LinkedHashMap(categoryNames.size() + 1);
    // values() reads familiesByName, so this must follow its assignment above.
    familyGroups.put("All", Arrays.asList(values()));
    for(String category : categoryNames) {
      familyGroups.put(category, categoryMap.get(category));
    }
  }

    /**
     * Casts without a check, so a non-DeviceInfo argument throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return compareOrdinal((DeviceInfo)o);
    }
}
