/*
 * Mirrors the dashboard calls for inspection units: ranked listings, image and data downloads per
 * unit, the last update time, reading and replacing the unit list, and an image upload. Each
 * public method builds a fresh ApiRequest in a private helper, rooted on the shared client's
 * clientId, with a RequestConfig newly built from the client's builder. It hands the request to
 * dispatch with a Gson type token, or with null where the result is a byte array.
 * "units/inspections" is handed over as a single segment that contains a slash.
 */
package com.app.api;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;

import com.app.model.ExtendedEntry;
import com.app.model.ToggleRecord;
import com.c.request.ApiRequest;
import com.c.request.ItemBatch;
import com.c.request.RequestBody;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;

public final class InspectionApi {

	private static final ApiClient getApi() {
		return ApiClient.getInstance();
	}

	private static final ApiRequest<Void> buildRankingRequest(final int type, final int offset, final int limit) {
		String path;
		// Types 1, 2 and 3 map to bytime, bydownloads and byrecommends as the final path segment.
		switch (type) {
			case 2:
				path = "bydownloads";
				break;
			case 3:
				path = "byrecommends";
				break;
			case 1:
				path = "bytime";
				break;
			default:
				// Every other value throws IllegalArgumentException before any config or request
				// exists; type 7 yields "Invalid type: 7.".
				throw new IllegalArgumentException(new StringBuilder().append("Invalid type: ").append(type).append(
						".")
						                                   .toString());
		}
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// Offset and limit follow as query parameters, converted with String.valueOf.
		return ApiRequest.get()
		                 .setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "units/inspections", path)
		                 .addParam("offset", String.valueOf(offset))
		                 .addParam("limit", String.valueOf(limit));
	}

	public static final TrackedFutureTask<Void, ItemBatch<ToggleRecord>> getInspectionRankings(final int type,
	                                                                                           final int offset,
	                                                                                           final int limit,
	                                                                                           final TransferCallback<Void,
			                                                                                           ItemBatch<ToggleRecord>> callback) {
		// The ranking reply is decoded by InspectionRankingTypeToken into an ItemBatch of
		// ToggleRecord.
		return getApi().dispatch(buildRankingRequest(type, offset, limit), new InspectionRankingTypeToken(), callback);
	}

	private static final ApiRequest<Void> buildImageRequest(final String id) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// Here the literal image segment comes before the id; the data request below places the id
		// first and data last.
		return ApiRequest.get().setConfig2(config).setPathWithSegments(getApi().clientId, "units/inspections", "image",
		                                                               id);
	}

	public static final TrackedFutureTask<Void, byte[]> getImage(final String id,
	                                                             final TransferCallback<Void, byte[]> callback) {
		// Null is passed in place of a type token; the callback receives a byte array.
		return getApi().dispatch(buildImageRequest(id), null, callback);
	}

	private static final ApiRequest<Void> buildDataRequest(final String id) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		return ApiRequest.get().setConfig2(config).setPathWithSegments(getApi().clientId, "units/inspections", id,
		                                                               "data");
	}

	public static final TrackedFutureTask<Void, byte[]> getData(final String id,
	                                                            final TransferCallback<Void, byte[]> callback) {
		// Same pattern as getImage: raw bytes and no type token.
		return getApi().dispatch(buildDataRequest(id), null, callback);
	}

	private static final ApiRequest<Void> buildLastUpdateRequest() {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		return ApiRequest.get().setConfig2(config).setPathWithSegments(getApi().clientId, "units/inspections",
		                                                               "lastupdatetime");
	}

	public static final TrackedFutureTask<Void, Date> getLastUpdateTime(final TransferCallback<Void, Date> callback) {
		// InspectionLastUpdateTypeToken turns the reply into a Date.
		return getApi().dispatch(buildLastUpdateRequest(), new InspectionLastUpdateTypeToken(), callback);
	}

	private static final ApiRequest<Void> buildUnitsRequest() {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// Just the collection path, with no extra segments or query parameters.
		return ApiRequest.get().setConfig2(config).setPathWithSegments(getApi().clientId, "units/inspections");
	}

	public static final TrackedFutureTask<Void, List<ExtendedEntry>> getUnits(
			final TransferCallback<Void, List<ExtendedEntry>> callback) {
		return getApi().dispatch(buildUnitsRequest(), new InspectionUnitsTypeToken(), callback);
	}

	private static final ApiRequest<List<ExtendedEntry>> buildUpdateRequest(final List<ExtendedEntry> units) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// The list is sent whole through RequestBody.ofBinaryList as a PUT to the collection path
		// that getUnits reads.
		return ApiRequest.put(RequestBody.ofBinaryList(units)).setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "units/inspections");
	}

	public static final TrackedFutureTask<List<ExtendedEntry>, Date> updateUnits(final List<ExtendedEntry> units,
	                                                                             final TransferCallback<List<ExtendedEntry>, Date> callback) {
		// InspectionUpdateTypeToken decodes the update reply as a Date.
		return getApi().dispatch(buildUpdateRequest(units), new InspectionUpdateTypeToken(), callback);
	}

	private static final ApiRequest<Map<String, ContentBody>> buildImageUploadRequest(final String id,
	                                                                                  final String name,
	                                                                                  final ContentType type) {
		// Single-entry multipart map whose one part is named image.
		final Map<String, ContentBody> map = new HashMap<String, ContentBody>(1);
		final File file = new File(name);
		// FileBody carries the caller's content type and only the file's last path element as its
		// name, so images/unit.jpg uploads as unit.jpg.
		map.put("image", new FileBody(file, type, file.getName()));
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// Sent as a PUT to the unit's image path.
		return ApiRequest.put(RequestBody.ofMultipart(map)).setConfig2(config).setPathWithSegments(getApi().clientId,
		                                                                                           "units/inspections",
		                                                                                           id, "image");
	}

	public static final TrackedFutureTask<Map<String, ContentBody>, String> uploadImage(final String id,
	                                                                                    final String name,
	                                                                                    final ContentType type,
	                                                                                    final TransferCallback<Map<String, ContentBody>, String> callback) {
		// InspectionImageUploadTypeToken decodes the server's answer as a String.
		return getApi().dispatch(buildImageUploadRequest(id, name, type), new InspectionImageUploadTypeToken(),
		                         callback);
	}

}
