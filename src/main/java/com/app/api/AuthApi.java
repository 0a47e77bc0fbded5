/*
 * Sends a caller's credentials to the server's auth endpoint and returns the reply as a Manifest.
 * buildAuthRequest wraps the Credentials as a PUT body under the shared client id path segment and
 * an "auth" segment. authenticate passes that request to the ApiClient singleton together with
 * AuthTypeToken and the caller's callback.
 */
package com.app.api;

import com.app.model.Credentials;
import com.app.model.Manifest;
import com.c.request.ApiRequest;
import com.c.request.RequestBody;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;

public final class AuthApi {

    private static final ApiClient api() {
        return ApiClient.getInstance();
    }

    private static final ApiRequest<Credentials> buildAuthRequest(
            final Credentials credentials
    ) {
        return ApiRequest
                .put(RequestBody.of(credentials))
                .setPathWithSegments(
                        api().clientId,
                        "auth"
                );
    }

    public final static TrackedFutureTask<Credentials, Manifest> authenticate(
            final Credentials credentials,
            final TransferCallback<Credentials, Manifest> callback
    ) {
        return api().execute(
                buildAuthRequest(credentials),
                new AuthTypeToken(),
                callback
        );
    }
}
