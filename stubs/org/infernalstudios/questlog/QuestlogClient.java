// Stand-in for QuestLog's client: the local player's quests.
package org.infernalstudios.questlog;

import org.infernalstudios.questlog.core.QuestManager;

public class QuestlogClient {
    private static final QuestManager LOCAL = new QuestManager();

    public static QuestManager getLocal() {
        return LOCAL;
    }
}
