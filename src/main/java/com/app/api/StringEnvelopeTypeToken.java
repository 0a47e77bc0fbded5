/*
 * Keeps the SessionPayload of String argument for Gson at runtime.
 */
package com.app.api;

import com.app.model.SessionPayload;
import com.google.gson.reflect.TypeToken;

class StringEnvelopeTypeToken extends TypeToken<SessionPayload<String>> {}
