/*
 * Places randomly chosen MCEdit schematics as structures during server-side world generation, in
 * the dimensions the config selects. generate first rejects chunks too close to structure origins
 * already stored in structures. It then takes one of two paths. One submits a task to
 * YoutuberEventHandler.genQueue that writes blocks and tile entities straight into chunks. The
 * other fills toBeSpawned with, for each world coordinate, a list of block, meta and an optional
 * chest tile entity. Both paths find the ground with getTopY and fill chests through addChest plus
 * extra dungeonChest rolls, while the static lockOut flag turns away generate calls that arrive
 * while one is running.
 */
package belvono;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.IWorldGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCactus;
import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockLog;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraftforge.common.ChestGenHooks;

public class YoutuberWorldGen implements IWorldGenerator {

	

	/**
	 * Maps a dimension id to a map from world Coordinate to a list holding block, then meta, then
	 * for chests only the filled tile entity, so each list has zero, two or three entries.
	 */
	public static Map<Integer, Map<Coordinate, List>> toBeSpawned = new ConcurrentHashMap();
	/**
	 * Static and shared by all dimensions; while true, every generate call returns at once, and it
	 * is cleared on both exits of generate.
	 */
	public static boolean lockOut = false;
	

	/**
	 * Null counts as air as well as Blocks.field_150350_a, so callers need no separate null check.
	 */
	private static boolean isAir(Block block){
		return block == null || block == Blocks.field_150350_a;
	}
	/**
	 * Returns the y of the top ground block in column (xOffset, zOffset). It climbs to the first
	 * air block, then walks down past air, cactus, logs, leaves and flowers, so vegetation never
	 * counts as ground. A column with no ground at all, as in empty chunks, gives 0.
	 */
	private static int getTopY(Chunk chunk, int xOffset, int zOffset){
		// Starts from the height the chunk reports for the column; the first loop moves it up if
		// that block is not air.
		int chunkY = chunk.func_76611_b(xOffset, zOffset);
		
		Block block = chunk.func_150810_a(xOffset, chunkY, zOffset);
		while(!isAir(block)){
			chunkY ++;
			block = chunk.func_150810_a(xOffset, chunkY, zOffset);
		}
		
		// Worked case: grass at 63, logs 64-68, leaves 69-70 and the start at 64 climb to air at
		// 71, then step down past leaves and logs to return 63.
		while(chunkY > 0 && (isAir(block) || block instanceof BlockCactus || block instanceof BlockLog || block instanceof BlockLeaves || block instanceof BlockFlower)){
			chunkY --;
			block = chunk.func_150810_a(xOffset, chunkY, zOffset);
			
		}
		
		
		
		
		return chunkY;
	}
	@Override
	public void generate(final Random random, final int chunkXCoord, final int chunkZCoord, final World world, IChunkProvider provider, final IChunkProvider chunkSource) {
		// Client-side calls generate nothing.
		if (!FMLCommonHandler.instance().getEffectiveSide().isServer())
			return ;
		else if(lockOut)
			return ;

		// Dimension id of the world's provider, used as the key into structures and toBeSpawned.
		int dim = world.field_73011_w.field_76574_g;

		if(YoutuberConfig.GENERATEALL || YoutuberConfig.DIMLIST.contains(dim)){
			lockOut = true;//Stops a recursive loop
			// Creating both per-dimension entries here means the later get calls in either path
			// find a list or map for this dimension.
			if(!structures.containsKey(world.field_73011_w.field_76574_g))
				structures.put(world.field_73011_w.field_76574_g, new CopyOnWriteArrayList());
			if(!toBeSpawned.containsKey(world.field_73011_w.field_76574_g))
				toBeSpawned.put(world.field_73011_w.field_76574_g, new ConcurrentHashMap());
			for(final Coordinate coord: structures.get(world.field_73011_w.field_76574_g)){
				// A chunk gets no structure if it lies within MinimumStructureDistance of any
				// structure origin already recorded in this dimension. lockOut is cleared so the
				// chunks after it still generate.
				if(coord.distanceToChunk(chunkXCoord, chunkZCoord) < YoutuberConfig.MINSTRUCTUREDISTANCE){
					System.out.println(coord.distanceToChunk(chunkXCoord, chunkZCoord));
					lockOut = false;
					return;
				}
			}
			// Fetched before branching and kept final, so the anonymous task can capture the chunk
			// being generated.
			final Chunk sourceChunk = chunkSource.func_73154_d(chunkXCoord, chunkZCoord);

			// The queued path (GenerateAlternativeMethod off) places blocks directly into chunks from
			// a queued task. The other path, the default, only records what belongs at each world
			// coordinate in toBeSpawned.
			if(!YoutuberConfig.GENERATEALTERNATIVEMETHOD){
				// The odds roll and all placement run later on genQueue, after lockOut is already
				// cleared; the origin is also recorded only then, so chunks generated before the
				// task runs do not see it in the distance check.
				YoutuberEventHandler.genQueue.submit(new Runnable() {
					public void run() {
						Chunk chunk = sourceChunk;
						if (random.nextDouble() < YoutuberConfig.ODDS) {
							structures.get(world.field_73011_w.field_76574_g).add(new Coordinate(chunkXCoord * 16, 0, chunkZCoord * 16));

							// Picks a schematic uniformly; an empty schematics list makes nextInt
							// throw here, outside the per-block try.
							MCEditSchematic mcedit = BelvoNo.schematics.get(random.nextInt(BelvoNo.schematics.size()));
							int xOffset = 0;
							int zOffset = 0;

							int chunkX = 0;
							int chunkZ = 0;
							// Ground height is sampled once, at the chunk's corner column (0, 0),
							// and the whole structure is stacked on it.
							int chunkY = getTopY(chunk, xOffset, zOffset);
							// 100 and 0 are sentinels, so the first non-air block sets both
							// bounds; they cover only blocks already visited in the current y
							// layer, because they are reset after each layer.
							int minX = 100;
							int maxX = 0;
							int minZ = 100;
							int maxZ = 0;
							for (int y = 0; y < mcedit.height; y++) {
								for (int z = 0; z < mcedit.length; z++) {
									for (int x = 0; x < mcedit.width; x++) {
										
										try{
											
											// Splits a schematic column into a chunk offset and a
											// local coordinate: x = 20 gives chunk offset 1 here
											// and local x 20 % 16 = 4 below.
											int _chunkX = (int) Math.floor((x + xOffset) / 16);
											int _chunkZ = (int) Math.floor((z + zOffset) / 16);

											// A neighbouring chunk is fetched through chunkSource
											// only when the column crosses into a different chunk
											// than the last one.
											if (_chunkX != chunkX || _chunkZ != chunkZ) {
												chunkX = _chunkX;
												chunkZ = _chunkZ;
												chunk = chunkSource.func_73158_c(chunkXCoord + chunkX, chunkZCoord + chunkZ);
											}
											
											Block block = mcedit.getBlock(x, y, z);
											
									
											if (!isAir(block)) {
												if (minX > x)
													minX = x;
												if (maxX < x)
													maxX = x;
												if (minZ > z)
													minZ = z;
												if (maxZ < z)
													maxZ = z;
											}
											int meta = mcedit.getBlockMeta(x, y, z);
											
											// Inside the footprint found so far, layer 1 does not
											// place its schematic block; instead it fills the cell
											// under the ground block with Blocks.field_150417_aV
											// when that cell is air or Blocks.field_150355_j.
											if(y == 1 && x >= minX && x <= maxX && z >= minZ && z <= maxZ){
												Block blockCheck = chunk.func_150810_a((x + xOffset) % 16, chunkY - 1, (z + zOffset) % 16);
												if(isAir(blockCheck) || blockCheck == Blocks.field_150355_j)
													chunk.func_150807_a((x + xOffset) % 16, chunkY - 1, (z + zOffset) % 16, Blocks.field_150417_aV, 0);
											}
											else {
												// Air is skipped in layer 0, which lands on the
												// ground block itself, and outside the footprint, so
												// surrounding terrain stays; air inside the
												// footprint above layer 0 is written and clears
												// terrain there.
												if(isAir(block) && (y == 0 || x < minX || x > maxX || z < minZ || z > maxZ))
													continue;
												chunk.func_150807_a((x + xOffset) % 16, chunkY + y, (z + zOffset) % 16, block, meta);
											}
											
									
											// A tile entity from the schematic is preferred, then
											// a freshly created one, and schematic NBT is loaded
											// into it; each failure is swallowed, leaving whatever
											// tile entity was obtained.
											TileEntity te = null;
											if (block.hasTileEntity(meta)) {
												try {
													te = mcedit.getTileEntity(x, y, z);
												} catch (Throwable e1) {
												}
												if (te == null)
													te = block.createTileEntity(world, meta);
												if (te != null) {
													NBTTagCompound nbt = null;

													try {
														nbt = mcedit.getTileEntityNBT(x, y, z);
													} catch (Throwable e1) {
													}
													try {
														if (nbt != null)
															te.func_145839_a(nbt);
													} catch (Throwable e1) {
													}
												}
											}
											
											if(te != null){
												// World coordinates use chunkXCoord * 16 + x, so
												// they stay right when x has crossed into a
												// neighbouring chunk, while func_150812_a takes the
												// local coordinates.
												te.field_145854_h = block;
												te.field_145847_g = meta;

												te.field_145851_c = (chunkXCoord * 16 + x + xOffset);
												te.field_145848_d = (chunkY + y);
												te.field_145849_e = (chunkZCoord * 16 + z + zOffset);
												chunk.func_150812_a((x + xOffset) % 16, chunkY + y, (z + zOffset) % 16, te);
											}
					
											// Loot tier comes from the meta of the schematic block
											// under the chest: 15 gets rare, uncommon and common
											// rolls plus addChest's extras, 9 gets uncommon and
											// common, and 0 or layer 0 gets only common; every
											// chest gets one guaranteed item.
											if (block == Blocks.field_150486_ae && te != null) {
												List<ItemStack> items = new ArrayList();
												
												int color = 0;
												if(y > 0)
													color = mcedit.getBlockMeta(x, y - 1, z);
												TileEntityChest tec = addChest((TileEntityChest) te, random, color == 15);
												
												
												
												if(color == 15){
													for (int j = 0; j < YoutuberConfig.RAREROLLCOUNT; j++) {
														if (random.nextFloat() < YoutuberConfig.RAREODDS) {
															items.add(ChestGenHooks.getOneItem("dungeonChest", random));
														}
													}
												}
												if(color > 7){
													for (int j = 0; j < YoutuberConfig.UNCOMMONROLLCOUNT; j++) {
														if (random.nextFloat() < YoutuberConfig.UNCOMMONODDS) {
															items.add(ChestGenHooks.getOneItem("dungeonChest", random));
														}
													}
												}
												for (int j = 0; j < YoutuberConfig.COMMONROLLCOUNT; j++) {
													if (random.nextFloat() < YoutuberConfig.COMMONODDS) {
														items.add(ChestGenHooks.getOneItem("dungeonChest", random));
													}
												}
												
												items.add(ChestGenHooks.getOneItem("dungeonChest", random));
												
												// Rolled items fill slots from 0 upward, overwriting
												// anything addChest put in those slots at random.
												for(int j = 0; j < items.size(); j++)
													tec.func_70299_a(j, items.get(j));
												
												items.clear();
												
												chunk.func_150812_a((x + xOffset) % 16, chunkY + y, (z + zOffset) % 16, tec);
											}
										}
										catch(Throwable ex){
											// A failure on one block is printed and the loop moves
											// to the next block, so a structure can end up partly
											// placed.
											ex.printStackTrace();
										}
									}
								}

								// Reset per layer, so each layer's footprint is found on its own.
								minX = 100;
								maxX = 0;
								minZ = 100;
								maxZ = 0;
							}

						}
					}
				});
			}
			else if(random.nextDouble() < YoutuberConfig.ODDS){
				// This path rolls the odds and records the origin at once, so the next chunks
				// already see it in the distance check.
				structures.get(world.field_73011_w.field_76574_g).add(new Coordinate(chunkXCoord * 16, 0, chunkZCoord * 16));
				Chunk chunk = sourceChunk;

				MCEditSchematic mcedit = BelvoNo.schematics.get(random.nextInt(BelvoNo.schematics.size()));
				int xOffset = 0;
				int zOffset = 0;

				int chunkY = getTopY(chunk, xOffset, zOffset);
				System.out.println(chunkXCoord*16 + ", " + chunkY + ", " + chunkZCoord*16);
				int minX = 100;
				int maxX = 0;
				int minZ = 100;
				int maxZ = 0;
				for (int y = 0; y < mcedit.height; y++) {
					for (int z = 0; z < mcedit.length; z++) {
						for (int x = 0; x < mcedit.width; x++) {

							try{
								// The list is put in the map before it is filled, so a coordinate
								// whose block is skipped still maps to an empty list.
								List list = new ArrayList();
								
							
								Coordinate coord = new Coordinate(chunkXCoord*16 + x, chunkY + y, chunkZCoord*16 + z);
								// The first structure to claim a world coordinate keeps it;
								// overlapping structures leave that coordinate alone.
								if(!toBeSpawned.get(world.field_73011_w.field_76574_g).containsKey(coord)){
									toBeSpawned.get(world.field_73011_w.field_76574_g).put(coord, list);
								
									Block block = mcedit.getBlock(x, y, z);
				
									
									if (!isAir(block)) {
										if (minX > x)
											minX = x;
										if (maxX < x)
											maxX = x;
										if (minZ > z)
											minZ = z;
										if (maxZ < z)
											maxZ = z;
									}
									int meta = mcedit.getBlockMeta(x, y, z);
									boolean cont = false;
									// Unlike the queued path, layer 1 inside the footprint records
									// its own schematic block, not a foundation block; together
									// with the next branch, only air in layer 0 or outside the
									// footprint goes unrecorded.
									if(y == 1 && x >= minX && x <= maxX && z >= minZ && z <= maxZ){
										
										list.add(block);
										list.add(meta);
										cont = true;
									}
									else if(!isAir(block) || (y != 0 && x >= minX && x <= maxX && z >= minZ && z <= maxZ)){

										list.add(block);
										list.add(meta);
										cont = true;
									}
									
									if(cont){
										TileEntity te = null;
										if (block.hasTileEntity(meta)) {
											try {
												te = mcedit.getTileEntity(x, y, z);
											} catch (Throwable e1) {
											}
											if (te == null)
												te = block.createTileEntity(world, meta);
											if (te != null) {
												NBTTagCompound nbt = null;
												try {
													nbt = mcedit.getTileEntityNBT(x, y, z);
												} catch (Throwable e) {
												}
												try {
													if (nbt != null)
														te.func_145839_a(nbt);
												} catch (Throwable e) {
												}
											}
										}
										
										if(te != null){
											te.field_145854_h = block;
											te.field_145847_g = meta;
	
											te.field_145851_c = (chunkXCoord * 16 + x);
											te.field_145848_d = (chunkY + y);
											te.field_145849_e = (chunkZCoord * 16 + z);
										}
				
										// Only chest tile entities are appended to the list;
										// others are built and positioned but not kept.
										if (block == Blocks.field_150486_ae) {
											if(te != null){
												List<ItemStack> items = new ArrayList();
												int color = 0;
												if(y > 0)
													color = mcedit.getBlockMeta(x, y - 1, z);
												TileEntityChest tec = addChest((TileEntityChest) te, random, color == 15);
												
												
												
												if(color == 15){
													for (int j = 0; j < YoutuberConfig.RAREROLLCOUNT; j++) {
														if (random.nextFloat() < YoutuberConfig.RAREODDS) {
															items.add(ChestGenHooks.getOneItem("dungeonChest", random));
														}
													}
												}
												if(color > 7){
													for (int j = 0; j < YoutuberConfig.UNCOMMONROLLCOUNT; j++) {
														if (random.nextFloat() < YoutuberConfig.UNCOMMONODDS) {
															items.add(ChestGenHooks.getOneItem("dungeonChest", random));
														}
													}
												}
												for (int j = 0; j < YoutuberConfig.COMMONROLLCOUNT; j++) {
													if (random.nextFloat() < YoutuberConfig.COMMONODDS) {
														items.add(ChestGenHooks.getOneItem("dungeonChest", random));
													}
												}
												
												items.add(ChestGenHooks.getOneItem("dungeonChest", random));
												
												for(int j = 0; j < items.size(); j++)
													tec.func_70299_a(j, items.get(j));
												
												items.clear();
											}
											if(te != null)
												list.add(te);
										}
									}
								}
							}
							catch(Throwable ex){
								// As in the queued path, one failing coordinate is printed and
								// skipped.
								ex.printStackTrace();
							}
						}
					}

					minX = 100;
					maxX = 0;
					minZ = 100;
					maxZ = 0;
				}
			}
			// Reached after either path; for the queued path only the task submission has happened
			// by now.
			lockOut = false;
		}
	}
	
	/**
	 * Adds 1 to 10 stacks of the reflected money item, each 1 to 8 in count with damage 0 to 3,
	 * then four independent chances (1 in 7, 1 in 10, 1 in 10, 1 in 15) for single stacks. Every
	 * stack goes into a random slot, so later stacks can overwrite earlier ones. A null chest is
	 * returned unchanged.
	 */
	private TileEntityChest addChest(TileEntityChest chestTE, Random random, boolean top) {
		if(chestTE != null){
			int numb = random.nextInt(10) + 1;
			// checked makes the reflective lookup run once per generator instance; if it fails,
			// money stays null and no money is added afterwards.
			if(money == null && !checked){
				checked = true;
				try{
		    		money = (Item) Class.forName("supercat765.Youtubers.YTItems").getField("Money").get(null);
				}
				catch(Throwable e){
				}
			}
			for(int n = 0; n < numb; n++){
				if(money != null)
					chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), new ItemStack(money, random.nextInt(8) + 1, random.nextInt(4)));
			}
			if(random.nextInt(7) == 0){
				chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), new ItemStack(Items.field_151042_j, random.nextInt(18) + 1));
			}
			if(random.nextInt(10) == 0){
				chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), new ItemStack(Items.field_151043_k, random.nextInt(5) + 1));
			}
			if(random.nextInt(10) == 0){
				chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), new ItemStack(Blocks.field_150343_Z, random.nextInt(5) + 1));
			}
			if(random.nextInt(15) == 0){
				chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), new ItemStack(Items.field_151045_i, random.nextInt(3) + 1));
			}

			if(top)
			{
				numb = random.nextInt(8) + 1;
				for(int n = 0; n < numb; n++){
					// The list is fetched on every pass, and an empty list makes nextInt throw;
					// the chosen stack is copied, so the chest never holds the list's own
					// instance.
					ArrayList<ItemStack> list = Utilities.getItemsWithRecipes();
					ItemStack item = list.get(random.nextInt(list.size()));
					if(item != null)
						chestTE.func_70299_a(random.nextInt(chestTE.func_70302_i_()), item.func_77946_l());
				}
			}
			
		}
		return chestTE;
	}
	
	/**
	 * Per dimension, the block-coordinate origins of structures placed by either path. The genQueue
	 * task adds to a list while generate reads it, so new lists copy on write.
	 */
	public static Map<Integer, List<Coordinate>> structures = new ConcurrentHashMap();

	/**
	 * Instance fields, unlike the static maps, holding the reflected item and whether the lookup
	 * has been tried.
	 */
	Item money;
	boolean checked = false;
	
}
