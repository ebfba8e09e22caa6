/*
 * Entry point of the mod. Pre-initialization sets up the log, loads the config through
 * YoutuberConfig and reads the block info JSON. It then loads eight schematic resources into the
 * shared static list and registers the world generator and one event handler object.
 * Post-initialization scans registered items for armor whose name contains "sus:". It groups the
 * pieces into named sets by stripping the slot word from each name, and prints a config-style line
 * for every set that has all four pieces.
 */
package belvono;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraftforge.common.MinecraftForge;

import org.apache.logging.log4j.Logger;

@Mod(useMetadata=true, modid="BelvoNo", name="Youtuber Structures", acceptableRemoteVersions="*")
public class BelvoNo
{
    @Mod.Instance("BelvoNo")
    public static BelvoNo instance;

    public static List<MCEditSchematic> schematics = new ArrayList<MCEditSchematic>();

    public static Logger logger;
    public static BiMap<Integer, String> mapping1 = HashBiMap.create();
    public static BiMap<Integer, String> mapping2 = HashBiMap.create();
    public static BiMap<Integer, String> mapping3 = HashBiMap.create();
    public static ArrayList<Map.Entry<Integer, String>> mapping4 = new ArrayList();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e)
    {
        logger = e.getModLog();
        YoutuberConfig.init(e.getSuggestedConfigurationFile());
        MCEditSchematic.readAdditionalInfo();
        // Runs for i = 1 to 8 inclusive, so resources 1.schematic through 8.schematic are added in
        // that order. The MCEditSchematic constructor catches its own exceptions, so a missing or
        // unreadable resource still adds an object, with its dimensions left at 0.
        for(int i = 1;i<9;i++){
            schematics.add(new MCEditSchematic(this.getClass().getResourceAsStream("/assets/belvono/"+i+".schematic")));
        }
        // Prints the mod prefixes that the constructors above collected from every schematic's
        // BlockNames.
        System.out.println(MCEditSchematic.modsRequired);
        GameRegistry.registerWorldGenerator(new YoutuberWorldGen(), 0);
        // The same instance goes on both buses because it handles tick events, which arrive on the
        // FML bus, and world events, which arrive on the Forge bus.
        YoutuberEventHandler yeh = new YoutuberEventHandler();
        FMLCommonHandler.instance().bus().register(yeh);
        MinecraftForge.EVENT_BUS.register(yeh);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event){
        // Maps a set name, such as "batman", to a map from slot word ("helmet", "chest", "legs",
        // "boots") to the full registered name.
        Map<String, Map<String, String>> groups = new HashMap();
        String cat;
        Map<String, String> parts;
        Iterator it = Item.field_150901_e.iterator();
        Object obj;
        while(it.hasNext()){
            obj = it.next();
            if(!(obj instanceof Item))
                continue;
            Item item = (Item)obj;
            String name = (String)Item.field_150901_e.func_148750_c(item);
            if(name == null || !(name.toLowerCase().contains("sus:") && item instanceof ItemArmor))
                continue;
            ItemArmor armor = (ItemArmor)item;
            cat = name.replace("sus:", "");
            String part = "";
            // Each branch tests the name first and the armor's numeric field second, in order, so
            // the first match wins. For example, "sus:batmanhelmet" becomes "batmanhelmet",
            // contains "helm", and is stripped of "helmet" and then "helm" to give "batman".
            // Removing "helm" first would leave "batmanet".
            if (cat.contains("helm") || armor.field_77881_a == 0){
                cat = cat.replace("helmet", "").replace("helm", "");
                part = "helmet";
            }
            else if(cat.contains("chest") || armor.field_77881_a == 1){
                cat = cat.replace("chest", "");
                part = "chest";
            }
            else if(cat.contains("legs") || armor.field_77881_a == 2){
                cat = cat.replace("legs", "");
                part = "legs";
            }
            else if(cat.contains("boots") || armor.field_77881_a == 3){
                cat = cat.replace("boots", "");
                part = "boots";
            }
            // When no branch matches, part stays "" and the piece is stored under that key. Such a
            // piece can never complete a set.
            if(!groups.containsKey(cat))
                groups.put(cat, new HashMap<String, String>());
            groups.get(cat).put(part, name);
        }
        Iterator<Map.Entry<String, Map<String, String>>> entryIterator = groups.entrySet().iterator();
        String output = "\n/========== Superheroes ==========\n";
        Map.Entry<String, Map<String, String>> entry;
        while(entryIterator.hasNext()){
            entry = entryIterator.next();
            // Only sets holding all four slot keys are printed. The order of the sets follows
            // HashMap iteration and is not fixed.
            if(entry.getValue().containsKey("helmet") && entry.getValue().containsKey("chest") && entry.getValue().containsKey("legs") && entry.getValue().containsKey("boots")){
                parts = entry.getValue();
                // For set "batman" this adds "/batman" and then
                // "group(ID=sus:batmanhelmet;ID=...;ID=...;ID=...)@luck=0" on the next line.
                output += ("/"+entry.getKey()+"\n");
                output += ("group(");
                output += ("ID="+parts.get("helmet")+";");
                output += ("ID="+parts.get("chest")+";");
                output += ("ID="+parts.get("legs")+";");
                output += ("ID="+parts.get("boots")+")@luck=0");
                output += ("\n");
            }
        }
        System.out.println(output);
    }

    @Mod.EventHandler
    public void serverInit(FMLServerStartedEvent event){
    }
}
