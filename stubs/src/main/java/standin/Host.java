// Stand-in for Forge's mod loading: starts the mods on the class path and loads their configs and lang files.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class Host {
    public static final Map<String, String> LANG = new HashMap<>();
    private static boolean started;

    public static synchronized void start(Path configDir) throws Exception {
        if (started) {
            return;
        }
        started = true;
        Config.setInsertionOrderPreserved(true);
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                FileSystems.newFileSystem(uri, Map.of());
            }
            Path modsToml = Path.of(uri);
            List<String> modIds = new ArrayList<>();
            try (Reader reader = Files.newBufferedReader(modsToml)) {
                for (Config mod : new TomlParser().parse(reader).<List<Config>>get("mods")) {
                    modIds.add(mod.get("modId"));
                }
            }
            // The stubs jar stands twice on the class path, as the agent and as a library.
            if (!ModList.get().modIds.addAll(modIds)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(modsToml.getParent().getParent())) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    startClass(Files.readAllBytes(file));
                }
            }
        }
        for (Map.Entry<String, ForgeConfigSpec> config : ModLoadingContext.get().configs.entrySet()) {
            loadConfig(configDir.resolve(config.getKey()), config.getValue());
        }
        for (String modId : ModList.get().modIds) {
            InputStream lang = ClassLoader.getSystemResourceAsStream("assets/" + modId + "/lang/en_us.json");
            if (lang != null) {
                try (Reader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                    LANG.putAll(new Gson().<Map<String, String>>fromJson(reader, Map.class));
                }
            }
        }
    }

    // Reads the class's annotations without loading it, since loading a mixin class is an error.
    private static void startClass(byte[] bytes) throws Exception {
        ClassReader reader = new ClassReader(bytes);
        Set<String> annotations = new HashSet<>();
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                annotations.add(descriptor);
                return null;
            }
        }, ClassReader.SKIP_CODE);
        String name = reader.getClassName().replace('/', '.');
        if (annotations.contains(Type.getDescriptor(Mod.class))) {
            Class<?> modClass = Class.forName(name);
            ModLoadingContext.get().activeModId = modClass.getAnnotation(Mod.class).value();
            modClass.getDeclaredConstructor().newInstance();
        }
        if (annotations.contains(Type.getDescriptor(Mod.EventBusSubscriber.class))) {
            // Every subscriber goes to MinecraftForge.EVENT_BUS, unlike Forge, which picks the bus
            // named in the annotation.
            MinecraftForge.EVENT_BUS.register(Class.forName(name));
        }
    }

    private static void loadConfig(Path file, ForgeConfigSpec spec) throws Exception {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.of(file)) {
            config.load();
            for (ForgeConfigSpec.ConfigValue<?> value : spec.values) {
                loadValue(config, value);
            }
            config.save();
        }
    }

    // A missing entry, or one of the wrong type, gets its default and comment written.
    private static <T> void loadValue(CommentedConfig config, ForgeConfigSpec.ConfigValue<T> value) {
        T read = value.parse(config.get(value.path));
        if (read == null) {
            read = value.defaultValue;
            config.set(value.path, read instanceof Enum<?> constant ? constant.name() : read);
            config.setComment(value.path, value.comment);
        }
        value.set(read);
    }
}
