package net.minecraftforge.event.entity.player;

import cpw.mods.fml.common.eventhandler.Event;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class PlayerInteractEvent extends Event {
}
