/*
 * Gson type descriptor that tells the client to read a reply as one Session.
 */
package com.app.api;

import com.app.model.Session;
import com.google.gson.reflect.TypeToken;

class MessageListTypeToken extends TypeToken<Session> {}
