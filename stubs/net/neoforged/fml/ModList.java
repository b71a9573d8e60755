// Stand-in for NeoForge's ModList: the ids of the mods loaded, as the host sets them.
package net.neoforged.fml;

import java.util.List;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private List<String> modIds = List.of();

    public static ModList get() {
        return INSTANCE;
    }

    public void setModIds(String... modIds) {
        this.modIds = List.of(modIds);
    }

    public List<String> getModIds() {
        return modIds;
    }

    public boolean isLoaded(String modId) {
        return modIds.contains(modId);
    }
}
