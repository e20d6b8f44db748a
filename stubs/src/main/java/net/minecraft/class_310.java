// Stand-in for the game's MinecraftClient (intermediary class_310): one client with its window,
// options, world and player. It plays the game's part for the mod: GLFW input goes to the key
// bindings or the open screen, a tick fires the end-of-tick event, a frame renders the HUD
// callbacks and the open screen. What a player would see or the server would get is printed.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

public class class_310 {
    /** Every line printed, for a run or a test to read. */
    public static final List<String> EVENTS = new CopyOnWriteArrayList<>();
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_437 field_1755;
    public class_239 field_1765;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /** What the last frame drew. */
    public class_332 lastFrame = new class_332();

    private final class_1041 window;
    private final class_1144 soundManager = new class_1144();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_634 networkHandler;
    private double mouseX;
    private double mouseY;
    private int heldButton = -1;

    public class_310(int width, int height) {
        instance = this;
        loadLanguage();
        window = new class_1041(width, height, "Minecraft* 1.21.9");
        method_15993();
        long handle = window.method_4490();
        GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> onKey(key, scancode, action, mods));
        GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> onMouseButton(button, action));
        GLFW.glfwSetCursorPosCallback(handle, (w, x, y) -> onCursorPos(x, y));
        GLFW.glfwSetScrollCallback(handle, (w, dx, dy) -> {
            if (field_1755 != null) field_1755.method_25401(scaledX(), scaledY(), dx, dy);
        });
    }

    public static class_310 method_1551() {
        return instance;
    }

    public static void log(String line) {
        EVENTS.add(line);
        System.out.println(line);
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public void execute(Runnable task) {
        // Always queues the task until the end of the next tick, whereas the game runs it at once
        // when called on the client thread.
        tasks.add(task);
    }

    /** Joins a world as the given player and fires the join event. */
    public void joinWorld(class_638 world, class_746 player) {
        field_1687 = world;
        field_1724 = player;
        world.addEntity(player);
        networkHandler = new class_634();
        field_1761 = new class_636(this);
        log("[WORLD] joined");
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(networkHandler, new net.fabricmc.fabric.api.networking.v1.PacketSender() {
        }, this);
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        // A null screen simply closes here; the game instead opens the title screen when no world
        // is loaded, or the death screen when the player is dead.
        if (screen == null) {
            log("[SCREEN] closed");
            return;
        }
        log("[SCREEN] opened " + screen.getClass().getSimpleName() + " \"" + screen.method_25440().getString() + "\"");
        screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public void method_15993() {
        int scale = field_1690.method_42474().method_41753();
        // A positive GUI scale is used as given, while the game lowers it to the largest scale
        // that keeps the scaled window at least 320 by 240.
        if (scale <= 0) {
            scale = 1;
            while (window.method_4480() / (scale + 1) >= 320 && window.method_4507() / (scale + 1) >= 240) scale++;
        }
        window.setScaleFactor(scale);
        if (field_1755 != null) field_1755.method_25410(this, window.method_4486(), window.method_4502());
    }

    /** One game tick: input, the end-of-tick event, then the tasks handed to execute. */
    public void tick() {
        GLFW.glfwPollEvents();
        updateCrosshairTarget();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** One frame: the HUD callbacks, then the open screen. */
    public void render() {
        GL11.glClearColor(0.45F, 0.65F, 1.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {
        });
        if (field_1755 != null) field_1755.method_25394(context, (int) scaledX(), (int) scaledY(), 1.0F);
        lastFrame = context;
        GLFW.glfwSwapBuffers(window.method_4490());
    }

    /** Fires the client-stopping event and closes the window. */
    public void stop() {
        log("[CLIENT] stopping");
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(this);
        window.close();
    }

    private double scaledX() {
        return mouseX / window.method_4495();
    }

    private double scaledY() {
        return mouseY / window.method_4495();
    }

    private void onKey(int key, int scancode, int action, int mods) {
        if (action == GLFW.GLFW_RELEASE) {
            class_304.onInput(class_3675.class_307.field_1668, key, false);
        } else if (field_1755 != null) {
            field_1755.method_25404(new class_11908(key, scancode, mods));
        } else if (action == GLFW.GLFW_PRESS) {
            if (key == GLFW.GLFW_KEY_F1) field_1690.field_1842 = !field_1690.field_1842;
            class_304.onInput(class_3675.class_307.field_1668, key, true);
        }
    }

    private void onMouseButton(int button, int action) {
        boolean down = action == GLFW.GLFW_PRESS;
        if (field_1755 != null) {
            class_11909 click = new class_11909(scaledX(), scaledY(), button);
            heldButton = down ? button : -1;
            // Always reports a single click, where the game passes true when the same button is
            // pressed again within a short interval.
            if (down) field_1755.method_25402(click, false);
            else field_1755.method_25406(click);
        } else {
            class_304.onInput(class_3675.class_307.field_1672, button, down);
        }
    }

    private void onCursorPos(double x, double y) {
        double dx = (x - mouseX) / window.method_4495();
        double dy = (y - mouseY) / window.method_4495();
        mouseX = x;
        mouseY = y;
        if (field_1755 == null) return;
        field_1755.method_16014(scaledX(), scaledY());
        if (heldButton != -1) field_1755.method_25403(new class_11909(scaledX(), scaledY(), heldButton), dx, dy);
    }

    /** Finds what the player looks at: an entity within 3 blocks, else a block within 4.5. */
    private void updateCrosshairTarget() {
        if (field_1724 == null || field_1687 == null) {
            field_1765 = null;
            return;
        }
        class_243 eye = field_1724.method_5836(1.0F);
        class_243 look = field_1724.getRotationVector();
        class_2338 last = field_1724.method_24515();
        // Samples the look ray every 0.005 blocks and treats every non-air block as a full cube,
        // unlike the game's exact raycast against block outline shapes.
        for (double t = 0; t <= 4.5; t += 0.005) {
            class_243 p = eye.method_1019(look.method_1021(t));
            for (class_1297 entity : field_1687.getEntities()) {
                if (entity != field_1724 && t <= 3.0 && entity.method_5829().contains(p)) {
                    field_1765 = new class_3966(entity, p);
                    return;
                }
            }
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (!field_1687.method_22347(pos)) {
                class_2350 side = class_2350.fromVector(Integer.signum(last.method_10263() - pos.method_10263()),
                        Integer.signum(last.method_10264() - pos.method_10264()), Integer.signum(last.method_10260() - pos.method_10260()));
                if (side == null) side = class_2350.field_11036;
                class_243 face = class_243.method_24954(pos).method_1019(class_243.method_24954(side.method_62675()).method_1021(0.5)).method_1019(new class_243(0.5, 0.5, 0.5));
                class_243 hit = switch (side) {
                    case field_11033, field_11036 -> new class_243(p.field_1352, face.field_1351, p.field_1350);
                    case field_11043, field_11035 -> new class_243(p.field_1352, p.field_1351, face.field_1350);
                    default -> new class_243(face.field_1352, p.field_1351, p.field_1350);
                };
                field_1765 = new class_3965(hit, side, pos, false);
                return;
            }
            last = pos;
        }
        class_243 end = eye.method_1019(look.method_1021(4.5));
        field_1765 = class_3965.createMissed(end, class_2350.field_11036, class_2338.method_49637(end.field_1352, end.field_1351, end.field_1350));
    }

    /** Loads each mod's en_us language file, as the game's resource loading does. */
    private static void loadLanguage() {
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            String path = "assets/" + mod.getMetadata().getId() + "/lang/en_us.json";
            try (InputStream in = class_310.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null) continue;
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    class_5250.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (Exception e) {
                log("[WARN] cannot read " + path + ": " + e);
            }
        }
    }
}
