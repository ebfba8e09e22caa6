package cpw.mods.fml.common.event;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class FMLServerStartedEvent {
}
