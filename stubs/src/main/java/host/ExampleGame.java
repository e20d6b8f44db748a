// The start example: plays the host game's part, no more. It registers the mods found from the
// fabric.mod.json files on the classpath (through the Fabric Loader stand-in), creates the client
// and its window, calls each "client" entrypoint, runs the game loop for 40 ticks (2 s) with no
// world as the title screen would, joins a small world, fires the join event and runs the game
// loop at 20 ticks a second until the window closes or for "--ticks N", then fires the
// client-stopping event. The engine stand-in prints what a player would see or the server get.
package host;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

public final class ExampleGame {
    public static final class_2338 OBSIDIAN = new class_2338(0, 64, 2);
    public static final class_2338 ANCHOR = new class_2338(2, 64, 2);

    private ExampleGame() {
    }

    public static void main(String[] args) throws InterruptedException {
        int ticks = args.length == 2 && args[0].equals("--ticks") ? Integer.parseInt(args[1]) : -1;
        class_310 client = start();
        long next = System.nanoTime();
        for (int tick = -40; ticks < 0 || tick < ticks; tick++) {
            if (tick == 0) join(client);
            if (GLFW.glfwWindowShouldClose(client.method_22683().method_4490())) break;
            client.tick();
            client.render();
            next += 50_000_000L;
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000L));
        }
        client.stop();
    }

    /** Creates the client and its window, then calls each client entrypoint. */
    public static class_310 start() {
        FabricLoader.getInstance().getAllMods().forEach(mod -> class_310.log("[LOADER] mod " + mod.getMetadata().getId()
                + " " + mod.getMetadata().getVersion().getFriendlyString()));
        class_310 client = new class_310(1280, 720);
        for (ClientModInitializer initializer : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
        return client;
    }

    /**
     * Joins a small world: a stone floor, an obsidian block and a respawn anchor in front of the
     * player, a hotbar of end crystals, obsidian, respawn anchors, glowstone and a totem, and the
     * crosshair on the obsidian block's top face.
     */
    public static class_746 join(class_310 client) {
        class_638 world = new class_638();
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) world.method_8501(new class_2338(x, 63, z), class_2246.STONE.method_9564());
        }
        world.method_8501(OBSIDIAN, class_2246.field_10540.method_9564());
        world.method_8501(ANCHOR, class_2246.field_23152.method_9564());
        class_746 player = new class_746();
        player.setPosition(0.5, 64, 0.5);
        player.method_31548().method_5447(0, new class_1799(class_1802.field_8301, 64));
        player.method_31548().method_5447(1, new class_1799(class_1802.field_8281, 64));
        player.method_31548().method_5447(2, new class_1799(class_1802.field_23141, 16));
        player.method_31548().method_5447(3, new class_1799(class_1802.field_8801, 64));
        player.method_31548().method_5447(4, new class_1799(class_1802.field_8288, 1));
        player.lookAt(new class_243(0.5, 65, 2.5));
        client.joinWorld(world, player);
        return player;
    }
}
