/*
 * Submits live inspection documents and their reports with PUT requests rooted on the shared
 * client's clientId. Unlike the other API classes, both methods call the client's send instead of
 * dispatch and take no callback. They return a TaskResult and pass null where the others pass a
 * type token.
 */
package com.app.api;

import java.util.List;

import org.apache.http.client.config.RequestConfig;

import com.app.model.Article;
import com.app.model.Document;
import com.c.request.ApiRequest;
import com.c.request.RequestBody;
import com.c.request.TaskResult;

public final class LiveInspectionApi {

	private static final ApiClient getApi() {
		return ApiClient.getInstance();
	}

	private static final ApiRequest<Document> buildLiveInspectionRequest(final Document doc) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// The document alone forms the body of a PUT to the liveinspections collection path.
		return ApiRequest.put(RequestBody.of(doc)).setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "liveinspections");
	}

	public static final TaskResult<Document, Void> submitLiveInspection(final Document doc) {
		return getApi().send(buildLiveInspectionRequest(doc), null);
	}

	private static final ApiRequest<List<Article>> buildLiveReportsRequest(final String id,
	                                                                        final List<Article> reports) {
		final RequestConfig config = getApi().getRequestConfigBuilder().build();
		// Reports for one inspection go as a binary list body to liveinspections, the id, reports.
		return ApiRequest.put(RequestBody.ofBinaryList(reports)).setConfig2(config)
		                 .setPathWithSegments(getApi().clientId, "liveinspections", id, "reports");
	}

	public static final TaskResult<List<Article>, Void> submitLiveReports(final String id,
	                                                                      final List<Article> reports) {
		return getApi().send(buildLiveReportsRequest(id, reports), null);
	}
}
