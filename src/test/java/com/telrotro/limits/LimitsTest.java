/*
 * A Limits with only the line length set prints 80 for it and -1 for the unset header count.
 */
package com.telrotro.limits;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LimitsTest {
    @Test
    public void builderKeepsTheLimitsSetAndLeavesTheOthersUnset() {
        assertEquals("[maxLineLength=80, maxHeaderCount=-1]",
                Limits.builder().setMaxLineLength(80).build().toString());
    }
}
