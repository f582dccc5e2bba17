/*
 * Checks GCUtils' retry budget on its shared instance: after reset, tryGCOrWait returns true
 * twice, false the third time, and true again after another reset.
 */
package com.telrotro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LatinIMEUtilTest {
    @Test
    public void gcRetriesTwiceThenGivesUpUntilReset() {
        LatinIMEUtil.GCUtils gc = LatinIMEUtil.GCUtils.getInstance();
        OutOfMemoryError error = new OutOfMemoryError();
        gc.reset();
        assertTrue(gc.tryGCOrWait(error));
        assertTrue(gc.tryGCOrWait(error));
        assertFalse(gc.tryGCOrWait(error));
        gc.reset();
        assertTrue(gc.tryGCOrWait(error));
    }
}
