/*
 * Client-side cache of names keyed by id and filled asynchronously: get returns the last known
 * name at once and, once that entry is older than the TTL, sends a request packet to the server.
 * put stores the reply and clears the pending mark. The pending map holds the send time per id so
 * repeated get calls each frame do not flood the server.
 */
package fox.mods.access_denied_questlog.client.cache;

import fox.mods.access_denied.platform.Services;
import fox.mods.access_denied_questlog.network.packet.c2s.GetQuestLogNamePacket;

import java.util.HashMap;
import java.util.Map;

public class ClientQuestLogNameCache {

    private record Entry(String name, long timestampMs) {}

    private static final Map<String, Entry> cache = new HashMap<>();
    private static final Map<String, Long> pending = new HashMap<>();

    private static final long TTL_MS = 5000;
    private static final long REQUEST_TIMEOUT_MS = 3000;

    public static String get(String id) {
        long now = System.currentTimeMillis();
        Entry entry = cache.get(id);

        boolean stale     = entry == null || now - entry.timestampMs() > TTL_MS;
        Long    requested = pending.get(id);
        // Example: a request sent at t=0 with no reply blocks resends until t=3000; the first call
        // after 3000 ms sends again.
        boolean canRequest= requested == null || now - requested > REQUEST_TIMEOUT_MS;

        if (stale && canRequest) {
            pending.put(id, now);
            Services.PACKET.sendToServer(new GetQuestLogNamePacket(id));
        }

        // A stale name is still returned while its refresh is in flight; the placeholder appears
        // only before the first reply for that id.
        return entry != null ? entry.name() : "...";
    }

    public static void put(String id, String name) {
        cache.put(id, new Entry(name, System.currentTimeMillis()));
        pending.remove(id);
    }
}
