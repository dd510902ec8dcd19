/*
 * Maps pre-emphasis kinds to integer ids fetched from native bindings when the enum loads, with
 * lookups by id and by name.
 */
package ui.data.device;

public enum PreEmphasisType {
  RDRV_240(pkg.get_PackageTypes_PE_RDRV_240()),
  RDRV_NONE(pkg.get_PackageTypes_PE_RDRV_NONE());

  public int m_id;
  private PreEmphasisType(int i) {
    m_id = i;
  }

  public static PreEmphasisType
  fromId(int id) {
    for (PreEmphasisType pet: values())  {
      if (pet.m_id == id) {
        return pet;
      }
    }
    // Unlike PullType and SlewType, an unknown id gives null rather than a fallback.
    return null;
  }

  public String getName() {
    return pkg.PackageTypes_getPreEmphasisTypeAsStr(m_id);
  }

  public static PreEmphasisType fromName(String str) {
    // An unrecognised name ends as null through the empty optional.
    return new OptionalPreEmphasis(pkg.PackageTypes_getPreEmphasisType(str)).getValue();
  }
}
