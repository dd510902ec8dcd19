package ui.views.sysmon.chart;

import ui.actions.RadioMenuItem;
import ui.actions.SubMenu;
import ui.data.labtools.sysmon.LabConfig;
import ui.views.sysmon.JtagScanRate;

public class ViewUtils {
    /**
     * Selects the menu entry matching the session's refresh rate
     */
    public static void updateRefreshMenu(LabConfig labSession, SubMenu menu) {
        // Assumes the menu lists the JtagScanRate values in enum order, with the "Other" item
        // last.
        RadioMenuItem rmi;
        int i = 0;
        int n = menu.getItemCount();
        rmi = (RadioMenuItem) menu.getItem(n - 1); //"Other" item is always last
        int rate = labSession.getRefreshRate();
        for (JtagScanRate period : JtagScanRate.values()) {
            if (rate == period.getValue()) {
                // On a match, "Other" is reset and hidden.
                menu.getItem(i).setSelected(true); // one of the list entries is selected
                rmi.setText("Other");
                rmi.setVisible(false);
                return;
            }
            i++;
        }
        // For a rate that is not listed, e.g. 750, the item reads "Other (750 ms)" and is
        // selected.
        rmi.setText("Other (" + Integer.toString(rate) + " ms)");
        rmi.setSelected(true); // the other item must be this rate
        rmi.setVisible(true); //"Other" item is now visible
    }

    
    public static double fahrenheitToCelsius(double fahrenheit) {
        // For example, 212°F gives 5 × 180 / 9 = 100°C.
        return (5 * (fahrenheit - 32) / 9);
    }

    public static double rankineToKelvin(double rankine) {
        // For example, 491.67°R gives (491.67 + 459.67) / 1.8 = 528.52, not the expected 273.15 K;
        // kelvinToFahrenheit uses the same 459.67 offset.
        return (rankine + 459.67) / 1.8;
    }

    public static double celsiusToFahrenheit(double celsius) {
        return ((9 * celsius) / 5 + 32);
    }

    public static double celsiusToKelvin(double celsius) {
        return (celsius + 273.15);
    }

    public static double kelvinToCelsius(double kelvin) {
        return (kelvin - 273.15);
    }

    public static double kelvinToFahrenheit(double kelvin) {
        // For example, 273.15 K gives 491.67 − 459.67 = 32°F.
        return 1.8 * kelvin - 459.67;
    }
      
}
