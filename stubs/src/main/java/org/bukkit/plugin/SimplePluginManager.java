package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for the Bukkit API (not served): collects @EventHandler methods and runs them by
 * priority, in registration order within a priority.
 */
public final class SimplePluginManager implements PluginManager {

    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only the listener class's own declared methods are scanned; Bukkit also takes its
        // inherited public ones.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            EventHandler eventHandler = method.getAnnotation(EventHandler.class);
            // A malformed handler is skipped silently; Bukkit logs an error for it.
            if (eventHandler == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            method.setAccessible(true);
            handlers.add(new Handler(plugin, listener, method, eventHandler));
        }
        handlers.sort(Comparator.comparing(handler -> handler.eventHandler.priority()));
    }

    @Override
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            if (handler.eventHandler.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException exception) {
                Throwable cause = exception instanceof InvocationTargetException ? exception.getCause() : exception;
                handler.plugin.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getName(), cause);
            }
        }
    }

    /**
     * The plugin's handlers are dropped after it is told of its disabling.
     */
    public void disablePlugin(Plugin plugin, Event disableEvent) {
        plugin.onDisable();
        callEvent(disableEvent);
        handlers.removeIf(handler -> handler.plugin == plugin);
        // Bukkit keeps a disabled plugin in getPlugins and cancels its tasks; this stub does
        // neither.
        plugins.remove(plugin);
    }

    private static final class Handler {

        private final Plugin plugin;
        private final Listener listener;
        private final Method method;
        private final EventHandler eventHandler;

        private Handler(Plugin plugin, Listener listener, Method method, EventHandler eventHandler) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.eventHandler = eventHandler;
        }
    }
}
