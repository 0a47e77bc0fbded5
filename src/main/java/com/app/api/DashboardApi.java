/*
 * Wraps the dashboard unit endpoints: ranked listings, per-unit image and data downloads, the last
 * update time, fetching and replacing the unit list, and uploading a unit image. Each public
 * method pairs a private builder with one call to the client's dispatch. The builder makes a fresh
 * ApiRequest rooted on the shared client's clientId, with a newly built RequestConfig. Dispatch
 * gets a Gson type token to decode the reply, or null where the result is a byte array. The shared
 * "units/dashboards" value is passed as one path segment that itself holds a slash.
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

public final class DashboardApi {

	private static final ApiClient getApi() {
		return ApiClient.getInstance();
	}

	private static final ApiRequest<Void> buildRankingRequest(final int type, final int offset,
	                                                          final int limit) {
		String path;
		// The ranking type picks the last path segment: 1 gives bytime, 2 bydownloads and 3
		// byrecommends.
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
				// Any other type fails here, before a config or request is built; type 0, for
				// example, throws with the message "Invalid type: 0.".
				throw new IllegalArgumentException(new StringBuilder().append("Invalid type: ").append(type).append(
						".")
						                                   .toString());
		}
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// Offset and limit go into the query as text, exactly as given.
		return ApiRequest.get()
		                 .setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "units/dashboards", path)
		                 .addParam("offset", String.valueOf(offset))
		                 .addParam("limit", String.valueOf(limit));
	}

	public static final TrackedFutureTask<Void, ItemBatch<ToggleRecord>> getRankings(final int type,
	                                                                                 final int offset, final int limit,
	                                                                                 final TransferCallback<Void,
			                                                                                 ItemBatch<ToggleRecord>> callback) {
		// DashboardRankingTypeToken decodes the reply as an ItemBatch of ToggleRecord. An invalid
		// type throws from the builder before dispatch runs.
		return getApi().dispatch(buildRankingRequest(type, offset, limit), new DashboardRankingTypeToken(), callback);
	}

	private static final ApiRequest<Void> buildImageRequest(final String id) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// The image segment comes before the id here, while the data request puts the id before
		// data.
		return ApiRequest.get().setConfig2(config).setPathWithSegments(getApi().clientId, "units/dashboards", "image", id);
	}

	public static final TrackedFutureTask<Void, byte[]> getImage(final String id,
	                                                             final TransferCallback<Void, byte[]> callback) {
		// No type token is passed; the result type is a byte array.
		return getApi().dispatch(buildImageRequest(id), null, callback);
	}

	private static final ApiRequest<Void> buildDataRequest(final String id) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		return ApiRequest.get().setConfig2(config).setPathWithSegments(getApi().clientId, "units/dashboards", id,
		                                                               "data");
	}

	public static final TrackedFutureTask<Void, byte[]> getData(final String id,
	                                                            final TransferCallback<Void, byte[]> callback) {
		return getApi().dispatch(buildDataRequest(id), null, callback);
	}

	private static final ApiRequest<Void> buildLastUpdateRequest() {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		return ApiRequest.get().setConfig2(config).setPathWithSegments(getApi().clientId, "units/dashboards",
		                                                               "lastupdatetime");
	}

	public static final TrackedFutureTask<Void, Date> getLastUpdateTime(final TransferCallback<Void, Date> callback) {
		// Decoded through DashboardLastUpdateTypeToken into a Date.
		return getApi().dispatch(buildLastUpdateRequest(), new DashboardLastUpdateTypeToken(), callback);
	}

	private static final ApiRequest<Void> buildUnitsRequest() {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// The collection path alone, with no further segments or query parameters.
		return ApiRequest.get().setConfig2(config).setPathWithSegments(getApi().clientId, "units/dashboards");
	}

	public static final TrackedFutureTask<Void, List<ExtendedEntry>> getUnits(
			final TransferCallback<Void, List<ExtendedEntry>> callback) {
		return getApi().dispatch(buildUnitsRequest(), new DashboardUnitsTypeToken(), callback);
	}

	private static final ApiRequest<List<ExtendedEntry>> buildUpdateRequest(final List<ExtendedEntry> units) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// PUT of the whole list through RequestBody.ofBinaryList to the same collection path that
		// getUnits reads.
		return ApiRequest.put(RequestBody.ofBinaryList(units)).setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "units/dashboards");
	}

	public static final TrackedFutureTask<List<ExtendedEntry>, Date> updateUnits(final List<ExtendedEntry> units,
	                                                                             final TransferCallback<List<ExtendedEntry>, Date> callback) {
		// The reply to the update is decoded as a Date by DashboardUpdateTypeToken.
		return getApi().dispatch(buildUpdateRequest(units), new DashboardUpdateTypeToken(), callback);
	}

	private static final ApiRequest<Map<String, ContentBody>> buildImageUploadRequest(final String id,
	                                                                                  final String name,
	                                                                                  final ContentType type) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// A one-entry multipart map: the part name is image and its body is the file at the given
		// path.
		final Map<String, ContentBody> map = new HashMap<String, ContentBody>(1);
		final File file = new File(name);
		// The uploaded file name is only the last path element, so a name of /tmp/photo.png is
		// sent as photo.png. The content type comes from the caller.
		map.put("image", new FileBody(file, type, file.getName()));
		// The multipart body goes as a PUT to the unit's image path.
		return ApiRequest.put(RequestBody.ofMultipart(map)).setConfig2(config).setPathWithSegments(getApi().clientId,
		                                                                                           "units/dashboards",
		                                                                                           id,
		                                                                                           "image");
	}

	public static final TrackedFutureTask<Map<String, ContentBody>, String> uploadImage(final String id,
	                                                                                    final String name,
	                                                                                    final ContentType type,
	                                                                                    final TransferCallback<Map<String, ContentBody>, String> callback) {
		// The server's reply is decoded as a String by DashboardImageUploadTypeToken.
		return getApi().dispatch(buildImageUploadRequest(id, name, type), new DashboardImageUploadTypeToken(),
		                         callback);
	}


}
