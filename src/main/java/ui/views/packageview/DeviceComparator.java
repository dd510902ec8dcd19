/*
 * Orders package pins by the row and column that the owning view's device package reports for each
 * pin name. The primary flag picks which axis is compared first, the left flag reverses row order
 * and the right flag reverses column order.
 */
package ui.views.packageview;

import java.util.Comparator;

import ui.data.device.PackagePin;

class DeviceComparator implements Comparator {
	final boolean primaryFlag, leftFlag, rightFlag;
	final PackageView2 packageView;

	DeviceComparator(PackageView2 view, boolean primaryFlag, boolean leftFlag,	boolean rightFlag) {
		this.packageView = view;
		this.primaryFlag = primaryFlag;
		this.leftFlag = leftFlag;
		this.rightFlag = rightFlag;
	}

	public int compareDevices(PackagePin dev1, PackagePin dev2) {
		final int j1 = packageView.owner.devicePackage.getRowIndex(dev1.getName());
		final int k1 = packageView.owner.devicePackage.getColumnIndex(dev1.getName());
		final int j2 = packageView.owner.devicePackage.getRowIndex(dev2.getName());
		final int k2 = packageView.owner.devicePackage.getColumnIndex(dev2.getName());
		if (primaryFlag) {
			if (j1 < j2) return leftFlag ? -1 : 1;
			else if (j2 < j1) return leftFlag ? 1 : -1;
			else {
				// When rows tie, equal columns fall to the else branch, so pins with the same row
				// and column still get 1 or -1 and the result is never 0.
				if (k1 < k2) return rightFlag ? -1 : 1;
				else return rightFlag ? 1 : -1;
			}
		} else {
			if (k1 < k2) return rightFlag ? -1 : 1;
			else if (k2 < k1) return rightFlag ? 1 : -1;
			else {
				if (j1 < j2) return leftFlag ? -1 : 1;
				else return leftFlag ? 1 : -1;
			}
		}
	}

	public int compare(Object a, Object b) {
		return compareDevices((PackagePin) a, (PackagePin) b);
	}

}
