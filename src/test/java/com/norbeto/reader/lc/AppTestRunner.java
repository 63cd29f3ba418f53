package com.norbeto.reader.lc;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Robolectric, with one step of Android's app start that it leaves out by default: the content
 * providers of the manifest (the FileProvider, WorkManager's initializer) are installed before
 * Application.onCreate. And as on Android, where an exception that reaches the main thread's
 * uncaught-exception handler ends the app (RxJava hands it what a subscriber's callback throws),
 * such an exception fails the test.
 */
public class AppTestRunner extends RobolectricTestRunner {

    /**
     * JUnit builds one runner per test class; nothing is added here beyond what
     * RobolectricTestRunner does.
     */
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        // Looked up by name on the test environment and set before super.beforeTest, which sets up
        // the application; set afterwards, onCreate would already have run without the providers.
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // Throws on the thread that got the exception, so it fails the test instead of passing
        // unnoticed.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("The app crashed", e);
        });
    }
}
