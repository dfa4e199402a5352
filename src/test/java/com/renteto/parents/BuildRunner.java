package com.renteto.parents;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Properties;

/**
 * Runs a test class in another build of the app (@Build("NAME")): its assets (app.properties, the
 * build's switches) are src/test/builds/NAME, which the pom packages with the app's resources into
 * target/builds/NAME.ap_. The app reads its switches once per process, so the class runs in a sandbox
 * (class loader) of its own, where the app's classes start afresh.
 */
public class BuildRunner extends RobolectricTestRunner {
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Build {
        String value();
    }

    public BuildRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    private String build() {
        return getTestClass().getAnnotation(Build.class).value();
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        properties.putAll(super.getBuildSystemApiProperties());
        String apk = properties.getProperty("android_resource_apk");
        properties.setProperty("android_resource_apk", apk.replace("app-resources.ap_", "builds/" + build() + ".ap_"));
        return properties;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Robolectric keeps one sandbox per instrumentation configuration: one that names the build
        // (a class name no class has) is this build's own
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquireClass("builds." + build()).build();
    }
}
