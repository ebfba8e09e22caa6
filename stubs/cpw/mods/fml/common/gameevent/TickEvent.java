package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.world.World;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class TickEvent extends Event {
    /** Posted on FML's bus each server tick, for each world. */
    public static class WorldTickEvent extends TickEvent {
        public final World world;

        public WorldTickEvent(World world) {
            this.world = world;
        }
    }
}
