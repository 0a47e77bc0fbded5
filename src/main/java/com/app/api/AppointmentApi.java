/*
 * Builds and sends the maintenance appointment calls for one vehicle: a paged, date-bounded GET
 * for a list and a POST that saves one record. Each public method gets a fresh ApiRequest from a
 * private builder, rooted on the shared client's clientId. It passes that request to the client's
 * dispatch with a Gson type token or null, plus the caller's callback, and returns the
 * TrackedFutureTask. ApiClient must be initialized first, because getApi only reads the stored
 * instance.
 */
package com.app.api;

import java.util.Date;

import org.apache.http.client.config.RequestConfig;

import com.app.model.BaseRecord;
import com.app.model.FlagRecord;
import com.c.request.ApiRequest;
import com.c.request.ItemBatch;
import com.c.request.RequestBody;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;
import com.c.util.DateFormatter;

public final class AppointmentApi {

	private static final ApiClient getApi() {
		return ApiClient.getInstance();
	}

	/**
	 * Path segments after the client root are vehicles, the id, maintenances, appointments and the
	 * type as text, so type 3 gives a last segment of "3". A new RequestConfig is built from the
	 * client's builder on each call. Offset and limit become query parameters, and start and end
	 * are run through DateFormatter.
	 */
	private static final ApiRequest<Void> buildAppointmentsRequest(final String id, final int type,
	                                                               final int offset, final int limit,
	                                                               final Date start, final Date end) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		return ApiRequest.get().setConfig2(config).setPathWithSegments(getApi().clientId, "vehicles", id,
		                                                               "maintenances", "appointments", String.valueOf
				                                                               (type))
		                 .addParam("offset", String.valueOf(offset))
		                 .addParam("limit", String.valueOf(limit))
		                 .addParam("start", DateFormatter.format(start))
		                 .addParam("end", DateFormatter.format(end));
	}

	public static final TrackedFutureTask<Void, ItemBatch<FlagRecord>> getAppointments(final String id,
	                                                                                   final int type,
	                                                                                   final int offset,
	                                                                                   final int limit,
	                                                                                   final Date start, final Date end,
	                                                                                   final TransferCallback<Void,
			                                                                                   ItemBatch<FlagRecord>> callback) {
		// AppointmentPageTypeToken tells dispatch to decode the reply as an ItemBatch of
		// FlagRecord.
		return getApi().dispatch(buildAppointmentsRequest(id, type, offset, limit, start, end),
		                         new AppointmentPageTypeToken(), callback);
	}

	private static final ApiRequest<BaseRecord> buildAppointmentRequest(final String id, final int type,
	                                                                    final BaseRecord appointment) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// Same path as the list request, but a POST that carries the record as its body and adds
		// no query parameters.
		return ApiRequest.post(RequestBody.of(appointment)).setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "vehicles", id, "maintenances", "appointments",
		                                      String.valueOf(type));
	}

	public static final TrackedFutureTask<BaseRecord, Void> saveAppointment(final String id, final int type,
	                                                                        final BaseRecord appointment,
	                                                                        final TransferCallback<BaseRecord, Void> callback) {
		return getApi().dispatch(buildAppointmentRequest(id, type, appointment), null, callback);
	}
}
