package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclConvertible;
import ui.data.device.collections.IOBVector;
import ui.data.floorplan.archutilsi;
import ui.data.vector.StringVector;
import ui.project.projecti;

/**
 * A part from the part database.
 */
public class DeviceInfo2 extends NativeObject implements TclConvertible {

  public DeviceInfo2(long cPtr) {
    super(cPtr);
  }

  /**
   * Finds a part by name.
   *
   * returns null if none can be found or the part is hidden.
   */
  public static DeviceInfo2 findByName(String name) {
    // Returns null for a null name, a zero part pointer, or a hidden part.
    if(name == null) {
      return null;
    } else {
      long globalProjMgr = projecti.ProjectMgr_getGlobal();
      // Checked only when assertions are enabled.
      assert globalProjMgr > 0;
      long ptr = projecti.ProjectMgr_getPart(globalProjMgr, name);
      DeviceInfo2 info = ptr > 0 ? new DeviceInfo2(ptr) : null;
      return (info == null || info.isHidden()) ? null : info;
    }
  }

  public String getFamily() {
    DeviceInfo family = findFamily();
    return family != null ? family.name() : null;
  }

  public String getDevice() {
    return getDeviceWithOption(false);
  }

  public String getDeviceWithOption(boolean hideParens) {
    return part.DeviceInfo_getDevice(m_cPtr, hideParens);
  }

  public String getPackageName() {
    return part.DeviceInfo_getPackage(m_cPtr);
  }

  public boolean hasBootModes() {
    return part.DeviceInfo_hasBootModes(m_cPtr);
  }

  public String getSpeedGrade() {
    return part.DeviceInfo_getSpeed(m_cPtr);
  }

  /** The number of user I/O pins of the part. */
  public int getIoPinCount() {
    return part.DeviceInfo_getIoPinCount(m_cPtr);
  }

  public String getTemperatureGrade() {
    return part.DeviceInfo_getTemperatureGrade(m_cPtr);
  }

  public String getRevision() {
    return part.DeviceInfo_getRevision(m_cPtr);
  }

  public DevicePackage getDevicePackage() {
    return new DevicePackage(part.DeviceInfo_getPackageArch(m_cPtr), this);
  }

  public String getName() {
    return part.DeviceInfo_getName(m_cPtr);
  }

  public void loadDeviceData() {
    part.DeviceInfo_loadDeviceData(m_cPtr);
  }

  // nameX = device+speed+temperature+package
  public String getFullName() {
    // assert that device is not null - if it is, something wrong somewhere
    String dName = getDevice();
    assert dName != null : "device name should never be null";
    // A device name not starting with 'x' gets "xc" put in front, e.g. "abc" becomes "xcabc"
    // before speed, temperature and package are appended. An empty name throws
    // StringIndexOutOfBoundsException here.
    if(dName.charAt(0) != 'x')
      dName = "xc" + dName;

    return dName + getSpeedGrade() + getTemperatureGrade() + getPackageName();
  }
    
  public String getSpeedAgnosticName() {
    return part.DeviceInfo_getSpeedAgnosticName(m_cPtr);
  }
  
  public String toString() {
    return getName();
  }

  public boolean isCompatibleWith(DeviceInfo2 other) {
    return part.DeviceInfo_isCompatible(m_cPtr, other.m_cPtr);
  }

  /** Whether the part has a network on chip */
  public boolean isNocEnabled() {
    return part.DeviceInfo_isNocEnabled(m_cPtr);
  }

  /** Whether the part has a math engine array */
  public boolean hasMathEngine() {
    return part.DeviceInfo_hasMathEngine(m_cPtr);
  }

  /** Whether the part disables the multi-clock phase of noise analysis */
  public boolean isPhaseDisabled() {
    return part.DeviceInfo_isPhaseDisabled(m_cPtr);
  }

  /**
   * Gets the node of this part within the part hierarchy.
   */
  public PartNode getNode() {
    return new PartNode(part.DeviceInfo_getNode(m_cPtr));
  }

  /**
   * Returns true if the part is internal or its node is hidden
   */
  public boolean isHidden() {
    PartNode node;
    // getNode is only called when the part is not internal.
    return part.DeviceInfo_isInternal(m_cPtr) || (node = getNode()) != null && node.isHidden();
  }

  // Gets the available speed grades
  public ui.data.device.collections.DeviceVector getAvailSpeedGrades() {
    ui.data.device.collections.DeviceVector deviceVector = new ui.data.device.collections.DeviceVector();
    part.DeviceInfo_getAvailSpeedGrades(m_cPtr, deviceVector.getCPtr());
    return deviceVector;
  }

  public ui.data.device.collections.ClockRegionVector getClockRegion(IoBank iob) {
    long cPtr = clockreg.HDARClockRegionUtils_getClockRegion(iob.getCPtr(), this.m_cPtr);
    return new ui.data.device.collections.ClockRegionVector(cPtr);
  }

  public IOBVector getPkgBanks(ClockRegion cregion) {
    long cPtr = clockreg.HDARClockRegionUtils_getPkgBanks(cregion.getCPtr(), this.m_cPtr);
    return new IOBVector(cPtr);
  }


  public Arch getArch() {
    long cPtr = part.SWIGGetArchFromPart(m_cPtr);
        return new Arch(cPtr);
  }


  public DeviceInfo findFamily() {
    Arch arch = getArch();
    DeviceInfo[] families = arch.getDeviceGroups();
    // Queries the part manager once for each family of the arch. Returns null when no family lists
    // this part.
    for(DeviceInfo family : families) {
      if(family.getParts().contains(this))
        return family;
    }
    return null;
  }


  public StringVector getCellTypes() {
    return new StringVector(archutilsi.getCellTypes(getCPtr()));
  }

  // parses the number that follows the leading non-digits of the package name
  public int getPackageNumber() {
    String pkgName = getPackageName();

    if(pkgName == null)
      throw new IllegalArgumentException("Package type cannot be null");

    try {
      // E.g. "ffg1156" gives 1156. A name with no digits leaves "" to parse, and so does one with
      // letters after the digits ("ab12c") or a number too large for int. All of these give 0
      // through NumberFormatException.
      int start = 0;
      // skip to the first digit
      while (start < pkgName.length()) {
        char c = pkgName.charAt(start);
        if (c >= '0' && c <= '9') {
          break;
        }
        ++start;
      }
      return Integer.parseInt(pkgName.substring(start));
    } catch(StringIndexOutOfBoundsException e) {
      return 0;
    } catch(NumberFormatException e) {
      return 0;
    }
  }

  public String getProperty(String propertyName) {
    return part.DeviceInfo_getProperty(getCPtr(),propertyName);
  }

  @Override
  public TclAny getSelf() {
    TclAny tclAny = new TclAny();
    part.getTclAny(getCPtr(),tclAny.getCPtr());
    return tclAny;
  }

}
