package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class MinecraftForge {
    /** Forge's bus, which carries the world events. */
    public static final EventBus EVENT_BUS = new EventBus();
}
