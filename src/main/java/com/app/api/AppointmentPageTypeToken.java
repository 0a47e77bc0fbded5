/*
 * Gson type token that lets getAppointments decode an ItemBatch of FlagRecord.
 */
package com.app.api;

import com.app.model.FlagRecord;
import com.c.request.ItemBatch;
import com.google.gson.reflect.TypeToken;

class AppointmentPageTypeToken extends TypeToken<ItemBatch<FlagRecord>> {}
