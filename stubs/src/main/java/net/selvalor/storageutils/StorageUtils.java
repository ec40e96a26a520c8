package net.selvalor.storageutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Stand-in for the maker's storage plugin (not served): the Gson its stores use, which writes a
 * Location by its world's name and coordinates.
 */
public final class StorageUtils {

    private static final StorageUtils INSTANCE = new StorageUtils();

    private final Gson gson = new GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(Location.class, new LocationAdapter()).create();

    public static StorageUtils getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    private static final class LocationAdapter implements JsonSerializer<Location>, JsonDeserializer<Location> {

        @Override
        public JsonElement serialize(Location location, Type type, JsonSerializationContext context) {
            JsonObject json = new JsonObject();
            json.addProperty("world", location.getWorld().getName());
            json.addProperty("x", location.getX());
            json.addProperty("y", location.getY());
            json.addProperty("z", location.getZ());
            json.addProperty("yaw", location.getYaw());
            json.addProperty("pitch", location.getPitch());
            return json;
        }

        @Override
        public Location deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            JsonObject json = element.getAsJsonObject();
            return new Location(Bukkit.getWorld(json.get("world").getAsString()), json.get("x").getAsDouble(),
                    json.get("y").getAsDouble(), json.get("z").getAsDouble(), json.get("yaw").getAsFloat(), json.get("pitch").getAsFloat());
        }
    }
}
