/*
 * Pins the edges of FragmentsManager.getFragmentsByCount: zero and eleven images get no layout,
 * while one and ten get exactly one each.
 */
package com.ZenneZo.BabyCollage.fragments;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentsManagerTest {

    @Test
    public void layoutsHoldOneToTenImages() {
        assertEquals(0, FragmentsManager.getFragmentsByCount(0).length);
        assertEquals(1, FragmentsManager.getFragmentsByCount(1).length);
        assertEquals(1, FragmentsManager.getFragmentsByCount(10).length);
        assertEquals(0, FragmentsManager.getFragmentsByCount(11).length);
    }
}
