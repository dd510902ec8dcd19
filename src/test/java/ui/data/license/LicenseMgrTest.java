package ui.data.license;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** The licence check that the start's licence dialog runs on Retry: without a licence it refuses. */
class LicenseMgrTest {

    @Test
    void retryFindsNoLicence() {
        LicenseMgr mgr = LicenseMgr.sharedInstance();
        mgr.refreshAll();
        assertFalse(mgr.isLicensed());
    }
}
