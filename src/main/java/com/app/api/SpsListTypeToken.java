/*
 * Keeps the List of Item argument for Gson; SpsApi.fetchSpsList reads replies with it.
 */
package com.app.api;

import java.util.List;

import com.app.model.Item;
import com.google.gson.reflect.TypeToken;

class SpsListTypeToken extends TypeToken<List<Item>> {}
