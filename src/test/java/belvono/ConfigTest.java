/*
 * Checks how YoutuberConfig.init reads and writes BelvoNo.cfg. A missing file is written with
 * every key at its default, and edited keys reach the static fields with out-of-range numbers held
 * in range. GenerateOverworldOnly replaces the dimension list both in memory and in the file. Each
 * test writes its own file into a fresh temporary folder, so no settings carry over between tests.
 */
package belvono;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Text is written as UTF-8 only when it is not null, so null leaves no file and init sees a
     * first start. The file is returned so a test can read back what init wrote.
     */
    private File settings(String text) throws Exception {
        File file = new File(folder.getRoot(), "BelvoNo.cfg");
        if (text != null)
            Files.write(file.toPath(), text.getBytes("UTF-8"));
        YoutuberConfig.init(file);
        return file;
    }

    @Test
    public void firstStartWritesEveryKeyWithItsDefault() throws Exception {
        String text = new String(Files.readAllBytes(settings(null).toPath()), "UTF-8");
        // Keys are matched as substrings, so the section prefix in front of a key is not needed.
        // Each entry keeps just enough of its prefix to tell the four Odds keys apart.
        for (String key : new String[]{"GenerateInAllDimension=false", "GenerateOverworldOnly=true", "GenerateInWorldIDs=0",
                "GenerateAlternativeMethod=true", "MinimumStructureDistance=200", "WorldGen.Odds=0.0115",
                "Common.RollCount=10", "Common.Odds=0.5", "Uncommon.RollCount=5", "Uncommon.Odds=0.5", "Rare.RollCount=3", "Rare.Odds=0.85"})
            assertTrue(key, text.contains(key));
    }

    @Test
    public void editedValuesTakeEffectWithinTheirRanges() throws Exception {
        settings("WorldGen.GenerateInAllDimension=true\nWorldGen.GenerateOverworldOnly=false\nWorldGen.GenerateInWorldIDs=-1,7\n"
                + "WorldGen.GenerateAlternativeMethod=false\nWorldGen.MinimumStructureDistance=50\nWorldGen.Odds=0.9\n"
                + "LootControl.Common.RollCount=99\nLootControl.Common.Odds=0.25\nLootControl.Uncommon.RollCount=2\n"
                + "LootControl.Uncommon.Odds=0.75\nLootControl.Rare.RollCount=1\nLootControl.Rare.Odds=-1\n");
        assertTrue(YoutuberConfig.GENERATEALL);
        // The list -1,7 is taken as given, because GenerateOverworldOnly is false in this text.
        assertArrayEquals(new int[]{-1, 7}, YoutuberConfig.DIMS);
        assertFalse(YoutuberConfig.GENERATEALTERNATIVEMETHOD);
        assertEquals(50, YoutuberConfig.MINSTRUCTUREDISTANCE);
        // Out-of-range values are clamped, not kept: 0.9 odds comes back as 0.05, 99 common rolls
        // as 30, and rare odds of -1 as 0.
        assertEquals(0.05F, YoutuberConfig.ODDS, 0);
        assertEquals(30, YoutuberConfig.COMMONROLLCOUNT);
        assertEquals(0.25F, YoutuberConfig.COMMONODDS, 0);
        assertEquals(2, YoutuberConfig.UNCOMMONROLLCOUNT);
        assertEquals(0.75F, YoutuberConfig.UNCOMMONODDS, 0);
        assertEquals(1, YoutuberConfig.RAREROLLCOUNT);
        assertEquals(0F, YoutuberConfig.RAREODDS, 0);
    }

    @Test
    public void overworldOnlyOverridesTheDimensionList() throws Exception {
        File file = settings("WorldGen.GenerateOverworldOnly=true\nWorldGen.GenerateInWorldIDs=-1,7\n");
        assertArrayEquals(new int[]{0}, YoutuberConfig.DIMS);
        // The file itself is rewritten with 0 as the list, so the override also holds the next
        // time the file is read.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("GenerateInWorldIDs=0\n"));
    }
}
