/*
 * Handles a vehicle's inspection reports: creating one, listing a page of them for an owner within
 * a date range, and downloading one report's data. Each public method takes a fresh ApiRequest
 * from a private builder, rooted on the shared client's clientId with a newly built RequestConfig.
 * It passes that request and the caller's callback to dispatch, and only the list call adds a Gson
 * type token.
 */
package com.app.api;

import java.util.Date;

import org.apache.http.client.config.RequestConfig;

import com.app.model.Article;
import com.c.request.ApiRequest;
import com.c.request.ItemBatch;
import com.c.request.RequestBody;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;
import com.c.util.DateFormatter;

public final class InspectionReportApi {

	private static final ApiClient getApi() {
		return ApiClient.getInstance();
	}

	private static final ApiRequest<Article> buildCreateReportRequest(final String id, final Article article) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// Creation is a PUT of the article to vehicles, the id, inspectionreports; the caller
		// passes a null token to match its Void result.
		return ApiRequest.put(RequestBody.of(article)).setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "vehicles", id, "inspectionreports");
	}

	public static final TrackedFutureTask<Article, Void> createInspectionReport(final String id,
	                                                                            final Article article,
	                                                                            final TransferCallback<Article, Void> callback) {
		return getApi().dispatch(buildCreateReportRequest(id, article), null, callback);
	}

	private static final ApiRequest<Void> buildInspectionReportsRequest(final String id, final String owner,
	                                                                    final int offset, final int limit,
	                                                                    final Date start, final Date end) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// The owner is the last path segment after inspectionreports. Offset and limit go into the
		// query as text, and the start and end dates are formatted by DateFormatter.
		return ApiRequest.get().setConfig2(config).setPathWithSegments(getApi().clientId, "vehicles", id,
		                                                               "inspectionreports", owner)
		                 .addParam("offset", String.valueOf(offset))
		                 .addParam("limit", String.valueOf(limit))
		                 .addParam("start", DateFormatter.format(start))
		                 .addParam("end", DateFormatter.format(end));
	}

	public static final TrackedFutureTask<Void, ItemBatch<Article>> getInspectionReports(final String id,
	                                                                                     final String owner,
	                                                                                     final int offset,
	                                                                                     final int limit,
	                                                                                     final Date start, final Date end,
	                                                                                     final TransferCallback<Void,
			                                                                                     ItemBatch<Article>> callback) {
		// InspectionReportPageTypeToken decodes the page as an ItemBatch of Article.
		return getApi().dispatch(buildInspectionReportsRequest(id, owner, offset, limit, start, end), new
				InspectionReportPageTypeToken(), callback);
	}

	private static final ApiRequest<Void> buildReportDataRequest(final String id) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// This path has no vehicle id: the report id sits after inspectionreports and is followed
		// by data, so id r1 gives vehicles, inspectionreports, r1, data.
		return ApiRequest.get().setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "vehicles", "inspectionreports", id, "data");
	}

	public static final TrackedFutureTask<Void, byte[]> getReportData(final String id,
	                                                                  final TransferCallback<Void, byte[]> callback) {
		// No type token is passed; the callback gets the report data as a byte array.
		return getApi().dispatch(buildReportDataRequest(id), null, callback);
	}

}
