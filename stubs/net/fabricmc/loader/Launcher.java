// Stand-in launcher, not Fabric Loader: loads the mod as its fabric.mod.json says (each @Inject at HEAD of its mixins
// runs at the head of the stand-in's target method), then plays the game client for a player who types one action
// a line on standard input (see README).
package net.fabricmc.loader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;
import net.minecraft.class_642;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class Launcher {
    private static final Map<String, List<Consumer<Object[]>>> HEADS = new HashMap<>();

    /**
     * Stub targets such as class_634 call this at their head with their own arguments, keyed by
     * the refmap's mapped descriptor.
     */
    public static void runHeads(String target, Object... args) {
        HEADS.getOrDefault(target, List.of()).forEach(head -> head.accept(args));
    }

    public static void main(String[] args) throws Exception {
        JsonObject mod = read("fabric.mod.json");
        // Only each config's client array is loaded, while Fabric also applies the common mixins
        // array.
        for (JsonElement config : mod.getAsJsonArray("mixins")) applyMixins(read(config.getAsString()));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Entrypoints must be plain class names with a no-argument constructor; Fabric also
        // accepts forms such as class::member.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();

        class_310 client = class_310.method_1551();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            act(client, line.trim());
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
            if (client.field_1755 != null) {
                client.field_1755.method_25394(new class_332(), 0, 0, 0);
                System.out.println();
            }
        }
    }

    private static JsonObject read(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(Launcher.class.getClassLoader().getResourceAsStream(resource))) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static void applyMixins(JsonObject config) throws Exception {
        JsonObject refmap = read(config.get("refmap").getAsString()).getAsJsonObject("mappings");
        for (JsonElement name : config.getAsJsonArray("client")) {
            Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
            JsonObject mappings = refmap.getAsJsonObject(mixin.getName().replace('.', '/'));
            Object instance = mixin.getDeclaredConstructor().newInstance();
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                // Only @Inject at HEAD is honoured; Mixin also applies other injection points and
                // annotations, which are skipped here.
                if (inject == null || !inject.at()[0].value().equals("HEAD")) continue;
                for (String method : inject.method()) {
                    HEADS.computeIfAbsent(mappings.get(method).getAsString(), target -> new ArrayList<>()).add(targetArgs -> {
                        Object[] handlerArgs = Arrays.copyOf(targetArgs, targetArgs.length + 1);
                        // Each handler gets a non-cancellable CallbackInfo whatever its @Inject
                        // says, and runHeads ignores cancellation, so the target always carries
                        // on; under Mixin a cancellable injection can cancel() and make it return
                        // early.
                        handlerArgs[targetArgs.length] = new CallbackInfo(method, false);
                        try {
                            handler.invoke(instance, handlerArgs);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                }
            }
        }
    }

    private static void act(class_310 client, String line) {
        String[] words = line.split(" ", 3);
        String rest = line.substring(line.indexOf(' ') + 1);
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "join" -> {
                client.currentServerEntry = new class_642(words[1]);
                client.field_1724 = new class_746(words[2]);
            }
            case "chat" -> ClientReceiveMessageEvents.GAME.listeners
                    .forEach(listener -> listener.onReceiveGameMessage(class_2561.method_30163(rest), false));
            case "key" -> KeyBindingHelper.KEY_BINDINGS.stream()
                    .filter(key -> key.keyCode == Integer.parseInt(rest)).forEach(class_304::press);
            case "click" -> children(screen, class_4185.class).stream()
                    .filter(button -> button.method_25369().getString().startsWith(rest))
                    .findFirst().orElseThrow().method_25402(0, 0, 0);
            case "type" -> children(screen, class_342.class).get(Integer.parseInt(words[1]) - 1)
                    .method_1852(words.length > 2 ? words[2] : "");
            case "row", "double" -> {
                class_4280<?> list = children(screen, class_4280.class).get(0);
                for (int i = words[0].equals("row") ? 1 : 2; i > 0; i--)
                    list.method_25402(0, list.top + (Integer.parseInt(rest) - 1) * list.itemHeight, 0);
            }
            case "esc" -> screen.method_25419();
            default -> {
                if (line.startsWith("/")) client.field_1724.field_3944.method_45730(line.substring(1));
            }
        }
    }

    private static <T> List<T> children(class_437 screen, Class<T> type) {
        return screen.method_25396().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
