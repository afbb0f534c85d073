package google.android.goshoppilibrary;

import java.io.File;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs a test class under Robolectric with the stub backend (stubs/server) up on port 443 of the
 * loopback address stub.ip (each test class runs in a JVM of its own),
 * started once per JVM as its own process (a server inside Robolectric's sandbox would meet its
 * Conscrypt provider). The test JVM resolves the shop's hosts to it through -Djdk.net.hosts.file.
 * Like Android, it also creates the content providers the manifest declares (Picasso's, Firebase's)
 * before the application starts.
 */
public class StubBackendRunner extends RobolectricTestRunner {

    private static Process stub;

    public StubBackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startStub();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    static synchronized void startStub() {
        if (stub != null) return;
        String stubDir = System.getProperty("stub.dir", "target/stub");
        String ip = System.getProperty("stub.ip", "127.0.0.1");
        try {
            stub = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "stubserver.StubServer",
                    "443", stubDir + "/server.p12", "changeit", "stubs/server/data", ip)
                    .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                stub.destroy();
                try {
                    stub.waitFor(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }));
            for (int i = 0; i < 200; i++) {
                try (Socket ignored = new Socket(ip, 443)) {
                    return;
                } catch (Exception notYet) {
                    if (stub.waitFor(100, TimeUnit.MILLISECONDS)) break;
                }
            }
            throw new IllegalStateException("the stub backend did not start: see target/stub-server.log");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
