/*
 * Loads the Forge configuration once at pre-initialization into public static fields that the rest
 * of the mod reads. The field initializers act as defaults, which are written to a new file. The
 * dimension list is resolved from GenerateOverworldOnly, and the three loot tiers each get a roll
 * count from 0 to 30 and odds from 0 to 1. DIMLIST is filled from DIMS only after the file is
 * saved.
 */
package belvono;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.common.config.Configuration;

public class YoutuberConfig {
	public static Configuration config;
	public static int[] DIMS = new int[]{0};
	/**
	 * Holds DIMS as boxed Integers. It is appended to on each init call, so a second call would
	 * duplicate its entries.
	 */
	public static List DIMLIST = new ArrayList();
	public static boolean GENERATEALL = false;
	public static boolean GENERATEOVERWORLDONLY = true;
	public static boolean GENERATEALTERNATIVEMETHOD = true;
	public static float ODDS = 0.0115F;
	public static int COMMONROLLCOUNT = 10;
	public static int UNCOMMONROLLCOUNT = 5;
	public static int RAREROLLCOUNT = 3;
	public static float COMMONODDS = 0.5F;
	public static float UNCOMMONODDS = 0.5F;
	public static float RAREODDS = 0.85F;
	public static int MINSTRUCTUREDISTANCE = 200;
	
	public static Map LOOTMAP = new HashMap();
	
	public static void init(File file){
		config = new Configuration(file);
		GENERATEALL = config.get("WorldGen", "GenerateInAllDimension", GENERATEALL, "Generate in all dimensions." +
				"This overrides the world list.)").getBoolean();
		MINSTRUCTUREDISTANCE = config.get("WorldGen", "MinimumStructureDistance", MINSTRUCTUREDISTANCE,
				"Minimum distance between structures.").getInt();
		GENERATEOVERWORLDONLY = config.get("WorldGen", "GenerateOverworldOnly", GENERATEOVERWORLDONLY, "Generate only in " +
				"overworld(This overrides the world list.)").getBoolean();
		GENERATEALTERNATIVEMETHOD = config.get("WorldGen", "GenerateAlternativeMethod", GENERATEALTERNATIVEMETHOD).getBoolean();
		// When overworld-only is set, the stored GenerateInWorldIDs is overwritten with {0}. Any
		// edit to that list is then lost on the next load until the flag is turned off.
		if(GENERATEOVERWORLDONLY){
			DIMS = new int[]{0};
			config.get("WorldGen", "GenerateInWorldIDs", DIMS, "Generate in the listed dimension ids.").set(DIMS);
		}
		else
			DIMS = config.get("WorldGen", "GenerateInWorldIDs", DIMS, "Generate in the listed dimension ids.").getIntList();

		// getFloat and getInt take the name before the category, the reverse of get, and clamp the
		// stored value to the given range. The default 0.0115 means a 1.15% chance.
		ODDS = config.getFloat("Odds", "WorldGen", ODDS, 0.0F, 0.05F, "ODDS that a structure will spawn. Between 0 and 5%(0 and 0.05)." +
				" 0 will prevent spawning entirely.");
		COMMONROLLCOUNT = config.getInt("RollCount", "LootControl.Common", COMMONROLLCOUNT, 0, 30, "How many times " +
				"items are attempted to be added to this chest. Added on top of more common chests.");
		COMMONODDS = config.getFloat("Odds", "LootControl.Common", COMMONODDS, 0.0F, 1.0F, "Chances that a roll will be" +
				" successful.");
		UNCOMMONROLLCOUNT = config.getInt("RollCount", "LootControl.Uncommon", UNCOMMONROLLCOUNT, 0, 30, "How many times " +
				"items are attempted to be added to this chest. Added on top of more common chests.");
		UNCOMMONODDS = config.getFloat("Odds", "LootControl.Uncommon", UNCOMMONODDS, 0.0F, 1.0F, "Chances that a roll will be" +
				" successful.");
		RAREROLLCOUNT = config.getInt("RollCount", "LootControl.Rare", RAREROLLCOUNT, 0, 30, "How many times " +
				"items are attempted to be added to this chest. Added on top of more common chests.");
		RAREODDS = config.getFloat("Odds", "LootControl.Rare", RAREODDS, 0.0F, 1.0F, "Chances that a roll will be" +
				" successful.");
		// Writes the defaults and comments for any keys missing from the file.
		config.save();
		for(int i:DIMS)
			DIMLIST.add(i);
	}
}
