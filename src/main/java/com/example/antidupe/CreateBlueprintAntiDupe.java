/*
 * When a server player interacts with an entity whose runtime class name equals the Create
 * blueprint entity class, the player's inventory is copied together with the current game time and
 * stored under the player's UUID. Each post-tick handler pass walks the stored snapshots and waits
 * until the player's level time has passed the captured time. It then compares per-item totals,
 * keyed by item id plus component patch, and removes any increase from the live inventory.
 * Snapshots of players no longer on the server are dropped, and a newer interaction replaces the
 * player's pending snapshot.
 */
package com.example.antidupe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Anti-dupe for Create Blueprint entity interactions.
 *
 * Notes:
 * - Adds retroactive protection: if *any* item count increased after interacting
 *   (checked on a later server tick), take the gained items back.
 */
@Mod(CreateBlueprintAntiDupe.MOD_ID)
public final class CreateBlueprintAntiDupe {
    public static final String MOD_ID = "create_blueprint_antidupe";

    /**
     * Matched as a string against the target's class name, so no compile-time reference to Create
     * is needed; subclasses with a different name do not match.
     */
    private static final String CREATE_BLUEPRINT_ENTITY_CLASS =
            "com.simibubi.create.content.equipment.blueprint.BlueprintEntity";

    /**
     * At most one snapshot per player UUID, since put replaces any earlier one; entries are
     * removed through the entry-set iterator during ticks.
     */
    private static final Map<UUID, Snapshot> PENDING = new ConcurrentHashMap<>();

    @EventBusSubscriber(modid = MOD_ID)
    public static final class Events {
        @SubscribeEvent
        public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
            if (!(event.getEntity() instanceof ServerPlayer sp)) return;
            if (sp.level().isClientSide()) return;

            Entity target = event.getTarget();
            if (target == null) return;
            if (!target.getClass().getName().equals(CREATE_BLUEPRINT_ENTITY_CLASS)) return;

            // Captured when the event fires, so the later comparison is against the inventory as
            // it was at that moment.
            PENDING.put(sp.getUUID(), Snapshot.capture(sp, target));
        }

        @SubscribeEvent
        public static void onServerTickPost(ServerTickEvent.Post event) {
            if (PENDING.isEmpty()) return;

            Iterator<Map.Entry<UUID, Snapshot>> it = PENDING.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, Snapshot> e = it.next();
                Snapshot snap = e.getValue();
                ServerPlayer sp = snap.server.getPlayerList().getPlayer(e.getKey());
                if (sp == null) {
                    it.remove();
                    continue;
                }
                // A snapshot taken at game time 100 is skipped on a tick still reading 100 and
                // checked at 101, so the check waits at least one tick and the entry stays until
                // then.
                if (sp.level().getGameTime() <= snap.gameTime) continue;

                // A later tick has been reached: detect and rollback if gained
                snap.detectAndRollbackIfGained(sp);
                it.remove();
            }
        }
    }

    private static final class Snapshot {
        final MinecraftServer server;
        final long gameTime;
        final List<ItemStack> inv;
        final ResourceLocation targetEntityTypeId;

        Snapshot(MinecraftServer server, long gameTime, List<ItemStack> inv, ResourceLocation targetEntityTypeId) {
            this.server = server;
            this.gameTime = gameTime;
            this.inv = inv;
            this.targetEntityTypeId = targetEntityTypeId;
        }

        /**
         * Each slot is copied so that later changes to the live stacks cannot alter the snapshot.
         */
        static Snapshot capture(ServerPlayer sp, Entity target) {
            List<ItemStack> copy = new ArrayList<>(sp.getInventory().getContainerSize());
            for (int i = 0; i < sp.getInventory().getContainerSize(); i++) {
                copy.add(sp.getInventory().getItem(i).copy());
            }
            ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(target.getType());
            return new Snapshot(sp.server, sp.level().getGameTime(), copy, id);
        }

        /**
         * Returns true only when some key's current total exceeds its snapshot total, for example
         * 16 iron now against 10 before.
         */
        boolean detectAndRollbackIfGained(ServerPlayer sp) {
            Map<StackKey, Integer> before = counts(this.inv);
            Map<StackKey, Integer> after = countsNow(sp);

            boolean gained = false;
            for (Map.Entry<StackKey, Integer> ent : after.entrySet()) {
                if (ent.getValue() > before.getOrDefault(ent.getKey(), 0)) {
                    gained = true;
                    break;
                }
            }
            if (!gained) return false;

            // Takes back only the gained counts; dropped or stored stacks stay gone.
            for (int i = 0; i < sp.getInventory().getContainerSize(); i++) {
                ItemStack s = sp.getInventory().getItem(i);
                if (s.isEmpty()) continue;
                StackKey k = new StackKey(s);
                // after.get(k) is non-null because countsNow counted every non-empty slot. With 10
                // iron before and two slots of 8 now, the first slot takes min(8, 6) = 6 and after
                // drops to 10, so the second slot's remaining gain is 0 and it is skipped.
                int take = Math.min(s.getCount(), after.get(k) - before.getOrDefault(k, 0));
                if (take <= 0) continue;
                after.put(k, after.get(k) - take);
                // A replaced stack with count 0 leaves the slot empty when the whole stack was
                // gained.
                sp.getInventory().setItem(i, s.copyWithCount(s.getCount() - take));
            }

            // Sends the changed slots to the client.
            sp.containerMenu.broadcastChanges();

            sp.sendSystemMessage(Component.literal(
                    "[AntiDupe] Blocked suspicious item gain from Create blueprint interaction."
            ));
            return true;
        }

        /**
         * Sums counts per key over the snapshot list, ignoring empty stacks.
         */
        private static Map<StackKey, Integer> counts(List<ItemStack> stacks) {
            Map<StackKey, Integer> m = new HashMap<>();
            for (ItemStack s : stacks) {
                if (s.isEmpty()) continue;
                StackKey k = new StackKey(s);
                m.put(k, m.getOrDefault(k, 0) + s.getCount());
            }
            return m;
        }

        /**
         * Same totals as counts, but read from the live inventory slots.
         */
        private static Map<StackKey, Integer> countsNow(ServerPlayer sp) {
            Map<StackKey, Integer> m = new HashMap<>();
            for (int i = 0; i < sp.getInventory().getContainerSize(); i++) {
                ItemStack s = sp.getInventory().getItem(i);
                if (s.isEmpty()) continue;
                StackKey k = new StackKey(s);
                m.put(k, m.getOrDefault(k, 0) + s.getCount());
            }
            return m;
        }

        /**
         * Record equality uses the item id and component patch together, so stacks of one item
         * with different components are counted under separate keys.
         */
        private record StackKey(ResourceLocation itemId, DataComponentPatch comps) {
            StackKey(ItemStack s) {
                this(BuiltInRegistries.ITEM.getKey(s.getItem()), s.getComponentsPatch());
            }
        }
    }
}
