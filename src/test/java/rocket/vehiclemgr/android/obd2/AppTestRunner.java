package rocket.vehiclemgr.android.obd2;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the app's own HttpClient: android-all carries a few legacy org.apache.http
 * classes (AllowAllHostnameVerifier without INSTANCE, ...) that would shadow httpclient's, so that
 * package is loaded from the test classpath and not from the sandbox.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The trailing dot matches org.apache.http and its subpackages only. The base
		// configuration is kept, so Robolectric's other loading rules still apply.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.build();
	}
}
