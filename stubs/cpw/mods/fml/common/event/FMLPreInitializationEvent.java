package cpw.mods.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.simple.SimpleLoggerContext;

/** Stand-in for the host (Minecraft 1.7.10 with Forge), which cannot be had here. */
public class FMLPreInitializationEvent {
    private final String modId;
    private final File configDir;

    public FMLPreInitializationEvent(String modId, File configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    public Logger getModLog() {
        // A fresh SimpleLoggerContext is built on each call, unlike Forge's shared log4j loggers.
        return new SimpleLoggerContext().getLogger(modId);
    }

    /** config/<modid>.cfg */
    public File getSuggestedConfigurationFile() {
        return new File(configDir, modId + ".cfg");
    }
}
