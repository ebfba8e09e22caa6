/*
 * Parses a gzipped MCEdit-style schematic NBT into flat arrays with one slot per position, and
 * answers block, metadata and tile-entity queries for any position. The constructor combines the
 * 8-bit Blocks array with the optional AddBlocks nibbles into block ids. It reads optional
 * comma-separated BlockNames, adding each name's prefix to the static modsRequired set, and files
 * each TileEntities compound under its x, y, z. Every lookup goes through getArrayOffset, so all
 * arrays share the layout y, then z, then x. readAdditionalInfo is static and fills blockMappings
 * from a JSON resource independently of any instance.
 */
package belvono;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTSizeTracker;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class MCEditSchematic {

    private NBTTagCompound[] finishedTileEntities;
    private byte[] blockData;
    private short[] blocks;
    private String[] blockNames = new String[0];
    private NBTTagCompound[] finishedEntities;
    public int width;
    public int length;
    public int height;
    public static int count = 0;

    public String name;
    public static Map<Integer, String> blockMappings = new HashMap<Integer, String>();
    public static Set<String> modsRequired = new HashSet<String>();

    /**
     * Wraps the stream in GZIP decompression and then a DataInputStream. The finally block closes
     * the wrapper, which also closes the stream the caller passed in.
     */
    public static NBTTagCompound readCompressed(InputStream is) throws IOException
    {
        DataInputStream stream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(is)));
        NBTTagCompound nbt;

        try
        {
            nbt = CompressedStreamTools.func_152456_a(stream, NBTSizeTracker.field_152451_a);
        }
        finally
        {
            stream.close();
        }

        return nbt;
    }

    /**
     * Any exception during parsing is printed and swallowed, so construction always returns an
     * object. A null stream or bad data leaves the width, length and height at 0 and the arrays
     * unset from the failing step onward.
     */
    public MCEditSchematic(InputStream is){
        try{
            DataInputStream dis = new DataInputStream(is);

            NBTTagCompound nbt = readCompressed(dis);

            this.width = nbt.func_74765_d("Width");
            this.length = nbt.func_74765_d("Length");
            this.height = nbt.func_74765_d("Height");
            NBTTagList tileEntities = (NBTTagList)nbt.func_74781_a("TileEntities");

            byte[] blockId = nbt.func_74770_j("Blocks");
            this.blockData = nbt.func_74770_j("Data");
            this.blocks = new short[blockId.length];
            byte[] addId = new byte[0];

            if (nbt.func_74764_b("AddBlocks"))
            {
                addId = nbt.func_74770_j("AddBlocks");
            }
            if (nbt.func_74764_b("BlockNames")) {
                // Only the first line of BlockNames is read, and it is split on a literal comma.
                BufferedReader isr = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(nbt.func_74770_j("BlockNames")), "UTF-8"));
                String line = isr.readLine();
                this.blockNames = line.split(Pattern.quote(","));
            }
            for(String modName:this.blockNames){
                // Keeps the text before the first ":". A name with no colon adds the whole name.
                modsRequired.add(modName.split(":")[0]);
            }
            for (int index = 0; index < blockId.length; ++index)
            {
                // Each AddBlocks byte serves two blocks: an even index takes the low nibble and an
                // odd index takes the high nibble, as bits 8 to 11. With addId[0]=0x21,
                // blockId[0]=0x05 gives 256+5=261 and blockId[1]=0x07 gives 512+7=519. Indices
                // past the AddBlocks coverage keep plain 0 to 255 ids.
                if ((index >> 1) >= addId.length){
                    this.blocks[index] = (short)(blockId[index] & 255);
                } else if ((index & 1) == 0){
                    this.blocks[index] = (short)(((addId[index >> 1] & 15) << 8) + (blockId[index] & 255));
                }
                else{
                    this.blocks[index] = (short)(((addId[index >> 1] & 240) << 4) + (blockId[index] & 255));
                }
            }

            this.finishedTileEntities = new NBTTagCompound[this.width * this.height * this.length];
            this.finishedEntities = new NBTTagCompound[this.width * this.height * this.length];
            NBTTagCompound comp;
            for (int i = 0; i < tileEntities.func_74745_c(); ++i)
            {
                comp = tileEntities.func_150305_b(i);
                // The NBT is stored as read. A tile entity whose x, y, z falls outside the arrays
                // throws, and the catch above ends the loop, so later tile entities are not filed.
                this.finishedTileEntities[this.getArrayOffset(comp.func_74762_e("x"), comp.func_74762_e("y"), comp.func_74762_e("z"))] = comp;
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Keys of the JSON object are converted with Integer.valueOf, so a non-numeric key throws
     * NumberFormatException out of this method. Values are stored as their toString form.
     */
    public static void readAdditionalInfo(){
        Map compMappings = new Gson().fromJson(new InputStreamReader(BelvoNo.class.getResourceAsStream("/assets/belvono/BlockInfo.json")), Map.class);
        for(Object obj:compMappings.entrySet()){
            Map.Entry entry = (Map.Entry)obj;
            int id = Integer.valueOf(entry.getKey().toString());
            blockMappings.put(id, entry.getValue().toString());
        }
    }

    private int getBlockID(int x, int y, int z)
    {
        return this.blocks[getArrayOffset(x, y, z)];
    }

    private String getBlockName(int x, int y, int z)
    {
        // blockNames is indexed by the same position offset as blocks. Offsets beyond its length
        // give null, and getBlock then falls back to the numeric id.
        return this.blockNames.length>this.getArrayOffset(x, y, z)?this.blockNames[this.getArrayOffset(x, y, z)]:null;
    }

    /**
     * Resolution order is as follows. An offset out of range returns Blocks.field_150350_a. Next,
     * a name lookup is tried; a name without "air" that resolves to null or to field_150350_a is
     * replaced by Blocks.field_150348_b. Only when there is no name is the numeric id looked up.
     */
    public Block getBlock(int x, int y, int z)
    {
        // Only the combined offset is checked, so an x beyond the width wraps into the next row.
        // For example, with width 4, (4,0,0) gives offset 4, the same slot as (0,0,1).
        if((getArrayOffset(x, y, z)<0) || (getArrayOffset(x, y, z)>=this.blocks.length))
            return Blocks.field_150350_a;
        int blockID = getBlockID(x, y, z);
        String blockName = getBlockName(x, y, z);
        Block block = null;
        if(blockName != null){
            block = Block.func_149684_b(blockName);
            if(!blockName.toLowerCase().contains("air") && (block == null || block == Blocks.field_150350_a)){
                block = Blocks.field_150348_b;
            }
        }
        if(block != null)
            return block;
        return Block.func_149729_e(blockID);
    }

    public int getBlockMeta(int x, int y, int z)
    {
        // Returns the signed byte widened to int and does no bounds check.
        return this.blockData[getArrayOffset(x, y, z)];
    }

    public boolean hasTileEntity(int x, int y, int z) {
        return this.finishedTileEntities[this.getArrayOffset(x, y, z)] != null;
    }

    public boolean hasEntity(int x, int y, int z) {
        return this.finishedEntities[this.getArrayOffset(x, y, z)] != null;
    }

    public TileEntity getTileEntity(int x, int y, int z) {
        if (!this.hasTileEntity(x, y, z)) {
            return null;
        }
        // Builds a TileEntity from the stored NBT on each call rather than keeping one.
        return TileEntity.func_145827_c(this.getTileEntityNBT(x, y, z));
    }

    public Entity getEntity(World world, int x, int y, int z) {
        return null;
    }

    public NBTTagCompound getTileEntityNBT(int x, int y, int z) {
        return this.finishedTileEntities[this.getArrayOffset(x, y, z)];
    }

    /**
     * For example, with width 5 and length 4, (1,2,3) maps to 2*20 + 3*5 + 1 = 56.
     */
    private int getArrayOffset(int x, int y, int z) {
        return (y * this.width * this.length) + (z * this.width) + x;
    }
}
