// Stand-in for QuestLog's QuestManager: one player's quests by id, usable once loaded.
package org.infernalstudios.questlog.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.infernalstudios.questlog.core.quests.Quest;

public class QuestManager {
    private final Map<ResourceLocation, Quest> quests = new LinkedHashMap<>();
    private boolean loaded = true;

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void addQuest(Quest quest) {
        quests.put(quest.getId(), quest);
    }

    public Quest getQuest(ResourceLocation id) {
        return quests.get(id);
    }

    public Collection<Quest> getAllQuests() {
        return quests.values();
    }
}
