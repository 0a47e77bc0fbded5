/*
 * Gson type descriptor naming Manifest as the reply type of AuthApi.authenticate.
 */
package com.app.api;

import com.app.model.Manifest;
import com.google.gson.reflect.TypeToken;

class AuthTypeToken extends TypeToken<Manifest> {}
