package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.relauncher.Side;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final EventBus bus = new EventBus();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /** FML's bus, which carries the tick events. */
    public EventBus bus() {
        return bus;
    }

    /** This host is a dedicated server. */
    public Side getEffectiveSide() {
        return Side.SERVER;
    }
}
