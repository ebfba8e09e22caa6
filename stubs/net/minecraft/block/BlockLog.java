package net.minecraft.block;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class BlockLog extends Block {
    public BlockLog(int id, String name) {
        super(id, name, false);
    }
}
