/*
 * Starts one server with empty settings for the whole class and checks what preInit and postInit
 * set up. It covers the written config file, eight loaded schematics, generation and ticking on
 * their buses, and a Save that writes BelvoNo.dat. It also covers reading block ids with extra
 * bits and a name list, the numeric block-name table, printed armour sets, and the list of recipe
 * outputs.
 */
package belvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.event.FMLPostInitializationEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest {
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static MinecraftServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = Host.start(folder.getRoot(), "");
    }

    @Test
    public void preInitLoadsTheSchematicsAndJoinsTheHost() {
        // Even with empty settings, the file on disk is non-empty, because first-start defaults
        // are written into it.
        assertTrue(new File(folder.getRoot(), "config/BelvoNo.cfg").length() > 0);
        // Eight bundled schematics are expected, each with some height and a block other than
        // Blocks.field_150350_a at 0,0,0.
        assertEquals(8, BelvoNo.schematics.size());
        for (MCEditSchematic schematic : BelvoNo.schematics)
            assertTrue(schematic.height > 0 && schematic.getBlock(0, 0, 0) != Blocks.field_150350_a);
        assertTrue(MCEditSchematic.modsRequired.contains("minecraft"));

        World world = server.func_71218_a(0);
        // Generating a single chunk is enough for structures to gain key 0, whether or not a
        // structure was placed.
        Host.populate(world, 1);
        assertTrue(YoutuberWorldGen.structures.containsKey(0));
        // FML's bus carries the ticks, Forge's the saves.
        Map<Coordinate, List> pending = new ConcurrentHashMap<Coordinate, List>();
        // A hand-made entry of block, then metadata at 1,9,1 shows that one tick places a queued
        // block.
        pending.put(new Coordinate(1, 9, 1), new ArrayList<Object>(Arrays.asList(Blocks.glass, 0)));
        YoutuberWorldGen.toBeSpawned.put(0, pending);
        Host.tick(world, 1);
        assertEquals(Blocks.glass, world.getBlock(1, 9, 1));
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        assertTrue(new File(folder.getRoot(), "BelvoNo.dat").exists());
    }

    @Test
    public void bundledSchematicAnswersByPosition() {
        MCEditSchematic schematic = BelvoNo.schematics.get(0);
        // Width, length and height are 5, 5 and 4, and getBlock takes x, y, z. The chest at 2,2,2
        // is centred in x and z on layer 2 and sits on a block of metadata 15, which
        // GenerationTest reads as tier 2.
        assertEquals(Arrays.asList(5, 5, 4), Arrays.asList(schematic.width, schematic.length, schematic.height));
        assertEquals(Blocks.field_150486_ae, schematic.getBlock(2, 2, 2));
        assertEquals(15, schematic.getBlockMeta(2, 1, 2));
        assertTrue(schematic.getTileEntity(2, 2, 2) instanceof TileEntityChest);
        assertNull(schematic.getTileEntity(1, 2, 2));
        // Layer 4 is past height 4, and the answer there is Blocks.field_150350_a rather than an
        // exception.
        assertEquals(Blocks.field_150350_a, schematic.getBlock(0, 4, 0));
    }

    @Test
    public void addBlocksNibblesAndUnknownNames() throws Exception {
        // Ids 517 and 263 need more than 8 bits. As 0x205 and 0x107, their low bytes are the 5 and
        // 7 in Blocks, and their high nibbles 2 and 1 come from AddBlocks.
        Block high = new Block(517, "test:high", false);
        Block low = new Block(263, "test:low", false);
        CompoundBinaryTag nbt = CompoundBinaryTag.builder().putShort("Width", (short) 3).putShort("Length", (short) 1)
                .putShort("Height", (short) 1).putByteArray("Blocks", new byte[]{5, 5, 7}).putByteArray("Data", new byte[]{0, 3, 0})
                .putByteArray("AddBlocks", new byte[]{0x20, 0x01}).putByteArray("BlockNames", "sus:unknown".getBytes("UTF-8"))
                .put("TileEntities", ListBinaryTag.empty()).build();
        // From AddBlocks {0x20, 0x01}, cell 0 takes the low nibble of byte 0 (0), cell 1 the high
        // nibble of byte 0 (2), and cell 2 the low nibble of byte 1 (1). This gives ids 5, 0x205
        // and 0x107.
        MCEditSchematic schematic = read(nbt);
        // With BlockNames present, cell 0's id 5 reads as Blocks.field_150348_b rather than
        // planks, while the high ids still resolve to the blocks made above.
        assertEquals(Blocks.field_150348_b, schematic.getBlock(0, 0, 0));
        assertEquals(high, schematic.getBlock(1, 0, 0));
        assertEquals(low, schematic.getBlock(2, 0, 0));
        // Data holds one metadata byte per cell, in the same order as Blocks.
        assertEquals(3, schematic.getBlockMeta(1, 0, 0));
        // MCEdit's own files have no BlockNames: the numeric ids stand.
        schematic = read(nbt.remove("BlockNames"));
        assertEquals(Blocks.planks, schematic.getBlock(0, 0, 0));
        assertEquals(high, schematic.getBlock(1, 0, 0));
    }

    private static MCEditSchematic read(CompoundBinaryTag nbt) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The tag is written GZIP-compressed and read back through the same constructor the
        // bundled schematics go through.
        BinaryTagIO.writer().write(nbt, bytes, BinaryTagIO.Compression.GZIP);
        return new MCEditSchematic(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    public void blockInfoIsRead() {
        // Numeric id 54 must map to the name minecraft:chest.
        assertEquals("minecraft:chest", MCEditSchematic.blockMappings.get(54));
    }

    @Test
    public void postInitPrintsCompleteSuperheroSets() {
        List<String> parts = Arrays.asList("helmet", "chest", "legs", "boots");
        for (String part : parts)
            new ItemArmor("sus:iron" + part, parts.indexOf(part));
        new ItemArmor("sus:goldhelmet", 0);
        new Item("sus:ironsword");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured by swapping System.out, and the finally block restores it even if
        // postInit throws.
        System.setOut(new PrintStream(printed));
        try {
            BelvoNo.instance.postInit(new FMLPostInitializationEvent());
        } finally {
            System.setOut(out);
        }
        // Only the complete iron set is printed, as one group line with the four pieces in slot
        // order; the single gold helmet and the sword add nothing.
        assertTrue(printed.toString().contains("/iron\ngroup(ID=sus:ironhelmet;ID=sus:ironchest;ID=sus:ironlegs;ID=sus:ironboots)@luck=0\n"));
        assertFalse(printed.toString().contains("gold"));
    }

    @Test
    public void listsTheOutputsOfAllRecipes() {
        List<ItemStack> outputs = new ArrayList<ItemStack>();
        for (IRecipe recipe : CraftingManager.func_77594_a().func_77592_b())
            outputs.add(recipe.func_77571_b());
        // The outputs are compared as sets, so order and repeated outputs do not matter.
        assertEquals(new HashSet<ItemStack>(outputs), new HashSet<ItemStack>(Utilities.getItemsWithRecipes()));
    }
}
