/*
 * Keeps pending structure placements across restarts and applies them a little at a time. When the
 * world with provider id 0 loads, two serialized maps are read from BelvoNo.dat in its save
 * directory, or from BelvoNo.dat.old, into YoutuberWorldGen.structures and toBeSpawned. When that
 * world saves, the old file is rotated and both maps are written back in the same order. The
 * pending method converts placement lists between live Block or TileEntity objects and storable
 * names or bytes, in both directions. On server world ticks, with the alternative method enabled,
 * each dimension's pending coordinates are applied until about 40 ms have passed.
 */
package belvono;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.block.Block;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTSizeTracker;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.WorldEvent;

public class YoutuberEventHandler {
    public static boolean checked = false;
    int[] pos = new int[3];
    int num = 1;
    public static ExecutorService genQueue = Executors.newSingleThreadExecutor();

    @SubscribeEvent
    public void playerInteract(PlayerInteractEvent event){
    }

    @SubscribeEvent
    public void worldLoad(WorldEvent.Load event){
        // The provider id tested here is the same value that keys toBeSpawned. Only id 0 is
        // persisted.
        if(event.world.field_73011_w.field_76574_g != 0)
            return;
        try{
            File file = new File(MinecraftServer.func_71276_C().func_71218_a(event.world.field_73011_w.field_76574_g).func_72860_G().func_75765_b(), "BelvoNo.dat");
            // Reads the backup when the main file is missing. This happens, for example, when
            // worldSave renamed the file but then failed to write a new one.
            if(!file.exists())
                file = new File(MinecraftServer.func_71276_C().func_71218_a(event.world.field_73011_w.field_76574_g).func_72860_G().func_75765_b(), "BelvoNo.dat.old");
            if(file.exists()){
                // Every class named in the stream is checked with isPermittedClass before it is
                // loaded. A rejection throws InvalidClassException, which the outer catch prints.
                ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file)) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!isPermittedClass(desc.getName()))
                            throw new InvalidClassException(desc.getName(), "Unexpected class in structure data");
                        return super.resolveClass(desc);
                    }

                    @Override
                    protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                        throw new InvalidClassException("Proxy classes are not expected in structure data");
                    }
                };
                // The read order must match the write order in the Save handler: structures first,
                // then toBeSpawned. Neither map is replaced unless both are read.
                try{
                    Map structures = (Map)ois.readObject();
                    // Only the second map goes through pending, turning names and byte arrays back
                    // into Blocks and TileEntities. structures is used exactly as read.
                    YoutuberWorldGen.toBeSpawned = pending((Map)ois.readObject());
                    YoutuberWorldGen.structures = structures;
                }
                finally{
                    ois.close();
                }
            }
        }
        catch(Throwable ex){
            // Any failure, such as a corrupt file, a rejected class or an IO error, is only
            // printed. Loading continues with the maps as they were.
            ex.printStackTrace();
        }
        System.out.println("called!");
    }

    /**
     * Strips array brackets, treats a single remaining char as a primitive, and unwraps "L...;".
     * Only classes directly in java.lang, in java.util or its subpackages (the saved maps are
     * java.util.concurrent.ConcurrentHashMap, which holds locks), or in belvono pass. For example,
     * "[Ljava.util.HashMap;" and "java.util.concurrent.X" pass, and "java.lang.reflect.X" fails.
     */
    private static boolean isPermittedClass(String name){
        String n = name;
        while(n.startsWith("["))
            n = n.substring(1);
        if(n.length() == 1)
            return true;
        if(n.startsWith("L") && n.endsWith(";"))
            n = n.substring(1, n.length() - 1);
        return (n.startsWith("java.lang.") && n.indexOf('.', 10) < 0)
                || n.startsWith("java.util.")
                || n.startsWith("belvono.");
    }

    @SubscribeEvent
    public void worldSave(WorldEvent.Save event){
        if(event.world.field_73011_w.field_76574_g != 0)
            return;
        try{
            File file = new File(MinecraftServer.func_71276_C().func_71218_a(event.world.field_73011_w.field_76574_g).func_72860_G().func_75765_b(), "BelvoNo.dat");
            // Rotation: the current file becomes BelvoNo.dat.old. If an old backup exists and
            // cannot be deleted, it is only scheduled for deletion at exit and the current file is
            // not renamed. The stream below then overwrites it in place.
            if(file.exists()){
                File bak = new File(file.getParentFile(), "BelvoNo.dat.old");
                if(bak.exists() && !bak.delete())
                    bak.deleteOnExit();
                else
                    file.renameTo(bak);
            }
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
            try{
                oos.writeObject(YoutuberWorldGen.structures);
                // structures is written unconverted, so everything it holds must be serializable.
                // toBeSpawned is converted to names and bytes first.
                oos.writeObject(pending(YoutuberWorldGen.toBeSpawned));
                oos.flush();
            }
            finally{
                oos.close();
            }
        }
        catch(Throwable ex){
            ex.printStackTrace();
        }
        System.out.println("called!");
    }

    /**
     * Blocks and tile entities are not serializable, so the pending lists are saved with each Block
     * as its registry name and each TileEntity as its gzipped NBT. The same call turns the names
     * and NBT read back into Blocks and TileEntities again.
     */
    private static Map<Integer, Map<Coordinate, List>> pending(Map<Integer, Map<Coordinate, List>> from) throws IOException{
        // Builds new ConcurrentHashMaps instead of changing the input. A Block becomes its
        // registered name and a String becomes a Block again. A TileEntity is written to NBT and
        // compressed to bytes, and a byte[] is decompressed and rebuilt as a TileEntity. Anything
        // else, such as Integer metadata, is copied unchanged. For example, [Block, 3, TileEntity]
        // becomes [name, 3, byte[]], and a second call gives back the Block form.
        Map<Integer, Map<Coordinate, List>> to = new ConcurrentHashMap();
        for(Map.Entry<Integer, Map<Coordinate, List>> dim:from.entrySet()){
            Map<Coordinate, List> coords = new ConcurrentHashMap();
            for(Map.Entry<Coordinate, List> entry:dim.getValue().entrySet()){
                List list = new ArrayList();
                for(Object obj:entry.getValue()){
                    if(obj instanceof Block)
                        obj = Block.field_149771_c.func_148750_c(obj);
                    else if(obj instanceof String)
                        obj = Block.func_149684_b((String)obj);
                    else if(obj instanceof TileEntity){
                        NBTTagCompound nbt = new NBTTagCompound();
                        ((TileEntity)obj).func_145841_b(nbt);
                        obj = CompressedStreamTools.func_74798_a(nbt);
                    }
                    else if(obj instanceof byte[])
                        obj = TileEntity.func_145827_c(CompressedStreamTools.func_152457_a((byte[])obj, NBTSizeTracker.field_152451_a));
                    list.add(obj);
                }
                coords.put(entry.getKey(), list);
            }
            to.put(dim.getKey(), coords);
        }
        return to;
    }

    @SubscribeEvent
    public void worldTick(TickEvent.WorldTickEvent event){
        if(!FMLCommonHandler.instance().getEffectiveSide().isServer())
            return;
        if(!YoutuberConfig.GENERATEALTERNATIVEMETHOD)
            return;
        if(YoutuberWorldGen.toBeSpawned.containsKey(event.world.field_73011_w.field_76574_g)){
            // limit is the number of coordinates at the start of the tick. The loop walks a
            // snapshot of the keys so that changes to the live map do not disturb the iterator.
            int limit = YoutuberWorldGen.toBeSpawned.get(event.world.field_73011_w.field_76574_g).size();
            ArrayList remove = new ArrayList();
            Set copy = new HashSet(YoutuberWorldGen.toBeSpawned.get(event.world.field_73011_w.field_76574_g).keySet());
            Iterator<Coordinate> it = copy.iterator();
            long time = System.currentTimeMillis(), diff;
            for(int i = 0;i<limit;i++){
                diff = System.currentTimeMillis()-time;
                // The 40 ms wall-clock budget is checked before each coordinate, so one coordinate
                // can overrun it. The rest stay in the map for later ticks.
                if(diff>=40){
                    System.out.println("Taking Too Long. Saving "+(copy.size()-remove.size())+" blocks for later.");
                    System.out.println(remove.size()+" blocks placed this tick.");
                    break;
                }
                Coordinate coord = it.next();
                if(coord != null){
                    List list = YoutuberWorldGen.toBeSpawned.get(event.world.field_73011_w.field_76574_g).get(coord);
                    if(list != null){
                        list = new ArrayList(list);
                        // Entries are applied in list order. A Block places the block, an Integer
                        // sets metadata with flag 2, and a TileEntity is attached. A metadata
                        // Integer that comes before its Block would therefore be applied first.
                        for(Object obj:list){
                            if(obj instanceof Block){
                                event.world.func_147449_b(coord.getX(), coord.getY(), coord.getZ(), (Block)obj);
                            }
                            else if(obj instanceof Integer){
                                event.world.func_72921_c(coord.getX(), coord.getY(), coord.getZ(), (Integer)obj, 2);
                            }
                            else if(obj instanceof TileEntity){
                                event.world.func_147455_a(coord.getX(), coord.getY(), coord.getZ(), (TileEntity)obj);
                            }
                        }
                    }
                }
                // Coordinates that are null or have no list are also marked, so they are dropped
                // as well.
                remove.add(coord);
            }
            // Removes the processed keys from the live map. A coordinate that was re-added under
            // the same key after the snapshot is removed too.
            YoutuberWorldGen.toBeSpawned.get(event.world.field_73011_w.field_76574_g).keySet().removeAll(remove);
        }
    }
}
