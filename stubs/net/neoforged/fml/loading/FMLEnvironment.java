// Stand-in for NeoForge's FMLEnvironment: the side this game runs on, as the host sets it.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
