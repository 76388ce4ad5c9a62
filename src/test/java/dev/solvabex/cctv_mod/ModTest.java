package dev.solvabex.cctv_mod;

import example.CCTVExample;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the mod through the host's part once per test class (each runs in its own JVM), and
 * empties every camera slot and watch count before each test.
 */
public abstract class ModTest {

    @ClassRule
    public static TemporaryFolder config = new TemporaryFolder();

    @BeforeClass
    public static void startMod() {
        CCTVExample.load(config.getRoot());
    }

    @Before
    public void emptySlots() {
        CCTVManager.reset();
        Arrays.fill(CCTVManager.camWatched, 0);
    }
}
