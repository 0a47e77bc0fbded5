/*
 * Holds the single shared RequestRunner, created with EmptyExecutor.INSTANCE, that
 * HttpRequester.getExecutor returns.
 */
package com.c.request;

import com.c.util.EmptyExecutor;

final class ClientHolder {

	static final RequestRunner client = new RequestRunner(EmptyExecutor.INSTANCE);

}
