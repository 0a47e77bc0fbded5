package com.app.api;

import com.app.model.Media;
import com.app.net.Paged;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the Paged of Media argument for Gson at runtime.
 */
class ProclamationsTypeToken extends TypeToken<Paged<Media>> {}
