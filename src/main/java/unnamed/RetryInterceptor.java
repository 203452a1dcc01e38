package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Retries a call that fails with an IOException, up to the given number of attempts in all. */
public final class RetryInterceptor implements Interceptor {
    public final int attempts;

    public RetryInterceptor(int attempts) {
        this.attempts = attempts;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException last = null;
        for (int i = 0; i < attempts; i++) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                last = e;
            }
        }
        throw last != null ? last : new IOException("no attempt made");
    }
}
