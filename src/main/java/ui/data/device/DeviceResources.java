/*
 * Resolves resource file names to full paths by asking the native device model.
 */
package ui.data.device;

/**
 * Locates the resource files of the installed device data.
 */
public final class DeviceResources {

	/**
	 * The constructor is private, so the class only serves its static lookup.
	 */
	private DeviceResources() {
	}

	/**
	 * @param name the resource file name, such as "layerdefs.xgd"
	 * @return the full path of that file in the device data
	 */
	public static String getPath(String name) {
		return devmodeli.DeviceResources_getPath(name);
	}
}
