// Stand-in for the game's World (intermediary class_1937): block states by position (air
// elsewhere) and the entities in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class class_1937 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new CopyOnWriteArrayList<>();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        // This is always true here, even when the state is unchanged, whereas the game returns
        // false when nothing changed or the position is outside the world.
        return true;
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    public void addEntity(class_1297 entity) {
        entities.add(entity);
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    public List<class_1297> getEntities() {
        return entities;
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && entity.method_5829().method_994(box)) found.add(entity);
        }
        return found;
    }

    public List<class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player) players.add(player);
        }
        return players;
    }
}
