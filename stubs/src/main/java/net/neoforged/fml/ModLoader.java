// Stand-in for NeoForge 21.1's mod loading, once per JVM: finds the @Mod classes beside this
// one, constructs each with a new mod bus, and posts the start-up events on that bus.
package net.neoforged.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<PlayerSkin.Model, PlayerRenderer> PLAYER_RENDERERS = new EnumMap<>(PlayerSkin.Model.class);
    private static boolean loaded;

    private ModLoader() {
    }

    public static synchronized void load(Dist dist) throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        // The host has no logging backend: the bus logs through log4j's simple console logger.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        FMLEnvironment.dist = dist;
        Class.forName(Items.class.getName());
        IEventBus modBus = BusBuilder.builder().build();
        for (Class<?> modClass : modClasses()) {
            // Every mod gets this one shared bus and needs a constructor taking only an IEventBus,
            // or this throws; NeoForge gives each mod its own bus and accepts other constructor
            // parameters.
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
        }
        // RegisterEvent goes out only for items and creative tabs here, not for every registry as
        // in NeoForge.
        modBus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist.isClient()) {
            for (PlayerSkin.Model skin : PlayerSkin.Model.values()) {
                PLAYER_RENDERERS.put(skin, new PlayerRenderer());
            }
            modBus.post(new EntityRenderersEvent.AddLayers(PLAYER_RENDERERS));
        }
    }

    /** The client's renderer for players with this skin model, once loaded as the client. */
    public static PlayerRenderer playerRenderer(PlayerSkin.Model skin) {
        return PLAYER_RENDERERS.get(skin);
    }

    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".class")) {
                    Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length())
                            .replace(File.separatorChar, '.'), false, ModLoader.class.getClassLoader());
                    if (type.isAnnotationPresent(Mod.class)) {
                        found.add(type);
                    }
                }
            }
        }
        return found;
    }
}
