/*
 * Connects the mod to the FastStats metrics library on a Fabric client. The nested Factory builds
 * a context whose constructor reads a properties config from the Fabric config directory, resolves
 * the mod container, initializes services, marks itself ready and registers shutdown for the
 * client stopping event. Repeating tasks scheduled by the base class run on one daemon thread, and
 * their futures are kept so shutdown can cancel them. Library log output goes to an SLF4J logger
 * by level, and each metrics payload gets client-specific default fields.
 */
package dev.jalsarel.legitcrystalmacro.integration;

import com.google.gson.JsonObject;

import dev.faststats.Metrics;
import dev.faststats.SimpleContext;
import dev.faststats.SimpleMetrics;
import dev.faststats.config.SimpleConfig;
import dev.faststats.internal.PlatformLoggerFactory;

import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FastStatsClientContext extends SimpleContext {

	private static final Logger LOGGER = LoggerFactory.getLogger("legitcrystalmacro-faststats");
	/**
	 * Static, so it is already set when readConfig passes it during the super constructor call,
	 * before any instance field is initialized.
	 */
	private static final dev.faststats.internal.LoggerFactory FASTSTATS_LOGGER = new PlatformLoggerFactory(FastStatsClientContext::log);

	private final ModContainer mod;
	/**
	 * The daemon flag keeps a pending submission from holding the JVM open after the client exits.
	 */
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
		var thread = new Thread(runnable, "faststats-submitter");
		thread.setDaemon(true);
		return thread;
	});
	/**
	 * Holds every future from scheduleAtFixedRate so shutdown can cancel them; a copy-on-write set
	 * gives iteration a fixed snapshot.
	 */
	private final Set<Future<?>> tasks = new CopyOnWriteArraySet<>();

	private FastStatsClientContext(Factory factory) {
		super(factory, FASTSTATS_LOGGER, readConfig(), "fabric", factory.token);
		// Throws if no loaded mod has the factory's id, so a wrong id fails at creation instead of
		// later in getProjectName.
		this.mod = FabricLoader.getInstance().getModContainer(factory.modId)
				.orElseThrow(() -> new IllegalArgumentException("Mod container not found: " + factory.modId));
		// Runs after mod is assigned, so getProjectName already works if these calls use it.
		initializeServices(factory);
		ready();
		ClientLifecycleEvents.CLIENT_STOPPING.register(client -> shutdown());
	}

	@Override
	protected boolean preSubmissionStart() {
		// Relies on the config being the SimpleConfig that readConfig built.
		return ((SimpleConfig) getConfig()).preSubmissionStart(this);
	}

	@Override
	public String getProjectName() {
		return mod.getMetadata().getId();
	}

	@Override
	protected Metrics.Factory metricsFactory() {
		return new ClientMetricsFactory(this);
	}

	@Override
	protected void scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
		// Recording the future is what lets shutdown stop this task later.
		tasks.add(executor.scheduleAtFixedRate(runnable, initialDelay, period, unit));
	}

	@Override
	public void shutdown() {
		super.shutdown();
		// cancel(true) also interrupts a task that is running; the executor is shut down only
		// after all recorded tasks are cancelled.
		tasks.forEach(task -> task.cancel(true));
		tasks.clear();
		executor.shutdown();
	}

	private static SimpleConfig readConfig() {
		// Resolves to the faststats/config.properties file inside the Fabric config directory.
		Path config = FabricLoader.getInstance().getConfigDir().resolve("faststats").resolve("config.properties");
		return SimpleConfig.read(config, FASTSTATS_LOGGER);
	}

	/**
	 * ERROR and WARN keep their level; every other level is logged as info.
	 */
	private static void log(dev.faststats.internal.Logger.LogLevel level, Throwable throwable, String message) {
		if (level == dev.faststats.internal.Logger.LogLevel.ERROR) {
			LOGGER.error(message, throwable);
		} else if (level == dev.faststats.internal.Logger.LogLevel.WARN) {
			LOGGER.warn(message, throwable);
		} else {
			LOGGER.info(message, throwable);
		}
	}

	/**
	 * Keeps the mod id and token until create passes them to the context constructor.
	 */
	public static final class Factory extends SimpleContext.Factory<FastStatsClientContext, Factory> {
		private final String modId;
		private final String token;

		public Factory(String modId, String token) {
			this.modId = modId;
			this.token = token;
		}

		@Override
		public FastStatsClientContext create() {
			return new FastStatsClientContext(this);
		}
	}

	private static final class ClientMetricsFactory extends SimpleMetrics.Factory {
		private ClientMetricsFactory(FastStatsClientContext context) {
			super(context);
		}

		@Override
		public Metrics create() {
			return new ClientMetrics(this);
		}
	}

	private static final class ClientMetrics extends SimpleMetrics {
		private ClientMetrics(ClientMetricsFactory factory) {
			super(factory);
		}

		@Override
		protected void appendDefaultData(JsonObject data) {
			// online_mode is always true and server_type is a fixed label, whatever the client is
			// connected to.
			data.addProperty("online_mode", true);
			data.addProperty("player_count", playerCount());
			data.addProperty("minecraft_version", version("minecraft"));
			data.addProperty("platform_version", version("fabricloader"));
			data.addProperty("plugin_version", version("legitcrystalmacro"));
			data.addProperty("server_type", "Fabric Client");
		}

		private static int playerCount() {
			final class_310 client = class_310.method_1551();
			// Reports 0 when field_1687 is null, otherwise the size of the list from method_18456.
			return client.field_1687 == null ? 0 : client.field_1687.method_18456().size();
		}

		/**
		 * Falls back to "unknown" when no loaded mod has the given id.
		 */
		private static String version(String modId) {
			return FabricLoader.getInstance().getModContainer(modId)
					.map(container -> container.getMetadata().getVersion().getFriendlyString())
					.orElse("unknown");
		}
	}
}
