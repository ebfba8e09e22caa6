package cpw.mods.fml.relauncher;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public enum Side {
    CLIENT, SERVER;

    public boolean isServer() {
        return this == SERVER;
    }
}
