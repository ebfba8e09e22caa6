/*
 * Once for the whole class, generates 24 by 24 chunks in the world func_71218_a(0) returns and 4
 * by 4 in the one for -1. It then ticks until toBeSpawned for key 0 is empty, or at most 100
 * ticks. The tests check that every recorded structure matches a schematic, first in the queue and
 * later in the world. They also check that origins stay at least 64 apart, that no structures are
 * recorded under key -1, and that chests get loot by the metadata of the block under them. The
 * loot odds are set to exactly 0 or 1.
 */
package belvono;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import supercat765.Youtubers.YTItems;

/** The default way: structures are recorded in toBeSpawned and placed over ticks. */
public class GenerationTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static MinecraftServer server;
    static World world;
    static Map<Coordinate, List> recorded;

    @BeforeClass
    public static void generate() throws Exception {
        server = Host.start(folder.getRoot(), "WorldGen.Odds=0.05\nWorldGen.MinimumStructureDistance=64\n"
                + "LootControl.Common.Odds=0\nLootControl.Uncommon.Odds=1\nLootControl.Rare.Odds=1\n");
        world = server.func_71218_a(0);
        Host.populate(world, 24);
        Host.populate(server.func_71218_a(-1), 4);
        // The queue is copied before ticking, because ticks drain it; recordsEachStructure...
        // checks against this copy.
        recorded = new HashMap<Coordinate, List>(YoutuberWorldGen.toBeSpawned.get(0));
        // The loop stops as soon as the queue is empty; the cap of 100 keeps a queue that never
        // drains from hanging the setup.
        for (int i = 0; i < 100 && !YoutuberWorldGen.toBeSpawned.get(0).isEmpty(); i++)
            Host.tick(world, 1);
    }

    @Test
    public void recordsEachStructureOnTheGroundInAllowedDimensions() {
        assertFalse(YoutuberWorldGen.structures.get(0).isEmpty());
        for (Coordinate origin : YoutuberWorldGen.structures.get(0))
            assertTrue(Host.standsAt(world, recorded, origin, false));
        assertFalse(YoutuberWorldGen.structures.containsKey(-1));
    }

    @Test
    public void ticksPlaceTheRecordedBlocksAndDropThem() {
        assertTrue(YoutuberWorldGen.toBeSpawned.get(0).isEmpty());
        for (Coordinate origin : YoutuberWorldGen.structures.get(0))
            assertTrue(Host.standsAt(world, null, origin, false));
    }

    @Test
    public void structuresKeepTheMinimumDistanceAndGenerationGoesOn() {
        Host.assertMinimumDistance(YoutuberWorldGen.structures.get(0), 64);
    }

    @Test
    public void chestsGetLootByTheTierUnderThem() {
        Set<Integer> tiers = new HashSet<Integer>();
        List<Object> loot = Arrays.<Object>asList(Items.bread, Items.string, Items.saddle);
        Set<Object> crafted = new HashSet<Object>();
        boolean[] withCrafted = new boolean[3];
        for (ItemStack stack : Utilities.getItemsWithRecipes())
            crafted.add(stack.type);
        for (Chunk chunk : world.chunks.values())
            for (TileEntity tileEntity : chunk.tileEntities.values()) {
                int meta = world.getMeta(tileEntity.field_145851_c, tileEntity.field_145848_d - 1, tileEntity.field_145849_e);
                // The metadata under the chest picks the tier: 15 gives 2, 8 to 14 give 1, and 0
                // to 7 give 0. For example, meta 9 is tier 1.
                int tier = meta == 15 ? 2 : meta > 7 ? 1 : 0;
                tiers.add(tier);
                int rolled = 0;
                Set<Object> kinds = new HashSet<Object>();
                for (ItemStack stack : ((TileEntityChest) tileEntity).slots)
                    if (stack != null) {
                        kinds.add(stack.type);
                        rolled += loot.contains(stack.type) ? 1 : 0;
                    }
                // Only bread, string and saddle stacks are counted, and each tier 0, 1 and 2 must
                // have exactly 1, 6 and 9 of them.
                assertEquals(new int[]{1, 6, 9}[tier], rolled);
                // Every chest must hold YTItems.Money, whatever its tier.
                assertTrue(kinds.contains(YTItems.Money));
                // retainAll keeps only the kinds that some recipe outputs, so a tier is marked
                // once any of its chests holds a craftable item. Only tier 2 may be marked.
                kinds.retainAll(crafted);
                withCrafted[tier] |= !kinds.isEmpty();
            }
        // All three tiers must turn up, or the per-tier checks could pass without ever seeing a
        // tier.
        assertEquals(3, tiers.size());
        assertArrayEquals(new boolean[]{false, false, true}, withCrafted);
    }
}
