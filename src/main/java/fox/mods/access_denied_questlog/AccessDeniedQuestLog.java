/*
 * Mod entry point: the constructor records whether the questlog mod is present, registers
 * requirements on every side, and registers screen factories only on the client distribution, so a
 * dedicated server never runs the client-only registration.
 */
package fox.mods.access_denied_questlog;

import com.mojang.logging.LogUtils;

import fox.mods.access_denied_questlog.init.ModRequirements;
import fox.mods.access_denied_questlog.init.ModScreenFactories;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

@Mod(AccessDeniedQuestLog.MODID)
public class AccessDeniedQuestLog {

    public static final String MODID = "access_denied_questlog";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Written only during mod construction, so it reads false until then and also whenever
     * questlog is absent.
     */
    public static boolean isQuestLogLoaded = false;

    public AccessDeniedQuestLog(IEventBus modEventBus, ModContainer modContainer) {

        if (ModList.get().isLoaded("questlog")) {
            isQuestLogLoaded = true;
        }

        ModRequirements.register();

        if (FMLEnvironment.dist == Dist.CLIENT) {
            ModScreenFactories.register();
        }
    }
}
