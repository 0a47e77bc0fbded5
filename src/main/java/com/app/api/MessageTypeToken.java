/*
 * Gson type descriptor that tells the client to read a reply as Session.
 */
package com.app.api;

import com.app.model.Session;
import com.google.gson.reflect.TypeToken;

class MessageTypeToken extends TypeToken<Session> {}
