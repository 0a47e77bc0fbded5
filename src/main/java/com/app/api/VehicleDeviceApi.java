/*
 * Registers a device for one vehicle by sending a NamedRef in a PUT to vehicles, the id, device,
 * rooted on the shared client's clientId with a newly built RequestConfig. registerDevice passes
 * the built request, VehicleDeviceTypeToken for a Session reply, and the caller's callback to
 * dispatch.
 */
package com.app.api;

import org.apache.http.client.config.RequestConfig;

import com.app.model.NamedRef;
import com.app.model.Session;
import com.c.request.ApiRequest;
import com.c.request.RequestBody;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;

public final class VehicleDeviceApi {

	private static final ApiClient getApi() {
		return ApiClient.getInstance();
	}

	private static final ApiRequest<NamedRef> buildDeviceRequest(final String id, final NamedRef device) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		return ApiRequest.put(RequestBody.of(device)).setConfig2(config).setPathWithSegments(getApi().clientId,
		                                                                                     "vehicles", id, "device");
	}

	public static final TrackedFutureTask<NamedRef, Session> registerDevice(final String id, final NamedRef device,
	                                                                        final TransferCallback<NamedRef, Session> callback) {
		return getApi().dispatch(buildDeviceRequest(id, device), new VehicleDeviceTypeToken(), callback);
	}

}
