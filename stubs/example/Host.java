// Example host: a NeoForge server's part (loads the mod, posts its events), driven by stdin.
package example;

import static net.minecraft.core.registries.BuiltInRegistries.*;

import java.io.*;
import java.util.Map;

import com.example.antidupe.CreateBlueprintAntiDupe;
import com.simibubi.create.content.equipment.blueprint.BlueprintEntity;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class Host {
    /**
     * One bus carries every event here, while NeoForge keeps a separate mod bus and game bus.
     */
    public final IEventBus bus = BusBuilder.builder().build();
    final MinecraftServer server = new MinecraftServer();
    final Level level = new Level();
    final ServerPlayer player = new ServerPlayer(server, level);

    public Host(Class<?> modClass) throws Exception {
        String id = modClass.getAnnotation(Mod.class).value();
        // Only a public no-argument constructor is used; NeoForge can also pass the mod bus and
        // container to a mod's constructor.
        modClass.getConstructor().newInstance();
        // Scans only nested classes of the mod class, whereas NeoForge finds subscriber classes
        // anywhere in the mod.
        for (Class<?> c : modClass.getDeclaredClasses()) {
            EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
            if (s != null && s.modid().equals(id)) bus.register(c);
        }
        run("join");
    }

    public static void main(String[] args) throws Exception {
        new BufferedReader(new InputStreamReader(System.in)).lines()
                .forEach(new Host(CreateBlueprintAntiDupe.class)::run);
    }

    public void run(String line) {
        try {
            command(line.trim().split("\\s+"));
        } catch (RuntimeException e) {
            System.out.println("bad command: " + line);
        }
    }

    private void command(String[] w) {
        var inv = player.getInventory();
        switch (w[0]) {
            case "set" -> inv.setItem(Integer.parseInt(w[1]), new ItemStack(
                    ITEM.computeIfAbsent(new ResourceLocation(w[2]), k -> new Item()), Integer.parseInt(w[3]),
                    new DataComponentPatch(w.length > 4 ? Map.of("minecraft:custom_name", w[4]) : Map.of())));
            case "interact" -> {
                EntityType type = ENTITY_TYPE.computeIfAbsent(new ResourceLocation(w[1]), k -> new EntityType());
                bus.post(new PlayerInteractEvent.EntityInteractSpecific(player,
                        w[1].equals("blueprint") ? new BlueprintEntity(type, level) : new Entity(type, level)));
            }
            case "tick" -> {
                level.gameTime++;
                bus.post(new ServerTickEvent.Post());
            }
            case "leave" -> server.getPlayerList().remove(player.getUUID());
            case "join" -> server.getPlayerList().put(player.getUUID(), player);
            case "inv" -> {
                for (int i = 0; i < inv.getContainerSize(); i++) {
                    ItemStack s = inv.getItem(i);
                    if (!s.isEmpty()) System.out.println(i + " " + ITEM.getKey(s.getItem()).id() + " x" + s.getCount());
                }
            }
            default -> throw new IllegalArgumentException();
        }
    }
}
