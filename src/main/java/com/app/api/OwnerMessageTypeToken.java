/*
 * Gson type token decoding the owner POST reply as a Session.
 */
package com.app.api;

import com.app.model.Session;
import com.google.gson.reflect.TypeToken;

class OwnerMessageTypeToken extends TypeToken<Session> {}
